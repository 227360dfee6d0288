package cn.jpush.android.inapp;

import android.content.Context;

/** The same fetch as SendThread, for a message shown in the list style. */
class RetryThread extends SendThread {
	RetryThread(PushMessage3 message, Context context, int cmd, PushMessage3 owner) {
		super(owner, message, context, cmd);
	}
}
