/*
 * Three-step setup contract for views, listeners and data; the interface itself enforces no call
 * order.
 */
package com.zallevia.mobile.callback;

public interface ViewInit {

    void initView();

    void initListener();

    void initData();

}
