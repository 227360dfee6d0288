/*
 * Shows the fee breakdown for a rental, read from the Generate object passed in the intent extra
 * "data" and from its CarType. Every value is set once in initData. The network callbacks only
 * defer to the base class, and the only handled click closes the page.
 */
package com.zallevia.mobile.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.domain.Generate;
import com.zallevia.mobile.util.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * 费用页面
 * 
 */
public class FeeActivity extends BaseActivity implements View.OnClickListener {
	private TextView title_text_center;
	private TextView info1_tv;
	private TextView info2_tv;
	private TextView info8_tv;
	private TextView info3_tv;
	private TextView info9_tv;
	private TextView info4_tv;
	private TextView info5_tv;
	private TextView info6_tv;
	private TextView info7_tv;

	private final String TAG = "FeeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fee);
		initViewFromXML();
	}

	/**
	 * 初始化View
	 * 
	 */
	@Override
	public void initView() {
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		title_text_center.setText("费用详情");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		info1_tv = (TextView) findViewById(R.id.info1_tv);
		info2_tv = (TextView) findViewById(R.id.info2_tv);
		info3_tv=(TextView) findViewById(R.id.info3_tv);
		info4_tv=(TextView) findViewById(R.id.info4_tv);
		info5_tv=(TextView) findViewById(R.id.info5_tv);
		info6_tv=(TextView) findViewById(R.id.info6_tv);
		info7_tv=(TextView) findViewById(R.id.info7_tv);
		info8_tv=(TextView) findViewById(R.id.info8_tv);
		info9_tv=(TextView) findViewById(R.id.info9_tv);
	}

	/**
	 * 初始话监听器
	 * 
	 */
	@Override
	public void initListener() {
		findViewById(R.id.title_iv_right).setOnClickListener(this);
	}

	/**
	 * 初始话数据
	 * 
	 */
	@Override
	public void initData() {
		// There is no null check here: the intent must carry a Generate with a car attached, or
		// the lines below throw.
		Generate generate = (Generate) getIntent().getSerializableExtra("data");
		CarType car=generate.getCar();
		info1_tv.setText(car.getRentalFee()+"元");
		info2_tv.setText(car.getServiceFee()+"元");
		// Rental and service fee are converted to strings and combined through Util.addString. fee
		// keeps that result for the total shown in info4.
		String fee= car.getRentalFee()+"";
		fee=Util.addString(fee, car.getServiceFee()+"")+"";
		// info3 shows the insurance fee combined with the number of days through Util.mulString.
		// info4 then passes that same result together with fee through Util.addString.
		info3_tv.setText(Util.mulString(car.getInsurancefee()+"", generate.getDay()+"")+"元");
		info4_tv.setText(Util.addString(fee, Util.mulString(car.getInsurancefee()+"", generate.getDay()+"")+"")+"元");
		// The remaining rows show the per-unit rates and limits as plain text with their units.
		info5_tv.setText("保险费："+car.getInsurancefee()+"元/天 ");
		info6_tv.setText("服务费："+car.getServiceFee()+"元/次 ");
		info7_tv.setText("超时费："+car.getOverTimeFee()+"元/小时");
		info8_tv.setText("超时数："+car.getOverHour()+"小时");
		info9_tv.setText("取车时刷取预售权："+car.getCarDeposit()+"元");
	}

	/**
	 * 网络错误
	 * 
	 */
	@Override
	public void handleActionError(String action, Object... args) {
		super.handleActionError(action, args);
		// args is read at indexes 0 and 1 without a length check, so the error callback needs both
		// entries.
		String errorCode = args[0].toString();
		String error = args[1].toString();

	}

	/**
	 * 网络加载成功
	 * 
	 */
	@Override
	public void handleActionSuccess(String action, Object... args) {
		super.handleActionSuccess(action, args);
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive while clickInterval(250) reports true are dropped before any handling.
		if (clickInterval(250))
			return;
		switch (v.getId()) {
		case R.id.title_iv_left:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
