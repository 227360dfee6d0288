/*
 * Lists car types, each row showing a picture, name, daily mileage limit and daily fee, with an
 * expandable panel that lays out the type's dated prices as a week calendar. setData swaps the
 * list and refreshes. getView rebuilds each row, restores its expansion from idList and gives both
 * click areas a MyOnClickListener. That listener either toggles the panel and records the position
 * in idList, or, for the pay button, shows a toast when stock is zero and otherwise passes the
 * position to the constructor's callback. Calendar cells whose date index is below leaseTerm are
 * shaded.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.R;
import com.zallevia.mobile.callback.OnClickitemButtonCallBack;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.util.ImageLoaderUtils;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型adapter
 * 
 */
public class SelectCarAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 until setData supplies a list.
	 */
	private List<CarType> data = new ArrayList<CarType>();

	/**
	 * Holds the holder of the row bound last; each listener keeps its own reference from creation
	 * time, so binding later rows does not change it.
	 */
	ViewHolder holder = null;
	Context context;
	OnClickitemButtonCallBack onClickitemButtonCallBack;
	private String TAG = "getView";
	/**
	 * Positions of expanded rows, stored as strings; getView reads it because a recycled row view
	 * otherwise keeps the panel state of the row it showed before.
	 */
	List<String> idList = new ArrayList<String>();
	/**
	 * Number of leading dates, counted from the first entry of each dplist, that get the shaded
	 * background.
	 */
	int leaseTerm;

	public SelectCarAdapter(Context context,
			OnClickitemButtonCallBack onClickitemButtonCallBack, int leaseTerm) {
		this.context = context;
		this.onClickitemButtonCallBack = onClickitemButtonCallBack;
		this.leaseTerm = leaseTerm;
	}

	/**
	 * 设置数据并刷新
	 * 
	 * @param datas
	 */
	public void setData(List<CarType> datas) {
		// A null list keeps the current data, but the view is still refreshed.
		if (datas != null) {
			this.data = datas;
		}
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
	public View getView(final int position, View convertView, ViewGroup parten) {
		// Inflates a fresh row when there is nothing to recycle or the recycled view carries no
		// holder tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = Util.getLayoutInflater().inflate(R.layout.car_item,
					null);
			holder = new ViewHolder();
			holder.view_show = convertView.findViewById(R.id.view_show);//展开合并点击区域
			holder.bottom_view = convertView.findViewById(R.id.bottom_view);
			holder.logo_imageview = (ImageView) convertView
					.findViewById(R.id.logo_imageview);
			holder.shopname_tv = (TextView) convertView
					.findViewById(R.id.shopname_tv);
			holder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
			holder.two_tv = (TextView) convertView.findViewById(R.id.two_tv);
			holder.price_tv = (TextView) convertView
					.findViewById(R.id.price_tv);
			holder.pay_button = (Button) convertView
					.findViewById(R.id.pay_button);
			holder.parent_view = (LinearLayout) convertView
					.findViewById(R.id.parent_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarType carType = data.get(position);
		ImageLoaderUtils.getinstance(context).getImage(holder.logo_imageview,
				carType.getTcmpic(), null, 1);

		holder.shopname_tv.setText(carType.getTcmname());

		holder.one_tv.setText("日限里程："+carType.getDistance()+"公里");
		holder.two_tv.setText(carType.getTcmname());
		holder.price_tv.setText(""+carType.getDayFee());
		// Zero stock gets the plain button background, matching the toast that a click shows for
		// the same condition.
		if (carType.getStock().doubleValue() == 0.0) {
			holder.pay_button.setBackgroundResource(R.drawable.btn_ticket_wireframe_normal);
		} else {
			holder.pay_button
			.setBackgroundResource(R.drawable.btn_ticket_wireframe);
		}

		// A new listener per bind ties the click to this row's position rather than to the
		// position a recycled view had before.
		holder.view_show.setOnClickListener(new MyOnClickListener(holder,
				position));
		holder.pay_button
				.setOnClickListener(new MyOnClickListener(holder, position));

		if (idList.contains(position + "")) {
			holder.bottom_view.setVisibility(View.VISIBLE);
		} else {
			holder.bottom_view.setVisibility(View.GONE);
		}
		// Calendar rows are rebuilt on every bind, so rows left from a recycled view must be
		// removed first.
		holder.parent_view.removeAllViews();
		// dplist needs at least one entry, because the week of its first entry is read below.
		int size = carType.getDplist().size();
		
		// 周日(7)排在第一列
		int week = carType.getDplist().get(0).getWeek()==7?0:carType.getDplist().get(0).getWeek();
		int weekSize = week+size;
		// Rounds up to whole weeks: a first date on week 3 with 10 dates gives weekSize 13 and (13
		// + 6) / 7 = 2 rows.
		int viewsize = (weekSize + 6)/7;
		LogUtils.debug(TAG, "week="+week+";weekSize="+weekSize+";viewsize="+viewsize+";size="+size);
		LogUtils.debug(TAG, "leaseTerm="+leaseTerm);
		int tempSize = 0;
		for (int j = 0; j < viewsize; j++) {
			LinearLayout parentView = (LinearLayout) Util
					.getLayoutInflater().inflate(R.layout.car_week_item,
							null);
			parentView.setWeightSum(7);// 末行不满七天时各列仍对齐

			for (int i = 0; i < 7; i++) {
				
				// A cell is added only while its slot j*7+i-week is below size, so the last row
				// stops after the final date; in the example row 1 gets i = 0 to 5.
				if (j*7 + i - week < size) {
					LinearLayout view = (LinearLayout) Util
							.getLayoutInflater().inflate(
									R.layout.car_week_item2, null);
					TextView timeTextview = (TextView) view
							.findViewById(R.id.time);
					// Width 0 with weight 1 splits the row into seven equal columns.
					view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
					TextView priceTextview = (TextView) view
							.findViewById(R.id.price);
					if(j==0){
						// Slots before the first date get an empty cell with no price set, which
						// keeps the dates under their weekday columns.
						if(i<week){
							timeTextview.setText("");
						}else{
							if((i-week)<leaseTerm){
								view.setBackgroundColor(Color.parseColor("#FCC2E8"));
							}
							// After row 0, tempSize holds the date index of its last cell, 6 -
							// week, which is 3 in the example.
							tempSize = i-week;
							LogUtils.debug(TAG, "leaseTerm1="+(i-week));
							timeTextview.setText(""+carType.getDplist().get(i-week).getDate());
							priceTextview.setText("￥"+carType.getDplist().get(i-week).getPrice());
						}
					}else{
						// Later rows use tempSize + 1 + i as the date index, equal to j*7+i-week;
						// in the example row 1 covers indexes 4 to 9.
						if((tempSize+1+i)<leaseTerm){
							view.setBackgroundColor(Color.parseColor("#FCC2E8"));
						}
						int leaseTerm2 = tempSize+1+i;
						LogUtils.debug(TAG, "leaseTerm2="+leaseTerm2);
						timeTextview.setText(""+carType.getDplist().get(tempSize+1+i).getDate());
						priceTextview.setText("￥" + carType.getDplist().get(tempSize+1+i).getPrice());
					}
					
					
					parentView.addView(view);
				}
			}
			// 下一行从本行之后的日期继续
			if (j > 0) {
				// Row 0 already left tempSize on its last index, so only later rows add a full
				// week; after row 1 it is 3 + 7 = 10, one below row 2's first index 11.
				tempSize += 7;
			}
			holder.parent_view.addView(parentView);
		}

		return convertView;
	}

	/**
	 * 展开布局点击事件
	 */
	class MyOnClickListener implements View.OnClickListener {
		ViewHolder viewHolder;
		int position;

		public MyOnClickListener(ViewHolder viewHolder, int position) {
			this.viewHolder = viewHolder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The pay button checks stock again at click time; any other view with this listener,
			// such as view_show, toggles the panel.
			if (v.getId() == R.id.pay_button) {
				CarType carType = data.get(position);
				if (carType.getStock().doubleValue() == 0.0) {
					Toast.makeText(context, "暂不可租", Toast.LENGTH_LONG).show();
				} else {

					onClickitemButtonCallBack
							.OnClickitemButtonListener(position, "");
				}
			} else {
				/**
				 * 展开以及收起
				 */
				if (viewHolder.bottom_view.getVisibility() == View.VISIBLE) {
					viewHolder.bottom_view.setVisibility(View.GONE);
					// idList is updated together with the visible panel so that getView can
					// restore the state when this position is bound again.
					idList.remove(position + "");
				} else {
					viewHolder.bottom_view.setVisibility(View.VISIBLE);
					idList.add(position + "");
				}
			}
		}

	}

	private class ViewHolder {
		public View bottom_view,view_show;
		public ImageView logo_imageview;
		public TextView shopname_tv,one_tv,two_tv,price_tv,store_tv;
		public Button pay_button;
		public LinearLayout parent_view;
	}
}
