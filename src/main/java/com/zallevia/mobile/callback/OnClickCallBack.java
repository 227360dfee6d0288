/*
 * Click callback that passes only the id of the clicked view.
 */
package com.zallevia.mobile.callback;

public interface OnClickCallBack {
    void onClickView(int id);
}
