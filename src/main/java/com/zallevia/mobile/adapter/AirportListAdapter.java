/*
 * List adapter that shows each airport's name in one row.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Airport;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场列表
 */
public class AirportListAdapter extends BaseAdapter {
	public List<Airport> airportList = new ArrayList<Airport>();
	private LayoutInflater mInflater;

	public AirportListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * The given list replaces the current one by reference, and the view is then refreshed.
	 */
	public void setData(ArrayList airportList) {
		this.airportList = airportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return airportList.size();
	}

	@Override
	public Object getItem(int position) {
		return airportList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its title is reset.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.airport_item, null);
		((TextView) convertView.findViewById(R.id.title)).setText(airportList.get(position).getName());
		return convertView;
	}
}
