/*
 * Shows a city picker with a pinned-header list grouped by index label, a side letter bar for
 * jumping between sections, and a prefix search over all cities. City data is read from a cached
 * file on a background thread, or taken from a "getcity" success callback, and both paths rebuild
 * the same shared lists. `datalist` holds the sections and `azStrings` their labels in the same
 * order, with slot 0 holding the saved current city under the label "GPS". Picking a city from
 * either list saves its id and name in `SystemPreferences` and closes the screen.
 */
package com.zallevia.mobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.Constants;
import com.zallevia.mobile.R;
import com.zallevia.mobile.adapter.SelectCityPinnedHeaderAdapter;
import com.zallevia.mobile.adapter.SelectCitySearchAdapter;
import com.zallevia.mobile.domain.City;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.FileHelper;
import com.zallevia.mobile.util.JsonUtils;
import com.zallevia.mobile.util.ParserRequest;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.view.MyAZBar;
import com.zallevia.mobile.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 类描述:选择城市
 */
public class SelectCityActivity extends BasicActivity {
	private EditText contentET;
	private ImageView clearView;
	private PinnedHeaderListView listView;
	private SelectCityPinnedHeaderAdapter adapter;
	private MyAZBar azBar;
	private View searchView;
	private ListView searchListview;
	private TextView letterTextView;
	/**
	 * Sections of cities, indexed in parallel with `azStrings`; section 0 is the one-city
	 * current-city section.
	 */
	private List<List<City>> datalist = new ArrayList<List<City>>();
	/**
	 * Flat list of every city, used only as the source for the prefix search.
	 */
	private List<City> allcity = new ArrayList<City>();
	/**
	 * Search results; `searchListview` clicks index into this list, so it must match what the
	 * search adapter shows.
	 */
	private List<City> searchcity = new ArrayList<City>();
	private SelectCitySearchAdapter searchAdapter;
	private RequestActivityPorvider provider;
	private List<String> azStrings = new ArrayList<String>();
	/**
	 * Guards `fillCacheData` so the cached file is read at most once per instance.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcity);
		initViewFromXML();
	}

	@Override
	public void initView() {
		contentET = (EditText) findViewById(R.id.content_et);
		clearView = (ImageView) findViewById(R.id.clear_iv);
		listView = (PinnedHeaderListView) findViewById(R.id.activity_selectcity_listview);
		azBar = (MyAZBar) findViewById(R.id.activity_selectcity_myazbar);
		letterTextView = (TextView) findViewById(R.id.activity_selectcity_lettertext);
		searchView = findViewById(R.id.search_view);
		searchListview = (ListView) findViewById(R.id.search_listview);
	}

	@Override
	public void initData() {
		// Starts the cache load before the placeholder section below is added.
		fillCacheData();

		searchAdapter = new SelectCitySearchAdapter(this, searchcity);
		provider = new RequestActivityPorvider(this, this);
		List<City> loccitCities = new ArrayList<City>();
		// Placeholder current-city section labelled "GPS", used until a cache load or callback
		// replaces the lists.
		City city = new City();
		city.setCity_name("北京");
		loccitCities.add(city);
		datalist.add(loccitCities);
		azStrings.add("GPS");
		searchAdapter.setdata(loccitCities);
		searchListview.setAdapter(searchAdapter);
	}

	protected void fillCacheData() {
		// The flag is cleared before the thread starts, so a repeated call returns at once.
		if (isFirst) {
			isFirst = false;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						loadDataByLocation();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/** 本地加载 */
	private void loadDataByLocation() throws Exception {
		try {
			// A null result means no cached file, and nothing is changed.
			String response = FileHelper.getStringFromFile(Constants.SDFilePath, "requestCitys");
			if (response != null) {
				String data = JsonUtils.getSuccessData(response, "data");
				Map<String, Object> datamap = ParserRequest.ParsCitys(data);
				List<List<City>> citylist = new ArrayList<List<City>>();
				citylist.addAll((Collection<? extends List<City>>) datamap.get("cityList"));
				List<String> citytype = new ArrayList<String>();
				// "GPS" is prepended so the label index lines up with the current-city section
				// added at index 0 of `datalist`.
				citytype.add("GPS");
				citytype.addAll((Collection<? extends String>) datamap.get("citytype"));
				List<City> alcity = (List<City>) datamap.get("allcitys");
				azBar.setBarStrings(citytype.toArray(new String[citytype.size()]));
				allcity.clear();
				allcity.addAll(alcity);
				azStrings.clear();
				azStrings.addAll(citytype);
				// Lists are cleared and refilled in place because the search code and the click
				// listeners hold on to these same instances.
				datalist.clear();
				List<City> cityList = new ArrayList<City>();
				City city = new City();
				// The current-city section holds only a name, taken from the value last saved by a
				// click below.
				city.setCity_name(SystemPreferences.getinstance().getString("city_name"));
				cityList.add(city);
				datalist.add(cityList);
				datalist.addAll(citylist);
				// The adapter is built and attached on the UI thread, since this method runs on
				// the worker thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapter = new SelectCityPinnedHeaderAdapter(SelectCityActivity.this, datalist, azStrings);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the main thread when the activity is built, so posted runnables run on the UI
	 * thread.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void initListener() {

		contentET.addTextChangedListener(new TextWatcher() {
			// Length before each edit, compared in `afterTextChanged` to detect the field going
			// from empty to non-empty or back.
			int beforeTextLenght = 0;
			private boolean isStart = false;

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				beforeTextLenght = arg0.length();
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				final String sStr = arg0.toString();
				// The result panel shows only on the empty-to-text change and hides only on
				// text-to-empty. For example, typing one character into an empty field goes from 0
				// to 1 and shows it; replacing "ab" with "c" goes from 2 to 1 and leaves it as is.
				if (sStr.length() > 0 && beforeTextLenght == 0) {
					searchView.setVisibility(View.VISIBLE);
				} else if (sStr.length() == 0 && beforeTextLenght > 0) {
					searchView.setVisibility(View.GONE);
				}

				if (sStr.length() > 0) {
					mHandler.post(new Runnable() {
						// Copies the text at the time of the edit, so each posted filter uses its
						// own query.
						String searchS = sStr;

						@Override
						public void run() {
							searchcity.clear();
							for (City c : allcity) {
								// The match is a case-sensitive prefix test on the city name.
								if (c.getCity_name().startsWith(searchS)) {
									searchcity.add(c);
								}
							}
							searchAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		});
		azBar.setonTouchChange(new MyAZBar.onTouchChangeListener() {

			@Override
			public void onTouchChange(String letter, int position) {
				if (adapter != null) {
					// With one section or fewer there is nothing to jump to, so the overlay letter
					// is not shown.
					if (adapter.getCount() > 1) {
						letterTextView.setText(letter);
						letterTextView.setVisibility(View.VISIBLE);
						// Turns the touched bar index into the flat list position where that
						// section starts.
						int count = adapter.getCountSectionBefore(position);
						listView.setSelection(count);
					}
					// Every touch posts another hide, so the letter disappears one second after
					// the most recent touch.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							letterTextView.setVisibility(View.GONE);
						}
					}, 1000);
				}
			}
		});
		listView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				// A position of -1 is skipped, so only a city row saves a choice.
				if (position != -1) {
					// The saved `city_name` becomes the current-city section the next time the
					// lists are built.
					SystemPreferences.getinstance().save("city_id", datalist.get(section).get(position).getCity_id());
					SystemPreferences.getinstance().save("city_name", datalist.get(section).get(position).getCity_name());
					finish();
				}
			}
		});
		searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				SystemPreferences.getinstance().save("city_id", searchcity.get(arg2).getCity_id());
				SystemPreferences.getinstance().save("city_name", searchcity.get(arg2).getCity_name());
				finish();

			}
		});
		// 清空输入框
		clearView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				contentET.setText("");
			}
		});
	}

	@Override
	public void handleActionSuccess(String action, Object... obj) {
		super.handleActionSuccess(action, obj);
		try {
			// Does the same rebuild as the cache load, but on the thread that delivers the
			// callback. Any failure, such as a missing map key, is only printed.
			if (action.equals("getcity")) {
				Map<String, Object> datamap = (Map<String, Object>) obj[0];

				List<List<City>> citylist = new ArrayList<List<City>>();
				citylist.addAll((Collection<? extends List<City>>) datamap.get("cityList"));
				List<String> citytype = new ArrayList<String>();
				citytype.add("GPS");
				citytype.addAll((Collection<? extends String>) datamap.get("citytype"));
				List<City> alcity = (List<City>) datamap.get("allcitys");
				azBar.setBarStrings(citytype.toArray(new String[citytype.size()]));
				allcity.clear();
				allcity.addAll(alcity);
				azStrings.clear();
				azStrings.addAll(citytype);
				datalist.clear();
				List<City> cityList = new ArrayList<City>();
				City city = new City();
				city.setCity_name(SystemPreferences.getinstance().getString("city_name"));
				cityList.add(city);
				datalist.add(cityList);
				datalist.addAll(citylist);
				adapter = new SelectCityPinnedHeaderAdapter(this, datalist, azStrings);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
