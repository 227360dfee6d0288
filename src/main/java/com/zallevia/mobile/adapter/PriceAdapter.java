/*
 * Single-choice list of price ranges with a checkbox per row. The selected index lives in the
 * public position field, where -1 means no limit.
 */
package com.zallevia.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallevia.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格区间 (单选, -1 为不限)
 */
public class PriceAdapter extends BaseAdapter {
	private List<String> data = new ArrayList<String>();
	private LayoutInflater mInflater;
	/**
	 * Selected row index, or -1 for none; callers read it directly.
	 */
	public int position = -1;

	public PriceAdapter(Activity context, int deviceHeight) {
		this.mInflater = LayoutInflater.from(context);
	}

	public void setData(List<String> data) {
		this.data = data;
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
	public View getView(final int index, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.category_item, null);
		((TextView) convertView.findViewById(R.id.name)).setText(data.get(index));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		// Only the selected row is checked.
		check.setChecked(index == position);
		// The listener is set again on every bind so that it captures this row's index.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the selected row clears the choice, and tapping another selects it. For
				// example, with position 2, tapping row 2 gives -1 and tapping row 4 gives 4. The
				// refresh then unchecks the rest.
				position = position == index ? -1 : index;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
