package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;

final class e extends Handler {
	final DownloadService service;

	e(DownloadService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}
}
