/*
 * Draws two red shapes on top of the normal text: a filled trapezoid at fixed pixel coordinates
 * and a 60-degree pie slice in the top-left 50 by 50 pixels. The coordinates do not scale with the
 * view's size, so parts of the shapes may fall outside a small view.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class FanTextView extends TextView {

	public FanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FanTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// 设置无锯齿
		paint.setAntiAlias(true);
		// 设置画笔颜色
		paint.setColor(Color.RED);
		// 设置画笔宽度(同时设定边的宽度)
		paint.setStrokeWidth(3);

		// 构造一个路径
		Path path = new Path();
		// 定位于梯形底边左点
		path.moveTo(170, 410);
		// 线进入梯形底边右点
		path.lineTo(230, 410);
		// 线进入梯形右上点
		path.lineTo(215, 350);
		// 线进入梯形左上点
		path.lineTo(185, 350);
		// 结束
		path.close();

		// 绘制梯形的路径
		canvas.drawPath(path, paint);


		// 绘制扇形: 外接矩形、起始角度、扫过的角度、是否连接圆心、画笔
		canvas.drawArc(new RectF(0, 0, 50, 50), 0, 60, true, paint);
	}
}
