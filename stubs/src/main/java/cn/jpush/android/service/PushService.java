/*
 * Stand-in for the JPush service and its connection to the push server (neither can be had here). It keeps the
 * settings the SDK applies to it, and delivers a message that a run or a test hands it, as the service would:
 * the message object of its kind, parsed, its files fetched, then handled on the main thread.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.jpush.android.config.PushPreferences;
import cn.jpush.android.inapp.ContentViewMessage;
import cn.jpush.android.inapp.NotificationMessage;
import cn.jpush.android.inapp.PushMessage2;
import cn.jpush.android.inapp.PushMessage3;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushService extends Service {
	/** The settings applied, by the name of the setter and its argument type. */
	public static final Map<String, Object> applied = new LinkedHashMap<String, Object>();
	public static boolean b, y, m, n_2, x;
	public static int h, l_2, d, z_2;
	public static String k, w_2;
	public static long e;
	public static long uid;
	public static String sessionToken = "";

	public static void d(boolean v) { applied.put("d(boolean)", v); }
	public static void c(boolean v) { applied.put("c(boolean)", v); }
	public static void b(boolean v) { applied.put("b(boolean)", v); }
	public static void a(boolean v) { applied.put("a(boolean)", v); }
	public static void d(int v) { applied.put("d(int)", v); }
	public static void a(int v) { applied.put("a(int)", v); }
	public static void c(int v) { applied.put("c(int)", v); }
	public static void b(int v) { applied.put("b(int)", v); }
	public static void a(String v) { applied.put("a(String)", v); }
	public static void d(String v) { applied.put("d(String)", v); }
	public static void c(String v) { applied.put("c(String)", v); }
	public static void b(String v) { applied.put("b(String)", v); }

	public static long getUid(Context context) {
		return uid;
	}

	public static String getSessionToken(Context context) {
		return sessionToken;
	}

	/** Settings the push server sends: stored and applied by the SDK. */
	public static void settings(Context context, JSONObject settings) {
		PushPreferences.storeSettings(context, settings);
	}

	/**
	 * A message from the push server: msg_id, n_kind (0 custom, 1 app, 2 rich page, 3 notification), n_title,
	 * app_key and what PushMessage2.parse reads. Parsing and fetching run off the main thread.
	 */
	public static void deliver(final Context context, final JSONObject json) {
		int kind = json.optInt("n_kind", 3);
		final PushMessage2 message = kind == 2 ? new ContentViewMessage() : kind == 1 ? new PushMessage3() : new NotificationMessage();
		message.msgKind = kind;
		message.msgId = json.optString("msg_id");
		message.title = json.optString("n_title");
		message.appKey = json.optString("app_key");
		message.isNotified = kind == 0;
		new Thread() {
			public void run() {
				if (!message.parse(context, json))
					return;
				final PushMessage2 ready = message.urlList == null ? message : PushMessage2.downloadResources(context, message);
				if (ready != null)
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							ready.handle(context);
						}
					});
			}
		}.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
