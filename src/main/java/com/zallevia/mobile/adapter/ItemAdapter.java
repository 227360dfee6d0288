/*
 * Shows a mixed list of plain strings and Contact objects in text_item rows, using one line for a
 * string and two for a contact.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Contact;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Item(联系人listview可以用)
 */
public class ItemAdapter extends BaseAdapter {
	/**
	 * Public and untyped; getView renders only String and Contact entries.
	 */
	public List<Object> data = new ArrayList<Object>();
	private LayoutInflater mInflater;

	ViewHolder holder = null;

	public int index = 0;



	/**
	 * Accepts a raw List, keeps it by reference and redraws.
	 */
	public void setData(List objectList) {
		this.data = objectList;
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetInvalidated();

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public ItemAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}


	public View getView(final int position, View convertView, ViewGroup parent) {
		// A convertView without a tag is treated like a missing one, and a fresh row is inflated.
		if(convertView!=null&&convertView.getTag()!=null){
			 holder = (ViewHolder) convertView.getTag(); 
		}else   {
			convertView = mInflater.inflate(R.layout.text_item, null);
			holder = new ViewHolder();
			holder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
			holder.two_tv = (TextView) convertView.findViewById(R.id.two_tv); 
			convertView.setTag(holder);

		} 
		Object object = data.get(position);
		// Strings hide the first line and fill the second, while contacts show their name on the
		// first line and mobile on the second. This is why one_tv's visibility is set on every
		// bind.
		if (object instanceof String) {
			holder.one_tv.setVisibility(View.GONE);
			holder.two_tv.setText((String)object);
		} else if (object instanceof Contact) {
			Contact contact = (Contact) object;
			holder.one_tv.setVisibility(View.VISIBLE);
			holder.one_tv.setText(contact.getName());
			holder.two_tv.setText(contact.getMobile());
		}

		return convertView;

	}

	/**
	 * Stores the index, logs it and rebinds the visible rows.
	 */
	public void onItemSetview(int index) {
		this.index = index;
		LogUtils.debug("ConfigArray", index + "----onItemSetview----");
		notifyDataSetChanged();

	}

	private class ViewHolder {
		public TextView one_tv;
		public TextView two_tv;


	}
}
