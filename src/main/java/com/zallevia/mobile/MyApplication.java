/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance
 * returns null before then.
 */
package com.zallevia.mobile;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication instance;
	public static double lat, lng;
	/** 当前计程记录的 id, -1 为无 */
	public static int orderDealInfoId = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
