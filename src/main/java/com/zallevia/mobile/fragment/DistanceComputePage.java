/*
 * Runs a live fare meter for a trip. It starts the location service and stores a starting distance
 * record through the DAO. Every eight seconds a timer thread asks a main-thread handler to reload
 * that record, show its distance and coordinates, recompute the fare and pass the record to the
 * static location callback. The record's id is shared through MyApplication.orderDealInfoId, which
 * is set on start and reset to -1 after the record is deleted on stop or destroy. The start button
 * toggles between starting a new record and, after confirmation, stopping and deleting it.
 */
package com.zallevia.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.MyApplication;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.ItineraryActivity;
import com.zallevia.mobile.callback.LocationCallBack;
import com.zallevia.mobile.db.DistanceInfoDao;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.domain.DistanceInfo;
import com.zallevia.mobile.service.LocationService;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.ConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class DistanceComputePage extends BaseFragment implements View.OnClickListener{

	private DistanceInfoDao mDistanceInfoDao;
	public TextView mTvDistance;
	private TextView mLng_lat;
	/**
	 * True means no record is being tracked; initView and a start click insert a record and clear
	 * it, while a confirmed stop or onDestroy sets it back.
	 */
	private boolean isStart = true;
	private static final int REFRESH_TIME = 8000;
	/**
	 * Volatile because the timer thread reads it while the main thread writes it on stop and
	 * destroy.
	 */
	private volatile boolean isRefreshUI = true;
    public static final int UPDATE_TIME = 1;
    public static final int REFRESH_UI = 2;
    public static final int REFRESH_PRICE = 3;
	private Chronometer timer;
	private long startTime;
	public Costing costing;
    /**
     * Milliseconds in a minute; elapsed times are divided by it as longs, so partial minutes are
     * dropped.
     */
    private long minute = 1000*60;
    public TextView total_tv;
	
	/**
	 * Built with the no-argument constructor, so it delivers on the looper of the thread that
	 * creates the fragment, which lets messages sent from the timer thread update views.
	 */
	private Handler refreshHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case REFRESH_UI:
				if(isRefreshUI) {
					LogUtils.debug(DistanceComputePage.class.toString(),"refresh ui");
					// Reads the latest stored state for the shared record id; when the DAO returns
					// null nothing on screen changes and the callback is not called.
					DistanceInfo mDistanceInfo = mDistanceInfoDao.getById(MyApplication.orderDealInfoId);
					LogUtils.debug(DistanceComputePage.class.toString(),"界面刷新---> "+mDistanceInfo);
					if(mDistanceInfo !=null) {
						mTvDistance.setText(Util.getValueWith2Suffix(mDistanceInfo.getDistance()) +"");
						// The fare is recomputed only after the distance text is set, because
						// actualUpdate parses that text back into a number.
						actualUpdate();
						mLng_lat.setText("经:"+mDistanceInfo.getLongitude()+" 纬:"+mDistanceInfo.getLatitude());
						mTvDistance.invalidate();
						mLng_lat.invalidate();
						if (locationCallBack!=null) {
							locationCallBack.locationCallBack(mDistanceInfo);
						}
					}
				}
				break;
		}
			super.handleMessage(msg);
	}
	};

	/**
	 * Daemon timer, so its thread does not keep the process alive; it is cancelled and nulled on
	 * stop and replaced on restart.
	 */
	private Timer refreshTimer = new Timer(true);
	private TimerTask refreshTask = new TimerTask() {

		@Override
		public void run() {
			// Only posts a message; the database read and the view updates run in refreshHandler.
			if(isRefreshUI){
				Message msg = refreshHandler.obtainMessage();
				msg.what = REFRESH_UI;
				refreshHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * Writes the running fare into total_tv from the displayed distance and the wall-clock time
	 * since startTime. Order types outside the two recognised groups leave the total untouched,
	 * and an exception inside either calculation shows 0.
	 */
	private void actualUpdate() {
		/*1、包车	:起步价+每公里费*公里数+每分钟费*分钟数
2、短租用车:起步价+每公里费*公里数+每分钟费*分钟数*/
		double mileageDouble;
		try {
			 mileageDouble = Double.parseDouble(mTvDistance.getText().toString());
			 // Drops the fractional part, so a displayed 12.7 is billed as 12; unparseable text
			 // counts as 0.
			 mileageDouble = (int) mileageDouble;
		} catch (Exception e) {
			mileageDouble = 0;
		}
		long temp = System.currentTimeMillis()-startTime;
		 if (costing.getOrderType().equals("包车") || costing.getOrderType().equals("即时用车")||costing.getOrderType().equals("预约用车")||costing.getOrderType().equals("现在用车")) {
			try {
				
				Double mileageTotal = Util.mul(mileageDouble, costing.getPerMeterFee());
				// Whole minutes only: 150000 ms since start gives 150000 / 60000 = 2 minutes.
				Double perTimeTotal = Util.mul(temp/minute, costing.getPerTimeFee());
				total_tv.setText(""+(Util.add(Util.add(costing.getMinRentFee(), mileageTotal), perTimeTotal)));
			} catch (Exception e) {
				e.printStackTrace();
				total_tv.setText("0");
			}
		}else if (costing.getOrderType().equals("接机") || costing.getOrderType().equals("送机")) {
			/*	3、接机费:打包费+超时费*超时时间+超公里费*超公里数
			4、送机费:打包费+超时费*超时时间+超公里费*超公里数*/
			
			try {
				
				// Example: 70 elapsed minutes against a 60-minute package bills 10 minutes at the
				// overtime fee; at or under the package nothing is added.
				int travelTime = (int) (temp/minute);
				Double travelTotal = 0.0;
				if((travelTime-costing.getPackageMin())>0){
					travelTotal = Util.mul(travelTime-costing.getPackageMin(), costing.getOverTimeFee());
								}
				Double overTotal = 0.0;
				// Same rule for distance: only the part beyond the package distance is charged, at
				// the over-distance fee.
				if((mileageDouble-costing.getPackageMeter())>0){
					overTotal = Util.mul(mileageDouble-costing.getPackageMeter(), costing.getOverMeterFee());
					}
				total_tv.setText(""+(Util.add(Util.add(costing.getPackageFee(), overTotal), travelTotal)));
			} catch (Exception e) {
				e.printStackTrace();
				total_tv.setText("0");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_expensecompute, container,false);
	}

	@Override
	public void initView() {
		//开始定位服务 并实时获取当前坐标
		getActivity().startService(new Intent(getActivity(),LocationService.class));
		//从actiity获取车型与费用计算因子
		costing=(((ItineraryActivity)getActivity()).costing);
		//开始时间
		timer=(Chronometer)getView().findViewById(R.id.chronometer);
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
		// The fare uses this wall-clock start while the chronometer uses elapsedRealtime; both are
		// taken at the same moment.
		startTime = System.currentTimeMillis();
		timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {       
            @Override      
            public void onChronometerTick(Chronometer chronometer) { 
            	long time = System.currentTimeMillis()-startTime;
            	 if(time%(1000*60)==0)
            	refreshHandler.sendEmptyMessage(3);
            }      
        });  
		TextView wait_tv=(TextView)getView().findViewById(R.id.wait_tv);
		// Waiting time comes from the launching intent's endTime extra, 0 when absent, formatted
		// by Util.getQuot.
		long waste = getActivity().getIntent().getLongExtra("endTime", 0);
		wait_tv.setText("等待时长 : "+Util.getQuot(waste));
		mTvDistance = (TextView) getView().findViewById(R.id.tv_drive_distance);
		mDistanceInfoDao = new DistanceInfoDao(getActivity());
		// First run is immediate, then every REFRESH_TIME ms. The views assigned below are ready
		// before the first message is handled, because the handler runs on this thread only after
		// initView returns.
		refreshTimer.schedule(refreshTask, 0, REFRESH_TIME);
		mLng_lat = (TextView) getView().findViewById(R.id.longitude_Latitude);
		total_tv=(TextView)getView().findViewById(R.id.total_tv);
		// Starts tracking as soon as the page is built: inserts a zero-distance record at the
		// app's last known coordinates and publishes its id; on -1 the shared id is left as it was
		// and a toast is shown.
		if (isStart) {
			isStart = false;
			DistanceInfo mDistanceInfo = new DistanceInfo();
			mDistanceInfo.setDistance(0);
			mDistanceInfo.setLongitude(MyApplication.lng);
			mDistanceInfo.setLatitude(MyApplication.lat);
			int id = mDistanceInfoDao.insertAndGet(mDistanceInfo );
			if(id!=-1) {
				MyApplication.orderDealInfoId =id;
			}else {
				Toast.makeText(getActivity(), "id is -1,无法执行距离计算代码块", Toast.LENGTH_SHORT).show();
			}
		} 
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start_drive://开始距离计算
			if(isStart) {
				isStart = false;
				isRefreshUI = true;
				// The timer is null only after a stop. A java.util.TimerTask can be scheduled just
				// once, so a fresh task delegates to the existing refreshTask.run().
				if(refreshTimer == null) {// 停止时已取消, 重新开始刷新
					refreshTimer = new Timer(true);
					refreshTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							refreshTask.run();
						}
					}, 0, REFRESH_TIME);
				}
				DistanceInfo mDistanceInfo = new DistanceInfo();
				mDistanceInfo.setDistance(0);
				mDistanceInfo.setLongitude(MyApplication.lng);
				mDistanceInfo.setLatitude(MyApplication.lat);
				int id = mDistanceInfoDao.insertAndGet(mDistanceInfo );
				if(id!=-1) {
					MyApplication.orderDealInfoId =id;
					Toast.makeText(getActivity(), "已开始计算...", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(getActivity(), "id is -1,无法执行距离计算代码块", Toast.LENGTH_SHORT).show();
				}
			} else{//停止距离计算
				// Stopping happens only when the dialog's confirm action calls startMission.
				ConfirmDialog dialog = new ConfirmDialog(getActivity(),R.style.dialog){
					@Override
					public void setDialogTitle(TextView tv_dilog_title) {
						tv_dilog_title.setText("确认结束计算距离 ？");
					}
					@Override
					public void setDialogContent(TextView tv_dilog_content) {
						tv_dilog_content.setVisibility(View.GONE);
					}
					@Override
					public void startMission() {
						isStart = true;
						// Refreshing is switched off and the timer cancelled before the record is
						// deleted, so no refresh reads a record being removed.
						isRefreshUI = false;
						if(refreshTimer != null) {
							refreshTimer.cancel();
							refreshTimer = null;
						}
						mDistanceInfoDao.delete(MyApplication.orderDealInfoId);
						MyApplication.orderDealInfoId = -1;
						Toast.makeText(DistanceComputePage.this.getActivity(), "已停止计算...",Toast.LENGTH_SHORT).show();
					}
				};
				dialog.show();
			}
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same teardown as a confirmed stop, plus cancelling refreshTask itself and stopping the
		// location service.
		isStart = true;
		isRefreshUI = false;
		if(refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if(refreshTask!=null){
			refreshTask.cancel();
		}
		getActivity().stopService(new Intent(getActivity(),LocationService.class));
		mDistanceInfoDao.delete(MyApplication.orderDealInfoId);
		MyApplication.orderDealInfoId = -1;
	}
	
	/**
	 * Static so another fragment can register without a reference to this one; it is called on the
	 * handler's thread with each refreshed record.
	 */
	public static LocationCallBack locationCallBack;
	public static void setLocationCallBack(LocationCallBack locationCallBacks){
		// Null is ignored here, so clearing the callback takes a direct assignment.
		if (locationCallBacks!=null) {
			locationCallBack=locationCallBacks;
		}
	}
	
}
