/* Stand-in for the JPush SDK core's constants class (cn.jpush.android.a): the default title. */
package cn.jpush.android;

public final class CoreConstants {
	public static String d = "";
}
