/*
 * Shows one adapter page at a time as its only child, changed by swipes or a repeating timer.
 * Every change goes through setSelection: it clamps the index, offers the shown view as
 * convertView, swaps the child when the adapter returns a different one, then tells the indicator
 * and the item-selected listener. The timer is a runnable on a main-thread handler that
 * reschedules itself; it stops while a finger is down and on detach.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.zallevia.mobile.R;

/**
 * 幻灯: 一次显示适配器的一页, 左右滑动或定时切换
 */
public class ViewFlow extends AdapterView<Adapter> {
	private Adapter mAdapter;
	private int mCurrentIndex;
	private int mSideBuffer = 2;
	private long timeSpan = 3000;
	private FlowIndicator mIndicator;
	private View mCurrentView;
	private float downX;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Wraps past the end: with 4 pages, index 3 moves to 0. It reschedules itself even when there
	 * are no pages, so it keeps running until removed.
	 */
	private Runnable autoFlow = new Runnable() {
		public void run() {
			if (mAdapter != null && mAdapter.getCount() > 0)
				setSelection((mCurrentIndex + 1) % mAdapter.getCount());
			handler.postDelayed(this, timeSpan);
		}
	};
	/**
	 * Reapplies the current index when the data changes, so it is clamped if the adapter shrank.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		public void onChanged() {
			setSelection(mCurrentIndex);
		}
	};

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		mSideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, mSideBuffer);
		a.recycle();
	}

	public void setmSideBuffer(int mSideBuffer) {
		this.mSideBuffer = mSideBuffer;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		// Removing first stops repeated calls from running two timers at once.
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// Unregistering keeps the old adapter's changes from moving this view; the new adapter
		// must not be null.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(observer);
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(observer);
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return mCurrentView;
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentIndex;
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0)
			return;
		// Clamps rather than wraps: with 5 pages, 5 gives 4 and -1 gives 0, so a swipe past either
		// end stays where it is.
		mCurrentIndex = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		View old = mCurrentView;
		mCurrentView = mAdapter.getView(mCurrentIndex, old, this);
		if (mCurrentView != old) {
			// The in-layout variants skip a layout request on each call; a single requestLayout
			// follows.
			removeAllViewsInLayout();
			addViewInLayout(mCurrentView, 0, generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
		if (mIndicator != null)
			mIndicator.onSwitched(mCurrentView, mCurrentIndex);
		if (getOnItemSelectedListener() != null)
			getOnItemSelectedListener().onItemSelected(this, mCurrentView, mCurrentIndex, mAdapter.getItemId(mCurrentIndex));
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured to exactly this view's size, and onLayout places it over the full
		// bounds.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(0, 0, r - l, b - t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			handler.removeCallbacks(autoFlow);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// A swipe must move more than a quarter of the width: at 1080 px, a dx of -300 moves
			// to the next page; shorter moves count as a tap and click the page.
			if (Math.abs(dx) > getWidth() / 4)
				setSelection(mCurrentIndex + (dx < 0 ? 1 : -1));
			else if (mAdapter != null && mAdapter.getCount() > 0)
				performItemClick(mCurrentView, mCurrentIndex, mAdapter.getItemId(mCurrentIndex));
			// The timer restarts when a tap or swipe ends, and on cancel.
			startAutoFlowTimer();
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			startAutoFlowTimer();
		}
		// Returning true keeps the rest of the gesture coming after ACTION_DOWN.
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(autoFlow);
	}
}
