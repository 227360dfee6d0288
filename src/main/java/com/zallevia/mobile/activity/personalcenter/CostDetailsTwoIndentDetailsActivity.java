/*
 * Detail view of an unpaid order. It reuses the parent's field filling with its own layout, adds
 * the pay state, and offers a pay button when AppConfig.isPay is on. The button pays the unpaid
 * fee through PayService.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.AppConfig;
import com.zallevia.mobile.R;
import com.zallevia.mobile.pay.PayCallBack;
import com.zallevia.mobile.pay.PayService;

/**
 * 待支付代驾订单详情: 费用明细与支付未付金额
 */
public class CostDetailsTwoIndentDetailsActivity extends CompletedIndentDetailsActivity {

	public CostDetailsTwoIndentDetailsActivity() {
		// The constructor runs before onCreate, so the parent inflates this layout.
		layoutId = R.layout.cost_details_two_indent_details;
	}

	@Override
	public void initView() {
		super.initView();
		((TextView) findViewById(R.id.tv_10)).setText(getIntent().getStringExtra("paystate"));
		findViewById(R.id.pay_submit).setVisibility(AppConfig.isPay ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initListener() {
		super.initListener();
		findViewById(R.id.pay_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than the pay button, such as the back arrow, falls through to the
		// parent's finish.
		if (v.getId() != R.id.pay_submit) {
			super.onClick(v);
			return;
		}
		// Order number, subject and the unpaid amount from the extras are passed to the Alipay
		// call, with an action string at the end.
		new PayService(this).startAlipayService(getIntent().getStringExtra("orderbill"), "支付租金",
				getIntent().getStringExtra("unpayfee"), new PayCallBack() {
					@Override
					public void payResult(Boolean isPay) {
						// On success the button is hidden and the screen closes; otherwise the
						// user is told payment did not finish.
						if (isPay) {
							findViewById(R.id.pay_submit).setVisibility(View.GONE);
							finish();
						} else {
							showToast("支付未完成");
						}
					}
				}, "lzcchangedjorder.action");
	}
}
