/*
 * Shows the car models available for an order and lets the user pick one. The order and its usage
 * type arrive as intent extras. After the list and adapter are set up, the provider created in
 * initData requests the models, and handleActionSuccess hands a copy of the result to the adapter
 * together with an item-button callback. Pressing an item's button stores that model on the shared
 * order, opens the order-details screen with it and closes this one. The isNext flag stops a
 * second model request from going out while one is pending.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.BookSuccessActivity;
import com.zallevia.mobile.adapter.SelectCar_Adapter;
import com.zallevia.mobile.callback.OnClickitemButtonCallBack;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.GeneralDialog;
import com.zallevia.mobile.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 *
 */
public class SelecCar_Activity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {
    /**
     * Pull-to-refresh list; its refresh and load-more animations are stopped when the model
     * request succeeds or fails, and on onRefresh.
     */
    private XListView mListView;
    private SelectCar_Adapter selectstroeAdapter;
    private RequestActivityPorvider porvider;
    private final String TAG = SelecCar_Activity.class.getSimpleName();
    /**
     * True when a new model request may be sent; getLzcandroidshowcar clears it, and
     * handleActionSuccess, onRefresh and the no-data retry set it back. The error path leaves it
     * false, so after a failure only those resets let another request through.
     */
    private boolean isNext = true;
    /**
     * Message codes read by mHander: -3 shows the last-page toast, 0 shows a dialog with the
     * message object's text.
     */
    private final int FINAL_PAGE = -3;
    private final int ERROR_PROMPT = 0;
    /**
     * Usage type from the "type" extra; it is sent with the model request and passed on as the
     * "title" extra to later screens.
     */
    private String useway;
    /**
     * Order built by earlier screens; it supplies the request parameters and receives the chosen
     * model before being forwarded.
     */
    private OrderDetails orderDetails;
    private TextView title_text_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcar_);
        initViewFromXML();
    }

    @Override
    public void initView() {
        mListView = (XListView) findViewById(R.id.list);
        mListView.setXListViewListener(this);

        useway = getIntent().getStringExtra("type");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        orderDetails = (OrderDetails) getIntent().getSerializableExtra("orderDetails");

        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("价格说明");
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("选择车型");

        selectstroeAdapter = new SelectCar_Adapter(SelecCar_Activity.this);

        // The adapter gets the order and usage type before any models are loaded.
        selectstroeAdapter.setData(orderDetails, useway);
        mListView.setAdapter(selectstroeAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取车型信息
     */
    private void getLzcandroidshowcar() {
        if (isNext) {
            isNext = false;
            // Parameters come from the order: the getFive_left_tv value, the usage type and the
            // distance turned into a string by concatenation. The reply is tagged
            // ACTION_LZCANDROIDSHOWCAR.
            porvider.getLzcandroidshowcar(ACTION_LZCANDROIDSHOWCAR, orderDetails.getFive_left_tv(), useway, orderDetails.getDistance() + "");
        }

    }

    @Override
    public void handleActionError(String actionName, Object... args) {
        super.handleActionError(actionName, args);
        // Both arguments are dereferenced without checks, so the provider must pass at least a
        // code and a message, neither null.
        String errorCode = args[0].toString();
        String errorMsg = args[1].toString();
        // Only the model request gets the network toast; errors from other actions go to the base
        // class alone.
        if (ACTION_LZCANDROIDSHOWCAR.equals(actionName)) {
            showToast("加载数据失败,请检查您的网络连接!");
            mListView.stopLoadMore();
            mListView.stopRefresh();
        }
    }

    /**
     * 车型列表
     */
    List<Models> contactList;

    @Override
    public void handleActionSuccess(String actionName, Object... args) {
        super.handleActionSuccess(actionName, args);
        if (ACTION_LZCANDROIDSHOWCAR.equals(actionName)) {
            mListView.stopLoadMore();
            mListView.stopRefresh();
            // Kept as the list that the click callback and the price description screen read,
            // while the adapter receives its own ArrayList copy.
            contactList = (List<Models>) args[0];
            mListView.stopRefresh();
            selectstroeAdapter.setData(new ArrayList<Models>(contactList), useway, new OnClickitemButtonCallBack() {
                // 点击事件
                @Override
                public void OnClickitemButtonListener(int pos, String tag) {
                    // 跳转到订单信息
                    Intent startIntent = new Intent(SelecCar_Activity.this, OrderDetailsActivity.class);
                    startIntent.putExtra("title", useway);
                    Bundle bundle = new Bundle();
                    // The position comes from the adapter and indexes contactList, which has the
                    // same order as the copy the adapter holds.
                    orderDetails.setModels(contactList.get(pos));
                    bundle.putSerializable("orderDetails", orderDetails);
                    startIntent.putExtras(bundle);
                    startActivityForResult(startIntent, 1);
                    // The screen closes right after launching, so it is not on the back stack
                    // behind order details.
                    finish();
                }
            });
        }
        // Reset after every successful action, not only the model request.
        isNext = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                startActivity(new Intent(SelecCar_Activity.this, BookSuccessActivity.class));
                break;
            // Retry from the no-data view: forces isNext so the request goes out even if a failed
            // call left it false.
            case R.id.loding_nodata:
                isNext = true;
                getLzcandroidshowcar();
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.categor_btn:
                findViewById(R.id.categor_view).setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_btn:
                findViewById(R.id.categor_view).setVisibility(View.GONE);
                break;
            case R.id.title_iv_right:
                Intent intent = new Intent(SelecCar_Activity.this, PriceDescriptionActivity.class);
                // Passes the loaded model list, which is null before the first success, along with
                // the usage type and order.
                intent.putExtra("data", (Serializable) contactList);
                intent.putExtra("title", useway);
                intent.putExtra("orderDetails", orderDetails);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes the screen and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-enables requests and ends the animations; it sends no new request.
        isNext = true;
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page's pause and resume to the analytics SDK for session tracking.
        MobclickAgent.onPause(SelecCar_Activity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(SelecCar_Activity.this);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                int su = view.getLastVisiblePosition();
                int co = view.getCount();
                break;
            default:
                break;
        }
    }

    /*
     * 发送消息
     */
    public Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 最后一页
                case FINAL_PAGE:
                    showToast("哆主，已经是最后一条数据了!");
                    break;
                case ERROR_PROMPT:
                    // 加载失败提示,
                    new GeneralDialog(ScreenManager.getScreenManager().currentActivity(), null, msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Action tag sent with the model request and compared in both result callbacks.
     */
    private final String ACTION_LZCANDROIDSHOWCAR = "lzcandroidshowcar";

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        porvider = new RequestActivityPorvider(this, this);
        // Puts the list into its load-more state before the first request; the response handlers
        // stop it.
        mListView.loadMore();
        // 初始化,加载
        getLzcandroidshowcar();

    }
}
