/*
 * Shows read-only details of one order and its driver: time, start and end address, driver name,
 * plate number and grade, all read as string extras from the launching intent. initView looks up
 * the TextViews and wires the left title button, and initListener then fills them, so it depends
 * on initView having run first. The screen closes through the left title button or the back key,
 * and onResume and onPause report the page to Umeng analytics.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class DriverIsInPlaceIndentDetailsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private final String TAG = "DriverIsInPlaceIndentDetailsActivity";

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;

    private long killTime;

    private TextView title_text_center;
    private TextView tv_time, tv_startadd, tv_endadd, tv_name, tv_plate_number,
            tv_grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置自己的layout layoutId
        setContentView(R.layout.driver_indent_details);
        // 初始化 查找布局文件的View
        initViewFromXML();
    }

    @Override
    public void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_startadd = (TextView) findViewById(R.id.tv_startadd);
        tv_endadd = (TextView) findViewById(R.id.tv_endadd);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_plate_number = (TextView) findViewById(R.id.tv_plate_number);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("详情");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Each value is read with getStringExtra, so a missing key gives null and its TextView
        // shows empty text. stars goes into tv_grade as a plain string with no conversion.
        Intent intent = getIntent();
        String time = intent.getStringExtra("time");
        String startadd = intent.getStringExtra("startadd");
        String endadd = intent.getStringExtra("endadd");
        String sjname = intent.getStringExtra("sjname");
        String stars = intent.getStringExtra("stars");
        String carno = intent.getStringExtra("carno");

        tv_time.setText(time);
        tv_startadd.setText(startadd);
        tv_endadd.setText(endadd);
        tv_plate_number.setText(carno);
        tv_grade.setText(stars);
        tv_name.setText(sjname);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // When clickInterval(250) returns true, the tap is dropped before any case runs.
        if (clickInterval(250))
            return;
        // Any Exception thrown by a handler is caught and only printed, so it does not propagate
        // out of the click.
        try {
            switch (v.getId()) {
                case R.id.title_iv_left:
                    finish();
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
        // Back finishes the screen directly and returns true to mark the key as consumed, so
        // super.onKeyDown does not handle it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so that Umeng can track this page's session.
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
