/*
 * Shows the driver-service order list with two tabs. Tab1 loads the "当前" orders and tab2 loads the
 * "历史" orders, both through RequestActivityPorvider. initView builds the XListView with an
 * IndentItemAdapter over an empty list, initListener wires the tabs, and initData creates the
 * provider and sends the first "当前" request. That order matters: initListener needs the tabs found
 * in initView, and every load needs the provider from initData. Tab changes and pull-to-refresh
 * both go through getIndent. Results arrive in handleActionSuccess, which swaps the adapter data,
 * or handleActionError, which shows a toast; both end the list refresh.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.IndentItemAdapter;
import com.zallevia.mobile.domain.IndentData;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代驾订单，历史订单数据
 */
public class RoutingControlActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener,
		CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {
	private final String TAG = "RoutingControlActivity";
	private RequestActivityPorvider porvider;
	private long killTime;
	private Boolean isCheckVersion = true;
	private Boolean isSetPush = false;
	private  final String ACTION_LOGIN = "action_login";
	private  Boolean lock = true;
	private XListView mListView;// 上拉加载更多和下拉刷新ListView
	private RadioButton tab1,tab2;
	private TextView title_text_center;
	  private  long exitTime =0;
	private IndentData indentData;
	private String orderType;
	/**
	 * Action name sent with every order request from getIndent; neither handler branches on it.
	 */
	private final String QUERYORDER = "queryorder_action";
	private String clientID;
	private  IndentItemAdapter indentItemAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routing_control);
		initViewFromXML();
	}
	
	public void initView() {
		tab1 = (RadioButton) findViewById(R.id.btn_tab1);
		tab2 = (RadioButton) findViewById(R.id.btn_tab2);
		
		// Starts empty, so rows appear only once handleActionSuccess passes a result to setdata.
		List<IndentData> indentDatas= new ArrayList<IndentData>();
		indentItemAdapter  = new IndentItemAdapter(RoutingControlActivity.this, indentDatas);
		mListView = (XListView) findViewById(R.id.imtem_list);
		mListView.setAdapter(indentItemAdapter);		
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		title_text_center.setText("代驾订单");
		// The left title icon is made visible and routed to onClick, where it closes the screen.
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
	}

	private boolean isLogin() {
		return false;
	}

	/**
	 * Must run after initView, because tab1 and tab2 are null until initView looks them up.
	 */
	public void initListener() {
		tab1.setOnCheckedChangeListener(this);
		tab2.setOnCheckedChangeListener(this);
	}

	/**
	 * Creating porvider here is a precondition for getIndent, so tab changes and refreshes can
	 * only load after this has run.
	 */
	public void initData() {
		porvider = new RequestActivityPorvider(RoutingControlActivity.this, this);
		getIndent("当前");
		
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view,final	 int position, long id) {
	}

	@Override
	public void onClick(View v) {
		if (clickInterval(250)) {
			return;
		}
		try {
			switch (v.getId()) {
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed by returning true and closes the screen directly; any other key goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
		@Override
		public void handleActionError(String actionName, Object... values) {
			super.handleActionError(actionName, values);
			// values[1] holds the message text shown to the user, so every error callback must
			// supply at least two values.
			values[0].toString();
			showToast(values[1].toString());
			// Called on both failure and success, so a pull started by onRefresh is ended either
			// way.
			mListView.stopRefresh();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleActionSuccess(String actionName, Object... values) {
			super.handleActionSuccess(actionName, values);
			// actionName is not checked: every success is read as the order list, so values[0]
			// must be an ArrayList of IndentData or the cast throws ClassCastException.
			ArrayList<IndentData> indentData =  (ArrayList<IndentData>) values[0];
			LogUtils.debug(TAG, indentData+"");
			indentItemAdapter .setdata(indentData);
			mListView.stopRefresh();
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		
		/**
		 * Stores the requested type in orderType and re-reads MSystem.clientID on each call, so a
		 * client ID set after the screen opened is still used.
		 */
		private void getIndent(String orderTpye){
			showProgress(1);
			this.orderType = orderTpye;
			clientID = MSystem.clientID;
			porvider.requestGetIndent(QUERYORDER, clientID, orderType);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only a newly checked tab triggers a load; unchecked events are ignored, so a tab
			// change sends one request rather than two.
			if(isChecked){
				switch (buttonView.getId()) {
				case R.id.btn_tab1:
					getIndent("当前");
					LogUtils.debug(TAG, "---------类型1-----------");
					break;
				case R.id.btn_tab2:
					getIndent("历史");
					LogUtils.debug(TAG, "---------类型2-----------");
					break;
				default:
					break;
				}
			}
		}
		
		@Override
		public void onRefresh() {
			// Reloads whichever tab is selected; for example, with tab2 checked the pull sends
			// "历史". If neither tab is checked, no request is made.
			if(tab1.isChecked()){
				getIndent("当前");
			}else if (tab2.isChecked()) {
				getIndent("历史");
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
}
