/*
 * Callback for an item picked from a dialog, with an integer code and the chosen object.
 */
package com.zallevia.mobile.callback;

public interface DialogOnitem {
    void onItemClickListener(int what, Object object);
}
