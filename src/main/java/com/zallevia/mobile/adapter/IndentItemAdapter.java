/*
 * Binds a list of IndentData orders to item_indent rows and opens a detail screen when a row's
 * details area is tapped. getView fills a recycled row through a ViewHolder. It first resets every
 * optional section to its default visibility, then hides sections according to the order-state
 * text. Each row's details area gets an OnitmeClickListener that holds that row's position. On
 * click it reads the current list at that position and uses the same order-state text to choose
 * the target activity and its extras. The list given to a constructor or setter is held by
 * reference, so clear() empties the caller's own list.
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
import com.zallevia.mobile.activity.personalcenter.CompletedIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.CostDetailsTwoIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.DisabledIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.DriverIsInPlaceIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.IndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.RoutingControlActivity;
import com.zallevia.mobile.domain.IndentData;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.DashedLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * indent listview adapter用于显示订单信息，根据订单状态实现不同的显示效果
 */
public class IndentItemAdapter extends BaseAdapter {
	/**
	 * Backing list. The constructors, setData and setdata replace it whole, and getView and each
	 * click listener read it.
	 */
	private List<IndentData> data = new ArrayList<IndentData>();
	private LayoutInflater mInflater;
	private String TAG = "IndentItemAdapter";

	Context context;
	/**
	 * Holder of the most recently bound row. It is reassigned on every getView call, and the click
	 * listener calls clickInterval on whichever holder this is at click time.
	 */
	ViewHolder holder = null;
	/**
	 * Set by onItemSetview, which then asks the list to redraw.
	 */
	public  int index = 0;

	private IndentData item;

	/**
	 * Keeps the list by reference and redraws. Unlike setdata, it stores a null argument as is.
	 */
	public void setData(List<IndentData> objectList) {
		this.data = objectList;
		notifyDataSetChanged();
	}

	/**
	 * Empties the held list object itself, which is the one handed in by a constructor or setter,
	 * then invalidates the view.
	 */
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

	/**
	 * The row position doubles as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the given list by reference. The inflater and the context used for starting activities
	 * both come from the same Context.
	 */
	public IndentItemAdapter(Context context, List<IndentData> indentData2) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.data = indentData2;
	}

	/**
	 * Same setup as the other constructor, for callers holding a RoutingControlActivity and an
	 * ArrayList.
	 */
	public IndentItemAdapter(RoutingControlActivity indentParticulActivity,
			ArrayList<IndentData> data) {
		this.mInflater = LayoutInflater.from(indentParticulActivity);
		this.context = indentParticulActivity;
		this.data = data;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.debug(TAG, "------position----- " + position);
		// Only a fresh row inflates item_indent and looks up its views; a recycled row gets them
		// back from its tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_indent, null);
			holder.iv_details = (LinearLayout) convertView
					.findViewById(R.id.iv_details);

			holder.tv_carno = (TextView) convertView.findViewById(R.id.tv_carno);
			holder.tv_flum = (TextView) convertView.findViewById(R.id.tv_flum);
			// The flight-number line starts hidden, and the state branches below show it only for
			// completed orders.
			holder.tv_flum.setVisibility(View.GONE); // 航班号
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_paystatus = (TextView) convertView
					.findViewById(R.id.tv_paystatus);
			holder.tv_startadd = (TextView) convertView
					.findViewById(R.id.tv_startadd);
			holder.tv_endadd = (TextView) convertView
					.findViewById(R.id.tv_endadd);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.dlv_one = (DashedLineView) convertView
					.findViewById(R.id.dlv_one);
			holder.dlv_two = (DashedLineView) convertView
					.findViewById(R.id.dlv_two);
			holder.layout_fy = (LinearLayout) convertView
					.findViewById(R.id.layout_fy);
			holder.layout_1 = (LinearLayout) convertView
					.findViewById(R.id.layout_1);
			holder.layout_2 = (LinearLayout) convertView
					.findViewById(R.id.layout_2);
			holder.tv_sjname = (TextView) convertView
					.findViewById(R.id.tv_sjname);
			holder.dlv_two = (DashedLineView) convertView
					.findViewById(R.id.dlv_two);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LogUtils.debug(TAG, "-----------position:" + position);

		// Read from the current list on every bind, so position must stay below data.size().
		IndentData item = data.get(position);

		holder.tv_sjname.setText(item.getDriver());
		holder.tv_flum.setText("航班号：" + item.getFlum());
		holder.tv_paystatus.setText(item.getOrderstate());
		holder.tv_startadd.setText(item.getBegincity() + "  "
				+ item.getBegin());
		holder.tv_endadd.setText(item.getFinalcity() + "  "
				+ item.getTerminal());
		holder.tv_time.setText(item.getUsetime());
		// The details area is tagged with the order-state text.
		holder.iv_details.setTag(item.getOrderstate());
		holder.tv_username.setText(item.getName());
		// Order number padded with one space on each side.
		holder.tv_number.setText(" " + item.getOrderbill() + " ");
		// Shows the text of Util.stringToDouble's result followed by 元.
		holder.tv_money.setText(Util.stringToDouble(item.getTotalfee() )+ "元");
		holder.tv_carno.setText(item.getCarno());

		// A new listener on every bind captures this row's position, so a recycled row's details
		// area points at the order it now shows.
		holder.iv_details.setOnClickListener(new OnitmeClickListener(position));

		// 复用的行先恢复各部分, 再按状态隐藏
		holder.tv_flum.setVisibility(View.GONE);
		// Without this reset, a recycled row would keep sections hidden for its previous order.
		// For example, a row that showed a cancelled order would lose its fee section when reused
		// for a booked one.
		holder.dlv_one.setVisibility(View.VISIBLE);
		holder.dlv_two.setVisibility(View.VISIBLE);
		holder.layout_fy.setVisibility(View.VISIBLE);
		holder.layout_1.setVisibility(View.VISIBLE);
		holder.layout_2.setVisibility(View.VISIBLE);
		// 预约
		if (item.getOrderstate().equals("预约")) {

			// Booked (预约) hides both dashed lines, layout_1 and layout_2, leaving only layout_fy
			// visible from the reset. The order state must be non-null here, since equals is
			// called on it.
			holder.dlv_one.setVisibility(View.GONE);
			holder.dlv_two.setVisibility(View.GONE);
			holder.layout_1.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);

		}
		// 已取消 隐藏费用等
		else if (item.getOrderstate().equals("已取消")) {
			// Cancelled (已取消) hides the fee section, layout_2 and the second dashed line; layout_1
			// and the first dashed line stay visible.
			holder.layout_fy.setVisibility(View.GONE);
			holder.tv_flum.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.dlv_two.setVisibility(View.GONE);
		}
		// 已完成
		else if (item.getOrderstate().equals("已完成")) {
			// Completed (已完成) is the only state that shows the flight-number line. It keeps the
			// fee section and hides layout_2 and the second dashed line.
			holder.layout_fy.setVisibility(View.VISIBLE);
			holder.tv_flum.setVisibility(View.VISIBLE);
			holder.layout_2.setVisibility(View.GONE);
			holder.dlv_two.setVisibility(View.GONE);

		} else if (item.getOrderstate().equals("未上车")) {
			// Not yet boarded (未上车) hides only the fee section.
			holder.tv_flum.setVisibility(View.GONE);
			holder.layout_fy.setVisibility(View.GONE);

		} else if (item.getOrderstate().equals("待支付")) {

			// Awaiting payment (待支付) hides the same three parts as cancelled.
			holder.layout_fy.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.dlv_two.setVisibility(View.GONE);

		} else if (item.getOrderstate().equals("已安排司机")
				|| item.getOrderstate().equals("司机就位")) {

		} else if (item.getOrderstate().equals("已上车")) {

		}

		// Driver assigned (已安排司机), driver in place (司机就位), boarded (已上车) and any unlisted state
		// keep every section the reset made visible; only the flight line stays hidden.
		return convertView;

	}

	/**
	 * Stores the index, logs it and forces all visible rows to rebind.
	 */
	public void onItemSetview(int index) {
		this.index = index;
		LogUtils.debug(TAG, index + "----onItemSetview----");
		notifyDataSetChanged();

	}

	/**
	 * A null argument leaves the current list in place, but the list is still redrawn; the log
	 * reports size 0 for null.
	 */
	public void setdata(ArrayList<IndentData> id) {
		LogUtils.debug(TAG,"----setdata:" + (id != null ? id.size() : 0) + "----");
		if (id != null) {
			data = id;
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches one row's views so that recycled rows skip findViewById.
	 */
	private class ViewHolder {

		public LinearLayout iv_details;
		public TextView tv_number;
		public TextView tv_paystatus;
		public TextView tv_startadd;
		public TextView tv_endadd;
		public TextView tv_time;
		public TextView tv_username;
		public TextView tv_carno;

		public TextView tv_flum;

		public TextView tv_money;
		public DashedLineView dlv_one;
		public DashedLineView dlv_two;
		public LinearLayout layout_fy;
		public LinearLayout layout_1;
		public LinearLayout layout_2;
		public TextView tv_sjname;

		// 不限制点击间隔，始终返回false
		public boolean clickInterval(int clickintervalTime) {
			return false;

		}
	}

	/**
	 * Click handler for one row's details area, bound to the position it was created with.
	 */
	class OnitmeClickListener implements View.OnClickListener {

		private int position;

		public OnitmeClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The order is looked up at click time, so it reflects whatever list setData or
			// setdata has installed since the row was bound.
			IndentData item = data.get(position);
			String sjname = item.getDriver();
			String orderstate = item.getOrderstate();

			String startadd = item.getBegincity()+"  "+item.getBegin();
			String endadd = item.getFinalcity()+"  "+item.getTerminal();
			String time = item.getUsetime();
			String stars = item.getStars();
			// The same fee value the row shows, as text but without the 元 suffix.
			String totalfee = ""+Util.stringToDouble(item.getTotalfee()) ;
			String totalmile = item.getTotalmile();
			String stepprice =item.getStepprice();
			// orderNo and orderbill hold the same order number, and the booked screen receives it
			// under both keys.
			String orderNo = item.getOrderbill();
			String orderbill =  item.getOrderbill();
			String ruleFee =  item.getRuleFee();
			String cancelMsg =  item.getCancelMsg();
			String carno = item.getCarno();
			String perTimePrice =  item.getPerTimePrice();
			String aperMilePrice = item.getAperMilePrice();
			String abovemile =  item.getAbovemile();
			String paidfee =  item.getPaidfee();

			String unpayfee = item.getUnpayfee();

			String orderType =  item.getOrderType();
			String runtime =  item.getTotaltime();
			String paystate =  item.getPaystate();

			// Since clickInterval returns false, every tap on the details area reaches the
			// dispatch below.
			if (!holder.clickInterval(250)) {
				// Any exception while building or starting an intent is printed and swallowed, so
				// a tap does not crash the list.
				try {

					switch (v.getId()) {
					// The details area is the only view given this listener, so this case is the
					// one that runs.
					case R.id.iv_details:

						LogUtils.debug(TAG, "orderstate"+orderstate);
						//预约
						if (orderstate.equals("预约")) {
							// Booked orders open IndentDetailsActivity with time, both addresses,
							// order number, fee, order type and pay state.
							Intent myIntent = new Intent(context,
									IndentDetailsActivity.class);
							myIntent.putExtra("time", time);
							myIntent.putExtra("startadd", startadd);
							myIntent.putExtra("orderNo", orderNo);
							myIntent.putExtra("endadd", endadd);
							myIntent.putExtra("orderbill", orderbill);
							myIntent.putExtra("totalfee", totalfee);
							myIntent.putExtra("orderType", orderType);
							myIntent.putExtra("paystate", paystate);

							context.startActivity(myIntent);

						} 
						//已取消
						else if (orderstate.equals("已取消")) {
							// Cancelled orders pass only the rule fee and the cancel message.
							Intent myIntent = new Intent(context,
									DisabledIndentDetailsActivity.class);
							myIntent.putExtra("ruleFee", ruleFee);
							myIntent.putExtra("cancelMsg", cancelMsg);
							context.startActivity(myIntent);

						} else if (orderstate.equals("已完成")) {

							// Completed orders get the full fare breakdown: distance, fee, step
							// price, run time, time and mile prices, extra mileage, and the paid
							// and unpaid amounts.
							Intent myIntent = new Intent(context,
									CompletedIndentDetailsActivity.class);
							myIntent.putExtra("orderbill", orderbill);

							myIntent.putExtra("time", time);
							myIntent.putExtra("startadd", startadd);
							myIntent.putExtra("endadd", endadd);
							myIntent.putExtra("totalmile", totalmile);
							myIntent.putExtra("totalfee", totalfee);
							myIntent.putExtra("stepprice", stepprice);
							myIntent.putExtra("runtime", runtime);
							myIntent.putExtra("perTimePrice", perTimePrice);
							myIntent.putExtra("aperMilePrice", aperMilePrice);
							myIntent.putExtra("abovemile", abovemile);
							myIntent.putExtra("paidfee", paidfee);
							myIntent.putExtra("unpayfee", unpayfee);
							myIntent.putExtra("orderType", orderType);
							context.startActivity(myIntent);
						} 
						//已上车
						//已安排司机
						else if (orderstate.equals("已上车") || orderstate.equals("已安排司机")
								 ) {
							// Boarded and driver-assigned orders open the driver screen with trip
							// time, both addresses, and the driver's name, stars and car number.
							Intent myIntent = new Intent(context,
									DriverIsInPlaceIndentDetailsActivity.class);
							myIntent.putExtra("time", time);
							myIntent.putExtra("startadd", startadd);
							myIntent.putExtra("endadd", endadd);
							myIntent.putExtra("sjname", sjname);
							myIntent.putExtra("stars", stars);
							myIntent.putExtra("carno", carno);
							context.startActivity(myIntent);
						}
						 else if (orderstate.equals("司机就位")) {
							 // Driver in place opens the same screen with the same extras as the
							 // branch above.
							 Intent myIntent = new Intent(context,
										DriverIsInPlaceIndentDetailsActivity.class);
								myIntent.putExtra("time", time);
								myIntent.putExtra("startadd", startadd);
								myIntent.putExtra("endadd", endadd);
								myIntent.putExtra("sjname", sjname);
								myIntent.putExtra("stars", stars);
								myIntent.putExtra("carno", carno);
								context.startActivity(myIntent);
						}
						 else if (orderstate.equals("待支付")) {
							 	
								// Awaiting payment sends the completed-order extras plus paystate,
								// but opens CostDetailsTwoIndentDetailsActivity. An order state
								// that matches no branch starts nothing.
								Intent myIntent = new Intent(context,
										CostDetailsTwoIndentDetailsActivity.class);
								myIntent.putExtra("orderbill", orderbill);

							 
								myIntent.putExtra("time", time);
								myIntent.putExtra("startadd", startadd);
								myIntent.putExtra("endadd", endadd);
								myIntent.putExtra("totalmile", totalmile);
								myIntent.putExtra("totalfee", totalfee);
								myIntent.putExtra("stepprice", stepprice);
								myIntent.putExtra("runtime", runtime);
								myIntent.putExtra("perTimePrice", perTimePrice);
								myIntent.putExtra("aperMilePrice", aperMilePrice);
								myIntent.putExtra("abovemile", abovemile);
								myIntent.putExtra("paidfee", paidfee);
								myIntent.putExtra("unpayfee", unpayfee);
								myIntent.putExtra("orderType", orderType);
								myIntent.putExtra("paystate", paystate);
						context.startActivity(myIntent);
						 }

						break;
					default:
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

}
