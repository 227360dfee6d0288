/*
 * Lets the user pick a store in a city and returns its name and code to the caller. initData
 * creates the request provider and asks for the city's stores, using the cityID and cityName
 * extras. handleActionSuccess keeps the returned Depts list, shows either the data view or a
 * no-data view, and gives the adapter its own copy. Tapping the no-data view repeats the request,
 * and tapping a row sends back storeName and storeCode with result code 1.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.adapter.SelectDeptsAdapter;
import com.zallevia.mobile.domain.Depts;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.GeneralDialog;
import com.zallevia.mobile.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelecStoresActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		 XListView.IXListViewListener,
		AbsListView.OnScrollListener {

	private RequestActivityPorvider porvider;
	private XListView mListView;
	private TextView title_text_center;
	private SelectDeptsAdapter selectstroeAdapter;
	/**
	 * The last loaded stores; onItemClick indexes this list, not the adapter's copy.
	 */
	private List<Depts> depts;
	private final String TAG="SelecStoresActivity";
	private View data_view,loding_nodata;
	private boolean isNext=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_stores);
		initViewFromXML();
	}

	@Override
	public void initView() {
		mListView = (XListView) findViewById(R.id.list);
		mListView.setXListViewListener(this);

		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		data_view=findViewById(R.id.data_view);
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		findViewById(R.id.title_iv_right).setVisibility(View.GONE);
		loding_nodata=findViewById(R.id.loding_nodata);
		loding_nodata.setOnClickListener(this);
		title_text_center.setText("选择门店");

		selectstroeAdapter = new SelectDeptsAdapter(this);
		mListView.setAdapter(selectstroeAdapter);
		mListView.setOnItemClickListener(this);

		
		mListView.setOnScrollListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 城市信息
	private void qunarCityInfo() {
		// Shows progress before the request. The only response handled is under
		// LZCANDROID_QUNARCITYINFO.
		showProgress(1);
		porvider.qunarCityInfo(LZCANDROID_QUNARCITYINFO, getIntent().getStringExtra("cityID"),getIntent().getStringExtra("cityName"));
		

	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// Expects at least two non-null args. On failure the toast appears and loading stops, but
		// the data and no-data views keep their previous visibility.
		String responseCode = args[0].toString();
		String messageStr = args[1].toString();
		if (LZCANDROID_QUNARCITYINFO.equals(actionName)) {
			showToast("加载数据失败,请检查您的网络连接!");
			
			mListView.stopLoadMore();
			mListView.stopRefresh();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		if (LZCANDROID_QUNARCITYINFO.equals(actionName)) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			depts = (List<Depts>) args[0];
			// An empty result swaps the list out for the tappable no-data view, which serves as
			// the retry control. A null args[0] would throw here.
			if(depts.size()==0){
				loding_nodata.setVisibility(View.VISIBLE);
				data_view.setVisibility(View.GONE);
			}else{
				data_view.setVisibility(View.VISIBLE);
				loding_nodata.setVisibility(View.GONE);
			}
	
			
			mListView.stopRefresh();
				// The adapter gets a new ArrayList, so changes it makes to its data do not alter
				// depts.
				selectstroeAdapter.setData(new ArrayList<Depts>(depts));
		}
		isNext=true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Intent intent=new Intent();
			// The row position is reduced by one before indexing depts, so position 1 maps to the
			// first store. An out-of-range position, or depts still null, throws; the exception is
			// printed and the screen stays open.
			intent.putExtra("storeName", depts.get(position-1).getS_name());
			intent.putExtra("storeCode", depts.get(position-1).getS_id());
			setResult(1,intent);
			finish();
		} catch (Exception e) {
			 e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loding_nodata:
			// Retry path: reissues the same store request as the initial load.
			isNext=true;
			qunarCityInfo();
			break;
		case R.id.title_iv_left:
			finish();
			break;
		
		default:
			break;
		}
	}

	/**
	 * Same two message codes as in the car screen: FINAL_PAGE shows a toast, and ERROR_PROMPT
	 * shows a dialog whose text comes from msg.obj.
	 */
	public Handler mHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FINAL_PAGE:
				showToast("哆主，已经是最后一条数据了!");
				break;
			case ERROR_PROMPT:
				new GeneralDialog(ScreenManager.getScreenManager()
						.currentActivity(), null, msg.obj.toString());

				break;
			default:
				break;
			}
		};
	};

	private final int FINAL_PAGE = -3;
	private final int ERROR_PROMPT = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRefresh() {

		isNext=true;
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == SCROLL_STATE_IDLE) {
			 int lastViewableItem=view.getLastVisiblePosition();
			 int dataCount=view.getCount();
		}

	}
	private final String LZCANDROID_QUNARCITYINFO="lzcAndroid_QunarCityInfo";
	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
		// Must come before qunarCityInfo, which uses porvider right away.
		porvider = new RequestActivityPorvider(this, this);

		mListView.loadMore();
		qunarCityInfo();
	}
}
