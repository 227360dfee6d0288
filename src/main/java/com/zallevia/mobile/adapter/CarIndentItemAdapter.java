/*
 * Lists car orders in a ListView. getView inflates item_car_indent for each new row, caches its
 * widgets in a ViewHolder kept as the view's tag, and fills them from the CarIndentData at that
 * position. Each bind attaches a click listener holding the row position. On a click, the listener
 * reads the current order at that position and, by its order state, opens either the order details
 * screen or the cancelled-order screen, passing the order's fields as intent extras. setData and
 * setdata replace the list and refresh the view.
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
import com.zallevia.mobile.activity.personalcenter.CarDetailsIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.CarRoutingControlActivity;
import com.zallevia.mobile.activity.personalcenter.DisabledIndentDetailsActivity;
import com.zallevia.mobile.domain.CarIndentData;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.DashedLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类描述的是：车订单
 */
public class CarIndentItemAdapter extends BaseAdapter {
	/**
	 * Backing list. setData and setdata store the caller's list itself, so clear() empties that
	 * same list.
	 */
	private List<CarIndentData> data = new ArrayList<CarIndentData>();
	private LayoutInflater mInflater;
	private String TAG = "CarIndentItemAdapter";
	Context context;

	/**
	 * Both constructors take only the inflater and the context; rows appear after setData or
	 * setdata is called.
	 */
	public CarIndentItemAdapter(Context context,
			List<CarIndentData> carIndentData) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CarIndentItemAdapter(CarRoutingControlActivity context,
			ArrayList<CarIndentData> carIndentData) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setData(List<CarIndentData> tempDiscoverList) {
		this.data = tempDiscoverList;
		notifyDataSetChanged();
	}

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
		// The position itself serves as the id, e.g. row 4 has id 4.
		return position;
	}

	/**
	 * Holds the holder of the row most recently bound; every getView call reassigns it.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarIndentData Item;
		LogUtils.debug(TAG, "------position----- " + position);
		// A null convertView means there is no row to recycle, so the layout is inflated and each
		// widget is looked up once; a recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_car_indent, null);
			holder.iv_details = (LinearLayout) convertView
					.findViewById(R.id.iv_details);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_paystatus = (TextView) convertView
					.findViewById(R.id.tv_paystatus);
			holder.tv_startadd = (TextView) convertView
					.findViewById(R.id.tv_startadd);
			holder.tv_endadd = (TextView) convertView
					.findViewById(R.id.tv_endadd);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.dlv_one = (DashedLineView) convertView
					.findViewById(R.id.dlv_one);
			holder.dlv_two = (DashedLineView) convertView
					.findViewById(R.id.dlv_two);
			holder.layout_fy = (LinearLayout) convertView
					.findViewById(R.id.layout_fy);
			holder.layout_2 = (LinearLayout) convertView
					.findViewById(R.id.layout_2);
			holder.dlv_two = (DashedLineView) convertView
					.findViewById(R.id.dlv_two);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Item = data.get(position);
		holder.tv_paystatus.setText(Item.getOrderstate());
		// The order number is padded with one space on each side, e.g. 1024 shows as ' 1024 '.
		holder.tv_number.setText(" " + Item.getOrderNo() + " ");// 编号
		holder.tv_startadd.setText(Item.getBegin());// 起始地址
		holder.tv_endadd.setText(Item.getEnd());// 结束地址
		holder.tv_time.setText(Item.getTakeTime());// 时间
		holder.tv_car.setText(Item.getTcmName());// 车型
		holder.tv_money.setText(Item.getSumFee());// 金额

		// 只是显示简单的布局
		holder.iv_details.setTag(Item.getOrderstate());// 详情:订单状态
		// A new listener per bind captures this row's position, so a recycled view always opens
		// the row last bound into it.
		holder.iv_details.setOnClickListener(new OnitmeClickListener(position));

		// The order state must not be null here, since equals is called on it.
		if (Item.getOrderstate().equals("预约")
				|| Item.getOrderstate().equals("已取消")
				|| Item.getOrderstate().equals("已完成")) {

		} else if (Item.getOrderstate().equals("租赁中")) {
		}

		return convertView;
	}

	private class ViewHolder {
		// **车订单**//
		public TextView tv_startadd, tv_endadd, tv_car, tv_time, tv_money,
				tv_number, tv_paystatus, tv_username, tv_sjname;
		public DashedLineView dlv_one, dlv_two;
		public LinearLayout layout_fy, layout_2, layout_1;
		public LinearLayout iv_details;

		public boolean clickInterval(final int clickintervalTime) {
			return false;
		}
	}

	public int index = 0;

	/**
	 * Stores the chosen index and asks the list to rebind all visible rows.
	 */
	public void onItemSetview(int index2) {
		this.index = index2;
		LogUtils.debug(TAG, index2 + "----onItemSetview----");
		notifyDataSetChanged();
	}

	/**
	 * 订单的item点击事件
	 */
	class OnitmeClickListener implements View.OnClickListener {

		/**
		 * Row index captured at bind time; the order is looked up in data when clicked, so a
		 * replaced list yields whatever order now sits at that index.
		 */
		private int position;

		public OnitmeClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			CarIndentData indentData = data.get(position);
			String orderstate = indentData.getOrderstate();
			String orderNo = indentData.getOrderNo();
			String tcmName = indentData.getTcmName();
			String dayFee = indentData.getDayFee();
			String rentDays = indentData.getRentDays();
			String insuranceFee = indentData.getInsuranceFee();
			String payedFee = indentData.getPayedFee();
			String cancelMsg = indentData.getCancelMsg();
			String ruleFee = indentData.getRuleFee();
			String sumFee = indentData.getSumFee();
			String unPayedFee = indentData.getUnPayedFee();
			String time = indentData.getTakeTime();
			String daijiatime = Util.stringToDouble(indentData.getSumFee())
					+ "";
			String endadd = indentData.getEnd();
			String startadd = indentData.getBegin();
			String payState = indentData.getPayState();

			if (holder.clickInterval(250)) {
				return;
			}
			try {
				// Only clicks from the details area (id iv_details) are handled; a click from any
				// other view does nothing.
				switch (v.getId()) {

				case R.id.iv_details:
					LogUtils.debug(TAG, "orderstate" + orderstate);
					// Orders in state "预约", "已完成" or "租赁中" open the full details screen with
					// route, fares, rental days and payment state. "已取消" opens the cancelled-order
					// screen with only the paid fee, rule fee, cancel message and payment state.
					// Any other state opens nothing.
					if (orderstate.equals("预约") || orderstate.equals("已完成")
							|| orderstate.equals("租赁中")) {
						// 跳转到订单详情界面
						Intent myIntent = new Intent(context,
								CarDetailsIndentDetailsActivity.class);
						myIntent.putExtra("time", time);
						myIntent.putExtra("orderNo", orderNo);
						myIntent.putExtra("orderstate", orderstate);
						myIntent.putExtra("startadd", startadd);
						myIntent.putExtra("endadd", endadd);
						myIntent.putExtra("tcmName", tcmName);
						myIntent.putExtra("dayFee", dayFee);
						myIntent.putExtra("payedFee", payedFee);
						myIntent.putExtra("unPayedFee", unPayedFee);
						myIntent.putExtra("insuranceFee", insuranceFee);
						myIntent.putExtra("sumFee", sumFee);
						myIntent.putExtra("rentDays", rentDays);
						myIntent.putExtra("payedFee", payedFee);
						myIntent.putExtra("unPayedFee", unPayedFee);
						myIntent.putExtra("payState", payState);
						myIntent.putExtra("serverFee", indentData.getServerFee());
						context.startActivity(myIntent);

					} else if (orderstate.equals("已取消")) {
						// 跳转到已取消订单详情
						Intent myIntent = new Intent(context,
								DisabledIndentDetailsActivity.class);
						myIntent.putExtra("payedFee", payedFee);
						myIntent.putExtra("ruleFee", ruleFee);
						myIntent.putExtra("cancelMsg", cancelMsg);
						myIntent.putExtra("payState", payState);
						context.startActivity(myIntent);

					}
				}
			} catch (Exception e) {
				// Any exception while building or launching the intent is printed and swallowed,
				// so the tap simply has no effect.
				e.printStackTrace();
			}
		}
	}

	public void setdata(ArrayList<CarIndentData> id) {
		// Logs the new list size, counting a null list as 0.
		LogUtils.debug(TAG, "----setdata:" + (id == null ? 0 : id.size()) + "----");
		// A null list keeps the current rows; the view is refreshed either way.
		if (id != null)
			this.data = id;
		this.notifyDataSetChanged();
	}
}
