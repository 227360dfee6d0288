package cn.jpush.android.inapp;

import android.content.Context;

import cn.jpush.android.config.DeviceUtils;

import org.json.JSONObject;

/**
 * A message for the status bar (kind 3), or a custom message handed to the app (kind 0).
 */
public class NotificationMessage extends PushMessage2 {
	public String filePath, resourceUrl, text;

	@Override
	protected boolean parseContent(Context context, JSONObject content) {
		text = content.optString("n_content", "");
		resourceUrl = content.optString("n_url", "");
		return true;
	}

	@Override
	public void handle(Context context) {
		if (msgKind == 0)
			DeviceUtils.sendMessageBroadcast(context, this);
		else
			DeviceUtils.showNotification(context, title, getTrimmedText(), msgId.hashCode());
	}
}
