/*
 * Shows City names as rows built from SelectCityAdapterCell views, reusing the recycled view only
 * when it is already such a cell. setdata refills, in place, the same list given to the
 * constructor, then redraws.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallevia.mobile.domain.City;

import java.util.List;

/**
 * 城市搜索结果
 */
public class SelectCitySearchAdapter extends BaseAdapter {
	private Context context;
	private List<City> citys;

	public SelectCitySearchAdapter(Context context, List<City> citys) {
		this.context = context;
		this.citys = citys;
	}

	public void setdata(List<City> data) {
		// The constructor's own list is cleared, so its owner sees the change too. data must be a
		// different list, or it is emptied before the copy.
		citys.clear();
		citys.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectCityAdapterCell cell = convertView instanceof SelectCityAdapterCell
				? (SelectCityAdapterCell) convertView : new SelectCityAdapterCell(context);
		try {
			cell.bindData(citys.get(position).getCity_name());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cell;
	}
}
