/* Stand-in for the JPush SDK's JavaScript bridge of rich pages: JPush's page templates can't be had here. */
package cn.jpush.android.ui;

import android.content.Context;

import cn.jpush.android.inapp.PushMessage2;

public class JavascriptBridge {
	public JavascriptBridge(Context context, PushMessage2 message) {
	}
}
