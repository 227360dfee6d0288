/*
 * Place search within one city. Each edit of the search box sends a keyword search through
 * PoiSearch, and results are listed as name and address rows. Tapping a row returns its name,
 * address, latitude and longitude with result code 1. The searcher is created in initData and
 * destroyed in onDestroy.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地点搜索: 输入 city, title; 选中后返回 name, address, latitude, longitude
 */
public class PoiSearchDemo extends BaseActivity implements OnGetPoiSearchResultListener,
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Created in initData, which runs after initListener, but it is only used once the user types.
	 */
	private PoiSearch mPoiSearch;
	private String city;
	private List<PoiInfo> pois = new ArrayList<PoiInfo>();
	private ListView search_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		initViewFromXML();
	}

	@Override
	public void initView() {
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title_text_center)).setText(title == null ? "选择地址" : title);
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		// The city comes from the "city" extra and may be null.
		city = getIntent().getStringExtra("city");
		search_listview = (ListView) findViewById(R.id.search_listview);
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		search_listview.setOnItemClickListener(this);
		((EditText) findViewById(R.id.searchkey)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Every text change sends a new search, even when the trimmed keyword is empty.
				mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(s.toString().trim()));
			}
		});
	}

	@Override
	public void initData() {
		mPoiSearch = PoiSearch.newInstance();
		// Results come back to onGetPoiResult on this activity.
		mPoiSearch.setOnGetPoiSearchResultListener(this);
	}

	@Override
	public void onGetPoiResult(List<PoiInfo> result) {
		// The result list is kept so that tap positions map to the rows built below in the same
		// order.
		pois = result;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (PoiInfo poi : pois) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", poi.name);
			row.put("address", poi.address);
			rows.add(row);
		}
		// A new adapter is set for each result, using the two-line system row: name on top,
		// address below.
		search_listview.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PoiInfo poi = pois.get(position);
		Intent intent = new Intent();
		intent.putExtra("name", poi.name);
		intent.putExtra("address", poi.address);
		intent.putExtra("latitude", poi.location.latitude);
		intent.putExtra("longitude", poi.location.longitude);
		// Result code 1 tells the caller a place was chosen.
		setResult(1, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The searcher is released before the activity's own teardown.
		mPoiSearch.destroy();
		super.onDestroy();
	}
}
