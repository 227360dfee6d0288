/*
 * Lists saved addresses. getView inflates address_item for each new row, caches its two text views
 * in a tag-held ViewHolder, and shows only the address text, keeping the second text view hidden.
 * The address list comes from the constructor or is replaced through setData or setdata, each
 * followed by a refresh.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.personalcenter.RoutingControlActivity;
import com.zallevia.mobile.domain.Address;
import com.zallevia.mobile.domain.IndentData;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类描述的是：常用地址管理
 */
public class CommonManagementAdapter extends BaseAdapter {
	public List<Address> data = new ArrayList<Address>();
	private LayoutInflater mInflater;
	private String time = null;
	private String startadd = null;
	private String endadd = null;
	Context context;

	/**
	 * Keeps the given list itself, so changes the caller makes to it appear after the next
	 * refresh.
	 */
	public CommonManagementAdapter(Context context,
			List<Address> indentData) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.data = indentData;
	}

	/**
	 * Starts with a new empty address list; rows appear once setData or setdata supplies
	 * addresses.
	 */
	public CommonManagementAdapter(RoutingControlActivity context,
			ArrayList<IndentData> indentData) {
		this(context, new ArrayList<Address>());
	}

	public void setData(List<Address> addressData) {
		this.data = addressData;
		notifyDataSetChanged();
	}

	/**
	 * Empties the current list in place, which is the caller's own list when one was passed in.
	 */
	public void clear() {
		data.clear();
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	ViewHolder holder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view that lacks a ViewHolder tag is replaced by a freshly inflated row.
		if (convertView != null) {// 视图重用
			if (convertView.getTag() != null)
				holder = (ViewHolder) convertView.getTag();
			else {
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder = new ViewHolder();
				holder.addressdetails_tv = (TextView) convertView
						.findViewById(R.id.addressdetails_tv);
				holder.address_tv = (TextView) convertView
						.findViewById(R.id.address_tv);
				convertView.setTag(holder);
			}
		} else {
			convertView = mInflater.inflate(R.layout.address_item, null);
			holder = new ViewHolder();
			holder.addressdetails_tv = (TextView) convertView
					.findViewById(R.id.addressdetails_tv);
			holder.address_tv = (TextView) convertView
					.findViewById(R.id.address_tv);
			convertView.setTag(holder);
		}
		Address item = data.get(position);
		holder.addressdetails_tv.setText(item.getAddress());// 地址

		// Hidden on every bind, so a recycled row never shows it.
		holder.address_tv.setVisibility(View.GONE);

		return convertView;
	}

	private class ViewHolder {
		// **地点管理**//
		public TextView address_tv, addressdetails_tv;

		public boolean clickInterval(final int clickintervalTime) {
			return false;
		}

		public void startActivity(Intent intent) {

		}
	}

	public int index = 0;

	public void onItemSetview(int index2) {
		this.index = index2;
		LogUtils.debug("ConfigArray", index2 + "----onItemSetview----");
		notifyDataSetChanged();
	}

	/**
	 * A null list keeps the current addresses; the view is refreshed either way.
	 */
	public void setdata(List<Address> data) {
		if (data != null)
			this.data = data;
		this.notifyDataSetChanged();
	}
}
