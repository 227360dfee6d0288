package cn.jpush.android.config;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/** Sends to a url off the caller's thread, posting the body when there is one, and hands the answer to the callback. */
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
		// An empty body means a plain fetch instead of a post. A null body throws here.
		String text = body.length() == 0 ? HttpRequester.fetchText(url, 1, 0) : post();
		if (callback != null)
			callback.onResult(text != null, text);
	}

	/** Posts the body to the url: the answer's text, or null when the post fails. */
	private String post() {
		DefaultHttpClient client = HttpRequester.createClient();
		try {
			HttpPost request = new HttpPost(url);
			request.setEntity(new StringEntity(body, "UTF-8"));
			HttpResponse response = client.execute(request);
			String text = EntityUtils.toString(response.getEntity(), "UTF-8");
			// Only a 2xx status returns the text. Any other status gives null, just as a failure
			// does.
			return response.getStatusLine().getStatusCode() / 100 == 2 ? text : null;
		} catch (Exception e) {
			Logger.error();
			return null;
		} finally {
			// This runs on every path, so the client's connections are released even after an
			// exception.
			client.getConnectionManager().shutdown();
		}
	}
}
