package cn.jpush.android.config;

/** Where the device id came from. */
public enum IdSource {
	PREFERENCES, SETTINGS, EXTERNAL_FILE, FALLBACK, NEW
}
