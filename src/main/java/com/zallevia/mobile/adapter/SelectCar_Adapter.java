/*
 * Lists vehicle models with a picture, type name and price breakdown, each row having a
 * collapsible detail panel and a pay button. setData(ArrayList, String, callback) supplies the
 * list, the service type and the click callback, then refreshes. setData(OrderDetails, String)
 * supplies the trip distance, minutes and useway that price rows of other types. getView chooses
 * package pricing for the airport pickup and drop-off types and a computed fixed price for every
 * other type. MyOnClickListener toggles the panel for view_show and sends the position to the
 * callback for any other view.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.callback.OnClickitemButtonCallBack;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.util.ImageLoaderUtils;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型adapter
 * 
 */
public class SelectCar_Adapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setData supplies a list.
	 */
	private List<Models> data = new ArrayList<Models>();
	/**
	 * getView compares this value to choose the pricing layout; the empty default takes the
	 * fixed-price branch.
	 */
	private String type = "";

	ViewHolder holder = null;
	Context context;
	/**
	 * Null until setData(ArrayList, String, callback) is called, so pay clicks need that call
	 * first.
	 */
	OnClickitemButtonCallBack onClickitemButtonCallBack;

	List<String> idList = new ArrayList<String>();

	public SelectCar_Adapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置数据并刷新
	 * 
	 * @param datas
	 */
	public void setData(ArrayList<Models> datas, String type,
			OnClickitemButtonCallBack onClickitemButtonCallBack) {
		// A null list keeps the previous data, while type and callback are replaced either way.
		if (datas != null) {
			this.data = datas;
		}
		this.type = type;
		LogUtils.debug("Models", data.size() + "");
		this.onClickitemButtonCallBack = onClickitemButtonCallBack;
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
		// Inflates a new row when none can be recycled or the recycled view has no holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = Util.getLayoutInflater().inflate(
					R.layout.selectcar_item, null);
			holder = new ViewHolder();
			holder.view_show = convertView.findViewById(R.id.view_show);// 展开合并点击区域
			holder.bottom_view = convertView.findViewById(R.id.bottom_view);
			holder.logo_imageview = (ImageView) convertView
					.findViewById(R.id.logo_imageview);
			holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
			holder.price_tv = (TextView) convertView
					.findViewById(R.id.price_tv);
			holder.explanation1_tv = (TextView) convertView
					.findViewById(R.id.explanation1_tv);
			holder.explanation2_tv = (TextView) convertView
					.findViewById(R.id.explanation2_tv);
			holder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
			holder.two_tv = (TextView) convertView.findViewById(R.id.two_tv);
			holder.three_tv = (TextView) convertView
					.findViewById(R.id.three_tv);
			holder.four_tv = (TextView) convertView.findViewById(R.id.four_tv);
			holder.five_tv = (TextView) convertView.findViewById(R.id.five_tv);
			holder.six_tv = (TextView) convertView.findViewById(R.id.six_tv);
			holder.pay_button = (TextView) convertView
					.findViewById(R.id.pay_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LogUtils.debug(
				"Models",
				"-- data.get(position).getImageUrl()-"
						+ data.get(position).getImageUrl());
		ImageLoaderUtils.getinstance(context).getImage(holder.logo_imageview,
				data.get(position).getImageUrl(), null, 2);
		// Each bind creates a new listener so that the click reports this row's position.
		holder.view_show.setOnClickListener(new MyOnClickListener(holder,
				position));
		holder.type_tv.setText(data.get(position).getType());
		
		Models models = data.get(position);
		
		// The two airport types show the package, with its hours and kilometres, its price and the
		// rates beyond it. Other types call getPrice with orderDetails and useway, so
		// setData(OrderDetails, String) must run before those rows are bound.
		if (type.equals("接机") || type.equals("送机")) {
			//套餐
			holder.explanation1_tv.setText("含"
					+ models.getPriceDetail().getContime() + "小时"
					+ models.getPriceDetail().getConmile() + "公里,不可使用优惠券");
			holder.explanation2_tv.setText("含"
					+ models.getPriceDetail().getContime() + "小时"
					+ models.getPriceDetail().getConmile() + "公里,不可使用优惠券");
			holder.price_tv.setText("¥" + models.getPriceDetail().getPackagePrice());
			
			holder.one_tv.setText("¥"+models.getPriceDetail().getPackagePrice());
			holder.two_tv.setText("含"
					+ models.getPriceDetail().getContime() + "小时"
					+ models.getPriceDetail().getConmile() + "公里");
			holder.three_tv.setText("¥"
					+ models.getPriceDetail().getPerTimePrice());
			holder.four_tv.setText("超打包每分钟");
			holder.five_tv.setText("¥"
					+ models.getPriceDetail().getPerMinPrice());
			holder.six_tv.setText("超打包每公里");
		} else {
			//一口价
			holder.price_tv.setText("¥"
					+ models.getPriceDetail().getPrice(
							orderDetails.getDistance(),
							orderDetails.getMinute(), useway));
			holder.one_tv.setText("¥" + models.getPriceDetail().getStepPrice());
			holder.two_tv.setText("起步价");
			holder.three_tv.setText("¥"
					+ models.getPriceDetail().getPerTimePrice());
			holder.four_tv.setText("每分钟");
			holder.five_tv.setText("¥"
					+ models.getPriceDetail().getPerMinPrice());
			holder.six_tv.setText("每公里");
			// The fixed-price row clears the first note and uses the second for comparable car
			// models.
			holder.explanation1_tv.setText("");
			holder.explanation2_tv.setText("悦动、速腾、宝来、卡罗拉等同级车型");
		}

		holder.pay_button
				.setOnClickListener(new MyOnClickListener(holder, position));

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
			// The toggle reads the panel's current visibility, so the expanded state is held only
			// by the row view.
			if (v.getId() == R.id.view_show) {
				/**
				 * 展开以及收起
				 */
				if (viewHolder.bottom_view.getVisibility() == View.VISIBLE) {
					viewHolder.bottom_view.setVisibility(View.GONE);
				} else {
					viewHolder.bottom_view.setVisibility(View.VISIBLE);
				}
			} else {

				onClickitemButtonCallBack
						.OnClickitemButtonListener(position, "");
			}
		}
	}

	private class ViewHolder {
		public View bottom_view, view_show;
		public ImageView logo_imageview;
		public TextView content_tv, price_tv, store_tv, explanation1_tv,
				explanation2_tv, one_tv, two_tv, three_tv, four_tv, five_tv,
				six_tv, type_tv;
		public TextView pay_button;
	}

	/**
	 * Set only by setData(OrderDetails, String) and read by getView for non-airport types.
	 */
	OrderDetails orderDetails;
	String useway;

	/**
	 * Triggers no refresh; call it before the list is set, or refresh afterwards, so that bound
	 * rows are priced with these values.
	 */
	public void setData(OrderDetails orderDetails, String useway) {
		this.orderDetails = orderDetails;
		this.useway = useway;
	}
}
