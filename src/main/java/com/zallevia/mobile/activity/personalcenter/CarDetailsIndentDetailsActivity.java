/*
 * Shows one self-drive rental order whose fields all arrive as string extras on the launching
 * Intent. It offers two actions on that order: cancelling a reserved order in CancelIndentActivity
 * and paying the unpaid balance through PayService. initView looks up the views, initListener
 * fills them from the extras and decides which buttons show, and initData creates the request
 * provider. initListener reads title_iv_right and submit_bt, which initView assigns, so it has to
 * run after initView. A successful payment hides the pay button in place without reloading the
 * order.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zallevia.mobile.AppConfig;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.pay.PayCallBack;
import com.zallevia.mobile.pay.PayService;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.Util;
import com.umeng.analytics.MobclickAgent;

public class CarDetailsIndentDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final String TAG = "CarDetailsIndentDetailsActivity";
    private long killTime;
    private RequestActivityPorvider porvider;
    private TextView title_text_center;
    private Button title_iv_right;
    private Button submit_bt;
    private Button title_iv_left;
    private String orderNo;
    private String orderstate;
    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_details_indent_details);
        initViewFromXML();

    }

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_9;
    private TextView tv_10;
    private TextView tv_11;
    private TextView tv_12;
    private TextView tv_13;
    private String orderbill;

    /**
     * Binds the title bar and the thirteen detail TextViews; the right title button is only looked
     * up here, and its listener and visibility are set in initListener once the order state is
     * known.
     */
    public void initView() {

        title_iv_right = (Button) findViewById(R.id.title_iv_right);
        submit_bt = (Button) findViewById(R.id.submit_bt);

        submit_bt.setOnClickListener(this);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        tv_9 = (TextView) findViewById(R.id.tv_9);
        tv_10 = (TextView) findViewById(R.id.tv_10);
        tv_11 = (TextView) findViewById(R.id.tv_11);
        tv_12 = (TextView) findViewById(R.id.tv_12);
        tv_13 = (TextView) findViewById(R.id.tv_13);

        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("详情");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);

    }

    @Override
    public void initListener() {

        // The orderstate, unPayedFee and payState extras must be non-null, because equals is
        // called on each of them below.
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderstate = intent.getStringExtra("orderstate");
        // Only an order in the 预约 state gets the cancel button; every other state uses GONE, so
        // the button takes no space in the title bar.
        if (orderstate.equals("预约")) {// 预约
            title_iv_right.setVisibility(View.VISIBLE);
            title_iv_right.setOnClickListener(this);
            title_iv_right.setText("取消");
        } else {
            title_iv_right.setVisibility(View.GONE);
        }
        String time = intent.getStringExtra("time");
        String startadd = intent.getStringExtra("startadd");
        String endadd = intent.getStringExtra("endadd");
        String dayFee = intent.getStringExtra("dayFee");
        String tcmName = intent.getStringExtra("tcmName");
        String payedFee = intent.getStringExtra("payedFee");
        String unPayedFee = intent.getStringExtra("unPayedFee");
        String insuranceFee = intent.getStringExtra("insuranceFee");
        String sumFee = intent.getStringExtra("sumFee");
        String rentDays = intent.getStringExtra("rentDays");
        String serverFee = intent.getStringExtra("serverFee");
        intent.getStringExtra("orderbill");
        String payState = intent.getStringExtra("payState");

        tv_1.setText(startadd);
        tv_2.setText(endadd);
        tv_3.setText(time);
        tv_4.setText(tcmName);
        tv_5.setText(dayFee);
        tv_6.setText(rentDays + "天");
        // For insuranceFee "50" and rentDays "3" this label reads 保险费[50*3天]; the next line shows
        // whatever Util.mulString returns for the same two strings, followed by 元.
        tv_7.setText("保险费[" + insuranceFee + "*" + rentDays + "天]");
        tv_8.setText(Util.mulString(insuranceFee, rentDays) + "元");
        tv_9.setText(serverFee);
        tv_10.setText(sumFee + "元");
        tv_11.setText(sumFee + "元");
        tv_12.setText(payedFee + "元");
        tv_13.setText(unPayedFee + "元");

        // The comparisons are exact string matches: an unPayedFee of "0.00" does not equal "0", so
        // such an order keeps the pay button unless payState reads 已支付.
        if (unPayedFee.equals("0") || payState.equals("已支付")) {
            submit_bt.setVisibility(View.GONE);
        } else {
            submit_bt.setVisibility(View.VISIBLE);
        }
        submit_bt.setOnClickListener(this);
        // This check runs last, so when AppConfig.isPay is false the button stays hidden whatever
        // the fee and state checks above decided.
        if (!AppConfig.isPay) {
            submit_bt.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        porvider = new RequestActivityPorvider(this, this);
    }

    /**
     * Any exception thrown while starting an activity or the payment is caught and printed, so a
     * failed tap leaves this screen open.
     */
    public void onClick(View v) {
        if (clickInterval(250)) return;// 防止频繁点击
        try {
            switch (v.getId()) {
                case R.id.title_iv_right:
                    // Only the order number is passed on; this screen stays on the back stack and
                    // does not reload the order when the user returns to it.
                    Intent intent = new Intent(CarDetailsIndentDetailsActivity.this, CancelIndentActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    break;
                case R.id.title_iv_left:
                    finish();
                    break;
                case R.id.submit_bt:
                    // 支付
                    Intent intent1 = getIntent();
                    // The extras are read again from the launching Intent at tap time; the amount
                    // charged is the unPayedFee extra, held in a local named sumFee, not the order
                    // total.
                    orderNo = intent1.getStringExtra("orderNo");
                    orderstate = intent1.getStringExtra("orderstate");
                    String sumFee = intent1.getStringExtra("unPayedFee");

                    PayService payService = new PayService(this);
                    payService.startAlipayService(orderNo, "支付租金", sumFee, new PayCallBack() {

                        // A true result hides the pay button so the settled balance is not offered
                        // again; any other result keeps the button and shows a toast.
                        public void payResult(Boolean isPay) {
                            if (isPay)
                                submit_bt.setVisibility(View.GONE);
                            else
                                showToast("支付未完成");
                        }
                    }, "lzcAndroid!appPayOrder.action");

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and returns true so the event goes no further; every
        // other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        super.onResume();

        // onResume and onPause report to MobclickAgent in pairs, so the analytics library sees
        // when this screen becomes visible and when it stops being visible.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
