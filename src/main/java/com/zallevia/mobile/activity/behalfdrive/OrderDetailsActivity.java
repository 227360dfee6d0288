/*
 * Shows an order summary for a booking type given by the "title" extra, filled from an
 * OrderDetails object passed in the launching Intent, and lets the user edit rows before
 * submitting. initView copies each OrderDetails field into its TextView and computes the distance
 * and price rows. onClick opens picker screens with request codes 2, 4, 5, 6 and 7, and
 * onActivityResult writes each returned value both to its TextView and back into the same
 * orderDetails object. Submitting sends that object through the RequestActivityPorvider built in
 * initData. handleActionSuccess then opens BookSuccessActivity when the reply's action name is
 * ACTION_CREATORDER.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.BookSuccessActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.callback.DialogOnitem;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.BottomSslideDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private final String TAG = OrderDetailsActivity.class.getSimpleName();
	private View submit;// 提交订单
	private View three_view,one_view,two_view,one_right_view,two_right_view;// 时长选择
	private TextView one_top_tv,one_bottom_tv,two_top_tv,two_bottom_tv,nine_right_tv,three_rigth_tv, four_right_tv, four_left_tv,eight_right_tv,
            five_right_tv, five_left_tv, six_right_tv,ten_top_tv,ten_bottom_tv;
    private TextView six_rightphone_tv;
    private TextView seven_right_tv;//指定车属详情
	/**
	 * Rebuilt on every duration tap; the dialog callback reads the chosen entry from this list by
	 * position.
	 */
	private ArrayList<Object> objectList;//时长
	private long startTime = 0;
	private final long minute = 60 * 1000;
	private RequestActivityPorvider porvider;

	private String title;// 数据单标题
	private OrderDetails orderDetails;// 数据
	/**
	 * Action keys passed with each request; handleActionSuccess compares the returned action name
	 * against them to decide what to do.
	 */
	private final String ACTION_SAVEGOTIME = "action_saveGoTime";
	private final String ACTION_CANCELORDER = "action_cancelOrder";
	private final String ACTION_CREATORDER = "action_creatorder";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById lookup in this activity can resolve.
		setContentView(R.layout.order_details);
		initViewFromXML();
	}

	@Override
	public void initView() {
		TextView title_text_center = (TextView) findViewById(R.id.title_text_center);
		// Both the "title" and "orderDetails" extras are required: title.equals and the getters
		// below throw NullPointerException if either is missing.
		title = getIntent().getStringExtra("title");
		title_text_center.setText("提交订单");
		orderDetails = (OrderDetails) getIntent().getSerializableExtra("orderDetails");
		// Only 接机 and 包车 reveal extra rows (the pickup rows, or the duration row); 预约用车, 送机 and
		// any other title keep the layout's default visibility.
		if(title.equals("预约用车")){

		}else if(title.equals("接机")){
			findViewById(R.id.top_line).setVisibility(View.VISIBLE);
			findViewById(R.id.one_view).setVisibility(View.VISIBLE);
			findViewById(R.id.two_bottom_tv).setVisibility(View.VISIBLE);
		}else if(title.equals("送机")){
		
		}else if(title.equals("包车")){
			findViewById(R.id.three_view).setVisibility(View.VISIBLE);
		}

		one_right_view = findViewById(R.id.one_right_view);
		one_view = findViewById(R.id.one_view);
		one_top_tv = (TextView) findViewById(R.id.one_top_tv);
		one_top_tv.setText(orderDetails.getOne_top_tv());
		one_bottom_tv = (TextView) findViewById(R.id.one_bottom_tv);
		one_bottom_tv.setText(orderDetails.getOne_bottom_tv());

		two_right_view = findViewById(R.id.two_right_view);
		two_view = findViewById(R.id.two_view);
		two_top_tv = (TextView) findViewById(R.id.two_top_tv);
		two_top_tv.setText(orderDetails.getTwo_top_tv());
		two_bottom_tv = (TextView) findViewById(R.id.two_bottom_tv);
		two_bottom_tv.setText(orderDetails.getTwo_bottom_tv());

		three_view = findViewById(R.id.three_view);
		three_rigth_tv = (TextView) findViewById(R.id.three_rigth_tv);
		three_rigth_tv.setText(orderDetails.getThree_rigth_tv());

		four_right_tv = (TextView) findViewById(R.id.four_right_tv);
		four_right_tv.setText(orderDetails.getFour_right_tv());
		four_left_tv = (TextView) findViewById(R.id.four_left_tv);
		four_left_tv.setText(orderDetails.getFour_left_tv());

		five_right_tv = (TextView) findViewById(R.id.five_right_tv);
		five_right_tv.setText(orderDetails.getFive_right_tv());
		five_left_tv = (TextView) findViewById(R.id.five_left_tv);
		five_left_tv.setText(orderDetails.getFive_left_tv());

		six_right_tv = (TextView) findViewById(R.id.six_right_tv);
		six_right_tv.setText(orderDetails.getSix_right_tv());
		six_rightphone_tv = (TextView) findViewById(R.id.six_rightphone_tv);
		six_rightphone_tv.setText(orderDetails.getSix_rightphone_tv());

		seven_right_tv = (TextView) findViewById(R.id.seven_right_tv);
		seven_right_tv.setText(orderDetails.getSeven_right_tv());

        Models models = orderDetails.getModels();
        eight_right_tv = (TextView) findViewById(R.id.eight_right_tv);

        nine_right_tv = (TextView) findViewById(R.id.nine_right_tv);
        // Distances below 1000 are shown as whole meters, e.g. 850 gives "850米". Otherwise the
        // distance is divided by 1000.0, so 2350 becomes "2.35", which is passed to
        // Util.StringToRounding before "公里" is appended.
        if(orderDetails.getDistance()<1000){
            nine_right_tv.setText(orderDetails.getDistance() + "米");
        }else{
            nine_right_tv.setText(Util.StringToRounding(orderDetails.getDistance() / 1000.0 + "") + "公里");
        }

        ten_top_tv = (TextView) findViewById(R.id.ten_top_tv);
        ten_bottom_tv = (TextView) findViewById(R.id.ten_bottom_tv);
        // For airport pickup and drop-off, the type row shows a fixed label and the breakdown
        // starts with the included hours and kilometres. Other titles show the model type and a
        // starting step price instead.
        if(title.equals("接机") || title.equals("送机")){
            eight_right_tv.setText("一口价");
            // The total comes from PriceDetail.getPrice using distance, minutes and the title, so
            // a change to the title affects pricing as well as layout.
            ten_top_tv.setText("¥" + orderDetails.getModels().getPriceDetail()
                    .getPrice(orderDetails.getDistance(),orderDetails.getMinute(),title));
            ten_bottom_tv.setText(models.getPriceDetail().getContime() + "小时" + models.getPriceDetail().getConmile() + "公里" +
                    "+" +models.getPriceDetail().getPerTimePrice() + "/分钟+¥" + models.getPriceDetail().getPerMinPrice() + "/公里");
        }else{
            eight_right_tv.setText(orderDetails.getModels().getType());
            ten_top_tv.setText("¥" + orderDetails.getModels().getPriceDetail()
                    .getPrice(orderDetails.getDistance(),orderDetails.getMinute(),title));
            ten_bottom_tv.setText("¥" + models.getPriceDetail().getStepPrice() + "+" + "¥" +
                    models.getPriceDetail().getPerTimePrice() + "/分钟+¥" + models.getPriceDetail().getPerMinPrice() + "/公里");
        }
	}

	@Override
	public void initListener() {
		// Only the back icon and submit are registered here, and both are routed to onClick.
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The provider sends requests for this activity; replies come back through
		// handleActionSuccess and handleActionError under the action key given with each call.
		porvider = new RequestActivityPorvider(this, this);
	}

	private void saveGoTime() { // 执行保存去程时间
		// Milliseconds elapsed since startTime, sent with the workId and settleID extras.
		long endTime = System.currentTimeMillis() - startTime;
		showProgress(2);
        porvider.saveGoTime(ACTION_SAVEGOTIME, getIntent().getStringExtra("workId"), getIntent().getStringExtra("settleID"), endTime);
	}

	private void cancelOrder() { // 取消订单
		porvider.cancelOrder(ACTION_CANCELORDER, getIntent().getStringExtra("workId"), getIntent().getStringExtra("settleID"));
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		// Expects at least two args, with index 1 holding the text shown to the user; fewer args
		// would throw ArrayIndexOutOfBoundsException.
		super.handleActionError(actionName, args);
		String error = args[0].toString();
		String msg = args[1].toString();
		showToast(msg);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		// Only a create-order reply is acted on; args[0] is cast to String as the order number.
		if (ACTION_CREATORDER.equals(actionName)) {
			Intent intent = new Intent(OrderDetailsActivity.this, BookSuccessActivity.class);
			intent.putExtra("orderbill", (String) args[0]);// 订单编号返回
	        intent.putExtra("type", "1");
			// Total fee is taken from the displayed price with the currency sign stripped, e.g.
			// "¥128.5" becomes "128.5", so it always matches what the user saw.
			intent.putExtra("totalfee", ten_top_tv.getText().toString().replace("¥","").trim());
			startActivity(intent);
			// Asks ScreenManager to pop stacked activities other than the two named classes after
			// the success screen is started.
			ScreenManager.getScreenManager().popAllActivityExceptOne(ReservationCarActivity.class,SelecCar_Activity.class);
		}
	}

	private void creatOrder() {
        // Progress is shown before the request so the user sees the pending submit.
        showProgress(1);
		porvider.creatOrder(ACTION_CREATORDER, orderDetails, title);// 创建订单
	}

	@Override
	public void onClick(View v) {
		// When clickInterval(250) returns true the tap is dropped, which keeps quick repeated taps
		// from submitting twice.
		if (clickInterval(250)) {
			return;
		}
		switch (v.getId()) {
		case R.id.title_iv_left:
			finish();
			break;
		case R.id.submit:// 提交订单
			creatOrder();
			break;
		// Each request code used here (2, 4, 5, 6, 7) has a matching branch in onActivityResult;
		// changing one requires changing the other.
		case R.id.two_right_view:// 选择时间
            Intent selecStores2 = new Intent(OrderDetailsActivity.this, SelecTimeActivity.class);
            selecStores2.putExtra("code", "PickTime");
            selecStores2.putExtra("reservation", "");
            startActivityForResult(selecStores2, 2);
			break;
			case R.id.four_right_tv:// 起点
				Intent selecfive = new Intent(OrderDetailsActivity.this,PoiSearchDemo.class);
				selecfive.putExtra("title", "起点位置");
				startActivityForResult(selecfive, 4);
				break;
			case R.id.five_right_tv:// 终点
				Intent selecsix = new Intent(OrderDetailsActivity.this,PoiSearchDemo.class);
				selecsix.putExtra("title", "终点位置");
				startActivityForResult(selecsix, 5);
				break;
			case R.id.three_rigth_tv:// 用车时长
				// Builds 24 labels from "1小时" to "24小时"; position 0 maps to "1小时".
				objectList = new ArrayList<Object>();
				if(objectList.size()==0){
					for(int i=0;i<24;i++){
						objectList.add((i+1)+"小时");
					}
				}
				new BottomSslideDialog(OrderDetailsActivity.this, true, null, null, new DialogOnitem(){
					@Override
					public void onItemClickListener(int position,Object object) {
						// The choice goes into both the view and orderDetails, because submit
						// sends orderDetails rather than reading the views.
						three_rigth_tv.setText(objectList.get(position).toString());
						orderDetails.setThree_rigth_tv(objectList.get(position).toString());
					}
				}).create(objectList, 2);
				break;
			case R.id.six_right_tv:// 联系人
				Intent whoTaxiIntent = new Intent(OrderDetailsActivity.this, WhoTaxiActivity.class);
				startActivityForResult(whoTaxiIntent, 6);
				break;
			case R.id.seven_right_tv:// 车属详情
				Intent demandCarsIntent = new Intent(OrderDetailsActivity.this, DemandCarsActivity.class);
				startActivityForResult(demandCarsIntent, 7);
				break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Log.i("setView", "2");
		// A null result, such as leaving a picker without choosing, leaves every row unchanged.
		if (data != null) {
            if (requestCode == 2) {
                String pickUpTime = data.getStringExtra("data");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                // A parse failure is only printed; the raw pickUpTime string is still displayed
                // and stored below.
                try {
                    Date pickdata = sdf.parse(pickUpTime);
                    Date d = new Date(pickdata.getTime() + (24 * 1000 * 60 * 60 * 2));
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    formatter.format(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                two_top_tv.setText(pickUpTime);
                orderDetails.setTwo_top_tv(pickUpTime);
            } else if (requestCode == 4) {// 起点
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                // The place name is preferred over the address. Name must not be null, or equals
                // throws. If both are empty, the old text stays and is written back unchanged.
                if (!name.equals("")) {
                    four_right_tv.setText(name);
                } else if (!address.equals("")) {
                    four_right_tv.setText(address);
                }
                orderDetails.setFour_right_tv(four_right_tv.getText().toString());
                // Coordinates default to 0.0 when the picker returns none.
                Double llatitude = data.getDoubleExtra("latitude", 0.0);
                Double llongitude = data.getDoubleExtra("longitude", 0.0);
                LatLng latlomng = new LatLng(llatitude, llongitude);
            } else if (requestCode == 5) {// 终点位置
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                if (!name.equals("")) {
                    five_right_tv.setText(name);
                } else if (!address.equals("")) {
                    five_right_tv.setText(address);
                }
                orderDetails.setFive_right_tv(five_right_tv.getText().toString());
                Double llatitude = data.getDoubleExtra("latitude", 0.0);
                Double llongitude = data.getDoubleExtra("longitude", 0.0);
                LatLng latlomng = new LatLng(llatitude, llongitude);
            } else if (requestCode == 6) {// 联系人
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                // Updates only when both extras are present. The view shows "name:phone", while
                // orderDetails keeps name and phone in separate fields.
                if (name != null && phone != null) {
                    six_right_tv.setText(name + ":" + phone);
                    orderDetails.setSix_right_tv(name);
                    orderDetails.setSix_rightphone_tv(phone);
                }
            } else if (requestCode == 7) {// 车辆要求
                // Starts empty, but getStringExtra can still return null if the "content" extra is
                // absent; that null is then set on the view and the model.
                String content = "";
                if (data != null) {
                    content = data.getStringExtra("content");
                }
                seven_right_tv.setText(content);
                orderDetails.setSeven_right_tv(content);
            }
        }


	}


	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be called in pairs for each
		// activity.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and consumes the event, so the superclass's key handling does
		// not run for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		// No resources of its own to release; the base class handles teardown.
		super.onDestroy();
	}
}
