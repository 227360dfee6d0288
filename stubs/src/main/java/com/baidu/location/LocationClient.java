/*
 * Stand-in for the Baidu location SDK: the device is not rebuilt. The fix is read from the settings
 * (system properties) baidu.location.latitude, .longitude, .address and .city each time one is reported,
 * and handed to the registered listeners on the main looper: once per requestLocation(), and every
 * scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable scan = new Runnable() {
		public void run() {
			report();
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
	}

	/** The fix that the settings give now. */
	public static BDLocation currentFix() {
		return new BDLocation(Double.parseDouble(System.getProperty("baidu.location.latitude", "39.9087")),
				Double.parseDouble(System.getProperty("baidu.location.longitude", "116.3975")),
				System.getProperty("baidu.location.address", "北京市东城区东长安街"),
				System.getProperty("baidu.location.city", "北京"));
	}

	private void report() {
		BDLocation fix = currentFix();
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			l.onReceiveLocation(fix);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		handler.post(new Runnable() {
			public void run() {
				report();
			}
		});
		return 0;
	}
}
