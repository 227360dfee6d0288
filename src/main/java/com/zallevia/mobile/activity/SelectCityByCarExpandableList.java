/*
 * Shows the cities returned by a request, grouped under their shortcut key in an expandable list
 * with every group expanded. The screen title depends on the "code" extra. Tapping a city returns
 * its name and id to the caller with result code 1. The inner adapter builds the group order and
 * the per-group city lists from the response, and the child click listener reads them directly.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.CityList;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市界面
 * 
 */
public class SelectCityByCarExpandableList extends BaseActivity {
	private ExpandableListView expendlist;
	private MyExpandableListAdapter adapter;
	private LayoutInflater mInflater;
	private RequestActivityPorvider porvider;
	/**
	 * Action tag passed with the request, which comes back through `handleActionSuccess` or
	 * `handleActionError`.
	 */
	private final String LZCANDROID_ANDROIDCITYS = "lzcAndroid_AndroidCitys";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_citylist);
		initViewFromXML();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean flag = false;
		// The context menu info carries a packed position, which is split below into its type,
		// group and child.
		ExpandableListView.ExpandableListContextMenuInfo menuInfo = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
		// 拿到当前点击的view上显示的文字
		String title = ((TextView) menuInfo.targetView).getText().toString();
		// 拿到当前点击的是组还是子项
		int type = ExpandableListView.getPackedPositionType(menuInfo.packedPosition);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// 拿到哪个组，哪个子项
			int groupPos = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
			int childPos = ExpandableListView.getPackedPositionChild(menuInfo.packedPosition);
			String str = "您单击了" + title;
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
			Log.i("tag", "Run Hereing...");
			flag = true;
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			int groupPos = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
			String str = "您单击了" + title;
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
			Log.i("tag", "Run Here...");
			flag = true;
		}
		// Returns true for a group or child item and false for any other position type.
		return flag;
	}

	@Override
	public void initView() {
		TextView title_text_center = (TextView) findViewById(R.id.title_text_center);
		// Expects a "code" extra. "PickUpCity" and "PickUpCityID" choose their own titles, and any
		// other value gets the return-city title.
		if (getIntent().getStringExtra("code").equals("PickUpCity")) {
			title_text_center.setText("取车城市");
		} else if (getIntent().getStringExtra("code").equals("PickUpCityID")) {
			title_text_center.setText("门店查询");
		} else {
			title_text_center.setText("还车城市");
		}
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mInflater = LayoutInflater.from(this);
		expendlist = (ExpandableListView) findViewById(R.id.expendlist);
		adapter = new MyExpandableListAdapter();
		expendlist.setAdapter(adapter);
		// Removes the default expand arrow; groups are opened from code in `handleActionSuccess`.
		expendlist.setGroupIndicator(null);
		expendlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Finds the tapped city by mapping the group index to its shortcut key, then
				// taking the child index in that key's list.
				String name = adapter.map.get(adapter.parent.get(groupPosition)).get(childPosition).getC_name();
				LogUtils.debug("onChildClick", name);
				Intent intent = new Intent();
				intent.putExtra("cityName", name);
				intent.putExtra("cityCode", adapter.map.get(adapter.parent.get(groupPosition)).get(childPosition).getC_id());
				// Result code 1, with the extras "cityName" and "cityCode".
				setResult(1, intent);
				finish();
				return true;
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
		// Shows a progress indicator, then sends the city request; the reply arrives in one of the
		// handlers below.
		showProgress(1);
		porvider.getlzcandroidcity(LZCANDROID_ANDROIDCITYS);
	}

	@Override
	public void handleActionError(String action, Object... obj) {
		super.handleActionError(action, obj);
		// Error arguments are the API name at index 0 and a message at index 1; only the message
		// is shown.
		String ApiName = obj[0].toString();
		String errorMsg = obj[1].toString();
		showToast(errorMsg);
	}

	@Override
	public void handleActionSuccess(String action, Object... obj) {
		super.handleActionSuccess(action, obj);
		// The first argument is the list of cities returned by the request.
		List<CityList> lzcandroidcityList = (List<CityList>) obj[0];
		adapter.setData(lzcandroidcityList);
		// Expands every group so all cities are visible without tapping the headers.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			expendlist.expandGroup(i);

	}

	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		/**
		 * Not filled by `setData`; the adapter reads only `parent` and `map`.
		 */
		public List<CityList> lzcandroidcityList = new ArrayList<CityList>();
		/**
		 * Distinct shortcut keys in the order they were first seen, one per group.
		 */
		public List<String> parent = new ArrayList<String>();
		/**
		 * Shortcut key to the cities under it, in the order they arrived.
		 */
		public Map<String, List<CityList>> map = new HashMap<String, List<CityList>>();

		/**
		 * A single holder field reused by each `getGroupView` call.
		 */
		ViewHolder holder = null;

		private class ViewHolder {
			public TextView title;
			public RelativeLayout parent_relativelayout;
		}

		@Override
		public CityList getChild(int groupPosition, int childPosition) {
			return map.get(parent.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return map.get(parent.get(groupPosition)).size();
		}

		/**
		 * Builds a new row for every child: full width, 124 pixels high, left padding of 36
		 * pixels, on a gray background.
		 */
		public TextView getGenericView() {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 124);
			TextView textView = new TextView(SelectCityByCarExpandableList.this);
			textView.setLayoutParams(lp);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setPadding(36, 0, 0, 0);
			textView.setBackgroundColor(Color.parseColor("#E4E5E9"));
			return textView;

		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			LogUtils.debug("getChildView", "groupPosition=" + groupPosition + ";childPosition=" + childPosition);
			// 获取一个已准备好的组件
			TextView textView = getGenericView();
			// 填入数据
			textView.setText(getChild(groupPosition, childPosition).getC_name().toString());
			return textView;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return parent.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return parent.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			// A recycled view is reused only if it carries a holder tag; otherwise the group
			// layout is inflated and tagged.
			if (null != convertView && null != convertView.getTag()) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.airport_item, null);
				holder = new ViewHolder();
				holder.parent_relativelayout = (RelativeLayout) convertView.findViewById(R.id.parent_relativelayout);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			}
			holder.title.setText(getGroup(groupPosition).toString());
			holder.title.setTextColor(Color.parseColor("#E19B0A"));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

		@Override
		public boolean hasStableIds() {
			// The ids are the group and child positions themselves.
			return true;
		}

		public MyExpandableListAdapter() {
		}

		/**
		 * Appends rather than replaces. For example, input [A:x, B:y, A:z] gives `parent` [A, B]
		 * and `map` A→[x, z], B→[y]; a second call with the same input gives A→[x, z, x, z].
		 */
		public void setData(List<CityList> lzcandroidcityList) {
			for (CityList tempLzcandroidcity : lzcandroidcityList) {
				if (!parent.contains(tempLzcandroidcity.getC_shortcut())) {
					parent.add(tempLzcandroidcity.getC_shortcut());
				}
				if (!map.containsKey(tempLzcandroidcity.getC_shortcut())) {
					List<CityList> temp = new ArrayList<CityList>();
					temp.add(tempLzcandroidcity);
					map.put(tempLzcandroidcity.getC_shortcut(), temp);
				} else {
					map.get(tempLzcandroidcity.getC_shortcut()).add(tempLzcandroidcity);
				}
			}
			notifyDataSetChanged();
		}
	}
}
