/*
 * Booking screen for a ride: the "title" intent extra picks a mode (预约用车, 接机, 送机, 包车 or 现在用车), and
 * initView shows or hides rows to match. Each row opens a picker activity with
 * startActivityForResult under its own request code. onActivityResult writes the returned text
 * into that row's TextViews and updates the start and end coordinates. Submit checks the rows in a
 * fixed order and measures the distance between latLng1 and latLng2. It then packs the row texts
 * into an OrderDetails and passes that to SelecCar_Activity. The provider callbacks handle the
 * replies to the save-time and cancel requests.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.ItineraryActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.callback.DialogOnitem;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.view.BottomSslideDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @title 预约用车
 */
public class ReservationCarActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "ReservationCarActivity";
	/**
	 * Views are grouped by row: one is the flight, two the time, three the charter duration, four
	 * the start, five the end, six the contact and seven the car model.
	 */
	private View one_view;
	private View one_right_view;
	private TextView one_top_tv;
	private TextView one_bottom_tv;
	private View two_view;
	private View two_right_view;
	private TextView two_top_tv;
	private TextView two_bottom_tv;
	private View three_view;
	private TextView three_rigth_tv;
	private TextView four_left_tv;
	private TextView four_right_tv;
	private TextView five_left_tv;
	private TextView five_right_tv;
	private TextView six_right_tv;
	private TextView seven_right_tv;
	private View submit;

	private String title;

	/**
	 * 剩余时间时间
	 */
	private long startTime = 0;

	/**
	 * 分钟
	 */
	private final long minute = 60 * 1000;
	/**
	 * Replaced by a new instance on every submit that passes validation.
	 */
	OrderDetails orderDetails = new OrderDetails();
	/**
	 * Rebuilt each time the duration dialog opens; the dialog listener reads it by the clicked
	 * position.
	 */
	private ArrayList<Object> objectList;
	/**
	 * Starts as the stored PHONE preference and is replaced by the contact picker's result; submit
	 * refuses to continue while it is null or blank.
	 */
	private String phone;

	/**
	 * These action names are passed to the provider and matched in handleActionError and
	 * handleActionSuccess to tell which request a reply belongs to.
	 */
	private final String ACTION_SAVEGOTIME = "action_saveGoTime";
	private final String ACTION_CANCELORDER = "action_cancelOrder";
	private RequestActivityPorvider porvider;
	/**
	 * Start coordinate, first taken from the current map location and replaced when a start
	 * position is picked under request code 4.
	 */
	private LatLng latLng1;
	/**
	 * End coordinate, assigned only in the request code 5 branch of onActivityResult.
	 */
	private LatLng latLng2;
	private CharSequence address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservationcar);
		initViewFromXML();
	}

	@Override
	public void initView() {
		TextView title_text_center = (TextView) findViewById(R.id.title_text_center);
		// The title extra must be present; if it is missing, title.equals throws
		// NullPointerException here and again on submit.
		title = getIntent().getStringExtra("title");
		title_text_center.setText(title);
		// Only the four non-预约用车 titles change the layout: 接机 shows the flight row, 包车 shows the
		// duration row, and 现在用车 fills the time with the current moment and hides the time row. 送机
		// leaves the layout as it is.
		if (!title.equals("预约用车")) {
			if (title.equals("接机")) {
				findViewById(R.id.top_line).setVisibility(View.VISIBLE);
				findViewById(R.id.one_view).setVisibility(View.VISIBLE);

			} else if (title.equals("送机")) {

			} else if (title.equals("包车")) {
				findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
				findViewById(R.id.three_view).setVisibility(View.VISIBLE);

			} else if (title.equals("现在用车")) {
				((TextView) findViewById(R.id.two_top_tv)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				findViewById(R.id.two_view).setVisibility(View.GONE);
			}
		}
		// 航班start
		one_right_view = findViewById(R.id.one_right_view);
		one_view = findViewById(R.id.one_view);
		one_top_tv = (TextView) findViewById(R.id.one_top_tv);
		one_bottom_tv = (TextView) findViewById(R.id.one_bottom_tv);
		one_right_view.setOnClickListener(this);
		// 航班end
		// 初始时间start
		two_right_view = findViewById(R.id.two_right_view);
		two_view = findViewById(R.id.two_view);
		two_top_tv = (TextView) findViewById(R.id.two_top_tv);
		two_bottom_tv = (TextView) findViewById(R.id.two_bottom_tv);
		two_right_view.setOnClickListener(this);
		// 初始时间end
		// 包车时长start
		three_view = findViewById(R.id.three_view);
		three_rigth_tv = (TextView) findViewById(R.id.three_rigth_tv);
		three_rigth_tv.setOnClickListener(this);
		// 包车时长end
		// 起点位置start
		four_right_tv = (TextView) findViewById(R.id.four_right_tv);
		four_right_tv.setOnClickListener(this);
		four_left_tv = (TextView) findViewById(R.id.four_left_tv);
		// String concatenation turns a null MSystem.city into the literal text "null" rather than
		// an empty field.
		four_left_tv.setText(MSystem.city + "");
		four_right_tv.setText(MSystem.address + "");

		// Seeding from the current location lets the distance be computed even if the user never
		// opens the start picker.
		latLng1 = new LatLng(MSystem.mapLat, MSystem.mapLng);
		four_left_tv.setOnClickListener(this);
		// 起点位置end
		// 终点位置start
		five_right_tv = (TextView) findViewById(R.id.five_right_tv);
		five_right_tv.setOnClickListener(this);
		five_left_tv = (TextView) findViewById(R.id.five_left_tv);
		five_left_tv.setText(MSystem.city + "");
		five_left_tv.setOnClickListener(this);
		// 终点位置end
		// 联系人start
		six_right_tv = (TextView) findViewById(R.id.six_right_tv);
		six_right_tv.setOnClickListener(this);
		// The contact defaults to 自己 together with the stored phone, so the contact checks can
		// pass without visiting the contact picker.
		six_right_tv.setText("自己");
		phone = SystemPreferences.getinstance().getString(SystemPreferences.PHONE);

		// 联系人end
		// 需求车型start
		seven_right_tv = (TextView) findViewById(R.id.seven_right_tv);
		seven_right_tv.setOnClickListener(this);
		// 需求车型end
		submit = findViewById(R.id.submit);
	}

	@Override
	public void initListener() {
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The provider is given this activity as both context and callback target, so its replies
		// come back through the handleAction methods below.
		porvider = new RequestActivityPorvider(this, this);
	}

	private void saveGoTime() {
		// endTime is the number of milliseconds elapsed since startTime.
		long endTime = System.currentTimeMillis() - startTime;
		showProgress(2);
		porvider.saveGoTime(ACTION_SAVEGOTIME, getIntent().getStringExtra("workId"),
				getIntent().getStringExtra("settleID"), endTime);
	}

	private void cancelOrder() {
		porvider.cancelOrder(ACTION_CANCELORDER, getIntent().getStringExtra("workId"),
				getIntent().getStringExtra("settleID"));
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		// Assumes the provider passes at least two non-null args: the error code first, then the
		// message.
		String error = args[0].toString(); // 错误状态码
		String msg = args[1].toString(); // 错误返回消息
		if (ACTION_SAVEGOTIME.equals(actionName)) {
			showToast(msg);
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// A successful save forwards workId and settleID from this activity's own intent to
		// ItineraryActivity. It expects args[0] to be a Long and args[1] a Costing, and either
		// cast throws if the types differ.
		if (ACTION_SAVEGOTIME.equals(actionName)) {
			Intent intent = new Intent(this, ItineraryActivity.class);
			intent.putExtra("workId", getIntent().getStringExtra("workId"));
			intent.putExtra("endTime", (Long) args[0]);
			intent.putExtra("settleID", getIntent().getStringExtra("settleID"));
			Bundle bundle = new Bundle();
			bundle.putSerializable("costing", (Costing) args[1]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		if (clickInterval(250)) {
			return;
		}
		Intent intent;
		// Request codes that onActivityResult dispatches on: 1 flight, 2 time, 4 start position, 5
		// end position, 6 contact, 7 car model, 8 start city and 9 end city.
		switch (v.getId()) {
		case R.id.title_iv_left:
			 finish();
			break;
		case R.id.one_right_view:
			 intent = new Intent(this, FlightNumberActivity.class);
			 intent.putExtra("code", "PickTime");
			 intent.putExtra("reservation", "");
			 startActivityForResult(intent, 1);
			 break;
		case R.id.two_right_view:
			 Intent selecStores2 = new Intent(this, SelecTimeActivity.class);
			 selecStores2.putExtra("code", "PickTime");
			 selecStores2.putExtra("reservation", "");
			 startActivityForResult(selecStores2, 2);
			 
			break;
		case R.id.three_rigth_tv:
			// Builds 24 labels, from 1小时 to 24小时, so the dialog position p maps to p+1 hours; for
			// example, position 2 shows 3小时.
			objectList = new ArrayList<Object>();
			if (objectList.size() == 0) {
				for (int i = 0; i < 24; i++) {
					objectList.add(i + 1 + "小时");
				}
			}

			new BottomSslideDialog(ReservationCarActivity.this, true, null, null, new DialogOnitem() {
				@Override
				public void onItemClickListener(int position, Object object) {
					// 选择的包车时长
					three_rigth_tv.setText(objectList.get(position) + "");
				}
			}).create(objectList, 2);
			break;
		case R.id.four_left_tv:
			Intent selectCity1 = new Intent(this, SelectCityExpandableList.class);
			selectCity1.putExtra("code", "PickTime");
			selectCity1.putExtra("reservation", "");
			startActivityForResult(selectCity1, 8);
			break;
		case R.id.four_right_tv:
			Intent selecfive = new Intent(this, PoiSearchDemo.class);
			// Passes the city currently shown in the start row to the search screen.
			selecfive.putExtra("city", four_left_tv.getText().toString());
			selecfive.putExtra("title", "起点位置");
			startActivityForResult(selecfive, 4);
			break;
		case R.id.five_left_tv:
			Intent selectCity = new Intent(this, SelectCityExpandableList.class);
			selectCity.putExtra("code", "PickTime");
			selectCity.putExtra("reservation", "");
			startActivityForResult(selectCity, 9);
			break;
		case R.id.five_right_tv:
			// In 送机 mode the destination comes from SelectFlightNumberActivity instead of the POI
			// search. Both return under code 5, so the same name, address and coordinate extras
			// are read either way.
			if (title.equals("送机")) {
				Intent selecsix = new Intent(this, SelectFlightNumberActivity.class);
				selecsix.putExtra("city", five_left_tv.getText().toString());
				selecsix.putExtra("title", title);
				startActivityForResult(selecsix, 5);
			} else {
				Intent selecsix = new Intent(this, PoiSearchDemo.class);
				selecsix.putExtra("city", five_left_tv.getText().toString());
				selecsix.putExtra("title", "终点位置");
				startActivityForResult(selecsix, 5);
			}
			break;
		case R.id.six_right_tv:
			Intent whoTaxiIntent = new Intent(this, WhoTaxiActivity.class);
			startActivityForResult(whoTaxiIntent, 6);

			break;
		case R.id.seven_right_tv:
			Intent demandCarsIntent = new Intent(this, DemandCarsActivity.class);
			startActivityForResult(demandCarsIntent, 7);

			break;
		case R.id.submit:
			// Re-applies the mode's visibility, then checks the fields in order: the flight fields
			// for 接机, the duration for 包车, then time, start, end, contact and phone. Only the
			// first empty field gets a toast before the method returns.
			if (!title.equals("预约用车")) {
				if (title.equals("接机")) {
					findViewById(R.id.top_line).setVisibility(View.VISIBLE);
					findViewById(R.id.one_view).setVisibility(View.VISIBLE);
					findViewById(R.id.two_bottom_tv).setVisibility(View.VISIBLE);
					if (one_top_tv.getText().toString().trim().equals("")) {
						showToast("请选择航班号");
						return;
					} else if (one_bottom_tv.getText().toString().trim().equals("")) {
						showToast("请选择航班号");
						return;
					}
				} else if (title.equals("送机")) {

				} else if (title.equals("包车")) {
					findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
					findViewById(R.id.three_view).setVisibility(View.VISIBLE);
					if (three_rigth_tv.getText().toString().trim().equals("")) {
						showToast("请选择用车时长");
						return;
					}
				}

			}
			if (two_top_tv.getText().toString().trim().equals("")) {
				showToast("请选择用车时间");
				return;
			}

			if (four_right_tv.getText().toString().trim().equals("")) {
				showToast("请选择起点位置");
				return;
			}
			if (five_right_tv.getText().toString().trim().equals("")) {
				showToast("请选择终点位置");
				return;
			}
			if (six_right_tv.getText().toString().trim().equals("")) {
				showToast("请选择联系人");
				return;
			}
			if (phone == null || phone.trim().equals("")) {
				showToast("请选择联系人手机号");
				return;
			}

			//获取地图距离
			double distance  = DistanceUtil.getDistance(latLng1, latLng2); 
				
			// Constructor argument order: flight top and bottom, time top and bottom, duration,
			// start address, start city, end address, end city, contact, phone, car model, null.
			// Each address comes before its city.
			orderDetails = new OrderDetails(one_top_tv.getText().toString(), one_bottom_tv.getText()
					.toString(), two_top_tv.getText().toString(), two_bottom_tv.getText().toString(),
					three_rigth_tv.getText().toString(), four_right_tv.getText().toString(), four_left_tv
							.getText().toString(), five_right_tv.getText().toString(), five_left_tv
							.getText().toString(), six_right_tv.getText().toString(),
					phone, seven_right_tv.getText().toString(), null);
			orderDetails.setDistance(distance);
			LogUtils.debug(TAG, distance+"---distance-");
			seven_right_tv = (TextView) findViewById(R.id.seven_right_tv);
			Intent intent1 = new Intent(ReservationCarActivity.this, SelecCar_Activity.class);
			intent1.putExtra("type", title);
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderDetails", orderDetails);
			intent1.putExtras(bundle);
			// This shares request code 8 with the start-city picker, so any result data returned
			// here goes through the code 8 branch of onActivityResult.
			startActivityForResult(intent1, 8);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("setView", "2");
		// A missing data intent leaves every row unchanged; resultCode is never checked, so only
		// the presence of data decides.
		if (data == null) {
			return;
		}
		// Both flight fields are filled from the result, and both are required on submit in 接机
		// mode.
		if (requestCode == 1) {
			String time = data.getStringExtra("time");
			String line = data.getStringExtra("line");
			one_top_tv.setText(time);
			one_bottom_tv.setText(line);
		} else if (requestCode == 2) {
			String pick_up_Stro = data.getStringExtra("data");
			SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
			// A parse failure is caught and printed, and the raw picker string is still shown
			// below.
			try {
				Date d1 = sdformat.parse(pick_up_Stro);
				long after_time = 2 * 24 * 60 * 60 * 1000;
				Date d2 = new Date(d1.getTime() + after_time);

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String after_timeStr = formatter.format(d2);

			} catch (Exception e) {
				e.printStackTrace();
			}

			two_top_tv.setText(pick_up_Stro);
			// In 接机 mode the line under the time becomes visible once a time is chosen.
			if (title.equals("接机")) {
				findViewById(R.id.two_bottom_tv).setVisibility(View.VISIBLE);
			}

		} else if (requestCode == 4) {
			String city = data.getStringExtra("name");
			String addr  = data.getStringExtra("address");
			// Prefers the place name over the address. If both are empty, the row keeps its old
			// text; if the name extra is absent, city is null and equals throws.
			if (!city.equals("")) {
				four_right_tv.setText(city);
			}else if (!addr.equals("")){
				four_right_tv.setText(addr);
			}
			// Missing coordinate extras default to 0.0, so the distance would then be measured
			// from latitude 0, longitude 0.
			Double latitude  = data.getDoubleExtra("latitude", 0.000000);
			Double longitude  = data.getDoubleExtra("longitude", 0.000000);
			latLng1 = new LatLng(latitude, longitude);
			
		}

		else if (requestCode == 5) {
			// Mirrors the start branch, but writes the end row and latLng2.
			String city = data.getStringExtra("name");
			String addr  = data.getStringExtra("address");
			if (!city.equals("")) {
				five_right_tv.setText(city);
			}else if (!addr.equals("")){
				five_right_tv.setText(addr);
			}
			Double latitude  = data.getDoubleExtra("latitude", 0.000000);
			Double longitude  = data.getDoubleExtra("longitude", 0.000000);
			latLng2 = new LatLng(latitude, longitude);
			
		}
		else if (requestCode == 6) {
			String people_type1 = data.getStringExtra("name"); //添加人姓名
			String phone = data.getStringExtra("phone"); //电话
			// Both the name and the phone must be returned; otherwise the previous contact and
			// this.phone stay. The local phone shadows the field, hence this.phone.
			if(people_type1 != null && phone != null){
				six_right_tv.setText(people_type1); 
				this.phone = phone;
			}
			
		}
		else if (requestCode == 7) {
			String car_model = "";
			if (data != null) {
				// A missing content extra gives null, which a TextView displays as empty text.
				car_model = data.getStringExtra("content");
				seven_right_tv.setText(car_model);
			}
		}else if (requestCode == 8) {
			// Changing the start city clears the start address, so submit stops at the start check
			// until a new position is picked; latLng1 keeps its old value until then.
			four_left_tv.setText(data.getStringExtra("name"));
			four_right_tv.setText("");
			// Logs the name from this activity's launching intent, not from the result.
			LogUtils.debug("onChildClick", "----2----" + getIntent().getStringExtra("name"));
		}else if (requestCode == 9) {
			LogUtils.debug("onChildClick", "----1----" + getIntent().getStringExtra("name"));
			// Same as the start city: the end address is cleared, and latLng2 is left as it was.
			five_left_tv.setText(data.getStringExtra("name"));
			five_right_tv.setText("");
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng analytics onResume and onPause calls are made as a pair on each visible cycle
		// of the screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns true so the key is consumed; all other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
