/* Stand-in for the JPush SDK's heartbeat alarm receiver: the stand-in service keeps no connection to beat for. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
