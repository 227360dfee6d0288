/* Stand-in for the JPush SDK core's constants class (cn.jpush.android.a): the default title and the download icon. */
package cn.jpush.android;

public final class a_2 {
	public static String d = "";
	public static int a_3 = android.R.drawable.stat_sys_download;
}
