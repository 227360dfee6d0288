/*
 * Abstract subclass of BaseActivity that adds nothing to it.
 */
package com.zallevia.mobile.activity;

public abstract class BasicActivity extends BaseActivity {
}
