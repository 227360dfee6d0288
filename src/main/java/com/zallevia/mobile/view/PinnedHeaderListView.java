/*
 * ListView that paints the header of the first visible row's section over its top edge after
 * drawing its rows, taking that header from a SectionedBaseAdapter. Its OnItemClickListener turns
 * raw list positions into a section plus a position within it.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallevia.mobile.adapter.SectionedBaseAdapter;

/**
 * 分组列表, 当前组的组头固定在顶部
 */
public class PinnedHeaderListView extends ListView {
	private View header;
	private int headerSection = -1;

	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
			SectionedBaseAdapter adapter = (SectionedBaseAdapter) adapterView.getAdapter();
			int section = adapter.getSectionForPosition(rawPosition);
			int position = adapter.getPositionInSectionForPosition(rawPosition);
			// A position of -1 within the section is treated as a click on the section header
			// itself.
			if (position == -1)
				onSectionClick(adapterView, view, section, id);
			else
				onItemClick(adapterView, view, section, position, id);
		}

		public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(PinnedHeaderListView.OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is pinned for any other adapter type or for an empty list.
		if (!(getAdapter() instanceof SectionedBaseAdapter) || getAdapter().getCount() == 0)
			return;
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
		int section = adapter.getSectionForPosition(getFirstVisiblePosition());
		if (section < 0)
			return;
		// The header is fetched, measured to the list width at its natural height and laid out
		// only when the section changes; other frames just redraw it.
		if (section != headerSection || header == null) {
			header = adapter.getSectionHeaderView(section, section == headerSection ? header : null, this);
			headerSection = section;
			header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, getWidth(), header.getMeasuredHeight());
		}
		canvas.save();
		View next = getChildAt(1);
		// When the next row is a section header whose top lies inside the pinned header, the
		// pinned header shifts up by the overlap. For example, height 40 and top 25 move it up by
		// 15.
		if (next != null && adapter.isSectionHeader(getFirstVisiblePosition() + 1) && next.getTop() < header.getHeight())
			canvas.translate(0, next.getTop() - header.getHeight());
		header.draw(canvas);
		canvas.restore();
	}
}
