/*
 * Worker thread for app-promotion messages: it downloads the icon and image into the message's
 * style and then hands the message on for display.
 */
package cn.jpush.android.inapp;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

/** Fetches the icon and image of an app-promotion message, then shows it; reports 1014 when a fetch fails. */
class SendThread extends Thread {
	private final PushMessage3 owner, message;
	private final Context context;
	private final int cmd;

	/**
	 * The owner comes first here, while RetryThread takes the message first and swaps the two when
	 * it calls this constructor.
	 */
	SendThread(PushMessage3 owner, PushMessage3 message, Context context, int cmd) {
		this.owner = owner;
		this.message = message;
		this.context = context;
		this.cmd = cmd;
	}

	@Override
	public void run() {
		MessageStyle style = message.style;
		style.iconPath = PushMessage2.downloadFile(style.iconUrl, message.msgId, "icon", context);
		style.imagePath = PushMessage2.downloadFile(style.imageUrl, message.msgId, "image", context);
		// A fetch counts as failed only when its url was given but no path came back. An empty url
		// needs no file, so it never blocks the message.
		if (style.iconPath.isEmpty() && !style.iconUrl.isEmpty() || style.imagePath.isEmpty() && !style.imageUrl.isEmpty()) {
			ServiceInterface.reportAction(message.msgId, 1014, context);
			return;
		}
		// The message is reported with the caller's command before it is shown, and only when both
		// fetches passed.
		ServiceInterface.reportAction(message.msgId, cmd, context);
		PushMessage3.showMessage(owner, message, context);
	}
}
