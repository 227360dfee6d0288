/*
 * Callback reporting a mobile network on/off state as a boxed Boolean, which can be null.
 */
package com.zallevia.mobile.callback;

public interface MobileNetworkCallBack {
    void changeMobileNetworkCallBack(Boolean isOpen);
}
