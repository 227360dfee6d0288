/*
 * Lists the airports of the city passed in the "city" extra and returns the tapped one to the
 * caller. initData creates the provider and sends the airport query, and on success the adapter
 * receives the list. Tapping a row sends its name, latitude and longitude back with result code 1
 * and closes the screen. Button clicks pass a clickInterval(250) check before the back, time and
 * save buttons are handled.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.adapter.AirportListAdapter;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 选择机场
 * @see AirportListAdapter
 */
public class SelectFlightNumberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final String TAG = SelectFlightNumberActivity.class.getSimpleName();
	private RequestActivityPorvider porvider;
	private ListView mListView;
	private AirportListAdapter airportListAdapter;
	private long startTime = 0;
	/**
	 * One minute in milliseconds: 1 × 60 × 1000 = 60,000.
	 */
	private final long minute = 1 * 60 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectflightnumber);
		initViewFromXML();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("机场");
		mListView = (ListView) findViewById(R.id.list);
		airportListAdapter=new AirportListAdapter(this);
		mListView.setAdapter(airportListAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		// The position indexes the adapter's airportList directly, so that list's order must match
		// the rows shown.
		intent.putExtra("name", airportListAdapter.airportList.get(position).getName());
		intent.putExtra("latitude", airportListAdapter.airportList.get(position).getLatitude());
		intent.putExtra("longitude", airportListAdapter.airportList.get(position).getLongitude());
		setResult(1,intent);
		finish();
	}

	private final String ACTION_QUERYPORT="queryport";
	private void queryport(){
		showProgress(1);
		// The city comes from the launching intent's "city" extra; the reply is tagged
		// ACTION_QUERYPORT.
		porvider.queryport(ACTION_QUERYPORT, getIntent().getStringExtra("city"));
	}
	
	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
		queryport();
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		String errorCode = args[0].toString();
		String errorMsg = args[1].toString();
		showToast(errorMsg);
	}

	private final String ACTION_SAVELINE="saveLine";
	@SuppressWarnings("unchecked")
	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		if(ACTION_QUERYPORT.equals(actionName)){
			// The list from the provider is handed to the adapter as a raw ArrayList.
			airportListAdapter.setData((ArrayList) args[0]);
		}else if(ACTION_SAVELINE.equals(actionName)){
			Intent intent2 = new Intent();
			setResult(1, intent2);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("setView", "2");
		// Handles only a reply from the time picker (request code 2) that carries data.
		if (null != data && requestCode == 2) {
			String pickUpTime = data.getStringExtra("data");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");
			try {
				Date pickdata = format.parse(pickUpTime);
				// Adds two days: 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which still fits in an
				// int before being added to the long time.
				Date d = new Date(pickdata.getTime() + (2 * 24 * 60 * 60 * 1000));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				formatter.format(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only when clickInterval(250) returns false.
		if (!clickInterval(250)) {
			switch (v.getId()) {
				case R.id.time_tv:
					Intent selecStores2 = new Intent(this, SelecTimeActivity.class);
					// Opens the time picker in PickTime mode with an empty reservation; its reply
					// comes back to onActivityResult under request code 2.
					selecStores2.putExtra("code", "PickTime");
					selecStores2.putExtra("reservation", "");
					startActivityForResult(selecStores2, 2);
					break;
				case R.id.title_iv_left:
					finish();
					break;
				case R.id.title_iv_right:
					saveLine();
					break;
			}
		}
	}
	
	private void saveLine(){
		showProgress(6);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SelectFlightNumberActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(SelectFlightNumberActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes the screen and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
