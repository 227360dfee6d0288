/*
 * Price description screen with one ViewPager page per vehicle model passed in the "data" extra,
 * plus a back arrow.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.fragment.PriceDescriptionPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格说明: 每个车型一页
 */
public class PriceDescriptionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_description);
		initViewFromXML();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("价格说明");
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		List<Models> data = (List<Models>) getIntent().getSerializableExtra("data");
		// A missing extra gives an empty list, so the pager has zero pages. The final copy lets
		// the adapter below capture it.
		final List<Models> models = data == null ? new ArrayList<Models>() : data;
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Each page is built from the model at the same index.
				return new PriceDescriptionPage(models.get(position));
			}

			@Override
			public int getCount() {
				return models.size();
			}
		});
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
