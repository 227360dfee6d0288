/*
 * Feeds a sectioned city list in which each inner list of dataList is one section of City rows and
 * azStrings holds that section's header title at the same index. Item rows use
 * SelectCityAdapterCell and headers use SelectCityAdapterSectionCell, and a recycled view is
 * reused through the cell stored in its tag.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zallevia.mobile.domain.City;

import java.util.ArrayList;
import java.util.List;

public class SelectCityPinnedHeaderAdapter extends SectionedBaseAdapter {

	private List<List<City>> dataList = new ArrayList<List<City>>();

	private List<String> azStrings;

	private Context context;

	public SelectCityPinnedHeaderAdapter(Context context, List<List<City>> datalist, List<String> azStrings){
		
		this.context = context;
		this.dataList = datalist;
		this.azStrings = azStrings;
	}

	
	@Override
	public Object getItem(int section, int position) {
		return dataList.get(section).get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return dataList.size();
	}

	/**
	 * Returns the flat position of a section's header by counting every earlier item plus one
	 * header per earlier section: with section sizes 3 and 5, section 2 gives 3 + 5 + 2 = 10.
	 */
	public int getCountSectionBefore(int section) {
		int count = 0;
		for(int i = 0; i < section; i++){
			count += getCountForSection(i);
		}
		count = count +section;
		return count;
	}

	@Override
	public int getCountForSection(int section) {
		return dataList.get(section).size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		try {
			SelectCityAdapterCell cell = null;
			if (convertView == null) {
				cell = new SelectCityAdapterCell(context);
				convertView = cell;
				convertView.setTag(cell);
			} else {
				// A recycled view carries the SelectCityAdapterCell set as its tag when it was
				// created.
				cell = (SelectCityAdapterCell) convertView.getTag();
			}
			City item = dataList.get(section).get(position);
			cell.bindData(item.getCity_name());
			
		} catch (Exception e) {
			// On a binding error the trace is printed and the view is returned as it is.
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		try {
			SelectCityAdapterSectionCell cell = null;
			if (convertView == null) {
				cell = new SelectCityAdapterSectionCell(context);
				convertView = cell;
				convertView.setTag(cell);
			} else {
				cell = (SelectCityAdapterSectionCell) convertView.getTag();
			}
			cell.bindData(azStrings.get(section));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
