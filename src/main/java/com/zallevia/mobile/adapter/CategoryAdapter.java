/*
 * Shows a checkable list of vehicle categories in one of two modes chosen by type. A type of 1
 * shows type names and records ticked rows in list; any other value shows brand names and uses
 * list2. Ticked rows are stored as position strings, so each mode keeps its own selection, and a
 * click toggles that row's entry in the set for the current mode.
 */
package com.zallevia.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.SelectInit;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类描述的是：车辆分类
 */
public class CategoryAdapter extends BaseAdapter {
	private List<SelectInit> data = new ArrayList<SelectInit>();
	private LayoutInflater mInflater;
	public int type = 1;
private int deviceHeight;
	public CategoryAdapter(Activity context,int deviceHeight) {
		this.mInflater = LayoutInflater.from(context);
		this.deviceHeight = deviceHeight;
	}

	/**
	 * Switches the mode and the list together. Selections are keyed by position, so entries
	 * already in list or list2 stay and apply to whatever rows now sit at those positions.
	 */
	public void setData(List<SelectInit> tempDiscoverList,int type) {
		this.data = tempDiscoverList;
		this.type=type;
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
		return 0;
	}
	public List<String> list = new ArrayList<String>();
	public List<String> list2 = new ArrayList<String>();
	ViewHolder holder = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view without a ViewHolder tag is discarded and a fresh row is inflated, the
		// same as when no view is given.
		if (convertView != null) {// 视图重用
			 if(convertView.getTag()!=null)
					holder =(ViewHolder) convertView.getTag();
				else{
					convertView = mInflater.inflate(R.layout.category_item, null);
					holder = new ViewHolder();
					holder.parent_relativelayout = (RelativeLayout) convertView
							.findViewById(R.id.parent_relativelayout);
					// 控件----------名称
					holder.name = (TextView) convertView.findViewById(R.id.name);
					holder.check = (CheckBox) convertView.findViewById(R.id.check);
					convertView.setTag(holder);
				}
		} else {
			convertView = mInflater.inflate(R.layout.category_item, null);
			holder = new ViewHolder();
			holder.parent_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.parent_relativelayout);
			// 控件----------名称
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.check = (CheckBox) convertView.findViewById(R.id.check);
			convertView.setTag(holder);

		}
		// The box state is reset from the set on every bind, because a recycled row keeps the
		// previous row's check state.
		if(type==1){
			holder.name.setText(data.get(position).getTypename());
		if(list.contains(position+""))
		holder.check.setChecked(true);
		else
			holder.check.setChecked(false);
		}
		else{
			holder.name.setText(data.get(position).getBrandname());
			if(list2.contains(position+""))
				holder.check.setChecked(true);
				else
					holder.check.setChecked(false);
		}
		// The listener captures this row's position, e.g. row 2 toggles the string "2".
		holder.check.setOnClickListener(new MyOnClickListener(position, holder));
		return convertView;
	}

	public int index = 0;

	public void onItemSetview(int index2) {
		this.index = index2;
		LogUtils.debug("ConfigArray", index2 + "----onItemSetview----");
		notifyDataSetChanged();
	}

	private class ViewHolder {
		public RelativeLayout parent_relativelayout;
		public TextView title_textview;// 标题
		public LinearLayout select_checkBox;// 选择按钮
		public TextView rechargeamount_textview;// 充值金额
		public TextView name;
		public CheckBox check;
	}

	class MyOnClickListener implements View.OnClickListener {
		ViewHolder holder;
		int position;

		public MyOnClickListener(int position, ViewHolder holder) {
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			try {
				// A CheckBox flips its own checked state when clicked, so only the set is updated
				// here, with no rebind.
				if(type==1){
					// Because the argument is a String, remove uses the remove(Object) overload
					// and deletes that entry, not the element at that index; e.g. clicking row 3
					// twice adds and then removes "3".
					if(!list.contains(position+"")){
						list.add(position+"");
					}	
					else list.remove(position+"");
				}else{
					if(!list2.contains(position+"")){
						list2.add(position+"");
					}	
					else list2.remove(position+"");
				}
			}catch(Exception e){
			e.printStackTrace();
			}
		}

	}
}
