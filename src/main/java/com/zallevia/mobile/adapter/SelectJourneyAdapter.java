/*
 * Lists journeys by time, start, end, customer and total price, and each row has a checkbox and a
 * next button. The adapter is the click listener for both. A click on next opens the invoice form
 * with that row's order code, but only while the checkbox in the same parent is checked. The next
 * button's tag keeps the order code it was last bound to, and getView uses it to clear the
 * checkbox when a recycled row now shows a different order.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.personalcenter.WriteInvoiceMessageActivity;
import com.zallevia.mobile.domain.Journey;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择行程adapter
 * 
 * 
 */
public class SelectJourneyAdapter extends BaseAdapter implements
		View.OnClickListener {
	private ArrayList<Journey> data = new ArrayList<Journey>();

	private LayoutInflater mInflater;
	private HolderView holder;
	private Context context;
	private String ordercode;
	private CheckBox checked;
	private Button next;

	public SelectJourneyAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 设置adapter
	 * 
	 * @param data
	 */
	public void setData(List<Journey> data) {
		if (data != null) {
			// The list must be an ArrayList because of the cast; no refresh is triggered, so
			// notifyDataSetChanged has to be called afterwards.
			this.data = (ArrayList<Journey>) data;
		}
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
	public View getView(int position, View convertView, ViewGroup parten) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_querywkporder, null);
			holder = new HolderView();
			holder.time = ((TextView) convertView.findViewById(R.id.time_tv));
			holder.begin = ((TextView) convertView.findViewById(R.id.begin_tv));
			holder.end = ((TextView) convertView.findViewById(R.id.end_tv));
			holder.customer = ((TextView) convertView
					.findViewById(R.id.customer_tv));
			holder.totalprice = ((TextView) convertView
					.findViewById(R.id.totalprice_tv));
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		Journey journey = data.get(position);
		ordercode = journey.getOrdercode();
		holder.time.setText(journey.getTime());
		holder.begin.setText(journey.getBegin());
		holder.end.setText(journey.getEnd());
		holder.customer.setText(journey.getCudtomer());
		holder.totalprice.setText(journey.getTotalprice() + "");

		// These two views are looked up on every bind rather than kept in the holder.
		checked = ((CheckBox) convertView.findViewById(R.id.user_checked));
		next = ((Button) convertView.findViewById(R.id.next_btn));
		next.setText("下一步");
		// The check is cleared only when the row switches to another order code, so binding the
		// same journey again keeps the user's choice.
		if (!journey.getOrdercode().equals(next.getTag()))
			checked.setChecked(false);
		next.setTag(journey.getOrdercode());
		checked.setTag(position + "");
		checked.setOnClickListener(this);
		next.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		public TextView time;
		public TextView begin;
		public TextView end;
		public TextView customer;
		public TextView totalprice;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			// The checkbox is found through the button's parent, so both must sit in the same
			// parent view.
			if (((CheckBox) ((View) v.getParent()).findViewById(R.id.user_checked)).isChecked()) {
				Intent it = new Intent(context,
						WriteInvoiceMessageActivity.class);
				it.putExtra("ordercode", (String) v.getTag());
				context.startActivity(it);
			}
			break;

		// Checkbox clicks end here; the checkbox toggles its own state, which a later next click
		// reads.
		default:
			break;
		}

	}
}
