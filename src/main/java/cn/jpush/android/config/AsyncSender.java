package cn.jpush.android.config;

/** Sends to a url off the caller's thread and hands the answer to the callback. */
public final class AsyncSender implements Runnable {
	private final String url, body;
	private final ResultCallback callback;

	public AsyncSender(String url, String body, ResultCallback callback) {
		this.url = url;
		this.body = body;
		this.callback = callback;
	}

	@Override
	public void run() {
		String text = HttpRequester.fetchText(url, 1, 0);
		if (callback != null)
			callback.onResult(text != null, text);
	}
}
