package cn.jpush.android.api;

import android.app.ListActivity;

/** A list activity the push SDK counts as the app's own screen. */
public class InstrumentedListActivity extends ListActivity {
}
