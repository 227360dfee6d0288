/*
 * Shows the user's journeys, fetched through RequestActivityPorvider under the
 * queryWkpOrder.action name. initView sets up the title, the back button and an XListView backed
 * by SelectJourneyAdapter over the data list. initData creates the provider, and onResume requests
 * journeys each time the screen comes to the front. A successful result replaces the list contents
 * with the single Journey it returns.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.SelectJourneyAdapter;
import com.zallevia.mobile.domain.Journey;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.XListView;

import java.util.ArrayList;
import java.util.List;

//选择行程
public class SelectJourneyActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView title_iv_center;
	private Button  title_iv_left;
	private XListView mListView;// 上拉加载更多和下拉刷新ListView
	private SelectJourneyAdapter selectJourneyAdapter;
	private RequestActivityPorvider porvider;
	private final String QUERYWKPORDER = "queryWkpOrder.action";
	private String clientID;
	/**
	 * Handed to the adapter through setData; handleActionSuccess clears and refills this same list
	 * in place.
	 */
	private List<Journey> data = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectjourney);
		initViewFromXML();
	}
	
	@Override
	public void initView() {

		title_iv_center = (TextView) findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("选择行程");

		title_iv_left = (Button) findViewById(R.id.title_iv_left);
		title_iv_left.setVisibility(View.VISIBLE);

		data = new ArrayList<Journey>();
		selectJourneyAdapter = new SelectJourneyAdapter(this);
		selectJourneyAdapter.setData(data);
		mListView = (XListView) findViewById(R.id.item_list);
		mListView.setAdapter(selectJourneyAdapter);
	}

	@Override
	public void initListener() {
		title_iv_left.setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(SelectJourneyActivity.this, this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in initData refreshes the list whenever the user returns to
		// this screen; porvider from initData must already exist.
		getJourney();
	}

	private void getJourney() {
		showProgress(1);
		clientID = MSystem.clientID;

		porvider.registJourney(QUERYWKPORDER, clientID);
	}
	
	@Override
	public void handleActionError(String actionName, Object... values) {
		super.handleActionError(actionName, values);
		// values[1] is taken as the message, so error callbacks must carry at least two values.
		String errorMsg = values[1].toString();
		showToast(errorMsg);
		
		
	}
	@Override
	public void handleActionSuccess(String actionName, Object... values) {
		super.handleActionSuccess(actionName, values);

		// Each success is cast to one Journey, so values[0] must be a Journey; the list is cleared
		// first and then holds exactly that one entry.
		Journey s=(Journey) values[0];
		String ordercode=s.getOrdercode();
		String time=s.getTime();
		String begin=s.getBegin();
		String end=s.getEnd();
		String cudtomer=s.getCudtomer();
		String totalprice=s.getTotalprice();
		data.clear();
		data.add(s);
		selectJourneyAdapter.setData(data);
		// Setting the adapter again rebinds the list to the refilled data.
		mListView.setAdapter(selectJourneyAdapter);
		
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		if (clickInterval(250)) {
			return;
		}
		switch (v.getId()) {

		case R.id.title_iv_left:
			// The back button explicitly opens InvoiceActivity and closes this screen, rather than
			// simply returning to whatever screen was below it.
			startActivity(new Intent(SelectJourneyActivity.this, InvoiceActivity.class));
			finish();
			break;

		default:
			break;
		}
		
	}

	
}
