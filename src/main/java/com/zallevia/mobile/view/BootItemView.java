/*
 * A View that decodes one raw image resource, stretches it to exactly the device size and draws it
 * shifted up so part of its top is cut off, sizing itself as a Gallery item. init must run before
 * the first draw, because onDraw reads the bitmap it sets.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

import java.io.IOException;
import java.io.InputStream;

/**
 * 启动页图片
 */
public class BootItemView extends View {
	private static final String TAG = "BootItemView";
	private Bitmap testBitmap;
	BitmapFactory.Options options;
	Matrix gameMatrix;
	public int devicewidth;
	public int deviceHeight;
	private int x=0;
	private int y=0;
	public BootItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public BootItemView(Context context) {
		super(context);
	}
	public void init(int devicewidth,int deviceHeight,int height,int id){
		this.devicewidth=devicewidth;
		this.deviceHeight=deviceHeight;
		testBitmap=creatBitmap(id);
		// Width and height ratios are independent, so the aspect ratio is not kept; a 540x960
		// image on a 1080x1920 screen scales by 2 and 2.
		testBitmap=scaleBitmap(testBitmap, (float)devicewidth/testBitmap.getWidth(),(float)deviceHeight/testBitmap.getHeight());
		// Negative offset of 40% of the gap: deviceHeight 1920 and height 1600 give y = -128, so
		// the top 128 px fall outside the view.
		y=-(int)((deviceHeight-height)*0.4);
		// Height is the bitmap height plus the negative y, so the view ends at the image's bottom
		// edge.
		this.setLayoutParams(new Gallery.LayoutParams(devicewidth,testBitmap.getHeight()+y));
		invalidate();
	}
	/**
	 * 完成图形界面的绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect testBitmapRect1 = new Rect(0, 0,testBitmap.getWidth(),testBitmap.getHeight());
		Rect testBitmapRect2 = new Rect(x, y,x+testBitmap.getWidth(), y+testBitmap.getHeight());
		canvas.drawBitmap(testBitmap, testBitmapRect1, testBitmapRect2, null);
	}

	public Bitmap creatBitmap(int id) {
		// Options are built once and reused by later decodes.
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
		}
		InputStream is = this.getResources().openRawResource(id);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap scaleBitmap(Bitmap bitmap, float scaleWidth, float scaleHeight) {
		// 缩放比例为0时按1处理
		float gameTopBgWidth = scaleWidth == 0 ? 1 : scaleWidth;
		float gameTopBgHeight = scaleHeight == 0 ? 1 : scaleHeight;
		// 产生reSize后的Bitmap对象
		gameMatrix = new Matrix();
		gameMatrix.postScale(gameTopBgWidth, gameTopBgHeight);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), gameMatrix, true);
		return bitmap;
	}
}
