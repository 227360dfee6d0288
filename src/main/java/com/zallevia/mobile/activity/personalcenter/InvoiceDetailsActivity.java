/*
 * Shows the details of one invoice. Its values arrive as string extras on the launching Intent and
 * are copied into fields in initData. They are written into their TextViews each time the screen
 * resumes. The invoice amount arrives as text, is parsed to a double, and is printed back with
 * Java's default double formatting. The only control is the title bar's left button, which closes
 * the screen.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;

/**
 * 
 * @ClassName: InvoiceDetailsActivity
 * @Description: 发票详情
 * 
 * 
 */
public class InvoiceDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title_iv_center;
	private Button title_iv_left;
	private TextView bulidTime_tv;
	private String bulidTime;// 开票时间
	private TextView billPrice_tv;
	/**
	 * Parsed from the "billPrice" extra and shown through string concatenation, so "12.5" displays
	 * as 12.5 and "12" displays as 12.0.
	 */
	private double billPrice;// 发票金额
	private TextView orderTime_tv;
	private String orderTime;// 下单时间
	private TextView begin_tv;
	private String begin;// 上车时间
	private TextView end_tv;
	private String end;// 下车时间
	private TextView billHeader_tv;
	private String billHeader;// 发票抬头
	private TextView billType_tv;
	private String billType;// 发票类型
	private TextView expressCom_tv;
	private String expressCom;// 快递公司
	private TextView expressCode_tv;
	private String expressCode;// 快递单号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViewFromXML so that every later findViewById resolves
		// against this screen's views.
		setContentView(R.layout.invoicedetails);
		initViewFromXML();
	}

	@Override
	public void initView() {
		title_iv_center = (TextView) findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("发票详情");

		title_iv_left = (Button) findViewById(R.id.title_iv_left);
		title_iv_left.setVisibility(View.VISIBLE);
	}

	@Override
	public void initListener() {
		title_iv_left.setOnClickListener(this);

	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		this.bulidTime = intent.getStringExtra("bulidTime");
		String tempDouble = intent.getStringExtra("billPrice");
		// Double.parseDouble throws NullPointerException when the extra is absent and
		// NumberFormatException when the text is not a number, so the sender must always supply a
		// numeric "billPrice" string.
		this.billPrice = Double.parseDouble(tempDouble);
		this.orderTime = intent.getStringExtra("orderTime");
		this.begin = intent.getStringExtra("begin");
		this.end = intent.getStringExtra("end");
		this.billHeader = intent.getStringExtra("billHeader");
		this.billType = intent.getStringExtra("billType");
		this.expressCom = intent.getStringExtra("expressCom");
		this.expressCode = intent.getStringExtra("expressCode");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The views are looked up and filled on every resume rather than once in initView, so the
		// fields read in initData must already be set when the activity first resumes.
		bulidTime_tv = (TextView) findViewById(R.id.bulidTime_tv);
		bulidTime_tv.setText(bulidTime);

		billPrice_tv = (TextView) findViewById(R.id.billPrice_tv);
		// Concatenating with an empty string turns the double into text, for example 30.0 becomes
		// "30.0".
		billPrice_tv.setText(billPrice+"");
		orderTime_tv = (TextView) findViewById(R.id.orderTime_tv);
		orderTime_tv.setText(orderTime);
		begin_tv = (TextView) findViewById(R.id.begin_tv);
		begin_tv.setText(begin);
		end_tv = (TextView) findViewById(R.id.end_tv);
		end_tv.setText(end);
		billHeader_tv = (TextView) findViewById(R.id.billHeader_tv);
		billHeader_tv.setText(billHeader);
		billType_tv = (TextView) findViewById(R.id.billType_tv);
		billType_tv.setText(billType);
		expressCom_tv = (TextView) findViewById(R.id.expressCom_tv);
		expressCom_tv.setText(expressCom);
		expressCode_tv = (TextView) findViewById(R.id.expressCode_tv);
		expressCode_tv.setText(expressCode);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// A click is acted on only when clickInterval(250) returns false.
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
