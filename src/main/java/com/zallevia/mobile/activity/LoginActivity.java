/*
 * Signs a user in with phone number and password through the request provider. On success it sets
 * the login flag and moves to MainActivity. Links lead to password change and registration. The
 * back key and the left title button exit through MSystem.exit before finishing.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.util.Util;
import com.zallevia.mobile.view.GeneralDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "LoginActivity";
	private EditText uname_et;
	private EditText password_et;
	private RequestActivityPorvider porvider;
	private final String ACTION_LOGIN="action_login";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initViewFromXML();
	}

	/**
	 * 初始化
	 * 
	 */
	@Override
	public void initView() {
		uname_et = (EditText) findViewById(R.id.uname_et);
		password_et = (EditText) findViewById(R.id.password_et);
		((TextView) findViewById(R.id.title_text_center)).setText("登录");
		// The right title button is reused as the entry to registration.
		Button btn_right = (Button) findViewById(R.id.title_iv_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		btn_right.setBackgroundResource(R.drawable.btn_registered);
		btn_right.setText("注册");
	}

	/**
	 * 初始化点击事件
	 * 
	 */
	@Override
	public void initListener() {
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.change_tv).setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			login();
			break;
			
		case R.id.change_tv:
			//修改密码
			startActivity(new Intent(this,ChangePasswordActivity.class));
			break;	
		case R.id.title_iv_left:
			MSystem.exit(this);
			finish();
		
			break;
		case R.id.title_iv_right:
			//注册
			startActivity(new Intent(this,RegisteredActivity.class));
			break;
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		String mobile = uname_et.getText().toString();
		String password = password_et.getText().toString();
		// A blank or malformed number is rejected before the password is checked, and no request
		// is sent in either failure case.
		if (!mobile.trim().equals("") && Util.isPhone(mobile)) {
			if (password.trim().equals("")) {
				showToast("请输入密码");
			} else {
				// The progress indicator is shown only when a request is actually sent.
				showProgress(8);
				porvider.requestLogin(ACTION_LOGIN, mobile, password);
			}
		} else {
			showToast("请输入正确的手机号");
		}
	}

	@Override
	public void handleActionError(String action, Object... args) {
		super.handleActionError(action, args);
		// args must hold at least a code and a message. Only the message is shown, in a dialog,
		// and only for login failures.
		String errorCode = args[0].toString();
		String error = args[1].toString();
		if(ACTION_LOGIN.equals(action)){
			new GeneralDialog(this, "温馨提示", error, null, "确定");
		}
	}

	@Override
	public void handleActionSuccess(String action, Object... args) {
		super.handleActionSuccess(action, args);
		if(ACTION_LOGIN.equals(action)){
			// Sets the static login flag before MainActivity starts; finishing then removes the
			// login screen from the back stack.
			SystemPreferences.isLogin = true;
			startActivity(new Intent(this,MainActivity.class));
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按返回键结束当前activity
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Takes the same exit path as the left title button.
			MSystem.exit(this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
