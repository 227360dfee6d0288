/*
 * Stand-in for the JPush SDK core's bridge to its service and server (neither can be had here): it keeps the
 * reports and settings it is given, so a run can read them back, and shows an in-app message as a notification.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.inapp.PushMessage2;
import cn.jpush.android.inapp.PushMessage3;

import java.util.ArrayList;
import java.util.List;

public final class ServiceInterface {
	/** "msgId code" of each report, in order. */
	public static final List<String> reports = new ArrayList<String>();

	public static void f(String v) { PushService.applied.put("f(String)", v); }
	public static void c(int v) { PushService.applied.put("ServiceInterface.c(int)", v); }
	public static void d(int v) { PushService.applied.put("ServiceInterface.d(int)", v); }
	public static void a(String v) { PushService.applied.put("ServiceInterface.a(String)", v); }
	public static void b(String v) { PushService.applied.put("ServiceInterface.b(String)", v); }

	public static void reportAction(String msgId, int code, Context context) {
		reports.add(msgId + " " + code);
	}

	public static void reportActionWithData(String msgId, int code, String data, Context context) {
		reports.add(msgId + " " + code);
	}

	public static void showInAppMessage(Context context, PushMessage3 message) {
		NotificationHelper.showNotification(context, message);
	}

	/** Records the app package a message's download brought. */
	public static void recordDownload(Context context, PushMessage2 message, String packageName, String source) {
		reports.add(message.msgId + " download " + packageName + " " + source);
	}

	/** Starts the download of a message again. */
	public static void restartDownload(Context context, PushMessage2 message) {
		context.startService(new Intent(context, DownloadService.class).putExtra("message", message));
	}
}
