/*
 * Plain holder for an app's label, package name, version name and version code.
 */
package cn.jpush.android.config;

public final class AppInfo {
	public String label, packageName, versionName;
	public int versionCode;
}
