/*
 * A ListView whose first row is a refresh header, shown only while the user pulls down at the top
 * or while a refresh runs. Releasing with the header visible switches it to loading and calls
 * onRefresh. The app calls stopRefresh when done, and until then touches leave the header alone.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新列表: 第 0 行是刷新头, 下拉松开后回调 onRefresh
 */
public class XListView extends ListView {
	private IXListViewListener listener;
	private View headerContent;
	private TextView hintView, timeView;
	private View arrowView, progressView;
	private boolean refreshing;
	private float lastY = -1;

	public interface IXListViewListener {
		void onRefresh();
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		hintView = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		timeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		arrowView = header.findViewById(R.id.xlistview_header_arrow);
		progressView = header.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header);
		// The header row stays in the list and only its content is hidden, with GONE so it takes
		// no height.
		showHeader(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	private void showHeader(boolean show) {
		headerContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 显示刷新状态 */
	public void loadMore() {
		refreshing = true;
		showHeader(true);
		arrowView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		hintView.setText("正在加载...");
	}

	public void stopRefresh() {
		refreshing = false;
		showHeader(false);
		// The time shown is that of the last refresh to finish.
		timeView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}

	public void stopLoadMore() {
		stopRefresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The pull is measured from the ACTION_DOWN position, which stays fixed during moves;
			// lastY is -1 between gestures, so any move then counts as downward.
			if (!refreshing && getFirstVisiblePosition() == 0 && ev.getRawY() - lastY > 0) {
				showHeader(true);
				arrowView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);
				hintView.setText("松开刷新数据");
			} else if (!refreshing) {
				showHeader(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing)
				showHeader(false);
			lastY = -1;
			break;
		case MotionEvent.ACTION_UP:
			// A visible header on release means the last move was a downward pull at the top.
			if (!refreshing && headerContent.getVisibility() == View.VISIBLE) {
				loadMore();
				if (listener != null)
					listener.onRefresh();
			}
			lastY = -1;
		}
		// The list still scrolls normally because every event also reaches ListView.
		return super.onTouchEvent(ev);
	}
}
