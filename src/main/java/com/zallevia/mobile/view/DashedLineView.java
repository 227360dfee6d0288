/*
 * A View that draws one dark-gray dashed line across its full width, 1 px below its top, with 4 px
 * drawn and 5 px gaps, started 1 px into the pattern. Paint and path are rebuilt on every draw, so
 * the line follows width changes.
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

public class DashedLineView extends View {
	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DashedLineView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 创建画笔
		Paint paint = new Paint();
		// 设置画笔类型，画空心的（因为我们要画虚线）
		paint.setStyle(Paint.Style.STROKE);
		// 设置画笔颜色
		paint.setColor(Color.DKGRAY);
		// 创建路径
		Path path = new Path();
		// 移动到初始绘制位置
		path.moveTo(0, 1); 
		// 画一条线
		path.lineTo(getWidth(), 1);
		// 创建虚线样式，参数为虚实间隔和偏移量
		PathEffect effects = new DashPathEffect(new float[] { 4, 5, 4, 5}, 1);
		// 设置画笔的路径效果(关键是这个)
		paint.setPathEffect(effects);
		// 绘制路径
		canvas.drawPath(path, paint);


	}
}
