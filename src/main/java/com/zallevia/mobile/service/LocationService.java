/*
 * Service that starts the Baidu location client in onCreate and handles each fix itself. It
 * publishes the position in MyApplication.lat and lng. If a DistanceInfo row exists for
 * MyApplication.orderDealInfoId, it adds the step from the row's stored point to the new fix and
 * saves the new point. onBind returns null, so it works only as a started service.
 */
package com.zallevia.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zallevia.mobile.MyApplication;
import com.zallevia.mobile.db.DistanceInfoDao;
import com.zallevia.mobile.domain.DistanceInfo;

/**
 * 定位服务: 更新当前坐标, 计程时把两次定位间的距离 (公里) 累加到计程记录
 */
public class LocationService extends Service implements BDLocationListener {
	private LocationClient mLocClient;
	private DistanceInfoDao mDistanceInfoDao;

	@Override
	public void onCreate() {
		super.onCreate();
		mDistanceInfoDao = new DistanceInfoDao(this);
		mLocClient = new LocationClient(this);
		// Registered before start(), so the first fix already has a listener.
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// One fix every 5000 ms, so distance grows in five-second steps.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		MyApplication.lat = location.getLatitude();
		MyApplication.lng = location.getLongitude();
		DistanceInfo info = mDistanceInfoDao.getById(MyApplication.orderDealInfoId);
		if (info == null)
			return;
		// A stored latitude of 0 or less means there is no earlier point, so the first fix only
		// seeds the position. Metres become kilometres; for example, 1.2 + 350 / 1000 = 1.55.
		if (info.getLatitude() > 0)
			info.setDistance(info.getDistance() + DistanceUtil.getDistance(
					new LatLng(info.getLatitude(), info.getLongitude()),
					new LatLng(location.getLatitude(), location.getLongitude())) / 1000);
		info.setLatitude(location.getLatitude());
		info.setLongitude(location.getLongitude());
		mDistanceInfoDao.update(info);
	}

	@Override
	public void onDestroy() {
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
