/*
 * Stand-in for the JPush SDK facade (the push service and its server can't be had here): it keeps what the
 * app tells it, the alias and tags it registers and the number of notifications to keep, so a run can read
 * them back.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static boolean initialized;
	public static int latestNotificationNumber;
	public static String alias;
	public static Set<String> tags = new LinkedHashSet<String>();

	public static void init(Context context) {
		initialized = true;
	}

	public static void setLatestNotifactionNumber(Context context, int maxNum) {
		latestNotificationNumber = maxNum;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(tags);
	}
}
