/*
 * Single no-argument callback method for a reached-bottom scroll event.
 */
package com.zallevia.mobile.callback;

public interface OnScrollCallBack {
    void onScrollBottomCallBack();
}
