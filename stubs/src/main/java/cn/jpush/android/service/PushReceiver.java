/*
 * Stand-in for the JPush SDK's receiver: a tap on a push notification opens the app, or the message's page.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.config.DeviceUtils;
import cn.jpush.android.inapp.PushMessage2;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushMessage2 message = (PushMessage2) intent.getSerializableExtra("message");
		if (message != null)
			context.startActivity(DeviceUtils.buildMessageIntent(context, message, false));
		else
			DeviceUtils.launchMainActivity(context);
	}
}
