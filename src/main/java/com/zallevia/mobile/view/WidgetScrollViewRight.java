/*
 * The same row-snapping picker as WidgetScrollView, but each instance keeps its own selected index
 * and reports its own type string to SelecTimeActivity. Scrolling can be switched off with
 * setOnScroll.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zallevia.mobile.activity.SelecTimeActivity;

public class WidgetScrollViewRight extends ScrollView {
	/**
	 * The index is per instance, unlike the static index in WidgetScrollView.
	 */
	public int shopindex = 0;// 选中项的下标
	int item = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42,getResources().getDisplayMetrics());
	int total = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
	public String type = "";
	public WidgetScrollViewRight(Context context) {
		super(context);
	}
	public WidgetScrollViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WidgetScrollViewRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * onScroll must not be null, because onTouchEvent unboxes it.
	 */
	private Boolean onScroll = true;//用来控制scrollview是否可以滑动
	
	public void setOnScroll(Boolean onScroll) {
		this.onScroll = onScroll;
	}

	@Override
	public void fling(int velocityY) {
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
		// When scrolling is off, the event never reaches ScrollView and false is returned, so the
		// view does not claim the gesture. The snap message above is queued before this check.
		if (onScroll) {
			super.onTouchEvent(ev);
		}
		return onScroll;
	}
	// 松手后对齐到整项位置
	public Handler waitHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
				smoothScrollTo(0, getScrollY() / item * item);
				shopindex = getScrollY() / item;
				// type is sent as it stands, so it is empty until setType is called.
				SelecTimeActivity.notifyView(type);
		}
	};
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	public void setType(String type) {
		this.type = type;
		// Calls notifyView at once with the new type, not only after a release.
		SelecTimeActivity.notifyView(this.type);
	}
}
