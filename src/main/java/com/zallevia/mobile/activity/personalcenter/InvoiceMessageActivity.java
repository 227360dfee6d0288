/*
 * Lists the user's invoice information. It is fetched from the server on every resume through
 * RequestActivityPorvider, using the client ID held in MSystem. The list starts empty in initView.
 * handleActionSuccess replaces its contents with the single InvoiceMessage returned and rebinds
 * the adapter, while handleActionError shows the message passed as the second result argument. The
 * title bar's left button opens WriteInvoiceMessageActivity and the right button opens
 * AddInvoiceMessageActivity, and each closes this screen.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.InvoiceMessageAdapter;
import com.zallevia.mobile.domain.InvoiceMessage;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: InvoiceMessageActivity
 * @Description: 发票信息
 * 
 * 
 */
public class InvoiceMessageActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title_iv_center;
	private Button title_iv_left;
	private Button title_iv_right;
	private InvoiceMessageAdapter invoicemessageadapter;
	private ListView mListView;
	/**
	 * After a successful fetch this list holds exactly one entry, because each success clears it
	 * before adding the result.
	 */
	private List<InvoiceMessage> data;
	/**
	 * Action name sent with the request. The result handlers here do not compare it, so any
	 * success they receive is treated as this query's answer.
	 */
	private final String QUERYBILLINFO = "queryBillInfo.action";
	private RequestActivityPorvider porvider;
	private String clientID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_message);
		initViewFromXML();
	}

	@Override
	public void initView() {
		title_iv_center = (TextView) findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("发票信息");

		title_iv_left = (Button) findViewById(R.id.title_iv_left);
		title_iv_left.setVisibility(View.VISIBLE);

		title_iv_right = (Button) findViewById(R.id.title_iv_right);
		title_iv_right.setVisibility(View.VISIBLE);
		title_iv_right.setText("添加");

		// The empty list is bound right away so the ListView already has an adapter before the
		// first reply arrives.
		data = new ArrayList<InvoiceMessage>();
		invoicemessageadapter = new InvoiceMessageAdapter(this);
		mListView = (ListView) findViewById(R.id.incoice_lv);

		invoicemessageadapter.setData(data);
		mListView.setAdapter(invoicemessageadapter);
	}

	@Override
	public void initListener() {
		title_iv_left.setOnClickListener(this);
		title_iv_right.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// getQueryBillInfo uses this provider from onResume, so initData must have run before the
		// first resume.
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-fetching on every resume means that returning from the add or write screens shows the
		// current server data.
		getQueryBillInfo();

	}

	// 得到发票信息
	private void getQueryBillInfo() {

		showProgress(1);// 运行一个进度条
		// The client ID is read from MSystem again at each request rather than cached once.
		clientID = MSystem.clientID;
		porvider.registQueryBillInfo(QUERYBILLINFO, clientID);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// The first result argument must be an InvoiceMessage, otherwise this cast throws
		// ClassCastException.
		InvoiceMessage tempData = (InvoiceMessage) (args[0]);
		String billDetailAddress = tempData.getBillDetailAddress();
		String billCode = tempData.getBillCode();
		String billHeader = tempData.getBillHeader();
		String billMember = tempData.getBillMember();
		String billPhone = tempData.getBillPhone();
		String billType = tempData.getBillType();

		// Clearing before adding keeps only the latest record, so repeated resumes never pile up
		// duplicates.
		data.clear();
		data.add(tempData);
		invoicemessageadapter.setData(data);
		// The adapter is set again so the ListView redraws with the replaced contents.
		mListView.setAdapter(invoicemessageadapter);
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// The second result argument is cast to String and used as the message shown to the user.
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
				// Back goes forward to the write screen instead of only closing this one.
				startActivity(new Intent(InvoiceMessageActivity.this,
						WriteInvoiceMessageActivity.class));
				finish();
				break;

			case R.id.title_iv_right:
				startActivity(new Intent(InvoiceMessageActivity.this,
						AddInvoiceMessageActivity.class));
				finish();
				break;
			default:
				break;
			}
		}
	}

}
