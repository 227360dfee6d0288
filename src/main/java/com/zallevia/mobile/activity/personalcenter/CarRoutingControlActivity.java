/*
 * Lists the user's self-drive orders in a pull-to-refresh XListView, split by two radio tabs that
 * request the "current" or "history" set. Every load goes through getIndent, which asks the
 * request provider for orders under the QUERYORDER action. The provider reports back through
 * handleActionSuccess, which replaces the adapter data, or through handleActionError, which shows
 * the message; both stop the list's refresh. initData must create the provider before its first
 * getIndent call.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.CarIndentItemAdapter;
import com.zallevia.mobile.domain.CarIndentData;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.XListView;

import java.util.ArrayList;

public class CarRoutingControlActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        XListView.IXListViewListener, CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

    private final String TAG = "RoutingControlActivity";
    private long killTime;
    private RequestActivityPorvider porvider;
    private TextView title_text_center;
    private CarIndentItemAdapter carIndentItemAdapter;
    private CarIndentData carIndentData;
    private XListView mListView;

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;

    private String orderType;
    private String clientID;
    /**
     * This is the only request this screen sends, so every success callback is treated as an order
     * list.
     */
    private final String QUERYORDER = "queryorder_action";

    private RadioButton tab1;
    private RadioButton tab2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routing_control);
        initViewFromXML();

    }

    public void initView() {

        tab1 = (RadioButton) findViewById(R.id.btn_tab1);
        tab2 = (RadioButton) findViewById(R.id.btn_tab2);

        // The adapter starts empty and is refilled only in handleActionSuccess, so the list stays
        // blank until the first response arrives.
        carIndentItemAdapter = new CarIndentItemAdapter(this, new ArrayList<CarIndentData>());
        mListView = (XListView) findViewById(R.id.imtem_list);
        mListView.setAdapter(carIndentItemAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);

        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("自驾订单");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        tab1.setOnCheckedChangeListener(this);
        tab2.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

        porvider = new RequestActivityPorvider(this, this);

        // The first load asks for current orders directly instead of waiting for a tab change
        // event.
        getIndent("current");

    }

    public void onClick(View v) {
        if (clickInterval(250)) return;// 防止频繁点击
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects at least two args: a status code at index 0 and a message at index 1. The message is
     * toasted, and stopRefresh is called so a failed pull ends the same way a successful one does.
     */
    @Override
    public void handleActionError(String actionName, Object... args) {
        super.handleActionError(actionName, args);
        args[0].toString(); // 状态码
        showToast(args[1].toString()); // 错误描述
        mListView.stopRefresh();
    }

    /**
     * args[0] is cast to ArrayList<CarIndentData> without a check, so a payload of any other type
     * throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleActionSuccess(String actionName, Object... args) {
        super.handleActionSuccess(actionName, args);
        // 获取list数据
        ArrayList<CarIndentData> carIndentData = (ArrayList<CarIndentData>) args[0];
        carIndentItemAdapter.setdata(carIndentData);
        mListView.stopRefresh();
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Stores the requested type and the MSystem.clientID value current at call time, shows
     * progress and sends the query. Repeated calls each send a new request, and whichever response
     * is handled last fills the list.
     */
    private void getIndent(String name) {
        this.orderType = name;
        this.clientID = MSystem.clientID;
        showProgress(1);
        porvider.requestGetCarIndent(QUERYORDER, clientID, orderType);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Calls with isChecked false are ignored, so a button being unchecked never sends a
        // request; only the newly checked tab loads.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.btn_tab1:
                    getIndent("current");
                    LogUtils.debug(TAG, "---------类型1-----------");
                    break;
                case R.id.btn_tab2:
                    getIndent("history");
                    LogUtils.debug(TAG, "---------类型2-----------");
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the tab that is checked; if neither tab is checked, nothing is requested.
        if (tab1.isChecked()) {
            getIndent("current");
        } else if (tab2.isChecked()) {
            getIndent("history");
        }
    }

}
