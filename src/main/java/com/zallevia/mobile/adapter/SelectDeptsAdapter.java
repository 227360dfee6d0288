/*
 * Fills the dept_item row layout with a Depts' name, address, starting price and mobile. setData
 * swaps in the caller's list without copying it, then redraws.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Depts;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class SelectDeptsAdapter extends BaseAdapter {
	private List<?> data = new ArrayList<Object>();
	private LayoutInflater mInflater;

	public SelectDeptsAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public void setData(List<?> depts) {
		// depts must not be null, since getCount reads its size. Later changes to that list show
		// only after another notifyDataSetChanged.
		this.data = depts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.dept_item, null);
		// Every element must be a Depts, or this cast throws. The price reads, for example, ￥99起
		// when s_minrent is 99.
		Depts dept = (Depts) data.get(position);
		((TextView) convertView.findViewById(R.id.shopname_tv)).setText(dept.getS_name());
		((TextView) convertView.findViewById(R.id.address_tv)).setText(dept.getS_addr());
		((TextView) convertView.findViewById(R.id.price_tv)).setText("￥" + dept.getS_minrent() + "起");
		((TextView) convertView.findViewById(R.id.phone_tv)).setText(dept.getMobile());
		return convertView;
	}
}
