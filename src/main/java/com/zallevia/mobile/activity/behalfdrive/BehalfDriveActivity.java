/*
 * Shows a car-service menu screen with a title, a banner adapter and five tiles, and each tile
 * opens ReservationCarActivity with a different "title" extra. The back arrow and the hardware
 * back key both close the screen. Umeng analytics is paired in onResume and onPause. Login reads
 * the stored phone and client id and sends them through the request provider, which therefore has
 * to be created in initData before login runs. The `lock` flag and handleActionError work
 * together: a login error re-opens the gate, and codes 001 or 003 clear the stored credentials and
 * open LoginActivity.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.LoginActivity;
import com.zallevia.mobile.adapter.IntroAdapter;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BehalfDriveActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;
    /**
     * Stays null unless assigned elsewhere; onDestroy unregisters it only when it is non-null.
     */
    private PayHomeListener payHomeListener = null;
    private RequestActivityPorvider porvider;
    /**
     * Time of the recorded kill broadcast in epoch milliseconds; 0 means none has been recorded
     * yet.
     */
    private long killTime;
    private TextView title_text_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.behalfdrive);
        initViewFromXML();
    }

    private final String TAG = "MainActivity";

    @Override
    public void initView() {
        // The adapter instance is not stored, so any effect it has comes from its constructor,
        // which gets the device size and three banner drawables.
        new IntroAdapter(this, deviceWidth, deviceHeight, null,
                new int[]{R.drawable.banner1, R.drawable.banner2,
                        R.drawable.banner4});
        title_text_center = ((TextView) findViewById(R.id.title_text_center));
        title_text_center.setText("神龙专车");

        // 返回
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        // The back arrow uses the same onClick as the tiles and is handled by the title_iv_left
        // case, which finishes the activity.
        findViewById(R.id.title_iv_left).setOnClickListener(this);
    }

    private final String ACTION_LOGIN = "action_login";

    /**
     * `lock` works as a one-shot gate: it is cleared before the request and set back to true only
     * in handleActionError for ACTION_LOGIN, so a second call made while a request is pending does
     * nothing. The stored client id is sent as the password.
     */
    private void login() {
        if (lock) {
            lock = false;
            String mobile = (String) SystemPreferences.getinstance().getString(
                    SystemPreferences.PHONE);
            String password = (String) SystemPreferences.getinstance()
                    .getString(SystemPreferences.CLIENTID);
            showProgress(8);
            porvider.requestLogin(ACTION_LOGIN, mobile, password);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.view_one).setOnClickListener(this);
        findViewById(R.id.view_two).setOnClickListener(this);
        findViewById(R.id.view_three).setOnClickListener(this);
        findViewById(R.id.view_four).setOnClickListener(this);
        findViewById(R.id.view_five).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The action name passed to each request (for example ACTION_LOGIN) is the key that
        // handleActionError and handleActionSuccess compare against.
        porvider = new RequestActivityPorvider(this, this);
    }

    @Override
    public void onClick(View v) {
        // When clickInterval(250) reports true, the click is dropped before any navigation
        // happens.
        if (clickInterval(250)) {
            return;
        }
        try {
            // All five tiles open the same screen, and only the "title" extra differs:
            // reservation, airport pickup, charter, airport drop-off and ride now.
            switch (v.getId()) {
                case R.id.view_one:
                    Intent selecfive = new Intent(this,
                            ReservationCarActivity.class);
                    selecfive.putExtra("title", "预约用车");
                    startActivity(selecfive);
                    break;
                case R.id.view_two:
                    Intent selecfive2 = new Intent(this,
                            ReservationCarActivity.class);
                    selecfive2.putExtra("title", "接机");
                    startActivity(selecfive2);
                    break;
                case R.id.view_three:
                    Intent selecfive3 = new Intent(this,
                            ReservationCarActivity.class);
                    selecfive3.putExtra("title", "包车");
                    startActivity(selecfive3);
                    break;
                case R.id.view_four:
                    Intent selecfive4 = new Intent(this,
                            ReservationCarActivity.class);
                    selecfive4.putExtra("title", "送机");
                    startActivity(selecfive4);
                    break;
                case R.id.view_five:
                    startActivity(new Intent(this,
                            ReservationCarActivity.class).putExtra("title", "现在用车"));
                    break;
                // 返回
                case R.id.title_iv_left:
                // Both title buttons fall through to the same finish().
                case R.id.title_iv_right:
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
        // Back finishes the activity directly and returns true, so the superclass never sees the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (payHomeListener != null) {
            unregisterReceiver(payHomeListener);
        }
    }

    private void checkVersion() {
    }

    @Override
    public void handleActionError(String actionName, Object... params) {
        super.handleActionError(actionName, params);
        // Expects at least two params, with the error code first and the message second; fewer
        // would throw.
        String code = params[0].toString();
        String msg = params[1].toString();
        if (ACTION_LOGIN.equals(actionName)) {
            // Re-opens the login gate so login() can send a new request.
            lock = true;
            // Codes "001" and "003" are handled as an expired identity: the phone and client id
            // are saved as empty strings, a toast asks the user to log in again, and LoginActivity
            // is started. Any other code changes only the lock.
            if (code.equals("001") || code.equals("003")) {
                SystemPreferences.getinstance().save(SystemPreferences.PHONE,
                        "");
                SystemPreferences.getinstance().save(
                        SystemPreferences.CLIENTID, "");
                showToast("身份已过期，请重新登录!");
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object... params) {
        super.handleActionSuccess(actionName, params);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Marks only the indicator at `position` as selected. For example, with three views and
        // position 1, index 1 gets login_selected and indexes 0 and 2 get login_unselected. An
        // empty list changes nothing.
        for (int ia = 0; ia < imageViewList.size(); ia++) {
            if (ia == position) {
                imageViewList.get(ia).setBackgroundResource(
                        R.drawable.login_selected);
            } else {
                imageViewList.get(ia).setBackgroundResource(
                        R.drawable.login_unselected);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Indicator views, in the same index order as the adapter positions used in onItemSelected.
     */
    private List<View> imageViewList = new ArrayList<View>();

    private Boolean lock = true;

    private long exitTime = 0;

    protected class PayHomeListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the kill broadcast is handled; other actions are ignored
            if (!intent.getAction().equals("com.duopocket.getLocation")
                    && intent.getAction().equals("com.duopocket.kill")) {
                LogUtils.debug(TAG, "----------------APP_KILL------------------");
                // The first kill broadcast records the current time. Later ones replace it only
                // when more than 10 000 ms have passed: with a stored time T, a broadcast at T+5 s
                // leaves T, and one at T+12 s stores T+12 s.
                if (killTime == 0) {
                    killTime = System.currentTimeMillis();
                } else if ((System.currentTimeMillis() - killTime) > 1000 * 10) {
                    killTime = System.currentTimeMillis();
                }
            }
        }
    }
}
