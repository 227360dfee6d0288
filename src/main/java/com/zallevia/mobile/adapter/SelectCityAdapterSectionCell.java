/*
 * Section header view of the city picker that shows a group title passed in as a string.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zallevia.mobile.R;

public class SelectCityAdapterSectionCell extends BaseCell {

	private TextView sectionTextView;
	
	public SelectCityAdapterSectionCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectCityAdapterSectionCell(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		setcontent(R.layout.cell_selectcitysection);
		sectionTextView = (TextView) findViewById(R.id.cell_selectcitysection_cityname_text);
	}

	@Override
	public void bindData(Object data) throws Exception {
		String title = (String) data;
		// The markers "$" and "GPS" become labels for hot cities and for the GPS-located city; any
		// other title, such as a letter, is shown as given.
		if ("$".equals(title)) {
			title = "热门城市";
		} else if ("GPS".equals(title)) {
			title = "GPS定位城市";
		}
		sectionTextView.setText(title + "");
	}

}
