/*
 * Books a self-drive rental by gathering pick-up and return cities, stores and times and a car
 * type, then showing the fee breakdown and submitting the order. Each row opens a picker with
 * startActivityForResult, and onActivityResult writes the returned values into shared fields and
 * labels, clearing choices that depend on the one that changed. A car result moves the flow to a
 * service screen; that screen's result fills the fee rows and locks the form. A second submit
 * sends the order through RequestActivityPorvider, and handleActionSuccess opens the success
 * screen.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.domain.Generate;
import com.zallevia.mobile.domain.IndentNo;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.ImageLoaderUtils;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 预定单
 * 
 */

public class OrdersScheduledActivity extends BasicActivity implements
		View.OnClickListener {
	private String TAG = "OrdersScheduledActivity";

	/**
	 * Fee-breakdown labels filled from the service-screen result; lease_tv holds the rental length
	 * as a number followed by the day suffix.
	 */
	private TextView lease_tv, vehiclrental_tv, basicinsurance_tv,
			otherexpenses_tv, abatement_tv, models2_tv;
	private ImageView topcar_iv;

	private String clientID;
	/**
	 * Names start empty because the click and validation checks test them with equals(""); the
	 * city codes start null and are set only by a city result or initData.
	 */
	private String pickUpCityName = "", alsoCarCityName = "", pickUpCityCode,
			alsoCarCityCode, pickUpTime = "", alsoCarTime = "";
	private String pickUpStoreName = "", pickUpStoreCode = "", alsoStoreName = "",
			alsoStoreCode = "";

	/**
	 * Created in initData; submitOrder needs it, so initData must run before any submit.
	 */
	private RequestActivityPorvider porvider;

	private IndentNo indentNo;
	private String orderbill = null;

	/**
	 * Action name for the order request, passed back to the handleAction callbacks.
	 */
	private final String ANDROIDSAVEORDER_ACTION = "androidsaveorder_action";

	List<View> viewList = new ArrayList<View>();// 各选项行的图标
	List<View> viewList2 = new ArrayList<View>();// 行首箭头图标

	/**
	 * Set by creatData from the text times and used only to count the rental days.
	 */
	private Date pickUpTimeForDate, alsoCarTimeForDate;

	/**
	 * Static, so the chosen car outlives this activity instance; a city or pick-up store change,
	 * and initData when a current city is known, reset it to null.
	 */
	public static CarType car;

	/**
	 * Its label also stores the form state: onClick checks it to tell whether the form is locked
	 * after the service screen has returned.
	 */
	private Button subimt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViewFromXML comes from BasicActivity and is expected to wire the views and listeners
		// that onClick and the other handlers rely on.
		setContentView(R.layout.ordersscheduled);
		initViewFromXML();

	}

	/**
	 * Handles every row, the title back icon and both action buttons; validation here uses the
	 * name and time fields, not the visible label text.
	 */
	public void onClick(View v) {

		// This label is set only by the service-screen result branch, so in that locked state just
		// back, submit and fee-detail clicks get past the guard.
		if (subimt.getText().toString().equals("提交订单")) {
			if (R.id.title_iv_left == v.getId()) {
				finish();
			}
			// A back click has already called finish above, so it returns here rather than
			// reaching the switch and finishing a second time.
			if (R.id.subimt != v.getId() && R.id.specification_view != v.getId()) {
				return;
			}
		}

		switch (v.getId()) {
		case R.id.title_iv_left:
			finish();
			break;

		// 选择城市
		case R.id.PickUpCity:
			Intent myIntent = new Intent(this,
					SelectCityByCarExpandableList.class);
			myIntent.putExtra("code", "PickUpCity");
			startActivityForResult(myIntent, 1);
			break;
		// 选择还车城市
		case R.id.AlsoCarCity:
			Intent alsoCar = new Intent(this,
					SelectCityByCarExpandableList.class);
			alsoCar.putExtra("code", "AlsoCarCity");
			startActivityForResult(alsoCar, 2);
			break;
		// 选择取车门店
		case R.id.PickStores:
			if (pickUpCityName.equals("")) {
				showToast("请先选择取车城市!");
				return;
			}
			Intent selecStores = new Intent(this, SelecStoresActivity.class);
			selecStores.putExtra("code", "PickStores");
			selecStores.putExtra("cityName", pickUpCityName);
			selecStores.putExtra("cityID", pickUpCityCode);
			startActivityForResult(selecStores, 6);
			break;
		// 选择还车门店
		case R.id.AlsoCarStores:
			if (alsoCarCityName.equals("")) {
				showToast("请先选择还车城市!");
				return;
			}
			Intent selecStores1 = new Intent(this, SelecStoresActivity.class);
			selecStores1.putExtra("code", "AlsoCarStores");
			selecStores1.putExtra("cityName", alsoCarCityName);
			selecStores1.putExtra("cityID", alsoCarCityCode);
			startActivityForResult(selecStores1, 7);
			break;

		// 选择取车时间
		case R.id.PickTime:
			Intent pickTime = new Intent(this, SelecTimeActivity.class);
			pickTime.putExtra("code", "PickTime");
			startActivityForResult(pickTime, 3);

			break;
		// 选择还车时间
		case R.id.AlsoCarTime:
			// The return-time picker needs the pick-up time to bound its choices, so that time
			// must be chosen first.
			if (!pickUpTime.equals("")) {
				Intent alsoCarTime1 = new Intent(this, SelecTimeActivity.class);
				alsoCarTime1.putExtra("code", "AlsoCarTime");
				alsoCarTime1.putExtra("pickUpTime", pickUpTime);
				startActivityForResult(alsoCarTime1, 4);
			} else {
				showToast("请先选择取车时间!");

			}
			break;

		// 选择车型
		case R.id.SelectModels:
			// Car choice depends on the pick-up store code, and the times and day count go along
			// so the picker can price each car.
			if (!pickUpStoreName.equals("")) {
				Intent selectModels = new Intent(this, SelecCarActivity.class);
				selectModels.putExtra("code", pickUpStoreCode);
				selectModels.putExtra("startTime",
						((TextView) findViewById(R.id.PickTimeText)).getText()
								.toString());
				// The day suffix is stripped, so a label reading 2 plus the suffix sends just 2.
				selectModels.putExtra("data", lease_tv.getText().toString()
						.replace("天", ""));
				selectModels.putExtra("endTime",
						((TextView) findViewById(R.id.AlsoCarTimeText))
								.getText().toString());
				startActivityForResult(selectModels, 5);
			} else {
				showToast("请先选择取车门店!");

			}
			break;

		case R.id.specification_view:// 查看费用明细
		// 判断是否显示费用明细界面
			LogUtils.debug(TAG, "----1---specification_view------");

			// The checks run in a fixed order and stop at the first missing value, so only one
			// toast shows per click.
			if (pickUpCityName.equals("")) {
				Toast.makeText(this, "请选择取车城市!", Toast.LENGTH_LONG).show();
				return;
			}
			if (pickUpStoreName.equals("")) {
				Toast.makeText(this, "请选择取车门店!", Toast.LENGTH_LONG).show();
				return;
			}
			if (pickUpTime.equals("")) {
				Toast.makeText(this, "请选择取车时间!", Toast.LENGTH_LONG).show();
				return;
			}
			if (alsoCarCityName.equals("")) {
				Toast.makeText(this, "请选择还车城市!", Toast.LENGTH_LONG).show();
				return;
			}
			if (alsoStoreName.equals("")) {
				Toast.makeText(this, "请选择还车门店!", Toast.LENGTH_LONG).show();
				return;
			}

			if (alsoCarTime.equals("")) {
				Toast.makeText(this, "请选择还车时间!", Toast.LENGTH_LONG).show();
				return;
			}
			if (car == null) {

				Toast.makeText(this, "请选择车型!", Toast.LENGTH_LONG).show();
				return;
			}
			LogUtils.debug(TAG, "----2---specification_view------");
			// The fee screen receives the same Generate snapshot built from the current fields.
			Intent mIntent = new Intent(this, FeeActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("data", creatData());
			mIntent.putExtras(mBundle);
			startActivityForResult(mIntent, 1);
			break;

		case R.id.subimt: // 提交订单

			if (pickUpCityName.equals("")) {
				Toast.makeText(this, "请选择取车城市!", Toast.LENGTH_LONG).show();
				return;
			}
			if (pickUpStoreName.equals("")) {
				Toast.makeText(this, "请选择取车门店!", Toast.LENGTH_LONG).show();
				return;
			}
			if (pickUpTime.equals("")) {
				Toast.makeText(this, "请选择取车时间!", Toast.LENGTH_LONG).show();
				return;
			}
			if (alsoCarCityName.equals("")) {
				Toast.makeText(this, "请选择还车城市!", Toast.LENGTH_LONG).show();
				return;
			}
			if (alsoStoreName.equals("")) {
				Toast.makeText(this, "请选择还车门店!", Toast.LENGTH_LONG).show();
				return;
			}

			if (alsoCarTime.equals("")) {
				Toast.makeText(this, "请选择还车时间!", Toast.LENGTH_LONG).show();
				return;
			}
			if (car == null) {

				Toast.makeText(this, "请选择车型!", Toast.LENGTH_LONG).show();
				return;
			}

			// The first row icon is made invisible only in the locked state, so this tells a final
			// submit apart from the first press that leads to the service screen.
			if (viewList.get(0).getVisibility() == View.INVISIBLE) {

				// The payment type is a fixed literal, and the total is sent as text, including
				// any non-deductible fee already added to it.
				submitOrder(pickUpStoreCode, car.getVcarBrandId(), pickUpTime,
						alsoCarTime, "支付宝支付", car.getTotalFee() + "",
						car.getNoFreeFee(), car.isNofreefee());

			} else {

				// The Generate object placed in the bundle comes from the second creatData call on
				// the next lines.
				creatData();

				Intent myIntent1 = new Intent(this,
						SelectServiceActivity.class);
				Bundle mBundle1 = new Bundle();
				mBundle1.putSerializable("data", creatData());
				myIntent1.putExtras(mBundle1);
				// Request code 8 is the service screen, whose data the final result branch reads
				// as a Generate.
				startActivityForResult(myIntent1, 8);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Shows progress, then starts the asynchronous request; its outcome arrives in
	 * handleActionSuccess or handleActionError.
	 */
	private void submitOrder(String takeStoreId, String vcarBrandId,
			String startTime, String endTime, String payType, String totalFee,
			Double noFreeFee, boolean isNofreefee) {
		showProgress(8);
		// Reads the client id at send time so the current value of MSystem is used.
		clientID = MSystem.clientID;
		porvider.requestSubmitOrder(ANDROIDSAVEORDER_ACTION, clientID,
				takeStoreId, vcarBrandId, startTime, endTime, payType,
				totalFee, noFreeFee, isNofreefee);

	}

	/**
	 * Packs every current choice plus the rental day count into the Generate object passed to the
	 * fee and service screens.
	 */
	private Generate creatData() {
		// DateFormat.parse(String) ignores trailing text, so a stored time such as 2024-05-01
		// 10:00:00 parses here with the seconds dropped.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			pickUpTimeForDate = dateFormat.parse(pickUpTime);
			alsoCarTimeForDate = dateFormat.parse(alsoCarTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The day count comes from Util.daysOfTwo on the two parsed dates.
		int curent = Util.daysOfTwo(pickUpTimeForDate, alsoCarTimeForDate);

		Generate generate = new Generate(pickUpCityName, pickUpStoreName,
				pickUpTime, alsoCarCityName, alsoStoreName, alsoCarTime, car,
				curent);

		generate.setPickUpStoreCode(pickUpStoreCode);
		generate.setAlsoStoreCode(alsoStoreCode);

		return generate;
	}

	/**
	 * Routes each picker result by request code; later choices are cleared when an earlier one
	 * changes so that stale stores or cars are not submitted.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("setView", "2");
		// A picker closed without returning data changes nothing.
		if (data == null)
			return;
		// A new pick-up city defaults the return city to the same city and clears both stores and
		// the car, since stores and cars belong to a city.
		if (requestCode == 1) {
			pickUpCityName = data.getStringExtra("cityName");
			pickUpCityCode = data.getStringExtra("cityCode");
			((TextView) findViewById(R.id.PickUpCitytext))
					.setText(pickUpCityName);

			// 取车门店
			pickUpStoreName = "";
			pickUpStoreCode = "";
			// 还车城市
			alsoCarCityName = pickUpCityName;
			alsoCarCityCode = pickUpCityCode;
			((TextView) findViewById(R.id.AlsoCarCityText))
					.setText(alsoCarCityName);

			// 还车门店
			alsoStoreName = "";
			alsoStoreCode = "";
			((TextView) findViewById(R.id.AlsoCarStoresText)).setText("选择还车门店 ");

			car = null;

			((TextView) findViewById(R.id.PickStoresText)).setText("选择取车门店 ");
			((TextView) findViewById(R.id.models_tv)).setText("请选择车型");

		} else if (requestCode == 2) {
			// Changing only the return city keeps the pick-up store and car but clears the return
			// store.
			alsoCarCityName = data.getStringExtra("cityName");
			alsoCarCityCode = data.getStringExtra("cityCode");
			((TextView) findViewById(R.id.AlsoCarCityText))
					.setText(alsoCarCityName);

			// 还车门店
			alsoStoreName = "";
			alsoStoreCode = "";
			((TextView) findViewById(R.id.AlsoCarStoresText)).setText("选择还车门店");

		} else if (requestCode == 3) {

			// The time is parsed and formatted again with the same pattern, which normalises it;
			// if parsing fails the raw string is kept.
			pickUpTime = data.getStringExtra("data");
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			try {
				Date pickdata1 = dateFormat.parse(pickUpTime);
				Date d = new Date(pickdata1.getTime());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				pickUpTime = formatter.format(d);
			} catch (ParseException e1) {
				e1.printStackTrace();

			}

			// 默认还车时间为取车后两天
			try {
				Date pickdata = dateFormat.parse(pickUpTime);
				// 172800000 ms is 2 × 24 × 3600 × 1000, exactly two days, matching the 2-day label
				// set below.
				Date d = new Date(pickdata.getTime() + 172800000);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				alsoCarTime = formatter.format(d);
			} catch (Exception e) {
				e.printStackTrace();
				alsoCarTime = "";
			}

			// An empty value means the default could not be computed, so the return-time and lease
			// labels keep their old text.
			if (!alsoCarTime.equals("")) {
				((TextView) findViewById(R.id.AlsoCarTimeText))
						.setText(alsoCarTime);
				lease_tv.setText("2天");
			}

			((TextView) findViewById(R.id.PickTimeText)).setText(pickUpTime);

		} else if (requestCode == 4) {
			// The return-time picker returns the day count itself, which is shown with the day
			// suffix.
			alsoCarTime = data.getStringExtra("data");
			((TextView) findViewById(R.id.AlsoCarTimeText))
					.setText(alsoCarTime);
			String rentDay = data.getStringExtra("rentDay");
			lease_tv.setText(rentDay + "天");// 租期
		} else if (requestCode == 5) {
			// After a car is chosen the button label changes and the order panel appears, so the
			// next submit goes to the service screen.
			car = (CarType) data.getSerializableExtra("carType");

			LogUtils.debug("CarType", "------CarType--1---" + (car != null));

			if (car != null) {
				((TextView) findViewById(R.id.models_tv)).setText(car
						.getTcmname());
				models2_tv.setText(car.getTcmname());
				ImageLoaderUtils.getinstance(this).getImage(topcar_iv,
						car.getTcmpic(), null, 2);
				((TextView) findViewById(R.id.total_tv)).setText("￥"
						+ car.getTotalFee());
				subimt.setText("下一步");
				findViewById(R.id.order_view).setVisibility(View.VISIBLE);
			}

		} else if (requestCode == 6) {

			// A new pick-up store clears the car, because the car list depends on the store, and
			// copies the store as the default return store.
			car = null;
			((TextView) findViewById(R.id.models_tv)).setText("请选择车型");

			pickUpStoreName = data.getStringExtra("storeName");
			pickUpStoreCode = data.getStringExtra("storeCode");
			((TextView) findViewById(R.id.PickStoresText))
					.setText(pickUpStoreName);

			// 与取车门店一致
			alsoStoreName = pickUpStoreName;
			alsoStoreCode = pickUpStoreCode;
			((TextView) findViewById(R.id.AlsoCarStoresText))
					.setText(alsoStoreName);

		} else if (requestCode == 7) {
			alsoStoreName = data.getStringExtra("storeName");
			alsoStoreCode = data.getStringExtra("storeCode");
			((TextView) findViewById(R.id.AlsoCarStoresText))
					.setText(alsoStoreName);

		} else if (resultCode == 8) {

			// This branch tests resultCode rather than requestCode, and the service screen must
			// return a Generate under this key.
			Generate generate = (Generate) data.getSerializableExtra("data");

			LogUtils.debug(TAG, generate.toString());

			findViewById(R.id.fee_view).setVisibility(View.VISIBLE);
			car = generate.getCar();
			vehiclrental_tv.setText("￥" + car.getRentalFee());
			// Insurance is the per-day fee times the day count, both passed as strings; for
			// example 50 per day over 3 days shows 150.
			basicinsurance_tv.setText("￥"
					+ Util.mulString(car.getInsurancefee() + "",
							generate.getDay() + ""));
			otherexpenses_tv.setText("￥" + car.getServiceFee());
			abatement_tv.setText("￥" + car.getNofreefee());
			// The non-deductible fee is added onto the car's stored total each time this branch
			// runs, and that new total is what submitOrder sends.
			car.setTotalFee(car.getTotalFee() + car.getNofreefee());
			subimt.setText("提交订单");
			// Hiding the first icon list sets the flag that onClick checks before sending the
			// order.
			for (View view : viewList) {
				view.setVisibility(View.INVISIBLE);
			}
			for (View view : viewList2) {
				view.setVisibility(View.GONE);
			}
			((TextView) findViewById(R.id.total_tv)).setText("￥"
					+ car.getTotalFee());

			// Removing the row listeners freezes the choices, so the submitted order matches the
			// fee breakdown shown.
			findViewById(R.id.PickUpCity).setOnClickListener(null);
			findViewById(R.id.AlsoCarCity).setOnClickListener(null);
			findViewById(R.id.PickStores).setOnClickListener(null);
			findViewById(R.id.AlsoCarStores).setOnClickListener(null);
			findViewById(R.id.PickTime).setOnClickListener(null);
			findViewById(R.id.AlsoCarTime).setOnClickListener(null);
			findViewById(R.id.SelectModels).setOnClickListener(null);

			findViewById(R.id.top_view).setVisibility(View.VISIBLE);
			findViewById(R.id.showcarview).setVisibility(View.VISIBLE);
			findViewById(R.id.topline_tv).setVisibility(View.VISIBLE);
			findViewById(R.id.SelectModels).setVisibility(View.GONE);
			findViewById(R.id.car_line_tv).setVisibility(View.GONE);

			((TextView) findViewById(R.id.PickUpCitytext))
					.setTextColor(getResources().getColor(R.color.orange6));

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Binds the label fields and icon lists and registers this activity as listener on each row
	 * and both buttons.
	 */
	public void initView() {
		((TextView) findViewById(R.id.title_text_center)).setText("散租自驾");
		lease_tv = (TextView) findViewById(R.id.lease_tv);
		vehiclrental_tv = (TextView) findViewById(R.id.vehiclrental_tv);
		basicinsurance_tv = (TextView) findViewById(R.id.basicinsurance_tv);
		otherexpenses_tv = (TextView) findViewById(R.id.otherexpenses_tv);
		abatement_tv = (TextView) findViewById(R.id.abatement_tv);
		topcar_iv = (ImageView) findViewById(R.id.topcar_iv);
		models2_tv = (TextView) findViewById(R.id.models2_tv);
		subimt = (Button) findViewById(R.id.subimt);

		// Eight row icons; index 0 is the one whose visibility onClick reads.
		viewList.add(findViewById(R.id.PickUpCityt_iv));
		viewList.add(findViewById(R.id.PickUpStores_iv));
		viewList.add(findViewById(R.id.PickPickTime_iv));
		viewList.add(findViewById(R.id.AlsoCarCity_iv));
		viewList.add(findViewById(R.id.AlsoCarStores_iv));
		viewList.add(findViewById(R.id.AlsoCarTime_iv));
		viewList.add(findViewById(R.id.lease_iv));
		viewList.add(findViewById(R.id.models_iv));

		// Six row arrows, removed from layout when the form locks.
		viewList2.add(findViewById(R.id.arrow01));
		viewList2.add(findViewById(R.id.arrow02));
		viewList2.add(findViewById(R.id.arrow03));
		viewList2.add(findViewById(R.id.arrow04));
		viewList2.add(findViewById(R.id.arrow05));
		viewList2.add(findViewById(R.id.arrow06));

		findViewById(R.id.PickUpCity).setOnClickListener(this);
		findViewById(R.id.AlsoCarCity).setOnClickListener(this);
		findViewById(R.id.PickStores).setOnClickListener(this);
		findViewById(R.id.AlsoCarStores).setOnClickListener(this);
		findViewById(R.id.PickTime).setOnClickListener(this);
		findViewById(R.id.AlsoCarTime).setOnClickListener(this);
		findViewById(R.id.SelectModels).setOnClickListener(this);
		findViewById(R.id.subimt).setOnClickListener(this);
		findViewById(R.id.specification_view).setOnClickListener(this);

	}

	public void initListener() {

		// Shows the title back icon and routes its clicks to onClick, where it finishes the
		// activity.
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);

	}

	/**
	 * Creates the request provider and, when a current city is known, presets it as both the
	 * pick-up and return city.
	 */
	public void initData() {

		porvider = new RequestActivityPorvider(this, this);

		if (!MSystem.city.equals("")) {
			// 取车地点
			pickUpCityName = MSystem.city;
			// No city code is known here, so an empty code is used until the city picker supplies
			// one.
			pickUpCityCode = "";
			((TextView) findViewById(R.id.PickUpCitytext))
					.setText(pickUpCityName);

			// 取车门店
			pickUpStoreName = "";
			pickUpStoreCode = "";
			// 还车城市
			alsoCarCityName = pickUpCityName;
			alsoCarCityCode = pickUpCityCode;
			((TextView) findViewById(R.id.AlsoCarCityText))
					.setText(alsoCarCityName);

			// 还车门店
			alsoStoreName = "";
			alsoStoreCode = "";
			((TextView) findViewById(R.id.AlsoCarStoresText)).setText("选择还车门店 ");

			car = null;
			((TextView) findViewById(R.id.PickStoresText)).setText("选择取车门店 ");
			((TextView) findViewById(R.id.models_tv)).setText("请选择车型");
		}

	}

	@Override
	public void handleActionError(String actionName, Object... args) {

		// Error handling is left to the base class.
		super.handleActionError(actionName, args);

		args[0].toString();
		args[1].toString();

	}

	/**
	 * Called when the order request succeeds; args[0] must hold the IndentNo with the new order
	 * code.
	 */
	@Override
	public void handleActionSuccess(String actionName, Object... args) {

		super.handleActionSuccess(actionName, args);

		indentNo = (IndentNo) args[0];

		indentNo.getOrdercode();
		LogUtils.debug(TAG, indentNo.getOrdercode());
		Intent intent = new Intent(this, BookSuccessActivity.class);
		intent.putExtra("orderbill", indentNo.getOrdercode());
		// The order code goes to the booking-success screen with type 2, and finish closes this
		// form so it cannot be submitted again from the back stack.
		intent.putExtra("type", "2");
		startActivity(intent);
		finish();
	}
}
