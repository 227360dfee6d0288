/*
 * Home screen shown after launch: onCreate inflates the layout and hands off to initViewFromXML,
 * which leads into initView, initListener and initData. initView checks for an app update and
 * reloads the data held in MSystem, and opens the login screen when the client ID is empty. It
 * then sets up the auto-scrolling banner, registers the push alias and broadcast receivers, and
 * starts location tracking. Location fixes arrive in MyLocationListenner, which copies them into
 * static MSystem fields, broadcasts progress and stops the client after enough callbacks.
 * MainListener restarts tracking on request, and onKeyDown needs two back presses to exit the app.
 */
package com.zallevia.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.behalfdrive.BehalfDriveActivity;
import com.zallevia.mobile.activity.personalcenter.CarRoutingControlActivity;
import com.zallevia.mobile.activity.personalcenter.PersonalCenterActivity;
import com.zallevia.mobile.adapter.IntroAdapter;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.CircleFlowIndicator;
import com.zallevia.mobile.view.ViewFlow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MainActivity extends BaseActivity implements  View.OnClickListener,AdapterView.OnItemSelectedListener{
	private final String TAG = "MainActivity";
	/**
	 * isSetPush is checked before push registration in initView.
	 */
	private Boolean isCheckVersion = true,isSetPush=false;
	private MainListener mainListener;
	private ViewFlow viewFlow;
	private PayHomeListener payHomeListener = null;
	private List<View> imageViewList = new ArrayList<View>();
	private RequestActivityPorvider porvider;
	private TextView title_text_center,phone_bt;
	private final String ACTION_LOGIN = "action_login";
	/**
	 * Guards login() so that only its first call sends a request; this class never sets it back to
	 * true.
	 */
	private Boolean lock = true;
	/**
	 * exitTime is the time of the last back press that showed the exit toast. killTime is the time
	 * recorded for the kill broadcast.
	 */
	private long exitTime = 0,killTime;
	private LocationClient mLocClient;
	private MyLocationListenner myLocationListenner;
	/**
	 * Number of location callbacks since tracking was last restarted; MainListener resets it to 0,
	 * and the stop thresholds in onReceiveLocation compare against it.
	 */
	private int locationCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViewFromXML();
	}

	@Override
	public void initView() {
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		

	
		MSystem.restData();
		// There is no return after finish(), so the rest of initView still runs: receivers are
		// registered and location starts even while the login screen opens.
		if (MSystem.clientID.equals("")) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		
		RelativeLayout parent_rl = (RelativeLayout)findViewById(R.id.parent_rl);
		// Banner height is derived from the screen width; a width of 1080 px gives 1080/1.8 = 600
		// px.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(deviceWidth, (int)(deviceWidth/1.8));
		parent_rl.setLayoutParams(param);
		
		IntroAdapter introAdapter = new IntroAdapter(this, deviceWidth,
				deviceHeight, null, new int[] { R.drawable.banner1,
						R.drawable.banner2 });
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(introAdapter);
		viewFlow.setmSideBuffer(3);
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(2000);
		viewFlow.setSelection(1000); // 设置初始位置
		viewFlow.startAutoFlowTimer(); // 启动自动播放
		viewFlow.setOnItemSelectedListener(this);	
	
		
		title_text_center = (TextView)findViewById(R.id.title_text_center);
		title_text_center.setText("神龙专车");
		title_text_center.setVisibility(View.GONE);
		findViewById(R.id.title_image_view).setVisibility(View.VISIBLE);
	
	
		LogUtils.debug(TAG, "----------------payHomeListener------------------"+MSystem.clientID);

		// Push is registered only for a non-empty client ID. The ID is re-read from preferences
		// and used as both the alias and the only tag, and the notification number is capped at 3.
		if(MSystem.clientID!=null && !MSystem.clientID.equals("") && !isSetPush){
			isSetPush = false;
			LogUtils.debug(TAG, "----------------set------------------"+MSystem.clientID);

			MSystem.clientID = SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID);
			JPushInterface.init(this);
			JPushInterface.setLatestNotifactionNumber(this, 3);
			LinkedHashSet<String> aliases = new LinkedHashSet<String>();
			aliases.add(MSystem.clientID);
			JPushInterface.setAliasAndTags(this, MSystem.clientID, aliases);
		}
			
			// The same receiver handles all six actions. It is removed in onDestroy and also in
			// onKeyDown just before the app exits.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.duopocket.getLocation");
			intentFilter.addAction("com.duopocket.kill");
			intentFilter.addAction("com.duopocket.login");
			intentFilter.addAction("com.guoxindriver.datachange");
			intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			payHomeListener = new PayHomeListener();
			registerReceiver(payHomeListener, intentFilter);
			LogUtils.debug(TAG, "----------------payHomeListener------------------");
			startService("onCreate");
		
	}
	
	/**
	 * Sends the stored phone as the mobile and the stored client ID as the password. The reply
	 * comes back through handleActionSuccess or handleActionError under ACTION_LOGIN, and porvider
	 * must already have been created by initData.
	 */
	private  void login(){
		if(lock){
			lock = false;
			String mobile = SystemPreferences.getinstance().getString(SystemPreferences.PHONE);
			String password = SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID);
			showProgress(8);
			porvider.requestLogin(ACTION_LOGIN, mobile, password);
			
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.view_one).setOnClickListener(this);
		findViewById(R.id.view_two).setOnClickListener(this);
		findViewById(R.id.view_three).setOnClickListener(this);
		findViewById(R.id.view_four).setOnClickListener(this);
		findViewById(R.id.view_five).setOnClickListener(this);
		findViewById(R.id.view_six).setOnClickListener(this);
		findViewById(R.id.yuyue).setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}
	
	
	public void onClick(View v) {
		
		// Drops the click when clickInterval reports one within 250, so rapid double taps don't
		// open the same screen twice.
		if(clickInterval(250))return;
		try{
		switch(v.getId()){
		case R.id.view_one://实时调度
		// Shares view_one's branch, so both IDs open the same screen.
		case R.id.title_iv_right:
			startActivity(new Intent(this, OrdersScheduledActivity.class));
			break;
		case R.id.view_two://车辆调度
			startActivity(new Intent(this, CarRoutingControlActivity.class));
			break;
		case R.id.view_three:
			startActivity(new Intent(this, RetailStoreActivity.class));			
			break;
		case R.id.view_four://个人中心
			startActivity(new Intent(this, PersonalCenterActivity.class));
			break;
		case R.id.yuyue://神龙专车
			startActivity(new Intent(this, BehalfDriveActivity.class));
			break;
		case R.id.view_five://关于我们
			startActivity(new Intent(this, AboutUsActivity.class));
		    break;
		case R.id.view_six://拨打电话
		 // Falls through into default, which only breaks.
		 Util.call(getResources().getString(R.string.app_tell));
		default:
			break;
		
		}
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnFalg = true;
		// exitTime starts at 0, so the first press always shows the toast. With presses at 0 ms
		// and 1500 ms, the second press exits; with presses at 0 ms and 2500 ms, the toast shows
		// again and the window restarts.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long NewTime = System.currentTimeMillis();
			long temp = NewTime - exitTime;
			if (temp > 2000) {
				showToast("再按一次将退出" + getResources().getString(R.string.app_name) + "!");
				exitTime = System.currentTimeMillis();
			} else {
				if (payHomeListener != null)
					unregisterReceiver(payHomeListener);
				MSystem.exit(this);
			}
		} else
			returnFalg = super.onKeyDown(keyCode, event);
		return returnFalg;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (payHomeListener != null)
			unregisterReceiver(payHomeListener);
		if (mainListener != null)
			unregisterReceiver(mainListener);
		if (mLocClient != null)
			mLocClient.stop();
	}

	private void checkVersion() {
	}

	@Override
	public void handleActionError(String actionName, Object... ext) {
		super.handleActionError(actionName, ext);
		ext[0].toString();
		ext[1].toString();
	}

	@Override
	public void handleActionSuccess(String actionName, Object... ext) {
		super.handleActionSuccess(actionName, ext);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Highlights the entry at the selected position and resets every other entry in
		// imageViewList to the unselected background.
		for (int i = 0; i < imageViewList.size(); i++) {
			if (i == arg2) {
				imageViewList.get(i).setBackgroundResource(
						R.drawable.login_selected);
			} else
				imageViewList.get(i).setBackgroundResource(
						R.drawable.login_unselected);
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * 通知开始定位并启动定位客户端
	 */
	public void startService(String tag){
         // Announces the start of locating to any receiver of getLocation, including this
         // activity's PayHomeListener, which ignores that action.
         Intent intent = new Intent("com.duopocket.getLocation");
		intent.putExtra("start" ,"");
		sendBroadcast(intent);
		LogUtils.debug("getLocation","-------发送开始------"+tag);
		
		MobclickAgent.updateOnlineConfig(MainActivity.this);
		// Each call builds a new client, so MainListener stops and clears the previous one before
		// calling again. The listener instance is reused across clients.
		mLocClient = new LocationClient(MainActivity.this);
		if(myLocationListenner == null)
		myLocationListenner = new MyLocationListenner();
		mLocClient.registerLocationListener(myLocationListenner);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		
		// Requests a fix every 5000 ms, so callbacks keep arriving until stopLocClient runs.
		option.setScanSpan(5000);// 设置定位间隔(毫秒)
		option.disableCache(true);// 禁止启用缓存定位
		option.setAddrType("all");// 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
		mLocClient.start();
		// An explicit request is made only when start() has actually started the client.
		if (mLocClient != null && mLocClient.isStarted())
			mLocClient.requestLocation();
		else
			Log.d("LocSDK3", "locClient is null or not started");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.duopocket.main_locclient");

		// Only the first call registers MainListener, so restarts through onReceive don't stack
		// duplicate receivers.
		if (mainListener == null) {
			mainListener = new MainListener();
			this.registerReceiver(mainListener, intentFilter);
		}
	}
	
	protected class MainListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Resets the counter, unregisters the listener, stops and drops the current client,
			// then starts tracking again from scratch.
			if (intent.getAction().equals("com.duopocket.main_locclient")) {
				locationCount = 0;
				if (mLocClient != null) {
					mLocClient.unRegisterLocationListener(myLocationListenner);
					mLocClient.stop();
					mLocClient = null;
				}
				startService("onReceive");
			}

		}
	}
	
	/**
	 * Expects mLocClient to be non-null; every caller checks this first. Afterwards it broadcasts
	 * getLocation with a "stop" extra.
	 */
	private void stopLocClient() {
		mLocClient.stop();
		mLocClient = null;
		Intent intent = new Intent("com.duopocket.getLocation");
		intent.putExtra("stop" ,"");
		sendBroadcast(intent);
		LogUtils.debug("getLocation","-------发送停止------");
	}
	/**
	 * 定位监听器
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			try{
				LogUtils.debug("getLocation","-----开始--定位中-------"+locationCount);
				// A fix is kept only when it is non-null, has an address and its latitude text
				// doesn't equal the literal 4.9E-324. Latitude, longitude, address and city then
				// go into MSystem.
				if (location != null &&
							!"4.9E-324".equals(new StringBuilder(String.valueOf(location.getLatitude())).toString())&&!new StringBuilder(String.valueOf(location.getLatitude())).toString().equals("")&&
							location.getAddrStr() != null) {
						MSystem.mapLat = location.getLatitude();
						MSystem.mapLng = location.getLongitude();
						MSystem.address = location.getAddrStr();
						MSystem.city = location.getCity();
						LogUtils.debug("getLocation","-------定位成功-------"+MSystem.address + "------城市-----"+MSystem.city);
						// The success broadcast fires only for a positive latitude. Because the
						// counter is read before it is incremented, stopping needs count 2, which
						// means the third callback.
						if(MSystem.mapLat>0){
						Intent intent = new Intent("com.duopocket.getLocation");
						intent.putExtra("success" ,"");
						sendBroadcast(intent);
						if(locationCount>=2){	
							if(mLocClient!=null)stopLocClient();
							}
						}
					}
				// Stops no later than the fifth callback (count 4), whether or not a fix was
				// valid. Any exception in this method is swallowed, and then the counter isn't
				// incremented.
				if(locationCount>=4){	
					if(mLocClient!=null)stopLocClient();
					}	
				locationCount++;
			}catch (Exception e) {
				
			}	
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	protected class PayHomeListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// getLocation broadcasts are ignored here. For kill, the first broadcast stores its
			// time, and later ones update it only when more than 10000 ms have passed; a kill at 0
			// ms and one at 12000 ms would move killTime to 12000 ms.
			if (!intent.getAction().equals("com.duopocket.getLocation")) {

				 if (intent.getAction().equals("com.duopocket.kill")) {// 停止广播
					LogUtils.debug(TAG, "----------------APP_KILL------------------");
					 if(killTime==0)killTime = System.currentTimeMillis();
					 else{
						 if(System.currentTimeMillis()-killTime>10000){
							 killTime = System.currentTimeMillis();
						 }
					 }
					
				} else if (intent.getAction().equals(
						"android.net.conn.CONNECTIVITY_CHANGE")) { // 网络切换
				} else if (intent.getAction().equals("com.duopocket.login")) {
				} else if (intent.getAction().equals("com.guoxindriver.datachange")) {
					// 国信变化
				}
			}

		}
	}
	
	
}
