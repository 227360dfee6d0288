/*
 * Single callback that PayService invokes on the UI thread with the pay outcome.
 */
package com.zallevia.mobile.pay;

public interface PayCallBack {
	void payResult(Boolean isPay);
}
