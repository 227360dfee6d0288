package cn.jpush.android;

/** Settings of the push SDK that the app may give before init. */
public final class PushConstants {
	public static String channel = "";
	/** Empty: read from the manifest's meta-data. */
	public static String appKey = "";
	public static boolean skipActivityCheck = false;
	/** The page name a notified message without one gets. */
	public static String DEFAULT_PAGE_NAME = "default";
}
