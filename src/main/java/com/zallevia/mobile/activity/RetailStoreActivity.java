/*
 * Store lookup screen: the user picks a city in SelectCityByCarExpandableList, the chosen city
 * code is sent to RequestActivityPorvider, and the returned stores fill an XListView through
 * SelectDeptsAdapter. Control runs from onClick to startActivityForResult with request code 1,
 * back through onActivityResult into qunarCityInfo, and ends in handleActionSuccess or
 * handleActionError. Both result handlers stop the list's refresh and load-more indicators for the
 * store query. Pull-to-refresh only stops its indicator and does not query again.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.adapter.SelectDeptsAdapter;
import com.zallevia.mobile.domain.Depts;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class RetailStoreActivity extends BasicActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {
	private String TAG = RetailStoreActivity.class.getSimpleName();
	private Intent data;
	private SelectDeptsAdapter selectstroeAdapter;
	private String cityName;
	private String cityID;
	private String alsoCarCityName;
	private String alsoCarCityCode;
	private String pickUpCityName;
	private String pickUpCityCode;
	private String code;
	private List<Depts> depts;
	private View data_view;
	private final String ANDROIDSAVEORDER_ACTION = "androidsaveorder_action";// 创建订单
	private final String LZCANDROID_QUNARCITYINFO = "lzcAndroid_QunarCityInfo";// 城市门店门店列表
	private RequestActivityPorvider porvider;
	private XListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailstore);
		initViewFromXML();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("setView", "2");
		// Only request code 1 is handled, resultCode is not checked, and a null Intent is ignored.
		if (data != null) {
			switch (requestCode) {
			case 1:
				alsoCarCityName = data.getStringExtra("cityName");
				alsoCarCityCode = data.getStringExtra("cityCode");
				// The picked city is copied into cityName and cityID, which drive the query and
				// the log line.
				cityName = alsoCarCityName;
				cityID = alsoCarCityCode;

				LogUtils.debug(TAG, "=======cityID:" + cityID + "===========cityName" + cityName);
				qunarCityInfo(cityID);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_left:
			// Starts MainActivity instead of calling finish on this screen.
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.PickUpCitytext:
		case R.id.PickUpCity:
			Intent myIntent = new Intent(RetailStoreActivity.this, SelectCityByCarExpandableList.class);
			// Marks which field the picker is choosing for; its answer comes back to
			// onActivityResult under request code 1.
			myIntent.putExtra("code", "PickUpCityID");
			RetailStoreActivity.this.startActivityForResult(myIntent, 1);
			break;
		}
	}

	protected void onResume() {
		super.onResume();
	}


	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("门店查询");
		findViewById(R.id.PickUpCitytext).setOnClickListener(this);
		findViewById(R.id.PickUpCity).setOnClickListener(this);
		mListView = (XListView) findViewById(R.id.list);
		mListView.setXListViewListener(this);
		LogUtils.debug(TAG, "=======initViwe&&&&cityID:" + cityID + "===========cityName" + cityName);
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		// initView must run before this, because mListView is assigned there.
		selectstroeAdapter = new SelectDeptsAdapter(RetailStoreActivity.this);
		mListView.setAdapter(selectstroeAdapter);
		mListView.setOnItemClickListener(this);

		mListView.setOnScrollListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(RetailStoreActivity.this, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onRefresh() {
		// Only ends the pull-down animation; no request is made, so the list keeps its last data.
		mListView.stopRefresh();
	}

	/** 门店 */
	private void qunarCityInfo(String cityID) {
		showProgress(1);
		porvider.qunarCityInfo(LZCANDROID_QUNARCITYINFO, cityID, "");
	}

	@Override
	public void handleActionError(String action, Object... args) {
		super.handleActionError(action, args);
		// Expects at least two arguments, a code and then a message; the message is toasted for
		// any failing action, not just the store query.
		String code = args[0].toString();
		String errorMsg = args[1].toString();
		if (LZCANDROID_QUNARCITYINFO.equals(action)) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
		}
		showToast(errorMsg);
	}

	@Override
	public void handleActionSuccess(String action, Object... args) {
		super.handleActionSuccess(action, args);
		if (LZCANDROID_QUNARCITYINFO.equals(action)) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// Throws ClassCastException if the first argument is not a List; the stores are then
			// copied into a new ArrayList<Object> for the adapter.
			depts = (List<Depts>) args[0];
			mListView.stopRefresh();
			selectstroeAdapter.setData(new ArrayList<Object>(depts));
		} 
	}

}
