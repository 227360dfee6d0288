/*
 * Static "about us" screen with a title and a back arrow that closes it.
 */
package com.zallevia.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		// Views only exist after setContentView, so initialization must follow it.
		initViewFromXML();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("关于我们");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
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
