/*
 * Holds the DownloadService on a handler bound to the main looper.
 */
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;

final class ServiceHandler extends Handler {
	final DownloadService service;

	ServiceHandler(DownloadService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}
}
