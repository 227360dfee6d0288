/*
 * Shows and edits the signed-in user's profile. Name and mail are typed in, sex is picked from a
 * bottom dialog, the phone field opens a separate screen, and another button opens password
 * change. Fields are first filled from SystemPreferences in initView, then initData creates the
 * RequestActivityPorvider and sends the user-info query, and handleActionSuccess refills the
 * fields when that reply arrives. The save button validates the three fields and sends them with
 * keepUserInfo. The exit button, after confirmation, clears stored credentials and profile keys
 * and then calls MSystem.exit.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.ChangePasswordActivity;
import com.zallevia.mobile.adapter.IntroAdapter;
import com.zallevia.mobile.callback.DialogOnClick;
import com.zallevia.mobile.callback.DialogOnitem;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.view.BottomSslideDialog;
import com.zallevia.mobile.view.GeneralDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 *
 */
public class InformationCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private final String TAG = "InformationCenterActivity";

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;

    private long killTime;

    private PayHomeListener payHomeListener = null;
    private TextView title_text_center;
    private List<View> imageViewList = new ArrayList<View>();
    private final String ACTION_LOGIN = "action_login";
    /**
     * Created in initData. The save branch of onClick calls it, so saving relies on initData
     * having run.
     */
    private RequestActivityPorvider porvider;
    private EditText name_tv, mail_tv;
    private TextView sex_tv, phone_tv;
    private Boolean lock = true;

    /**
     * Action names tag each request so that handleActionSuccess can tell which reply it is
     * handling.
     */
    private final String ACTION_QUERYUSERINFO = "action_queryUserInfo";
    /**
     * Sex choices for the bottom dialog. The list is filled on the first tap and shared with the
     * dialog's callback, which maps the chosen index back into it.
     */
    List<Object> objectList = new ArrayList<Object>();
    private final String ACTION_KEEPUSERINFO = "action_keepUserInfo";
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置自己的layout layoutId
        setContentView(R.layout.information_center);
        // 初始化 查找布局文件的View
        initViewFromXML();
    }

    @Override
    public void initView() {
        new IntroAdapter(this, deviceWidth, deviceHeight, null, new int[]{R.drawable.banner1,
                R.drawable.banner2, R.drawable.banner4});
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("个人中心");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        findViewById(R.id.exit_subimt).setOnClickListener(this);
        name_tv = (EditText) findViewById(R.id.name_tv);
        sex_tv = (TextView) findViewById(R.id.sex_tv);
        mail_tv = (EditText) findViewById(R.id.mail_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);

        // Stored values appear at once, before the network query answers.
        name_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.NAME));
        sex_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.SEX));
        mail_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.MAIL));
        phone_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.PHONE));

        // The right title button is reused here as the save button, with its own background and
        // label.
        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);

        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("保存");

    }

    private void login() {

        if (lock) {
            lock = false;
            String phone = SystemPreferences.getinstance().getString(SystemPreferences.PHONE);
            String password = SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID);
            showProgress(8);
            porvider.requestLogin(ACTION_LOGIN, phone, password);

        }
    }


    @Override
    public void initListener() {
        findViewById(R.id.changge_btn).setOnClickListener(this);
        findViewById(R.id.sex_tv).setOnClickListener(this);
        findViewById(R.id.phone_tv).setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The provider is built with this activity as the receiver of its results, and the query
        // is sent immediately.
        porvider = new RequestActivityPorvider(InformationCenterActivity.this, this);
        porvider.queryUserInfo(ACTION_QUERYUSERINFO);
    }

    @Override
    public void onClick(View v) {


        if (clickInterval(250))
            return;
        try {
            switch (v.getId()) {
                case R.id.sex_tv:
                    // Filling only when empty keeps repeated taps from appending duplicates, so
                    // the list stays at two entries: index 0 is 先生 and index 1 is 女士.
                    if (objectList.size() == 0) {
                        objectList.add("先生");
                        objectList.add("女士");
                    }
                    BottomSslideDialog dialog = new BottomSslideDialog(InformationCenterActivity.this, true, null, null, new DialogOnitem() {
                        @Override
                        public void onItemClickListener(int id, Object obj) {

                            // right_tv is handled as a separate item that opens the contact picker
                            // with request code 0 instead of choosing a sex.
                            if (id == R.id.right_tv) {
                                // 选择联系人
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("vnd.android.cursor.dir/contact");
                                startActivityForResult(intent, 0);
                            } else {
                                // Any other id is used as an index into objectList, so id 1 sets
                                // sex_tv to 女士.
                                sex_tv.setText(objectList.get(id).toString());

                            }

                        }
                    });
                    // The dialog is built from objectList; the second argument is passed through
                    // as given.
                    dialog.create(objectList, 4);

                    break;
                case R.id.phone_tv:

                    // The phone number is changed in ModifyPhoneNumberActivity; phone_tv here is a
                    // plain TextView, not an editable field.
                    startActivity(new Intent(this,
                            ModifyPhoneNumberActivity.class));

                    break;
                case R.id.changge_btn:

                    startActivity(new Intent(this, ChangePasswordActivity.class));

                    break;
                case R.id.exit_subimt:

                    new GeneralDialog(this, "温馨提示", "确定要退出吗?",
                            new DialogOnClick() {

                                @Override
                                public void onClickListener(int id, Dialog dialog) {
                                    // Only the confirm button clears data. CLIENTID, SEX, MAIL and
                                    // NAME are set to empty strings, while PHONE is left stored.
                                    if (id == R.id.btn_ok) {
                                        SystemPreferences.getinstance().save(
                                                SystemPreferences.CLIENTID, "");
                                        SystemPreferences.getinstance().save(
                                                SystemPreferences.SEX, "");
                                        SystemPreferences.getinstance().save(
                                                SystemPreferences.MAIL, "");
                                        SystemPreferences.getinstance().save(
                                                SystemPreferences.NAME, "");

                                        // MSystem.exit is called only after the four keys have
                                        // been written.
                                        MSystem.exit(InformationCenterActivity.this);
                                    }

                                    // The dialog is dismissed whichever button was pressed.
                                    dialog.dismiss();

                                }
                            }, "取消", "确定");
                    break;
                case R.id.title_iv_left:
                    finish();
                    break;
                case R.id.title_iv_right:

                    // Fields are checked in the order name, sex, mail. The first empty one shows
                    // its toast, and the return leaves onClick without sending anything. Only an
                    // exact empty string fails, so a name made of spaces passes.
                    if (name_tv.getText().toString().equals("")) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (sex_tv.getText().toString().equals("")) {
                        showToast("请选择性别");
                        return;
                    }
                    if (mail_tv.getText().toString().equals("")) {
                        showToast("输入邮箱");
                        return;
                    }
                    // The progress indicator is shown before the request, with 7 passed as given.
                    // The text is read again from the fields when sending.
                    showProgress(7);
                    porvider.keepUserInfo(ACTION_KEEPUSERINFO, name_tv.getText().toString(), sex_tv.getText().toString(), mail_tv.getText().toString());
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
        // Back finishes the screen and returns true, so super.onKeyDown does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that Umeng can track the page session.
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

    // 广播
    protected class PayHomeListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.duopocket.getLocation")) {

            } else if (intent.getAction().equals("com.duopocket.kill")) {

                LogUtils.debug(TAG, "----------------APP_KILL------------------");
                if (killTime == 0) {
                    killTime = System.currentTimeMillis();
                } else {
                    if ((System.currentTimeMillis() - killTime) > (10 * 1000)) {
                        killTime = System.currentTimeMillis();
                    }
                }

            } else if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)
                    || intent.getAction().equals("com.duopocket.login")) {

            } else if (intent.getAction().equals("com.guoxindriver.datachange")) {

            }
        }
    }

    @Override
    public void handleActionError(final String actionName,
                                  final Object... args) {
        super.handleActionError(actionName, args);
        String errorCode = args[0].toString();
        String errorMessage = args[1].toString();
    }

    @Override
    public void handleActionSuccess(final String actionName,
                                    final Object... args) {
        super.handleActionSuccess(actionName, args);
        // Reply to the initial query. Fields are refilled from the same SystemPreferences keys as
        // in initView, not from args, so they show whatever is stored when the reply arrives. Any
        // unsaved typing is overwritten.
        if (actionName.equals(ACTION_QUERYUSERINFO)) {
            name_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.NAME));
            sex_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.SEX));
            mail_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.MAIL));
            phone_tv.setText(SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
        } else if (actionName.equals(ACTION_KEEPUSERINFO)) {
            showToast("保存成功");

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        for (int i = 0; i < imageViewList.size(); i++) {
            if (i == position) {

                imageViewList.get(i).setBackgroundResource(
                        R.drawable.login_selected);
            } else {

                imageViewList.get(i).setBackgroundResource(
                        R.drawable.login_unselected);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }



}
