/*
 * A screen for choosing one of six reasons to cancel an order and confirming the choice. Tapping a
 * reason row copies that row's label into cancelMsg, checks only the matching radio button and
 * opens a GeneralDialog. The confirming branch calls cancelAnOrder, which shows progress and asks
 * the request provider to cancel the order number taken from the starting intent.
 * handleActionSuccess handles a successful result by opening DisabledIndentDetailsActivity with
 * the fee and the reason. handleActionError shows a toast and closes the screen. The back key and
 * the left title button both just finish the activity.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.callback.DialogOnClick;
import com.zallevia.mobile.domain.CarIndent;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.GeneralDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 取消订单
 */
public class CancelIndentActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Tag for the LogUtils.debug call in the first reason case.
     */
    private final String TAG = "CancelIndentActivity";

    /**
     * Action name passed to cancelIndent.
     */
    private static final String CANCELORDER_ACTION = "cancelorder_action";

    private RequestActivityPorvider porvider;
    private Button title_iv_right;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;
    private RadioButton rb_4;
    private RadioButton rb_5;
    private RadioButton rb_6;
    private Boolean isCheckVersion = true;
    private String clientID;

    /**
     * Shared by the click handler, the dialog callbacks and handleActionSuccess. It holds the
     * label of the most recently tapped reason row, and the dialog reads it only when a button is
     * pressed.
     */
    private String cancelMsg;
    private String orderbill;
    private Boolean isSetPush = false;
    private Button title_iv_left;
    private TextView title_text_center;
    /**
     * Radio buttons in row order, so index i in setCheck refers to reason row i + 1.
     */
    private ArrayList<RadioButton> listRadioButton;
    private String orderNo;

    /**
     * Both ruleFee and carIndent are set only in handleActionSuccess, from the first result entry.
     */
    private String ruleFee;

    private CarIndent carIndent;

    private long killTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_indent);
        initViewFromXML();
    }

    @Override
    public void initView() {
        title_iv_right = (Button) findViewById(R.id.title_iv_right);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        rb_6 = (RadioButton) findViewById(R.id.rb_6);

        // The order in which buttons are added must match the indices passed to setCheck: 0 for
        // rb_1 through 5 for rb_6.
        listRadioButton = new ArrayList<RadioButton>();
        listRadioButton.add(rb_1);
        listRadioButton.add(rb_2);
        listRadioButton.add(rb_3);
        listRadioButton.add(rb_4);
        listRadioButton.add(rb_5);
        listRadioButton.add(rb_6);

        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("取消原因");
        // The left title button is made visible and bound here rather than in initListener.
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // orderNo comes from the starting intent. getStringExtra returns null when the "orderNo"
        // extra is absent, and that null is then what cancelAnOrder sends.
        orderNo = intent.getStringExtra("orderNo");
        findViewById(R.id.one_view).setOnClickListener(this);
        findViewById(R.id.two_view).setOnClickListener(this);
        findViewById(R.id.three_view).setOnClickListener(this);
        findViewById(R.id.four_view).setOnClickListener(this);
        findViewById(R.id.five_view).setOnClickListener(this);
        findViewById(R.id.six_view).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // porvider is null until this runs, and cancelAnOrder dereferences it.
        porvider = new RequestActivityPorvider(this, this);
    }

    /**
     * 取消订单
     */
    private void cancelAnOrder(String orderno, String ancelMsg) {
        showProgress(1);
        // The order number passed in is stored back into the field. From the dialogs this is the
        // same value already there.
        this.orderNo = orderno;
        // The request is only started here. Its outcome arrives through handleActionSuccess or
        // handleActionError.
        porvider.cancelIndent(CANCELORDER_ACTION, orderno, ancelMsg);
    }

    @Override
    public void onClick(View v) {
        // When clickInterval(250) returns true the tap is ignored.
        if(clickInterval(250))
            return;
        // Any exception thrown while handling a tap is printed and swallowed, and the screen stays
        // open.
        try {
            switch (v.getId()) {
                case R.id.one_view:
                    // Every reason case follows the same steps: record the row label, check its
                    // radio button, then show a dialog with the reason and the labels 确定 and 取消.
                    cancelMsg = getText(tv_1);
                    LogUtils.debug(TAG, "=========弹出框===========");
                    setCheck(0);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    // A press whose id equals btn_ok only closes the dialog. Any
                                    // other button id sends the cancel request first and then
                                    // closes the dialog.
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
                case R.id.two_view:
                    cancelMsg = getText(tv_2);
                    setCheck(1);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
                case R.id.three_view:
                    // From this case on, setCheck runs before the label is read. The order has no
                    // effect, because neither step depends on the other.
                    setCheck(2);
                    cancelMsg = getText(tv_3);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
                case R.id.four_view:
                    setCheck(3);
                    cancelMsg = getText(tv_4);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
                case R.id.five_view:
                    setCheck(4);
                    cancelMsg = getText(tv_5);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
                case R.id.six_view:
                    setCheck(5);
                    cancelMsg = getText(tv_6);
                    new GeneralDialog(CancelIndentActivity.this, "确定取消", "取消原因：" + cancelMsg,
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    if (id == R.id.btn_ok) {
                                        dialog.dismiss();
                                    } else {
                                        cancelAnOrder(orderNo, cancelMsg);
                                        dialog.dismiss();
                                    }
                                }
                            }, "确定", "取消");
                    break;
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
    public void handleActionError(String action, Object... msg) {
        super.handleActionError(action, msg);
        // Expects msg to hold at least two non-null entries, otherwise this line or the next
        // throws. With code "500" and err "x", the toast reads "500x  请重试！".
        String code = msg[0].toString();
        String err = msg[1].toString();
        showToast(code + err + "  请重试！");
        // The screen closes after any error, so the user must reopen it to try again.
        finish();
    }

    @Override
    public void handleActionSuccess(String action, Object... result) {
        super.handleActionSuccess(action, result);
        // The action name is not checked, and result[0] must be a CarIndent or the cast throws.
        // This activity is not finished, so it remains under the details screen.
        carIndent = (CarIndent)result[0];
        ruleFee = carIndent.getFee();
        Intent myIntent = new Intent(this, DisabledIndentDetailsActivity.class);
        myIntent.putExtra("ruleFee", ruleFee);
        myIntent.putExtra("cancelMsg", cancelMsg);
        startActivity(myIntent);
    }
    /**
     * Checks only the button at index and unchecks all the others. For example, setCheck(2) checks
     * rb_3 and clears rb_1, rb_2 and rb_4 to rb_6. An index outside 0 to 5 leaves every button
     * unchecked.
     */
    private void setCheck(int index) {
        for (int i = 0; i < listRadioButton.size(); i++) {
            if (index == i) {
                listRadioButton.get(i).setChecked(true);
            } else {
                listRadioButton.get(i).setChecked(false);
            }
        }

    }

    /**
     * Returns the view's current text exactly as shown, without trimming.
     */
    private String getText(TextView info) {
        String s = info.getText().toString();
        return s;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true to consume the event. Every other key goes
        // to the superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CancelIndentActivity.this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause, so Umeng
        // analytics records the time this screen is in the foreground.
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

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

}
