/*
 * Shows an app-promotion message as a status-bar notice; its id is derived from the message and
 * kind 0 through NotificationBuilder.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.config.DeviceUtils;
import cn.jpush.android.inapp.PushMessage3;

public final class NotificationHelper {
	/** An app-promotion message in the status bar. */
	public static void showNotification(Context context, PushMessage3 message) {
		DeviceUtils.showNotification(context, message.title, message.content, NotificationBuilder.getNotificationId(message, 0));
	}
}
