/*
 * Runs the in-progress trip screen: a ViewPager holding a distance page and a location page, plus
 * a button that ends the trip. Ending the trip reads the distance and total price shown by the
 * distance page. It forwards them, with the workId and settleID this activity was started with, to
 * BillingDetailsActivity, then closes this screen. The back key is blocked with a toast while the
 * trip runs.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.fragment.DistanceComputePage;
import com.zallevia.mobile.fragment.LocationPage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程页面
 * 
 * 
 */
public class ItineraryActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "ItineraryActivity";
	private ViewPager viewPager;    //对应的viewPager

	/**
	 * Holds the two pages in display order: index 0 is the distance page and index 1 the location
	 * page.
	 */
	private List<Fragment> views;//Fragment集合
	private Fragment distanceCompute,view2;
	/**
	 * Updated by PageChangeLisener each time a page is selected.
	 */
	private int currIndex = 0;// 当前页卡编号
	/** 计费的信息 */
	public Costing costing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("tag", "on create");
		setContentView(R.layout.itinerary);
		initViewFromXML();
	}

	/**
	 * 初始化ViewPager
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void initViewPager() {
		// Read from the "costing" extra; the cast yields null when the extra is absent.
		costing =(Costing) getIntent().getSerializableExtra("costing");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The list is filled before the adapter is built because ViewPagerAdapter copies the
		// reference to it when constructed.
		views = new ArrayList<Fragment>();
		distanceCompute = new DistanceComputePage();
		view2 = new LocationPage();
		views.add(distanceCompute);
		views.add(view2);
		viewPager.setAdapter(new ViewPagerAdapter(
				getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeLisener());
		findViewById(R.id.btn_start_drive).setOnClickListener(this);
	}

	/**
	 * 初始化View
	 * 
	 */
	@Override
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("行程");
		initViewPager();
	}

	/**
	 * 初始化监听器
	 * 
	 */
	@Override
	public void initListener() {
	}

	/**
	 * 初始化数据
	 * 
	 */
	@Override
	public void initData() {
	}

	/**
	 * 点击操作
	 * 
	 */
	@Override
	public void onClick(View v) {
		// 限制点击间隔
		if (clickInterval(250))
			return;

		try {
			switch (v.getId()) {
			case R.id.btn_start_drive:

				// 停止里程计费
				double mileageDouble = 0;
				try {
					// The displayed distance text is parsed here. Text that is not a number, such
					// as an empty field, leaves 0 and is sent as "0.0", while "12.5" is sent as
					// "12.5".
					mileageDouble = Double.parseDouble(((DistanceComputePage) distanceCompute).mTvDistance
							.getText().toString());
				} catch (Exception e) {
					// 里程无法解析时按0计算
				}

				// workId and settleID are passed straight through from the intent that opened this
				// screen.
				Intent intent = new Intent(ItineraryActivity.this,
						BillingDetailsActivity.class);
				intent.putExtra("workId", getIntent().getStringExtra("workId"));
				intent.putExtra("settleID", getIntent().getStringExtra("settleID"));
				intent.putExtra("driveMeter", mileageDouble + "");
				// The price is sent exactly as the distance page displays it, without parsing.
				intent.putExtra("rentPrice", ((DistanceComputePage) distanceCompute).total_tv.getText().toString());
				startActivity(intent);
				// Finishing here keeps the trip screen off the back stack once billing starts.
				finish();
				break;

			case R.id.title_iv_left:
				finish();
				break;
			}
		} catch (Exception e) {
			// Any other failure in the click, such as a page view not yet created, is only logged.
			e.printStackTrace();
		}

	}

	/**
	 * 按下返回键
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 任务进行中禁止返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showToast("任务进行中,不能返回");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * ViewPager 适配器类
	 * 
	 * 
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Shares the activity's list, so the pages and the count follow its contents.
		 */
		private List<Fragment> views = (List<Fragment>) ItineraryActivity.this.views;

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int arg0) {
			// Returns the same fragment instances on every call; a position beyond the list size
			// would throw.
			return views.get(arg0);
		}

		public int getCount() {
			return views.size();
		}

	}

	/**
	 * ViewPager 页面改变监听类
	 * 
	 * 
	 */
	class PageChangeLisener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			currIndex = arg0;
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
