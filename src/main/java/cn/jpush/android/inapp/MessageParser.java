package cn.jpush.android.inapp;

import android.content.Context;
import android.webkit.URLUtil;

import cn.jpush.android.config.DeviceUtils;
import cn.jpush.android.service.ServiceInterface;

import org.json.JSONObject;

public final class MessageParser {
	public static boolean isUrl(String s) {
		return URLUtil.isNetworkUrl(s);
	}

	/** The content object of a message; reports 996 (unparsable) when it has none. */
	public static JSONObject getContentJson(Context context, String msgId, JSONObject json, String key) {
		JSONObject content = json.optJSONObject(key);
		if (content == null)
			ServiceInterface.reportAction(msgId, 996, context);
		return content;
	}

	/** In-app display: asked for, and for display type 1 only while the app is in front. */
	public static boolean isDisplayAllowed(boolean isInApp, int displayType, Context context) {
		return isInApp && (displayType != 1 || DeviceUtils.isAppInForeground(context));
	}
}
