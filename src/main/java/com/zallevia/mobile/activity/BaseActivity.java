/*
 * Base of the app's screens. On create it records the screen size in static fields and registers
 * with ScreenManager, and it unregisters on destroy. It builds one waiting dialog lazily, hides it
 * when any request succeeds or fails, and offers a toast helper and a double-tap guard.
 */
package com.zallevia.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.callback.ViewInit;
import com.zallevia.mobile.http.HttpActionHandle;
import com.zallevia.mobile.view.WaitingDialog;

/**
 * 所有界面的基类
 */
public abstract class BaseActivity extends FragmentActivity implements HttpActionHandle, ViewInit {
	/**
	 * These are static, so each activity's onCreate overwrites them for all screens.
	 */
	public static int deviceWidth, deviceHeight;
	private WaitingDialog waitingDialog;
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		// The activity is removed from ScreenManager again in onDestroy.
		ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}

	/** 在 setContentView 之后调用 */
	public void initViewFromXML() {
		// Listeners and data come after views so they can use the views found here.
		initView();
		initListener();
		initData();
	}

	public void showProgress(int type) {
		// The dialog is created on first use and reused afterwards.
		if (waitingDialog == null)
			waitingDialog = new WaitingDialog(this);
		waitingDialog.showProgress(type);
	}

	public void hideProgress() {
		if (waitingDialog != null)
			waitingDialog.hideProgress();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 与上次点击相隔不到 ms 毫秒时返回 true (忽略本次点击) */
	public boolean clickInterval(int ms) {
		long now = System.currentTimeMillis();
		// Example with ms = 500: taps at 1000 and 1300 give false then true. lastClickTime starts
		// at 0, so the first tap is never ignored.
		boolean tooSoon = now - lastClickTime < ms;
		// The time is updated even for an ignored tap, so steady rapid tapping keeps being
		// ignored.
		lastClickTime = now;
		return tooSoon;
	}

	@Override
	public void handleActionSuccess(String actionName, Object... args) {
		// Subclasses call super so the progress dialog closes on every request result.
		hideProgress();
	}

	@Override
	public void handleActionError(String actionName, Object... args) {
		hideProgress();
	}
}
