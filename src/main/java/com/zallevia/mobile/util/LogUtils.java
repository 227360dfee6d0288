/*
 * Logs at debug level only while isDebug is true, and prints a null message as the text null.
 */
package com.zallevia.mobile.util;

import android.util.Log;

public class LogUtils {
	public static boolean isDebug = true;

	public static void debug(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg == null ? "null" : msg);
	}
}
