/*
 * Loads a bitmap from a URL on a new thread per request and sets it on the ImageView through a
 * main-looper handler. One shared instance is created lazily.
 */
package com.zallevia.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** 网络图片加载 */
public class ImageLoaderUtils {
	private static ImageLoaderUtils instance;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static ImageLoaderUtils getinstance(Context context) {
		if (instance == null)
			instance = new ImageLoaderUtils();
		return instance;
	}

	/** style 1: 对话框图片, 2: 车型图片; 加载失败时保留原图 */
	public void getImage(final ImageView imageView, final String url, Object listener, int style) {
		if (imageView == null || url == null || url.equals(""))
			return;
		// The view is tagged with its URL so that, if it is reused for another URL, this late
		// result is dropped; the post checks that the tag still matches.
		imageView.setTag(url);
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						public void run() {
							if (bitmap != null && url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					LogUtils.debug("ImageLoaderUtils", url + " " + e);
				}
			}
		}.start();
	}
}
