/*
 * Callback for a button inside a list item, passing a code and an order number.
 */
package com.zallevia.mobile.callback;

public interface OnClickitemButtonCallBack {
    void OnClickitemButtonListener(int what, String orderNo);
}
