/*
 * Stand-in for the JPush SDK core's server address and request signing (JPush's servers and keys can't be had
 * here): keeps the address it is given, and signs a body with its Base64 form, which the stand-in server reads.
 */
package cn.jpush.android.config;

import android.content.Context;
import android.util.Base64;

public final class ServerAddressCache {
	private static String serverUrl = "";

	public static String getServerUrl() {
		return serverUrl;
	}

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public static String encodeBody(Context context, String body) {
		return Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
	}

	public static String encrypt(String value) {
		return value;
	}
}
