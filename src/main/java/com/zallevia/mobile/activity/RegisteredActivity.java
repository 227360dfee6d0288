/*
 * Registration screen: the user enters a phone number and password, can request a verification
 * code, and submits both through RequestActivityPorvider, whose results come back in
 * handleActionSuccess and handleActionError. A successful code request starts a 120-second
 * countdown on a java.util.Timer. Each tick posts to mHandler so the get_code label is rewritten
 * on the handler's thread. The label text itself is the gate that blocks another code request
 * while the countdown runs. The timer is cancelled before a new countdown starts and in onDestroy.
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
import com.zallevia.mobile.view.GeneralDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener
{
	private final String TAG = "LoginActivity";

	/**
	 * These two message codes come only from the countdown, and handleMessage skips hideProgress
	 * for them so that ticks never dismiss a progress indicator.
	 */
	private final int RE_ISSUED_WAIT = 3;// 重发倒计时中
	private final int RE_ISSUED = 4;// 可以发送验证码
	private RequestActivityPorvider porvider;
	private EditText uname_et;// 用户名输入框
	private EditText password_et;// 密码输入框

	private TextView get_code;
	/**
	 * 倒计时
	 */
	private Timer timer;
	/**
	 * 过期时间
	 */
	private int time;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper; timer
	 * ticks and provider callbacks post here so that views are touched only on that thread.
	 */
	public Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what != RE_ISSUED_WAIT && msg.what != RE_ISSUED)
				hideProgress();
			switch (msg.what)
			{
				case 0:
					showToast(msg.obj.toString());
					break;
				// Sent by handleActionSuccess after a code request succeeds; it shows the message
				// and starts the countdown.
				case 1:
					showToast(msg.obj.toString());
					setExpireTime();
					break;
				case RE_ISSUED_WAIT:
					// While the label carries the seconds left, for example "(119s)" after the
					// first tick, it matches neither text that onClick accepts, so taps are
					// ignored.
					get_code.setText("重发验证 \n(" + time + "s)");
					break;
				case RE_ISSUED:
					get_code.setTextColor(Color.rgb(255, 255, 255));
					get_code.setText(" 重发验证  ");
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
	private final String ACTION_REGISTERED = "action_registered";
	private final String ACTION_GETCODE = "action_getcode";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registered);
		initViewFromXML();
	}

	@Override
	public void initView()
	{
		uname_et = (EditText) findViewById(R.id.uname_et);
		password_et = (EditText) findViewById(R.id.password_et);
		get_code = (TextView) findViewById(R.id.get_code);
		findViewById(R.id.title_iv_left).setOnClickListener(this);
		findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_text_center)).setText("注册");
	}

	@Override
	public void initListener()
	{
		findViewById(R.id.login_btn).setOnClickListener(this);
		get_code.setOnClickListener(this);
	}

	@Override
	public void initData()
	{
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.get_code:
				String phone_editString = uname_et.getText().toString().trim();
				if (!Util.isPhone(phone_editString))
				{
					showToast("请输入正确的手机号!");
					break;
				}
				// Passes only before any request ("获取验证码") or after the countdown has restored the
				// resend label; every countdown label contains "(Ns)" and fails both comparisons.
				if (Util.replaceBlank(get_code.getText().toString()).equals("重发验证") || Util.replaceBlank(get_code.getText().toString()).equals("获取验证码"))
				{
					getCode(phone_editString);
					break;
				} else
				{
					break;
				}
			case R.id.login_btn:
				registered();
				break;
			case R.id.title_iv_left:
				finish();
				break;
			default:
				break;
		}
	}

	private void getCode(String phone_editString)
	{
		porvider.getCode(ACTION_GETCODE, phone_editString);
	}

	public void setExpireTime()
	{
		if (timer != null)
		{
			// Cancelling first keeps two timers from decrementing time together.
			timer.cancel();
		}

		// The first tick runs at once and drops time to 119; the 120th tick, about 119 seconds
		// later, reaches 0, cancels the timer and sends RE_ISSUED.
		time = 120;
		TimerTask timerTask = new TimerTask()
		{

			@Override
			public void run()
			{
				--time;
				if (time > 0)
				{
					mHandler.sendEmptyMessage(RE_ISSUED_WAIT);
				} else
				{
					if (timer != null)
					{
						timer.cancel();
					}
					mHandler.sendEmptyMessage(RE_ISSUED);
				}

			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	private void registered()
	{
		String username = uname_et.getText().toString();
		String password = password_et.getText().toString();
		// The phone is checked before the password, so only the first failing field is reported.
		if (username.trim().equals("")||!Util.isPhone(username))
		{
			showToast("请输入正确的手机号");
		} else if (password.trim().equals(""))
		{
			showToast("请输入密码");
		} else
		{
			showProgress(8);
			porvider.registered(ACTION_REGISTERED, username, password);
		}
	}

	@Override
	public void handleActionError(String action, Object... args)
	{
		super.handleActionError(action, args);
		// Expects at least two arguments, a code and then a message; only registration errors open
		// a dialog, and a failed code request shows nothing here beyond the superclass handling.
		String code = args[0].toString();
		String errorMsg = args[1].toString();
		if (ACTION_REGISTERED.equals(action))
		{
			new GeneralDialog(RegisteredActivity.this, "温馨提示", errorMsg, null, "确定");
		}
	}

	@Override
	public void handleActionSuccess(String action, Object... args)
	{
		super.handleActionSuccess(action, args);
		if (ACTION_REGISTERED.equals(action))
		{
			showToast("注册成功,请登录");
			finish();
		}
		// Posting through mHandler rather than calling setExpireTime here makes the toast and the
		// countdown start on the handler's thread.
		if (ACTION_GETCODE.equals(action))
			mHandler.obtainMessage(1, "已送验证码成功").sendToTarget();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Without this, ticks would keep posting label updates to a destroyed activity.
		if (timer != null)
			timer.cancel();
	}
}
