/*
 * Builds the order string from order number, subject, amount and a notify URL made of
 * AppConfig.mInterface plus notifyAction. It runs PayTask.pay on a new thread, then posts the
 * boolean outcome to the callback through the activity's UI thread.
 */
package com.zallevia.mobile.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zallevia.mobile.AppConfig;
import com.zallevia.mobile.util.LogUtils;

/**
 * 支付宝支付: 在后台线程付款, 在主线程回调是否已付
 */
public class PayService {
	private Activity activity;

	public PayService(Activity activity) {
		this.activity = activity;
	}

	public void startAlipayService(String orderNo, String subject, String money, final PayCallBack callBack,
			String notifyAction) {
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + money
				+ "\"&notify_url=\"" + AppConfig.mInterface + notifyAction + "\"";
		new Thread() {
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo);
				LogUtils.debug("PayService", result);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// true only when the result starts with resultStatus={9000}; every other
						// result gives false.
						callBack.payResult(result.startsWith("resultStatus={9000}"));
					}
				});
			}
		}.start();
	}
}
