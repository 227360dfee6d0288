/*
 * Lists past demand texts. On open it shows progress and asks RequestActivityPorvider for the
 * defaults under the action name below. The reply fills the list, and tapping a row returns its
 * text to the caller with result code 7.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.ItemAdapter;
import com.zallevia.mobile.domain.Need;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史需求: 选中一条返回 content
 */
public class HistoricalDemandActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * Action name sent with the request and echoed back to the callbacks.
	 */
	private final String QUERYNEEDS = "queryNeeds";
	private ItemAdapter itemAdapter;
	private List<Object> needs = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historical_demand);
		initViewFromXML();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("历史需求");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		ListView list = (ListView) findViewById(R.id.list);
		itemAdapter = new ItemAdapter(this);
		list.setAdapter(itemAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The progress shown here is hidden by the super calls in the result callbacks.
		showProgress(1);
		new RequestActivityPorvider(this, this).queryDefaultNeeds(QUERYNEEDS);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// Clearing first makes a new reply replace the list rather than append to it.
		needs.clear();
		// A null payload leaves the list empty.
		if (args[0] != null)
			for (Need need : (List<Need>) args[0])
				needs.add(need.getMsg());
		itemAdapter.setData(needs);
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// The error text is expected in the second argument.
		showToast(args[1].toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes the same list given to the adapter, so it matches the tapped row.
		intent.putExtra("content", (String) needs.get(position));
		setResult(7, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
