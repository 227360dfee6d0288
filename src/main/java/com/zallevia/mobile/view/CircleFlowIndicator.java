/*
 * Draws one dot per page of the attached ViewFlow as a horizontally centred row, with the current
 * page's dot in the active colour. setViewFlow attaches the flow; onSwitched and onScrolled only
 * record state and redraw.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallevia.mobile.R;
import com.zallevia.mobile.adapter.IntroAdapter;

/**
 * 幻灯的圆点指示器
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private ViewFlow viewFlow;
	private int current;
	private float radius, separation;
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		activePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		inactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		// Defaults are a 4 dp radius and a centre-to-centre gap of four radii. For example,
		// density 2 gives a radius of 8 px and a gap of 32 px.
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * getResources().getDisplayMetrics().density);
		separation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 4 * radius);
		a.recycle();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	private int count() {
		if (viewFlow == null || viewFlow.getAdapter() == null)
			return 0;
		if (viewFlow.getAdapter() instanceof IntroAdapter)
			return ((IntroAdapter) viewFlow.getAdapter()).getRealCount();
		return viewFlow.getAdapter().getCount();
	}

	@Override
	public void onSwitched(View view, int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = count();
		if (n == 0)
			return;
		// Centres the row. For example, n = 3, width 200 and gap 32 give left = (200 - 64) / 2 =
		// 68, with dots at 68, 100 and 132.
		float left = (getWidth() - (n - 1) * separation) / 2;
		// current % n keeps a position past the last dot in range; for example, position 7 with 3
		// dots lights dot 1.
		for (int i = 0; i < n; i++)
			canvas.drawCircle(left + i * separation, getHeight() / 2f, radius,
					i == current % n ? activePaint : inactivePaint);
	}
}
