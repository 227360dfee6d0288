/*
 * Invoice entry screen. The title row has back and invoice-history buttons, and the body has two
 * rows for trips and self-drive rentals. onClick routes each tap. Every forward navigation
 * finishes this screen after starting the next one, so pressing back on the next screen does not
 * return here.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;

/**
 * 发票界面
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_iv_center;//标题

    private Button title_iv_left;//返回按钮
    private Button title_iv_right;//开票历史
    private LinearLayout one_view;//我的行程
    private LinearLayout two_view;//我的租车





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice);
        initViewFromXML();
    }

    @Override
    public void initView() {
        title_iv_center = (TextView) findViewById(R.id.title_text_center);
        title_iv_center.setVisibility(View.VISIBLE);
        title_iv_center.setText("发票");
        title_iv_left = (Button) findViewById(R.id.title_iv_left);
        title_iv_left.setVisibility(View.VISIBLE);
        title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setText("开票历史");
        one_view= (LinearLayout) findViewById(R.id.layout_onJourney);
        two_view= (LinearLayout) findViewById(R.id.layout_onSelfDriveInvoice);
    }

    @Override
    public void initListener() {
        // Listeners are attached to views found in initView, so initView must run first or these
        // calls throw.
        title_iv_left.setOnClickListener(this);
        one_view.setOnClickListener(this);
        two_view.setOnClickListener(this);
        title_iv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (clickInterval(250))
            return;
        // Ids other than the four cases are ignored. Unlike the other screens in this package,
        // exceptions thrown here are not caught.
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // Both rows start SelectJourneyActivity with no extras, so the next screen gets no
            // value in its intent that tells which row was tapped.
            case R.id.layout_onJourney:
               startActivity(new Intent(InvoiceActivity.this,SelectJourneyActivity.class));
                finish();
                break;
            case R.id.layout_onSelfDriveInvoice:
                startActivity(new Intent(InvoiceActivity.this,SelectJourneyActivity.class));
                finish();
                break;
            // The history screen also replaces this one; its back button does not lead here.
            case R.id.title_iv_right://开票历史
                startActivity(new Intent(InvoiceActivity.this,OpenTicketHistoryActivity.class));
                finish();
                break;
        }
    }
}
