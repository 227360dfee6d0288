/*
 * A scroll view that snaps to whole 35dp rows 50ms after each finger release and saves the row
 * index in shopindex, which is static and shared by all instances. Unlike the other pickers, it
 * notifies no activity.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WidgetStoreScrollView extends ScrollView {
	public static int shopindex = 0;// 选中项的下标
	int item = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
	int total = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 175, getResources().getDisplayMetrics());

	public WidgetStoreScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WidgetStoreScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidgetStoreScrollView(Context context) {
		super(context);
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void fling(int velocityY) {
		// The fling speed is quartered, shortening how far a flick travels.
		super.fling(velocityY / 4);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			waitHander.sendEmptyMessageDelayed(1, 50);
			break;
		}
		return super.onTouchEvent(ev);
	}

	// 松手后对齐到整项位置
	public Handler waitHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
				// The offset is rounded down to a row start: if item is 70px, scrollY 150 snaps to
				// 140 and row 2 is selected.
				smoothScrollTo(0, getScrollY() / item * item);
				shopindex = getScrollY() / item;

		}
	};
}
