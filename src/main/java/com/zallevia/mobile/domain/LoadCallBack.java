/*
 * Declares a single no-argument, no-result method that an implementer runs when it is notified.
 */
package com.zallevia.mobile.domain;

public interface LoadCallBack {
	public void LoadCallBack();
}
