/*
 * Read-only detail view of a completed order. Each text view is filled from a string extra with a
 * label and unit around it. Subclasses may set layoutId in their constructor to use another layout
 * with the same view ids.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;

/**
 * 已完成代驾订单详情: 行程与费用明细
 */
public class CompletedIndentDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read by onCreate, so a subclass must set it before onCreate runs, as in a constructor.
	 */
	protected int layoutId = R.layout.completed_indent_details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up after this, so the layout must contain every id used in initView.
		setContentView(layoutId);
		initViewFromXML();
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void initView() {
		setText(R.id.title_text_center, "详情");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		// A missing extra appears as the text "null", since concatenation turns null into that
		// word.
		setText(R.id.tv_time, "用车时间：" + intent.getStringExtra("time"));
		setText(R.id.tv_startadd, intent.getStringExtra("startadd"));
		setText(R.id.tv_endadd, intent.getStringExtra("endadd"));
		setText(R.id.tv_1, "订单号：" + intent.getStringExtra("orderbill"));
		setText(R.id.tv_2, "用车方式：" + intent.getStringExtra("orderType"));
		// Example: a totalmile extra of "12.5" shows as 总里程：12.5公里.
		setText(R.id.tv_totalmile, "总里程：" + intent.getStringExtra("totalmile") + "公里");
		setText(R.id.tv_totaltime, "总时长：" + intent.getStringExtra("runtime") + "分钟");
		setText(R.id.tv_3, "起步价：" + intent.getStringExtra("stepprice") + "元");
		setText(R.id.tv_4, "时长费：" + intent.getStringExtra("perTimePrice") + "元/分钟");
		setText(R.id.tv_5, "超里程费：" + intent.getStringExtra("aperMilePrice") + "元/公里");
		setText(R.id.tv_6, "超出里程：" + intent.getStringExtra("abovemile") + "公里");
		// Fees are shown as passed in; nothing here computes or checks them.
		setText(R.id.tv_7, "总费用：" + intent.getStringExtra("totalfee") + "元");
		setText(R.id.tv_8, "已付：" + intent.getStringExtra("paidfee") + "元");
		setText(R.id.tv_9, "未付：" + intent.getStringExtra("unpayfee") + "元");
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
