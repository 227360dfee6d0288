/*
 * Writes log lines under one fixed tag. The calls without arguments print only the class, method
 * and line of their caller, and only while enabled is true; the tag-and-message calls always
 * print.
 */
package cn.jpush.android.config;

import android.util.Log;

/**
 * The push SDK's log: the calls whose messages were stripped log where they were made from.
 */
public final class Logger {
	private static final String TAG = "JPush";
	public static boolean enabled = false;

	private static void log(int priority) {
		if (enabled) {
			// Index 2 skips log itself and the level method, reaching the code that called, for
			// example, error().
			StackTraceElement at = new Throwable().getStackTrace()[2];
			Log.println(priority, TAG, at.getClassName() + "." + at.getMethodName() + ":" + at.getLineNumber());
		}
	}

	public static void verbose() { log(Log.VERBOSE); }
	public static void debug() { log(Log.DEBUG); }
	public static void info() { log(Log.INFO); }
	public static void warn() { log(Log.WARN); }
	public static void error() { log(Log.ERROR); }

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
