/*
 * Detail view of a cancelled order showing the reason and penalty from string extras, a back
 * arrow, and the paid amount and status when given.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;

/**
 * 已取消订单详情: 取消原因, 违约金, (自驾) 已付金额与支付状态
 */
public class DisabledIndentDetailsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disabled_indent_details);
		initViewFromXML();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("详情");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_cancel)).setText("取消原因：" + intent.getStringExtra("cancelMsg"));
		((TextView) findViewById(R.id.tv_cost)).setText("违约金：" + intent.getStringExtra("ruleFee") + "元");
		// The paid amount and status are filled only when a "payState" extra exists; otherwise
		// those views keep their layout text.
		if (intent.getStringExtra("payState") != null) {
			((TextView) findViewById(R.id.tv_money)).setText("已付金额：" + intent.getStringExtra("payedFee") + "元");
			((TextView) findViewById(R.id.status_tv)).setText(intent.getStringExtra("payState"));
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
