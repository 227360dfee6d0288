/*
 * Callback that receives an integer code together with the Dialog that was clicked.
 */
package com.zallevia.mobile.callback;

import android.app.Dialog;

public interface DialogOnClick {
    void onClickListener(int what,Dialog dialog);

}
