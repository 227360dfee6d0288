/*
 * Shows a car model's price terms for an order. The model arrives through the fragment arguments,
 * and the order details and order title come from the host activity's intent. The two airport
 * titles show package terms with the package price as the total. Every other title shows the
 * starting price and two rate lines, plus a total that the price detail computes from the order's
 * distance and minutes.
 */
package com.zallevia.mobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.util.ImageLoaderUtils;

public class PriceDescriptionPage extends BaseFragment implements View.OnClickListener{
	
	private ImageView logo_imageview;
	public TextView mTvDistance;
	Models models;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	private TextView tv_6;


	private OrderDetails orderDetails;

	/**
	 * No-argument constructor the framework uses when it recreates the fragment; the model is then
	 * restored from the arguments.
	 */
	public PriceDescriptionPage() {
	}

	public PriceDescriptionPage(Models car){
		this.models=car;
		// Stores the model in the arguments bundle, which survives recreation while the field set
		// above does not; initView reads it back from there.
		Bundle args = new Bundle();
		args.putSerializable("models", car);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pricedescriptionpage, container,false);
	}

	@Override
	public void initView() {
		models = (Models) getArguments().getSerializable("models");
		tv_1 = (TextView) getView().findViewById(R.id.tv_1);
		tv_2 = (TextView) getView().findViewById(R.id.tv_2);
		tv_3 = (TextView) getView().findViewById(R.id.tv_3);
		tv_4 = (TextView) getView().findViewById(R.id.tv_4);
		tv_5 = (TextView) getView().findViewById(R.id.tv_5);
		tv_6 = (TextView) getView().findViewById(R.id.tv_6);
		logo_imageview = (ImageView) getView().findViewById(R.id.logo_imageview);
		// Hidden by default and shown only for the two airport titles.
		tv_4.setVisibility(View.GONE);
		tv_5.setVisibility(View.GONE);
		orderDetails=(OrderDetails) getActivity().getIntent().getSerializableExtra("orderDetails");
		String type=getActivity().getIntent().getStringExtra("title");
		if (type.equals("接机")||type.equals("送机")) {

			tv_1.setText("含"+models.getPriceDetail().getContime()+"小时"+models.getPriceDetail().getConmile()+"公里");
			tv_2.setText("打包价¥"+models.getPriceDetail().getPackagePrice());
			tv_3.setText("¥"+models.getPriceDetail().getPerTimePrice()+"/超打包每分钟");
			
			tv_4.setVisibility(View.VISIBLE);
			tv_5.setText("¥"+models.getPriceDetail().getPerMinPrice()+"/超打包每公里");
			tv_5.setVisibility(View.VISIBLE);
			// For package orders the displayed total is the package price alone, with no overtime
			// or extra distance added.
			tv_6.setText("¥"+models.getPriceDetail().getPackagePrice());
			
		}else{
			
			// orderDetails is used only in this branch; the price detail computes the total from
			// the order's distance, minutes and title.
			tv_6.setText("¥"+models.getPriceDetail().getPrice(orderDetails.getDistance(), orderDetails.getMinute(), type));
			
			tv_1.setText("起租价¥"+models.getPriceDetail().getStepPrice());
			tv_2.setText("¥"+models.getPriceDetail().getPerTimePrice()+"/每分钟");
			tv_3.setText("¥"+models.getPriceDetail().getPerMinPrice()+"/每公里");
			
			
		}
		// Runs for both branches, loading the model's image into the logo view.
		ImageLoaderUtils.getinstance(getActivity()).getImage(logo_imageview,models.getImageUrl(),null, 2);
	}
	
	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
