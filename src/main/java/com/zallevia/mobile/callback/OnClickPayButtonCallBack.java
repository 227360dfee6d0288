/*
 * Pay button callback that passes a code, an order number, a parameter string and an integer pay
 * type.
 */
package com.zallevia.mobile.callback;

public interface OnClickPayButtonCallBack {
    void onClickPayButtonListener(int what, String orderNo, String param, int payType);
}
