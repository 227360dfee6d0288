/*
 * Shows the user's invoicing history. Each resume sends a queryBillDetail request for the client
 * ID in MSystem. A successful reply replaces the list and binds it to the ListView. A null result
 * keeps the previous list, which starts empty. Errors show the message passed as the second result
 * argument, and the title bar's left button closes the screen.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.HistoryAdapter;
import com.zallevia.mobile.domain.History;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: OpenTicketHistoryActivity
 * @Description: 开票历史
 * 
 * 
 */
public class OpenTicketHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title_iv_center;
	private Button title_iv_left;
	private ListView history_lv;
	private List<History> historyList;
	private HistoryAdapter historyAdapter;
	private RequestActivityPorvider porvider;
	private static final String QUERYBILLDETAIL = "queryBillDetail.action";
	private String clientID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opentickethistory);
		initViewFromXML();
	}

	@Override
	public void initView() {
		title_iv_center = (TextView) findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("开票历史");

		title_iv_left = (Button) findViewById(R.id.title_iv_left);
		title_iv_left.setVisibility(View.VISIBLE);
		history_lv = (ListView) findViewById(R.id.history_lv);// 列表显示

		historyList = new ArrayList<History>();
		// The adapter is created here but attached to the ListView only after the first successful
		// reply.
		historyAdapter = new HistoryAdapter(this);
	}

	@Override
	public void initListener() {
		title_iv_left.setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		getQueryBillDetail();
	}

	private void getQueryBillDetail() { // 得到发票信息
		showProgress(1);// 运行一个进度条
		clientID = MSystem.clientID;
		// The reply comes back through handleActionSuccess or handleActionError under the
		// QUERYBILLDETAIL action name.
		porvider.requestQueryBillDetail(QUERYBILLDETAIL, clientID);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// Successes under any other action name are ignored.
		if (actionName.equals(QUERYBILLDETAIL)) {
			// Unchecked cast: the first result argument must be a List of History or null.
			List<History> list = (List<History>) args[0];
			// A null list keeps whatever was shown before, and the adapter is still rebound with
			// it.
			if (list != null) {
				historyList = list;
			}
			historyAdapter.setData(historyList);
			history_lv.setAdapter(historyAdapter);
		}
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// The second result argument is cast to String and shown as the error text.
		String errorMsg = (String) args[1];
		showToast(errorMsg);// 打印错误信息
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (!clickInterval(250)) {
			switch (v.getId()) {
			case R.id.title_iv_left:
				finish();
				break;
			default:
				break;
			}
		}
	}

}
