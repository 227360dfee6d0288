/*
 * Resets an account password in three server round trips, each started from the request provider's
 * success callback. First a code is requested for the phone number, then that code is checked, and
 * only then is the password change sent. handleActionSuccess chains the steps by action string,
 * and it keeps the sessionID returned by the code request to send with the check. A Timer counts
 * down the resend delay off the main thread and posts messages to mHandler, which updates the
 * resend label.
 */
package com.zallevia.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "LoginActivity";
	private EditText uname_et;
	private EditText code_tv;
	private EditText password_et;
	private RequestActivityPorvider porvider;
	private TextView get_code;
	private String sessionID;
	/**
	 * Seconds left before a new code may be requested. The timer thread writes it and mHandler
	 * reads it when it builds the label.
	 */
	private int time;// 重新获得验证码 倒数时间
	private Timer timer;
	private final int RE_ISSUED_WAIT = 3;
	private final int RE_ISSUED = 4;

	/**
	 * Built during field initialisation on the thread that creates the activity, so its messages
	 * run there. Codes 3 and 4 only change the resend label; every other code first hides the
	 * progress indicator.
	 */
	public Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != RE_ISSUED_WAIT && msg.what != RE_ISSUED)
				hideProgress();
			switch (msg.what) {
			case RE_ISSUED_WAIT:
				get_code.setText(time+"秒");
				break;
			case RE_ISSUED:
				get_code.setTextColor(Color.rgb(255, 255, 255));
				get_code.setText(" 重发验证  ");
				break;
				
			case 0:
				showToast(msg.obj.toString());
				break;
			case 1:
				showToast(msg.obj.toString());
				// Case 1 shows the message and restarts the 60-second countdown.
				setExpireTime();
				break;
			case 5:
				showToast("注册成功请登录");
				finish();
				break;
			default:
				break;
			}
		};
	};
	
	private final String LZCUSERANDROID_FORGETPWD = "lzcuserandroid_forgetpwd";
	private final String ACTION_GETCODE="action_getcode";
	private final String LZCUSERANDROID_YZCODE="lzcUserAndroid!yzCode.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword2);
		initViewFromXML();

	}

	@Override
	public void initView() {
		uname_et = (EditText) findViewById(R.id.uname_et);
		password_et = (EditText) findViewById(R.id.password_et);
		get_code = (TextView) findViewById(R.id.get_code);
		code_tv=(EditText)findViewById(R.id.code_tv);
		
		
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title_text_center)).setText("修改密码");
		
		
	}

	@Override
	public void initListener() {
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.get_code).setOnClickListener(this);
	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			String phone=uname_et.getText().toString().trim();
			String codeString=code_tv.getText().toString().trim();
			if(!Util.isPhone(phone)){
				showToast("请输入正确的手机号!");
			}else {
				if(codeString.equals("")){
					showToast("请输入验证码!");
				}else {
					// sessionID is the value kept from the last successful code request.
					yzCode(phone, codeString, sessionID);
				}
			}
			break;
		case R.id.title_iv_left:
			finish();
			break;
		case R.id.get_code:
			String phone_editString1 = uname_et.getText()
					.toString().trim();
			if(!Util.isPhone(phone_editString1)){
				showToast("请输入正确的手机号!");
			}else {
				// Spaces are stripped before comparing, so the padded label set by RE_ISSUED still
				// matches. While the label shows a countdown such as "59秒", taps are ignored and
				// no second request is sent.
				if(Util.replaceBlank(get_code.getText().toString()).equals("重发验证")|| Util.replaceBlank(get_code.getText().toString()).equals("获取验证码")){
					getCode(phone_editString1);
				}
			}
			
			break;
		}
	}
	/**
	 * 验证验证码
	 * @param phone
	 * @param codeString
	 * @param sessionID
	 */
	private void yzCode(String phone, String codeString, String sessionID) {
		porvider.yzCode(LZCUSERANDROID_YZCODE, phone, codeString, sessionID);
	}
	/**
	 * 获取验证码
	 * @param phone_editString1
	 */
	private void getCode(String phone_editString1) {
		porvider.getCode(ACTION_GETCODE, phone_editString1);
	}
	/**
	 * 验证码重发倒计时
	 */
	public void setExpireTime() {
		
		// Cancelling any earlier timer stops two countdowns from decrementing time at once.
		if (timer != null) {
			timer.cancel();
		}
		time = 60;
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// The task first runs with no delay, so the label shows 59秒 at once. The 60th run
				// takes time to 0, stops the timer and restores the resend label, about 59 seconds
				// later.
				time--;
				if (time > 0) {
					mHandler.sendEmptyMessage(RE_ISSUED_WAIT);
				} else {
					if (timer != null) {
						timer.cancel();
					}
					mHandler.sendEmptyMessage(RE_ISSUED);
				}
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 修改密码
	 */
	private void changgePassword() {
		String mobile = uname_et.getText().toString();
		String password = password_et.getText().toString();
		// The number is checked again here because this runs from the code-check success callback,
		// not from a click, and the field may have changed.
		if (!mobile.trim().equals("") && Util.isPhone(mobile)) {
			if (password.trim().equals("")) {
				showToast("请输入密码");
			} else {
				showProgress(8);
				porvider.changePs(LZCUSERANDROID_FORGETPWD, mobile, password);
			}
		} else {
			showToast("请输入正确的手机号");
		}
	}

	/**
	 * 接收到错误
	 * 
	 */
	@Override
	public void handleActionError(String action, Object... args) {
		super.handleActionError(action, args);
		// Expects args to carry an error code and a message; only the message is shown.
		String errorCode = args[0].toString();
		String error = args[1].toString();
		showToast(error);

	}

	/**
	 * 接收到成功
	 * 
	 */
	@Override
	public void handleActionSuccess(String action, Object... args) {
		super.handleActionSuccess(action, args);
		// The three branches are separate checks on the action string, and each matches one step
		// of the reset.
		if(LZCUSERANDROID_YZCODE.equals(action)){
			changgePassword();
		}
		if(ACTION_GETCODE.equals(action)){
			showToast("已送验证码成功");
			setExpireTime();
			// The first result of the code request is cast to String and kept for the later code
			// check.
			sessionID=(String)args[0];
		}
		if (LZCUSERANDROID_FORGETPWD.equals(action)) {
			showToast("修改成功");
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按返回键结束当前activity
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks, so the timer thread does not keep posting to the handler after the
		// activity is gone.
		if (timer != null)
			timer.cancel();
	}
}
