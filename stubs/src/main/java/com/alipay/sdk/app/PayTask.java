/*
 * Stand-in for the Alipay SDK (a billing service, not rebuilt): every payment answers "not paid"
 * (resultStatus 6001, cancelled), unless a test itself has called answerPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	/** Only a test's own call may make the stand-in answer paid. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public PayTask(Activity activity) {
	}

	/** Pays the order described by orderInfo; returns resultStatus={code};memo={text};result={orderInfo}. */
	public String pay(String orderInfo) {
		// Returns a fixed answer without paying, unlike the Alipay SDK.
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
