/*
 * Shows a Baidu map with the location layer on and draws the trip route. It registers a callback
 * with DistanceComputePage, and each refreshed record with a positive latitude is appended to
 * points, redrawn as a polyline and made the map centre. A broadcast receiver for location fixes
 * is registered in initView and unregistered in onDestroy, and the MapView follows the fragment's
 * pause, resume and destroy. Radio buttons switch the location marker between the default and a
 * custom icon.
 */
package com.zallevia.mobile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zallevia.mobile.R;
import com.zallevia.mobile.callback.LocationCallBack;
import com.zallevia.mobile.domain.DistanceInfo;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationPage extends BaseFragment {

	BaiduMap mBaiduMap;
	// UI相关
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;

		private InfoWindow mInfoWindow;
	
	//  地图控件，生命周期在onDestroy中管理
	MapView mMapView;
	
    private MyLocationListenner myLocationListenner;
    public MyLocationListenner myListener = new MyLocationListenner();
    boolean isFirstLoc = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_location, container,false);
	}

	@Override
	public void initView() {
		
		//单击当前位置的感应事件--
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		View.OnClickListener btnClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				// Cycles the mode from NORMAL to FOLLOWING to COMPASS and back to NORMAL,
				// reapplying the current marker each time.
				switch (mCurrentMode) {
				case NORMAL:
					mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
					break;
				case FOLLOWING:
					mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
					break;
				case COMPASS:
					mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
					break;
				default:
					break;
				}
			}

		};
		
		//点击图标--
		RadioGroup group = (RadioGroup) getView().findViewById(R.id.radioGroup);
		radioButtonListener = new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The default choice passes a null marker, the custom one loads
				// R.drawable.icon_geo; both keep the current mode.
				if (checkedId == R.id.defaulticon) {
					mCurrentMarker = null;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, null));
				}
				if (checkedId == R.id.customicon) {
					mCurrentMarker = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_geo);
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
				}

			}
		};
		
		group.setOnCheckedChangeListener(radioButtonListener);

		// 地图初始化
		mMapView = (MapView) getView().findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		//缩放级别
		MapStatus mMapStatus = new MapStatus.Builder().zoom(18).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);

		myLocationListenner=new MyLocationListenner();
		// The receiver only logs; route points arrive through the callback below, not through this
		// broadcast.
		getActivity().registerReceiver(myLocationListenner, new IntentFilter("com.duopocket.getLocation"));
		// Draws from whatever points holds, which is still empty at this stage.
		addCustomElementsDemo();
		DistanceComputePage.setLocationCallBack(new LocationCallBack() {
			
			@Override
			public void locationCallBack(DistanceInfo mDistanceInfo) {
				// Skips null records and any latitude of zero or less, so such records neither add
				// a point nor move the map.
				if (mDistanceInfo!=null&&mDistanceInfo.getLatitude()>0) {

					
					LatLng p1 = new LatLng(mDistanceInfo.getLatitude(),mDistanceInfo.getLongitude());
					points.add(p1);
					addCustomElementsDemo();
					// The last entry is the point just added, so the map centres on the newest
					// position.
					LatLng cenpt=new LatLng(points.get(points.size() - 1).latitude, points.get(points.size() - 1).longitude);
					LogUtils.debug("locationCallBack", "latitude="+points.get(points.size() - 1).latitude+"=longitude="+points.get(points.size() - 1).longitude);
						MapStatus mMapStatus = new MapStatus.Builder()
						.target(cenpt)
						.build();
						MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mMapStatus);
						mBaiduMap.setMapStatus(mMapStatusUpdate);
					
				}
			}
		});
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
	}

	/**
	 * Adds a polyline of width 8 through every point collected so far. If building or adding it
	 * throws, every overlay is cleared from the map instead of the error being passed on.
	 */
	public void addCustomElementsDemo() {

		try {
			//画线
		    OverlayOptions ooPolyline = new PolylineOptions().width(8).color(0xAAFF0000)
					.points(points);
	
			mBaiduMap.addOverlay(ooPolyline);
		} catch (Exception e) {  

			mMapView.getMap().clear();
		}
	}
    /**
     * Field initialisers run before initView, so the list exists before any draw or callback uses
     * it; the code shown only ever adds to it.
     */
    List<LatLng> points = new ArrayList<LatLng>();
    
	public void resetClick() {
		addCustomElementsDemo();
	}

	public void clearClick() {
		// Clears the drawn overlays only; points keeps its entries, so resetClick redraws the
		// whole route.
		mMapView.getMap().clear();
	}

	/**
	 * 定位广播监听类，接收定位成功的广播
	 */
	public class MyLocationListenner extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only logs; nothing is read from the intent.
			if (intent.getAction().equals("com.duopocket.getLocation")) {
				LogUtils.debug("getLocation","-------定位成功获取坐标-------");
			}
		}
	}
	// 处理 影响activity 生命周期的事件
	@Override
	public void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
		super.onPause();
	}
	@Override
	public void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
		super.onResume();
	}
	@Override
	public void onDestroy() {
		if(myLocationListenner!=null){
			getActivity().unregisterReceiver(myLocationListenner);
		}
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		// Assigned directly because setLocationCallBack ignores null; afterwards
		// DistanceComputePage no longer calls into this destroyed page and its map.
		DistanceComputePage.locationCallBack = null;
		super.onDestroy();
	}


}
