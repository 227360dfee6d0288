/*
 * Collects invoice details for the order passed in the "ordercode" extra and submits them through
 * RequestActivityPorvider under the savebillinfo.action name. Three tappable rows drive the form:
 * one_view jumps to InvoiceMessageActivity, while two_view and three_view each open a
 * BottomSslideDialog whose choice is written into the type or contact text view. The submit button
 * sends only when the checkbox is ticked, reading every field trimmed and passing them to
 * getSaveBillDetail. On success a toast is shown and the screen closes; on error the returned
 * message is shown and the form stays open.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.callback.DialogOnitem;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.BottomSslideDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

//填写发票信息
public class WriteInvoiceMessageActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView title_iv_center;
	private Button title_iv_left;
	private LinearLayout one_view, two_view, three_view;
	private TextView type_tv, contacts_tv;
	private RequestActivityPorvider porvider;
	private String clientID, ordercode;
	private final String SAVEBILLINFO = "savebillinfo.action";
	private CheckBox checkbox;
	private Button submit_bt;
	private EditText billHeader, billPhone, billCode, billDetailAddress, billPrice_ed;
	private TextView billType, billMember;
	private String billheader, billtype, billmember, billphone, billcode,
			billdetailaddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoicemessage_w);
		initViewFromXML();
	}

	@Override
	public void initView() {

		title_iv_center = (TextView) findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("填写发票信息");

		title_iv_left = (Button) findViewById(R.id.title_iv_left);
		title_iv_left.setVisibility(View.VISIBLE);

		one_view = (LinearLayout) findViewById(R.id.one_view);
		two_view = (LinearLayout) findViewById(R.id.two_view);
		three_view = (LinearLayout) findViewById(R.id.three_view);

		checkbox = (CheckBox) findViewById(R.id.user_checkbox);
		submit_bt = (Button) findViewById(R.id.submit_bt);

		// 发票信息输入框
		billHeader = (EditText) findViewById(R.id.billHeader_ed);
		billType=(TextView)findViewById(R.id.billType_tv);
		billMember=(TextView)findViewById(R.id.contacts_tv);
		// type_tv and contacts_tv are the same views as billType and billMember, so a choice made
		// in a dialog is exactly the text that submit later reads.
		type_tv = billType;
		contacts_tv = billMember;
		billPhone = (EditText) findViewById(R.id.billPhone_et);
		billCode = (EditText) findViewById(R.id.billCode_ed);
		billDetailAddress = (EditText) findViewById(R.id.billDetailAddress_ed);
		billPrice_ed = (EditText) findViewById(R.id.billPrice_ed);

	}

	@Override
	public void initListener() {
		title_iv_left.setOnClickListener(this);
		one_view.setOnClickListener(this);
		two_view.setOnClickListener(this);
		three_view.setOnClickListener(this);
		submit_bt.setOnClickListener(this);
		checkbox.setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(WriteInvoiceMessageActivity.this, this);
		// getStringExtra yields null when the caller gives no "ordercode" extra, and that null is
		// then sent as the order number.
		ordercode = getIntent().getStringExtra("ordercode");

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
	public void onClick(View v) {
		if (clickInterval(250)) {
			return;
		}
		switch (v.getId()) {
		case R.id.one_view:
			// Opens InvoiceMessageActivity and finishes this screen, so anything typed into the
			// form is discarded.
			startActivity(new Intent(WriteInvoiceMessageActivity.this,	InvoiceMessageActivity.class));
			finish();
			break;
		case R.id.two_view:
			// Three fixed invoice types; the tapped index picks the entry written into type_tv, so
			// position 1, for example, sets "约车服务费".
			final List<Object> objectList = new ArrayList<Object>();
			objectList.add("咨询服务费");
			objectList.add("约车服务费");
			objectList.add("服务费");
			new BottomSslideDialog(WriteInvoiceMessageActivity.this, true, null,
					null, new DialogOnitem() {

						@Override
						public void onItemClickListener(int position,
								Object object) {
							type_tv.setText(objectList.get(position) + "");
						}
					}).create(objectList, 3);
			break;
		case R.id.three_view:
			// Fixed contact names offered the same way; the chosen name replaces the text in
			// contacts_tv.
			final List<Object> objectList1 = new ArrayList<Object>();
			objectList1.add("张三");
			objectList1.add("李四");
			objectList1.add("王五");
			new BottomSslideDialog(WriteInvoiceMessageActivity.this, true, null,
					null, new DialogOnitem() {

						@Override
						public void onItemClickListener(int position,
								Object object) {
							if (position != R.id.right_tv)
								contacts_tv.setText(objectList1.get(position)
										+ "");
						}
					}).create(objectList1, 1);
			break;
		case R.id.submit_bt:
			// With the checkbox unticked nothing is sent, and a toast asks the user to choose
			// saving the preset invoice first.
			if (checkbox.isChecked()) {
				String billHeader_ = billHeader.getText().toString().trim();
				String billType_ = billType.getText().toString().trim();
				String billMember_ = billMember.getText().toString().trim();
				String billPhone_ = billPhone.getText().toString().trim();
				String billCode_ = billCode.getText().toString().trim();
				String billDetailAddress_ = billDetailAddress.getText()
						.toString().trim();
				String billPrice=billPrice_ed.getText().toString().trim();

				try {
					// UTF-8 is a charset every Java platform must support, so the catch is not
					// expected to run.
					billheader = URLEncoder.encode(billHeader_, "UTF-8");
					billtype = URLEncoder.encode(billType_, "UTF-8");
					billmember = URLEncoder.encode(billMember_, "UTF-8");
					billphone = URLEncoder.encode(billPhone_, "UTF-8");
					billcode = URLEncoder.encode(billCode_, "UTF-8");
					billdetailaddress = URLEncoder.encode(
							billDetailAddress_, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The order number and billPrice travel with the six form fields; billPrice comes
				// from its own EditText and is never set by a dialog.
				getSaveBillDetail(billHeader_, billType_, billMember_,
						billPhone_, billCode_, billDetailAddress_, ordercode,billPrice);
			} else {
				showToast("您还未选择保存预设发票");
			}

			break;
		case R.id.title_iv_left:
			// The left button returns to SelectJourneyActivity by starting it afresh and finishing
			// this screen.
			startActivity(new Intent(WriteInvoiceMessageActivity.this,
					SelectJourneyActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads MSystem.clientID at send time and passes it first, ahead of the form values, in the
	 * order the provider takes them.
	 */
	private void getSaveBillDetail(String billHeader, String billType,
			String billMember, String billPhone, String billCode,
			String billDetailAddress, String orderNo,String billPrice) {
		showProgress(6);
		clientID = MSystem.clientID;
		porvider.requestSaveBillDetail(SAVEBILLINFO, clientID, billHeader,
				billType, billMember, billPhone, billCode, billDetailAddress,
				orderNo, billPrice);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... values) {
		super.handleActionSuccess(actionName, values);
		// Any success closes the form after the toast; actionName is not checked, and
		// savebillinfo.action is the only request this screen sends.
		showToast("提交成功");
		finish();
	}

	@Override
	public void handleActionError(String actionName, Object... values) {
		super.handleActionError(actionName, values);
		// values[1] must be a String here, since it is cast rather than converted with toString as
		// the other screens do.
		String errorMsg = (String) values[1];
		showToast(errorMsg);
	}

}
