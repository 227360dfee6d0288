/*
 * Process-wide single holder for one wake lock that any caller may set and read; it holds null
 * until set.
 */
package cn.jpush.android.service;

import android.os.PowerManager;

public final class WakeLockHolder {
	private static final WakeLockHolder instance = new WakeLockHolder();
	private PowerManager.WakeLock wakeLock;

	public static WakeLockHolder getInstance() {
		return instance;
	}

	public PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}

	public void setWakeLock(PowerManager.WakeLock wakeLock) {
		this.wakeLock = wakeLock;
	}
}
