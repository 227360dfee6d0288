package cn.jpush.android.api;

import android.app.Activity;

/** An activity the push SDK counts as the app's own screen. */
public class InstrumentedActivity extends Activity {
}
