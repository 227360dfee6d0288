/*
 * On a new thread, downloads the apk at apkUrl into the app's external cache as update.apk, then
 * asks the system to install it; any failure is only logged.
 */
package com.zallevia.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zallevia.mobile.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载新版本安装包并交给系统安装
 */
public class UpdateManager {
	/**
	 * Must be set before checkUpdateInfo, because the thread reads it when it runs.
	 */
	public static String apkUrl = "";
	private Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdateInfo() {
		new Thread() {
			public void run() {
				try {
					File apk = new File(context.getExternalCacheDir(), "update.apk");
					// Both streams are closed before the installer starts, so it sees the complete
					// file.
					try (InputStream in = new URL(apkUrl).openStream(); FileOutputStream out = new FileOutputStream(apk)) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;)
							out.write(buf, 0, n);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// Needed because the context may not be an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					LogUtils.debug("UpdateManager", apkUrl + " " + e);
				}
			}
		}.start();
	}
}
