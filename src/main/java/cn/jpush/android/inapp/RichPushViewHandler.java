/*
 * Handler tied to the main thread's looper, keeping the rich push view it serves.
 */
package cn.jpush.android.inapp;

import android.os.Handler;
import android.os.Looper;

final class RichPushViewHandler extends Handler {
	final RichPushView view;

	RichPushViewHandler(RichPushView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}
}
