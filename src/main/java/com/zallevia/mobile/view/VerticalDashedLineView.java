/*
 * Draws a gray dashed vertical line down the view's left edge by stroking a path with a dash
 * effect.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashedLineView extends View {
	
	public VerticalDashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public VerticalDashedLineView(Context context) {
		super(context);
	}
	
	/**
	 * 设置虚线
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(153, 153, 153));//设置画笔颜色
		Path path = new Path();
		// The path runs from (0,1) to (1,1480) in pixels whatever the view's height, and the
		// canvas clips anything past its bounds.
		path.moveTo(0, 1);
		  path.lineTo(1, 1480);
		//画线长度和条数
		PathEffect effects = new DashPathEffect(new float[] { 4, 10, 4, 10 }, 1);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
	}
}
