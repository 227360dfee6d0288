/*
 * Splits the view's height into equal slices, one per letter. Drawing and touch use the same slice
 * arithmetic, so the touched slice is always the letter drawn there.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: 触摸字母时回调 onTouchChange(字母, 序号)
 */
public class MyAZBar extends View {
	private String[] barStrings = {};
	private onTouchChangeListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface onTouchChangeListener {
		void onTouchChange(String letter, int position);
	}

	public MyAZBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setBarStrings(String[] barStrings) {
		this.barStrings = barStrings;
		postInvalidate();
	}

	public void setonTouchChange(onTouchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (barStrings.length == 0)
			return;
		float h = getHeight() / (float) barStrings.length;
		for (int i = 0; i < barStrings.length; i++)
			canvas.drawText(barStrings[i], getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (barStrings.length == 0 || getHeight() == 0)
			return true;
		// Example: 26 letters, height 520 and y 270 give 270 / 520 * 26 = 13.5, truncated to 13.
		// The next line clamps touches above or below the view to 0 or 25.
		int index = (int) (event.getY() / getHeight() * barStrings.length);
		index = Math.max(0, Math.min(index, barStrings.length - 1));
		// Fires for every action except up, so dragging calls back again on each move, even on the
		// same letter.
		if (listener != null && event.getAction() != MotionEvent.ACTION_UP)
			listener.onTouchChange(barStrings[index], index);
		return true;
	}
}
