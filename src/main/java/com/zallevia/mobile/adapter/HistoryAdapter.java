/*
 * Lists invoice history records, showing each one's amount and invoice type. Tapping a row's
 * details area opens the invoice details screen with that record's fields as intent extras.
 * setData swaps in the list. getView caches widgets in a tag-held ViewHolder and copies the row's
 * fields into adapter fields before binding.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.personalcenter.InvoiceDetailsActivity;
import com.zallevia.mobile.domain.History;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费历史
 */
public class HistoryAdapter extends BaseAdapter {
	private ArrayList<History> data = new ArrayList<History>();
	private LayoutInflater mInflater;
	private Context context;

	public HistoryAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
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

	private ViewHolder holder;
	/**
	 * These fields hold the values of the row most recently bound; every getView call overwrites
	 * them.
	 */
	private String bulidTime;
	private double billPrice;
	private String orderTime;
	private String begin;
	private String end;
	private String billHeader;
	private String billType;
	private String expressCom;
	private String expressCode;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Widgets are inflated and looked up only when there is no view to recycle; a recycled
		// view must carry the ViewHolder tag set here.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_history, null);
			holder = new ViewHolder();
			holder.details = (LinearLayout) convertView
					.findViewById(R.id.details_layout);
			holder.fee = (TextView) convertView.findViewById(R.id.fee_tv);
			holder.billType = (TextView) convertView.findViewById(R.id.billType_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		History item = data.get(position);
		bulidTime = item.getBulidTime();
		billPrice = item.getBillPrice();
		orderTime = item.getOrderTime();
		begin = item.getBegin();
		end = item.getEnd();
		billHeader = item.getBillHeader();
		billType = item.getBillType();
		expressCom = item.getExpressCom();
		expressCode = item.getExpressCode();
		// The double price becomes text by concatenation, e.g. 12.5 shows as 12.5 and 30 as 30.0.
		holder.fee.setText(billPrice + "");
		holder.billType.setText(billType);
		holder.details.setTag(position + "");
		// expressCode is fixed at bind time, while the other extras are read from data at click
		// time using the captured position.
		holder.details.setOnClickListener(new MyOnclickListener(position,
				expressCode));
		return convertView;
	}

	/**
	 * 打开发票详情
	 */
	class MyOnclickListener implements View.OnClickListener {

		private int position;
		private String expressCode;

		public MyOnclickListener(int position, String expressCode) {
			this.position = position;
			this.expressCode = expressCode;
		}

		@Override
		public void onClick(View view) {
			History item = data.get(position);
			Intent intent = new Intent(context, InvoiceDetailsActivity.class);
			intent.putExtra("bulidTime", item.getBulidTime());
			intent.putExtra("billPrice", item.getBillPrice() + "");
			intent.putExtra("orderTime", item.getOrderTime());
			intent.putExtra("begin", item.getBegin());
			intent.putExtra("end", item.getEnd());
			intent.putExtra("billHeader", item.getBillHeader());
			intent.putExtra("billType", item.getBillType());
			intent.putExtra("expressCom", item.getExpressCom());
			intent.putExtra("expressCode", expressCode);
			context.startActivity(intent);
		}
	}

	private class ViewHolder {
		public LinearLayout details;
		public TextView fee;
		public TextView billType;
		public TextView outInvoiceState;
	}

	/**
	 * 设置数据
	 */
	public void setData(List<History> objectList) {
		// A null list keeps the current records. The cast needs an ArrayList, so any other List
		// type throws ClassCastException.
		if (objectList != null) {
			// No refresh is triggered here, so the new rows show on the next notifyDataSetChanged.
			data = (ArrayList<History>) objectList;
		}
	}

}
