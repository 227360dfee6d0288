/*
 * Row view of the city picker that shows one city name; initView inflates the row layout and finds
 * its text view, and bindData casts the given object to a String and shows it.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zallevia.mobile.R;

public class SelectCityAdapterCell extends BaseCell {

	private TextView cityNameTextView;
	
	public SelectCityAdapterCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectCityAdapterCell(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		setcontent(R.layout.cell_selectcity);
		cityNameTextView = (TextView) findViewById(R.id.cell_selectcity_cityname_text);
	}

	@Override
	public void bindData(Object data) throws Exception {
		String name = (String) data;
		cityNameTextView.setText(name);
	}

}
