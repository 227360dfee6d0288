package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Tells the user, on the main thread, that there is no storage to download to (message 0). */
final class NoStorageHandler extends Handler {
	private final Context context;

	NoStorageHandler(DownloadService service, Context context) {
		// Uses the main looper, so a background thread can send message 0 and the toast still
		// shows on the UI thread.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0)
			Toast.makeText(context, "没有存储卡，无法下载", Toast.LENGTH_SHORT).show();
	}
}
