/* Stand-in for the JPush SDK's web client of rich pages: pages load in the view itself. */
package cn.jpush.android.ui;

import android.webkit.WebViewClient;

import cn.jpush.android.inapp.PushMessage2;

public class RichPushWebViewClient extends WebViewClient {
	public RichPushWebViewClient(PushMessage2 message) {
	}
}
