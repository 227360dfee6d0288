/*
 * Shows invoice entries in item_invoicemessage rows, caching each row's five text views in a
 * HolderView stored as the row's tag.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.InvoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class InvoiceMessageAdapter extends BaseAdapter {
	private ArrayList<InvoiceMessage> data = new ArrayList<InvoiceMessage>();
	private LayoutInflater mInflater;
	private HolderView holder;
	public InvoiceMessageAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself from the list held by this adapter.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parten) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_invoicemessage, null);
			holder = new HolderView();
			holder.rise = (TextView) convertView.findViewById(R.id.rise_tv);
			holder.type = (TextView) convertView.findViewById(R.id.type_tv);
			holder.linkman = (TextView) convertView.findViewById(R.id.linkman_tv);
			holder.address = (TextView) convertView.findViewById(R.id.address_tv);
			holder.postcode = (TextView) convertView.findViewById(R.id.postcode_tv);
			convertView.setTag(holder);
		}else {
			holder = (HolderView)convertView.getTag();
		}
		InvoiceMessage item = data.get(position);
		holder.rise.setText(item.getBillHeader());
		holder.type.setText(item.getBillType());
		// Contact name and phone are joined with no separator between them.
		holder.linkman.setText(item.getBillMember() + item.getBillPhone());
		holder.address.setText(item.getBillDetailAddress());
		holder.postcode.setText(item.getBillCode());
		return convertView;
	}

	/**
	 * A null list is ignored, and any other list is cast to ArrayList, so it must be one. No
	 * redraw is requested here, so the rows show the new data only once notifyDataSetChanged is
	 * called.
	 */
	public void setData(List<InvoiceMessage> data) {
		if (data != null) {
			this.data = (ArrayList<InvoiceMessage>) data;
		}
	}

	private class HolderView{
		
		public TextView rise;
		public TextView type;
		public TextView linkman;
		public TextView address;
		public TextView postcode;
	}
}
