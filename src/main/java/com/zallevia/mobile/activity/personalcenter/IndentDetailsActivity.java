/*
 * Shows one order's time and route from intent extras and lets the user cancel the order or, while
 * it is unpaid, pay for it through Alipay. initView wires the title buttons and decides whether
 * the pay button appears. initListener fills the text fields and keeps orderNo for the cancel
 * screen. onClick routes the three buttons: left finishes, right opens CancelIndentActivity with
 * orderNo, and pay_submit starts PayService with the orderbill and totalfee extras, closing the
 * screen once the payment result arrives.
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
import com.umeng.analytics.MobclickAgent;

public class IndentDetailsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private final String TAG = "RoutingControlActivity";

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;
    /**
     * Order number taken from the intent in initListener and forwarded to the cancel screen. It
     * stays null until initListener runs.
     */
    private String orderNo;

    private long killTime;

    private Button title_iv_right;
    private TextView title_text_center;
    private TextView tv_time, tv_startadd, tv_endadd, tv_time1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置自己的layout layoutId
        setContentView(R.layout.indent_details);
        // 初始化 查找布局文件的View
        initViewFromXML();
    }

    @Override
    public void initView() {

        title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setText("取消");
        title_iv_right.setOnClickListener(this);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_startadd = (TextView) findViewById(R.id.tv_startadd);
        tv_endadd = (TextView) findViewById(R.id.tv_endadd);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("详情");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        // The launching intent must carry a paystate extra, because equals is called on it
        // directly and a missing one throws here. Only the value 未支付 shows and wires the pay
        // button.
        if (getIntent().getStringExtra("paystate").equals("未支付")) {
            findViewById(R.id.pay_submit).setVisibility(View.VISIBLE);
            findViewById(R.id.pay_submit).setOnClickListener(this);
        }

        // This runs after the paystate check, so when AppConfig.isPay is false the pay button
        // stays hidden even for an unpaid order.
        if (!AppConfig.isPay) {
            findViewById(R.id.pay_submit).setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        String time = intent.getStringExtra("time");
        String startadd = intent.getStringExtra("startadd");
        String endadd = intent.getStringExtra("endadd");
        orderNo = intent.getStringExtra("orderNo");

        // tv_time gets the time with a prefix and tv_time1 gets the bare value. For a time of
        // 10:00, the first reads 您到用车时间为:10:00.
        tv_time.setText("您到用车时间为:" + time);
        tv_time1.setText(time);
        tv_startadd.setText(startadd);
        tv_endadd.setText(endadd);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (clickInterval(250))
            return;
        try {
            switch (v.getId()) {
                case R.id.title_iv_left:
                    finish();
                    break;
                case R.id.title_iv_right:
                    // The cancel screen starts without finishing this one, so returning from it
                    // lands back here.
                    Intent myIntent = new Intent(IndentDetailsActivity.this,
                            CancelIndentActivity.class);
                    myIntent.putExtra("orderNo", orderNo);
                    startActivity(myIntent);
                    break;
                case R.id.pay_submit:
                    // Bill and fee are read from the intent at tap time rather than stored in
                    // fields. Both pass unchanged as strings to startAlipayService, along with the
                    // fixed subject 支付租金 and the action string given last.
                    String orderbill = getIntent().getStringExtra("orderbill");
                    String totalfee = getIntent().getStringExtra("totalfee");
                    new PayService(IndentDetailsActivity.this)
                            .startAlipayService(orderbill, "支付租金", totalfee,
                                    new PayCallBack() {

                                        @Override
                                        public void payResult(Boolean isPay) {
                                            // On success the pay button is hidden; otherwise a
                                            // toast says the payment did not finish. In both cases
                                            // the screen then closes.
                                            if (isPay) {
                                                findViewById(R.id.pay_submit)
                                                        .setVisibility(
                                                                View.GONE);
                                            } else
                                                showToast("支付未完成");
                                            finish();
                                        }
                                    }, "lzcchangedjorder.action");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key, so the base class does not handle it
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that Umeng records the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
