/*
 * Personal-center menu. Five entries open the information, invoice, route-control, car
 * route-control and common-management screens, and the title bar's left button or Back closes it.
 * The name and phone shown come from SystemPreferences. A user-info query is sent in initData and
 * again on every resume. On success both fields are reloaded from preferences, and on error only
 * the phone is. Umeng analytics are told of each resume and pause.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.IntroAdapter;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private final String TAG = "PersonalCenterActivity";
	private RequestActivityPorvider porvider;
	private TextView title_text_center;
	private Boolean isCheckVersion = true;
	private Boolean isSetPush = false;

	/**
	 * Null unless assigned elsewhere; onDestroy unregisters it only when it is non-null.
	 */
	private PayHomeListener payHomeListener = null;

	/** 圆点列表 */
	private List<View> imageViewList = new ArrayList<View>();

	private TextView phone_tv, name_tv;

	private final String ACTION_LOGIN = "action_login";
	/**
	 * Lets login send its request at most once per activity instance, because nothing here sets it
	 * back to true.
	 */
	private Boolean lock = true;
	private final String ACTION_QUERYUSERINFO = "action_queryUserInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		initViewFromXML();
	}

	@Override
	public void initView() {

		new IntroAdapter(this, deviceWidth, deviceHeight, null, new int[] {
				R.drawable.banner1, R.drawable.banner2, R.drawable.banner4 });
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		title_text_center.setText("个人中心");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		name_tv = (TextView) findViewById(R.id.name_tv);
		// The stored name is shown immediately, before the user-info query replies.
		name_tv.setText(SystemPreferences.getinstance().getString(
				SystemPreferences.NAME));
		// The phone field stays empty until the query succeeds or fails.
		phone_tv = (TextView) findViewById(R.id.phone_tv);

	}
	private void login(){
		if(lock){
			lock = false;
			String mobile = SystemPreferences.getinstance().getString(SystemPreferences.PHONE);
			// The password sent is the value stored under the CLIENTID preference.
			String password=SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID);
			showProgress(8);
			porvider.requestLogin(ACTION_LOGIN, mobile,password);
		}
	}
	
	@Override
	public void initListener() {
		findViewById(R.id.one_view).setOnClickListener(this);
		findViewById(R.id.two_view).setOnClickListener(this);
		findViewById(R.id.three_view).setOnClickListener(this);
		findViewById(R.id.four_view).setOnClickListener(this);
		findViewById(R.id.five_view).setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
		porvider.queryUserInfo(ACTION_QUERYUSERINFO);
	}

	@Override
	public void onClick(View v) {
		if (!clickInterval(250)) {
			// Exceptions from starting a screen are only printed, so the user stays on this menu.
			try {
				switch (v.getId()) {
				case R.id.one_view:
					startActivity(new Intent(PersonalCenterActivity.this,
							InformationCenterActivity.class));
					break;
				case R.id.two_view:
					startActivity(new Intent(PersonalCenterActivity.this,
							InvoiceActivity.class));
					break;
				case R.id.three_view:
					startActivity(new Intent(PersonalCenterActivity.this,
							RoutingControlActivity.class));
					break;
				case R.id.four_view:
					startActivity(new Intent(PersonalCenterActivity.this,
							CarRoutingControlActivity.class));
					break;
				case R.id.five_view:
					startActivity(new Intent(PersonalCenterActivity.this,
							CommonManagementActivity.class));
					break;
				case R.id.title_iv_left:
					finish();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 点击键盘监听事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-querying on every resume lets values saved by other screens, such as a new phone
		// number, appear on return.
		porvider.queryUserInfo(ACTION_QUERYUSERINFO);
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
	}

	protected class PayHomeListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Of the actions tested here, only the kill action changes any state.
			if (intent.getAction().equals("com.duopocket.getLocation")) {
			} else if (intent.getAction().equals("com.duopocket.kill")) {
				LogUtils.debug(TAG,
						"----------------APP_KILL------------------");
				// killTime is set on the first kill and reset only when more than 10000 ms have
				// passed. A second kill 5000 ms later leaves it unchanged, while one 12000 ms
				// later replaces it.
				if (killTime == 0)
					killTime = System.currentTimeMillis();
				else if (System.currentTimeMillis() - killTime > 10000)
					killTime = System.currentTimeMillis();
			} else if (intent.getAction().equals(
					"android.net.conn.CONNECTIVITY_CHANGE")
					|| intent.getAction().equals("com.duopocket.login")) {
			} else if (intent.getAction().equals("com.guoxindriver.datachange")) {
			}
		}
	}

	private void checkVersion() {
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		String statusCode = args[0].toString();
		String errorMsg = args[1].toString();
		// On any error the phone falls back to the stored PHONE value, and the name keeps what
		// initView set.
		phone_tv.setText(SystemPreferences.getinstance().getString(
				SystemPreferences.PHONE));
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// Both fields are re-read from preferences rather than from the reply arguments.
		if (actionName.equals(ACTION_QUERYUSERINFO)) {
			name_tv.setText(SystemPreferences.getinstance().getString(
					SystemPreferences.NAME));
			phone_tv.setText(SystemPreferences.getinstance().getString(
					SystemPreferences.PHONE));
		}
	}

	/**
	 * Zero means no kill has been recorded yet; PayHomeListener sets it.
	 */
	private long killTime;
	private long exitTime = 0;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// With three dots and position 1, dot 1 gets login_selected and dots 0 and 2 get
		// login_unselected. An empty list changes nothing.
		for (int i = 0; i < imageViewList.size(); i++) {
			if (i == position) {

				imageViewList.get(i).setBackgroundResource(
						R.drawable.login_selected);
			} else {
				imageViewList.get(i).setBackgroundResource(
						R.drawable.login_unselected);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
 

}
