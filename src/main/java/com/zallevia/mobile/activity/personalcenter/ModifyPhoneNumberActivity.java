/*
 * Changes the account's mobile number through three server calls chained in handleActionSuccess.
 * getCode asks for an SMS code and stores the returned session ID. Submit verifies the code with
 * that session ID, and a successful check triggers changeMobile. After the change, the new number
 * is saved to SystemPreferences and the screen closes. UI updates go through mHandler: message 1
 * starts a 120-second Timer countdown on the get-code button, and that button's label also decides
 * whether a new code may be requested.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.SystemPreferences;
import com.zallevia.mobile.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号
 * 
 * 
 */
public class ModifyPhoneNumberActivity extends BaseActivity implements
		View.OnClickListener {
	private Button get_code, submit;
	private EditText phone_edit, code_edit;
	/**
	 * Seconds left in the resend countdown. The Timer thread decrements it and the handler reads
	 * it on the main thread.
	 */
	private int time;
	private final int RE_ISSUED_WAIT = 3;// 重发验证倒计时
	private final int RE_ISSUED = 4;// 重发验证倒计时结束
	/**
	 * Only one Timer is kept; setExpireTime cancels the previous one before starting a new one.
	 */
	private Timer timer;
	private RequestActivityPorvider porvider;
	/**
	 * Set from the getCode reply and passed to yzCode. It stays null until a code has been
	 * requested.
	 */
	private String sessionID;
	private final String ACTION_GETCODE = "action_getcode";
	private final String ACTION_YZCODE = "action_yzcode";
	private final String ACTION_CHANGEMOBILE = "action_changemobile";
	/**
	 * Message codes: 0 shows a toast, 1 shows a toast and starts the countdown, 3 updates the
	 * countdown label, 4 restores the label, and 5 reports success and closes the screen. Every
	 * message except the two countdown codes hides the progress indicator, because ticks arrive
	 * every second regardless of any request.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != RE_ISSUED_WAIT && msg.what != RE_ISSUED)
				hideProgress();
			switch (msg.what) {
			case 0:
				showToast(msg.obj.toString());
				break;
			case 1:
				showToast(msg.obj.toString());
				setExpireTime();
				break;
			case 3:
				// With 87 seconds left the label reads "重发验证 \n(87s)". That text never matches the
				// labels onClick accepts, so taps are ignored during the countdown.
				get_code.setText("重发验证 \n(" + time + "s)");
				break;
			case RE_ISSUED:
				get_code.setTextColor(Color.rgb(255, 255, 255));
				get_code.setText(" 重发验证  ");
				break;
			case 5:
				showToast("注册成功请登录");
				finish();
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_phonenumber);
		initViewFromXML();
	}

	private void setViews() {
		TextView title_iv_center = (TextView) this
				.findViewById(R.id.title_text_center);
		title_iv_center.setVisibility(View.VISIBLE);
		title_iv_center.setText("修改手机");

		((Button) this.findViewById(R.id.title_iv_left))
				.setVisibility(View.VISIBLE);
		((Button) this.findViewById(R.id.title_iv_left))
				.setOnClickListener(this);
		((Button) this.findViewById(R.id.title_iv_left))
				.setBackgroundResource(R.drawable.title_back);
		get_code = (Button) this.findViewById(R.id.get_code);
		get_code.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		phone_edit = (EditText) this.findViewById(R.id.phone_edit);
		code_edit = (EditText) this.findViewById(R.id.code_edit);
	}

	@Override
	public void onClick(View v) {
		String phone_editString;
		String code_editSting;
		switch (v.getId()) {
		case R.id.submit:
			phone_editString = phone_edit.getText().toString().trim();
			code_editSting = code_edit.getText().toString().trim();
			// The phone number is checked before the code, so an invalid number is reported first.
			if (!Util.isPhone(phone_editString)) {
				showToast("请输入正确的手机号!");
				break;
			}
			if (code_editSting.equals("")) {
				showToast("请输入验证码!");
				break;
			}
			showProgress(42);
			porvider.yzCode(ACTION_YZCODE, phone_editString, code_editSting, sessionID);
			break;
		case R.id.get_code:
			phone_editString = phone_edit.getText().toString().trim();
			if (!Util.isPhone(phone_editString)) {
				showToast("请输入正确的手机号!");
				break;
			}
			// A new code is requested only when the label, after Util.replaceBlank, equals 重发验证 or
			// 获取验证码. Only the initial label or the one restored by message 4 pass this check.
			if (Util.replaceBlank(get_code.getText().toString()).equals("重发验证")
					|| Util.replaceBlank(get_code.getText().toString())
							.equals("获取验证码"))
				getCode(phone_editString);
			break;
		case R.id.title_iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void getCode(String phone) {
		showProgress(2);
		porvider.getCode(ACTION_GETCODE, phone);
	}

	/**
	 * Returns true only when the length is 4 to 8 characters. An empty string and an out-of-range
	 * length each show their own long toast and return false.
	 */
	private boolean checkPassword(String password) {
		if (password.equals("")) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
		} else {
			if (password.length() < 4 || password.length() > 8) {
				Toast.makeText(this, "密码为4-8位数字，请重新输入", Toast.LENGTH_LONG).show();
			} else {
				return true;
			}
		}
		return false;
	}

	private String code = "";

	// 重发验证倒计时
	public void setExpireTime() {

		if (timer != null)
			timer.cancel();
		// The task first runs with no delay and decrements to 119, so the label starts at 119s. On
		// the 120th run time reaches 0, the timer is cancelled and RE_ISSUED restores the label,
		// about 119 seconds after the start.
		time = 120;
		TimerTask mNewTask = new TimerTask() {
			public void run() {
				// This runs on the Timer's background thread, which is why the label changes are
				// posted to mHandler instead of touching the button here.
				--time;
				if (time > 0) {
					mHandler.sendEmptyMessage(RE_ISSUED_WAIT);
				} else {
					if (timer != null)
						timer.cancel();
					mHandler.sendEmptyMessage(RE_ISSUED);
				}
			}
		};
		timer = new Timer();
		timer.schedule(mNewTask, 0, 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back finishes the screen directly and reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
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
	public void initView() {
		setViews();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		super.handleActionError(actionName, args);
		showToast(args[1].toString());
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		super.handleActionSuccess(actionName, args);
		if (ACTION_GETCODE.equals(actionName)) {
			// The first result argument of a getCode reply is kept as the session ID that yzCode
			// needs.
			sessionID = (String) args[0];
			mHandler.obtainMessage(1, "请等待接收验证码").sendToTarget();
		} else if (ACTION_YZCODE.equals(actionName)) {
			// The change request is sent only after the code was accepted, using the phone field's
			// text at this moment.
			porvider.changeMobile(ACTION_CHANGEMOBILE, phone_edit.getText().toString().trim());
		} else if (ACTION_CHANGEMOBILE.equals(actionName)) {
			// PersonalCenterActivity reads this PHONE preference when it refreshes, so the new
			// number shows there after returning.
			SystemPreferences.getinstance().save(SystemPreferences.PHONE, phone_edit.getText().toString().trim());
			mHandler.sendEmptyMessage(5);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the task from posting countdown messages after the screen is gone.
		if (timer != null)
			timer.cancel();
	}
}
