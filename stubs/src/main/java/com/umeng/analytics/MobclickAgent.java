/* Stand-in for Umeng analytics (a service that can't be had here): counts the screens resumed and paused. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static int resumed, paused;

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		paused++;
	}

	public static void updateOnlineConfig(Context context) {
	}
}
