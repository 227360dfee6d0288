/*
 * Shows the fee lines of a rental order (service fee ×1, insurance and the nofreefee charge ×
 * days) from the `Generate` object passed in as "data". A checkbox switches whether the nofreefee
 * charge is written into the car's fee. Submitting returns the changed object with result code 8.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.domain.Generate;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.Util;

/**
 * 选择服务界面
 * 
 */
public class SelectServiceActivity extends BasicActivity implements View.OnClickListener {
	private String TAG = "SelectServiceActivity";
	private TextView counterFee_tv, counterFeeTotal_tv, insurance_tv, insurance_total_tv, abatement_tv, abatement_total_tv;
	/**
	 * The order passed in by the caller; it is changed in place and returned on submit.
	 */
	Generate data;
	private RequestActivityPorvider porvider;
	private final String ANDROIDSAVEORDER_ACTION = "androidsaveorder_action";
	private CheckBox iv_setting_car_info;
	// 免付费单日价格，勾选时据此重新计算总额
	private String nofreefeePerDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_service);
		initViewFromXML();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_left:
			finish();
			break;
		// The whole `Generate` is returned, including the nofreefee value set by `oncheck`.
		case R.id.subimt: {
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("data", data);
			intent.putExtras(mBundle);
			setResult(8, intent);
			finish();
			break;
		}
		// Runs after the click has toggled the checkbox, so `oncheck` sees the new state.
		case R.id.iv_setting_car_info: {
			oncheck();
		}
		}
	}

	private void oncheck() {
		if (iv_setting_car_info.isChecked()) {
			// Writes the total rather than the daily price, so later toggles multiply from the
			// saved daily value and never from this total. For example, "20.0" and "3" are passed
			// for a daily 20.0 over 3 days.
			data.getCar().setNofreefee(Util.mulString(nofreefeePerDay, data.getDay() + ""));
			data.getCar().isNofreefee(true);
		} else {
			data.getCar().setNofreefee(0.0);
			data.getCar().isNofreefee(false);
		}
	}

	private void submitOrder(String takeStoreId, String vcarBrandId, final String startTime, final String endTime, String payType, String totalFee) {
		showProgress(8);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("选择服务");
		// Needs a serializable `Generate` extra named "data"; every fee line below reads from it.
		data = (Generate) getIntent().getSerializableExtra("data");
		CarType car = data.getCar();
		// 附加费
		counterFee_tv = ((TextView) findViewById(R.id.counterFee_tv));
		counterFeeTotal_tv = (TextView) findViewById(R.id.counterFeeTotal_tv);
		counterFee_tv.setText("￥" + car.getServiceFee() + "*1=");
		counterFeeTotal_tv.setText("￥" + car.getServiceFee());
		// 保险费 insurance
		insurance_tv = ((TextView) findViewById(R.id.insurance_tv));
		insurance_tv.setText("￥" + car.getInsurancefee() + "*" + data.getDay() + "=");
		insurance_total_tv = (TextView) findViewById(R.id.insurance_total_tv);
		// Totals come from `Util.mulString` with the fee and day count passed as strings.
		insurance_total_tv.setText(Util.mulString(car.getInsurancefee() + "", data.getDay() + "") + "");
		// 免付费 abatement
		abatement_tv = ((TextView) findViewById(R.id.abatement_tv));
		abatement_tv.setText("￥" + car.getNofreefee() + "*" + data.getDay() + "=");
		abatement_total_tv = (TextView) findViewById(R.id.abatement_total_tv);
		abatement_total_tv.setText(Util.mulString(car.getNofreefee() + "", data.getDay() + "") + "");
		// Captured before `oncheck` overwrites the car's fee, and kept as the daily price for
		// every later toggle.
		nofreefeePerDay = "" + car.getNofreefee();

		// 是否选择免付费
		iv_setting_car_info = (CheckBox) findViewById(R.id.iv_setting_car_info);
		iv_setting_car_info.setOnClickListener(this);
		// Makes the car's fee match the checkbox's starting state before the user touches it.
		oncheck();
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);

		findViewById(R.id.subimt).setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void handleActionError(String action, Object... obj) {
		super.handleActionError(action, obj);
		String ApiName = obj[0].toString();
		String errorMsg = obj[1].toString();
	}

	@Override
	public void handleActionSuccess(String action, Object... obj) {
		super.handleActionSuccess(action, obj);
		// Any successful action closes the screen.
		finish();
	}

}
