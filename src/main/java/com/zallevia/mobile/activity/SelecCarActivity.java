/*
 * Lets the user pick a car for a rental period and sends the chosen one back to the caller. Setup
 * asks the request provider for the filter options (car types and brands) and for the car list,
 * using the code, startTime and endTime extras. Each reply arrives in handleActionSuccess, keyed
 * by action name, and fills the category grid or the car list. The three tabs switch the filter
 * panel between a price list and that grid. The OK button turns the chosen price bucket and the
 * type and brand indices into request parameters and reloads the list.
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
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.adapter.CategoryAdapter;
import com.zallevia.mobile.adapter.PriceAdapter;
import com.zallevia.mobile.adapter.SelectCarAdapter;
import com.zallevia.mobile.callback.OnClickitemButtonCallBack;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.domain.SelectInit;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.GeneralDialog;
import com.zallevia.mobile.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelecCarActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		 XListView.IXListViewListener,
		AbsListView.OnScrollListener ,CompoundButton.OnCheckedChangeListener {

	/**
	 * Request helper created in initData; any request method called before initData would hit a
	 * null reference.
	 */
	private RequestActivityPorvider porvider;
	private XListView mListView;
	private TextView title_text_center;
	private SelectCarAdapter selectstroeAdapter;
	private final String TAG="SelecCarActivity";
	private boolean isNext=true;

	private GridView gridView;

	private List<SelectInit> typesList;
	private List<SelectInit> brandsList;

	private CategoryAdapter categoryAdapter;
	private PriceAdapter priceAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
		initViewFromXML();
	}

	@Override
	public void initView() {
		mListView = (XListView) findViewById(R.id.list);
		mListView.setXListViewListener(this);

		condition_list = (ListView) findViewById(R.id.condition_list);

		try {
			// The lease term must be parsed here, before the adapter is built, because
			// SelectCarAdapter receives it at construction. A missing or non-numeric extra is
			// caught and printed, leaving leaseTerm at 0.
			leaseTerm = Integer.parseInt(getIntent().getStringExtra("data"));
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		findViewById(R.id.title_iv_right).setVisibility(View.GONE);
		title_text_center.setText("选择门店");
		ordertype_view = (TextView) findViewById(R.id.ordertype_view);
		
		selectstroeAdapter = new SelectCarAdapter(this,
				new OnClickitemButtonCallBack() {

					@Override
					public void OnClickitemButtonListener(int pos, String type) {
					    Intent startIntent=new Intent();
						 Bundle bundle=new Bundle();
						 bundle.putSerializable("carType", list.get(pos));
						 startIntent.putExtras(bundle);
						 setResult(1,startIntent);
						 SelecCarActivity.this.finish();

					}
				},leaseTerm);
		mListView.setAdapter(selectstroeAdapter);
		mListView.setOnItemClickListener(this);

		mListView.setOnScrollListener(this);
		
		categor_view = findViewById(R.id.categor_view);
		
		RadioButton tab1 = (RadioButton) findViewById(R.id.btn_tab1);
		RadioButton tab2 = (RadioButton) findViewById(R.id.btn_tab2);
		RadioButton tab3 = (RadioButton) findViewById(R.id.btn_tab3);
		tab1.setOnCheckedChangeListener(this);
		tab2.setOnCheckedChangeListener(this);
		tab3.setOnCheckedChangeListener(this);

		gridView = (GridView) findViewById(R.id.gridView);
		
		
		// The order of these labels matters: their positions 0 to 3 are what priceAdapter.position
		// reports, and the OK handler maps each position to fixed fee bounds.
		List<String> data = new ArrayList<String>();
		data.add("￥100元以下");
		data.add("￥100-￥300");
		data.add("￥500-￥1000");
		data.add("￥1000以上");
		priceAdapter = new PriceAdapter(this, deviceHeight);
		priceAdapter.setData(data);
		condition_list.setAdapter(priceAdapter);
		
		categoryAdapter = new CategoryAdapter(this, deviceHeight);
		
		categoryAdapter = new CategoryAdapter(this, deviceHeight);
		
		
		gridView.setAdapter(categoryAdapter);

	
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
		// Only the button that becomes checked is handled, so the unchecking event from the
		// previous tab does nothing. Tabs 2 and 3 share one grid adapter and reload it with types
		// (mode 1) or brands (mode 2). If the init list has not arrived yet, those lists are still
		// null.
		if (isCheck) {
			switch (buttonView.getId()) {
			case R.id.btn_tab1:
				gridView.setVisibility(View.GONE);
				condition_list.setVisibility(View.VISIBLE);

				break;
			case R.id.btn_tab2:
				condition_list.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				categoryAdapter.setData(typesList, 1);
				break;
			case R.id.btn_tab3:
				condition_list.setVisibility(View.GONE);
				categoryAdapter.setData(brandsList, 2);
				gridView.setVisibility(View.VISIBLE);

				break;

			default:
				break;
			}
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 加载车型/品牌筛选项及车辆列表
	private void qunarCityInfo() {
		// Fires the filter-option request and the car-list request back to back; their replies are
		// handled independently in handleActionSuccess.
		porvider.androidInitList(ANDROIDINITLIST_ACTION, getIntent()
				.getStringExtra("code"));
		
		androidCarsTime();

	}
	
	private void androidCarsTime(){
		showProgress(1);
		// The four empty strings stand for min fee, max fee, type ids and brand ids, so this
		// request carries no filters. Because the sort toggle calls this method, changing the sort
		// drops any filters applied through OK.
		porvider.androidCarsTime(LZCANDROID_ANDROIDCARSTIME,
				getIntent().getStringExtra("startTime"),
				getIntent().getStringExtra("endTime"), orderType,"","","","",
				getIntent().getStringExtra("code"));
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// Expects at least two non-null args. Only a failed init-list request shows the toast and
		// stops the list's loading indicators; a failed car-list request leaves them running.
		String responseCode = args[0].toString();
		String messageStr = args[1].toString();
		if (ANDROIDINITLIST_ACTION.equals(actionName)) {
			showToast("加载数据失败,请检查您的网络连接!");

			mListView.stopLoadMore();
			mListView.stopRefresh();
		}

	}

	private ListView condition_list;
	private View categor_view;
	private int leaseTerm;
	@SuppressWarnings("unchecked")
	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		if (ANDROIDINITLIST_ACTION.equals(actionName)) {
			// The init-list reply carries types in args[0] and brands in args[1]. The grid starts
			// in type mode (1) to match the second tab.
			typesList = (List<SelectInit>) args[0];
			brandsList = (List<SelectInit>) args[1];
			
			categoryAdapter.setData(typesList, 1);
			
		}
		else if(LZCANDROID_ANDROIDCARSTIME.equals(actionName)){
			// The label names the order that the next tap will request, not the current one. For
			// example, after an "asc" load it shows high-to-low, and a tap then sends "desc".
			if(orderType.equals("asc")){
				ordertype_view.setText("租金由高到低");
				
			}else{
				ordertype_view.setText("租金由低到高");
			}
			
			mListView.stopLoadMore();
			mListView.stopRefresh();
			
			// Replaces the list that the item callback indexes, so a button tap always maps
			// against the most recent result.
			list = (List<CarType>) args[0];
			
			selectstroeAdapter.setData(list);
			
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_left:
			finish();
			break;
		case R.id.ordertype_view:
			// Derives the new order from the current label text rather than from orderType, then
			// reloads the list without filters.
			if(ordertype_view.getText().toString().equals("租金由低到高")){
				orderType="asc";
			}else{
				orderType="desc";
			}
			androidCarsTime();
			break;
			
		case R.id.categor_btn:
			findViewById(R.id.categor_view).setVisibility(View.VISIBLE);
			break;
		case R.id.cancel_btn:
			findViewById(R.id.categor_view).setVisibility(View.GONE);
			break;
		case R.id.ok_btn:
				StringBuffer sb1 = new StringBuffer("");
				StringBuffer sb2 = new StringBuffer("");

				// categoryAdapter.list holds selected type positions as strings, joined into a
				// comma-separated id string. For example, ["0","2"] with typesList ids t0, t1, t2
				// gives "t0,t2"; no selection gives "". A non-numeric entry would throw
				// NumberFormatException.
				int size1 = categoryAdapter.list.size();
				for (int i = 0; i < size1; i++) {
					int index = Integer.parseInt(categoryAdapter.list.get(i));
					if (i != size1 - 1) {
						sb1.append(typesList.get(index).getTypeid() + ",");
					} else {
						sb1.append(typesList.get(index).getTypeid());
					}
				}

				LogUtils.debug(TAG,
							categoryAdapter.list2.toString()
									+ "------sb1------"
									+ sb1.toString());

				// Same join as for types, but list2 indexes brandsList and uses brand ids.
				int size = categoryAdapter.list2.size();
				for (int i = 0; i < size; i++) {
					int index = Integer.parseInt(categoryAdapter.list2.get(i));
					if (i != size - 1) {
						sb2.append(brandsList.get(index).getBrandid() + ",");
					} else {
						sb2.append(brandsList.get(index).getBrandid());
					}
				}
				categoryAdapter.notifyDataSetChanged();
				LogUtils.debug(TAG,
							categoryAdapter.list2.toString()
									+ "-----sb2-------"
									+ sb2.toString());

				String minFee="";
				String maxFee="";
				// Position -1 means no price row is chosen and leaves both bounds empty. An empty
				// bound means open-ended, so position 0 gives "" to "100" and position 3 gives
				// "1000" to "".
				if (priceAdapter.position == -1) {
				    minFee="";
					maxFee="";	
				} else if(priceAdapter.position == 0){
					minFee="";
					maxFee="100";
				}else if(priceAdapter.position == 1){
					minFee="100";
					maxFee="300";
				}else if(priceAdapter.position == 2){
					minFee="500";
					maxFee="1000";
				}else if(priceAdapter.position == 3){
					minFee="1000";
					maxFee="";
				}
				
				LogUtils.debug(TAG,
						minFee
								+ "------------"
								+ maxFee);
				
				showProgress(1);
				// Unlike androidCarsTime, this request sends the fee bounds and the type and brand
				// id strings along with the current orderType.
				porvider.androidCarsTime(LZCANDROID_ANDROIDCARSTIME,
						getIntent().getStringExtra("startTime"),
						getIntent().getStringExtra("endTime"), orderType,minFee,maxFee,sb1.toString(),sb2.toString(),
						getIntent().getStringExtra("code"));
				
				findViewById(R.id.categor_view).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles two message codes: FINAL_PAGE shows a toast, and ERROR_PROMPT opens a dialog on the
	 * screen manager's current activity with msg.obj as text, so that message needs a non-null
	 * obj.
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
	private final String LZCANDROID_ANDROIDCARSTIME="lzcAndroid!AndroidCarsTime";
	private final  String ANDROIDINITLIST_ACTION = "AndroidInitList";
	private TextView ordertype_view;
	String orderType="asc";
	
	private final int FINAL_PAGE = -3;
	private final int ERROR_PROMPT = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen at once and consumes the key, so no result is set and the caller
		// gets no car.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	List<CarType> list;

	@Override
	public void onRefresh() {

		isNext = true;

		mListView.stopLoadMore();
		mListView.stopRefresh();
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
			int lastViewableItem = view.getLastVisiblePosition();
			int dataCount = view.getCount();
		}

	}

	@Override
	public void initListener() {
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.ok_btn).setOnClickListener(this);
		findViewById(R.id.categor_btn).setOnClickListener(this);
		findViewById(R.id.ordertype_view).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The provider has to exist before qunarCityInfo runs. This method also relies on initView
		// having already set mListView.
		porvider = new RequestActivityPorvider(this, this);

		mListView.loadMore();
		qunarCityInfo();
	}
}
