/*
 * Keeps the logged-in user's client id, contact and profile fields, map coordinates and version
 * info in static fields shared across the app. restData refills five of them from
 * SystemPreferences, and exit closes the app.
 */
package com.zallevia.mobile;

import android.content.Context;

import com.zallevia.mobile.util.SystemPreferences;

public class MSystem {
	public static String clientID = "";
	public static String PHONE = "";
	public static String name = "";
	public static String sex = "";
	public static String mail = "";
	public static String city = "";
	public static String address = "";
	/**
	 * Coordinates start at 0 until assigned.
	 */
	public static double mapLat, mapLng;
	/**
	 * The version fields start empty, with force off.
	 */
	public static Version version = new Version();

	public static class Version {
		private String url = "";
		private String message = "";
		private boolean force;

		public String getUrl() {
			return url;
		}

		public String getMessage() {
			return message;
		}

		public boolean isForce() {
			return force;
		}
	}

	/** 从本地配置恢复登录信息 */
	public static void restData() {
		SystemPreferences sp = SystemPreferences.getinstance();
		// Each field is overwritten with whatever SystemPreferences returns for its key.
		clientID = sp.getString(SystemPreferences.CLIENTID);
		PHONE = sp.getString(SystemPreferences.PHONE);
		name = sp.getString(SystemPreferences.NAME);
		sex = sp.getString(SystemPreferences.SEX);
		mail = sp.getString(SystemPreferences.MAIL);
	}

	/** 退出程序 */
	public static void exit(Context context) {
		// Passing no classes finishes every tracked activity before the process is killed.
		ScreenManager.getScreenManager().popAllActivityExceptOne();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
