/*
 * Thin string store over one private SharedPreferences file, keyed by the constants here. isLogin
 * is a plain static flag and is not kept in the file.
 */
package com.zallevia.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallevia.mobile.MyApplication;

/** 本地配置 */
public class SystemPreferences {
	public static final String PHONE = "phone";
	public static final String CLIENTID = "clientID";
	public static final String NAME = "name";
	public static final String SEX = "sex";
	public static final String MAIL = "mail";
	public static boolean isLogin = false;

	private SharedPreferences preferences;

	private SystemPreferences(Context context) {
		preferences = context.getSharedPreferences("zallevia", Context.MODE_PRIVATE);
	}

	public static SystemPreferences getinstance() {
		// Builds a new wrapper on every call, over the application context rather than an
		// Activity.
		return new SystemPreferences(MyApplication.getInstance());
	}

	public String getString(String key) {
		// A missing key reads as an empty string, never null.
		return preferences.getString(key, "");
	}

	public void save(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
