/*
 * Fetches a message's resource url inside the constructor, so the caller's thread blocks until it
 * ends. The body is kept in memory while progress is reported for each read, then written under
 * the message's external folder and passed to done; a non-200 answer or an exception goes to
 * failed.
 */
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.config.PathUtils;
import cn.jpush.android.config.FileUtils;
import cn.jpush.android.inapp.PushMessage2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file of a message, reporting progress, in its constructor (the caller blocks on it).
 * Results: 1 done, 2 failed, 3 timed out.
 */
final class DownloadTask {
	DownloadTask(DownloadService service, PushMessage2 message, Bundle extras, DownloadCallback callback, int timeout) {
		String url = message.getResourceUrl();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (conn.getResponseCode() != 200) {
				callback.failed(2);
				return;
			}
			// total is -1 when the server sends no length, and progress passes that on unchanged.
			long total = conn.getContentLength(), done = 0;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				done += n;
				callback.progress(done, total);
			}
			in.close();
			// The name is the url's last segment without its query, so ".../files/a.apk?v=2" is
			// saved as "a.apk".
			String path = PathUtils.getExternalPath(service, message.msgId) + FileUtils.decodeName(url);
			FileUtils.writeFile(path, out.toByteArray(), service);
			callback.done(path);
		} catch (java.net.SocketTimeoutException e) {
			callback.failed(3);
		} catch (Exception e) {
			callback.failed(2);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** Whether a download that ended so may be tried again. */
	static boolean isRetryable(int result) {
		// A finished download (1) is never retried.
		return result == 2 || result == 3;
	}
}
