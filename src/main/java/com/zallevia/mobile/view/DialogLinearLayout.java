/*
 * A LinearLayout that animates its own height and bottom margin. After init sets the reference
 * height and setText gives the TextView, changeView starts a Timer thread posting message 1 every
 * 30 ms; the handler shrinks the layout in steps until it is at most height/5, then each tick
 * either grows it slightly while showing the text or cancels the timer.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 尾款滚动界面
 * 
 * 
 */
public class DialogLinearLayout extends LinearLayout {
	private static final String TAG = "DialogLinearLayout";

	public int devicewidth;
	public int deviceHeight;
	int width;
	int height;

	/**
	 * i counts ticks at the target size, j shrink steps, k growth; margin is the last bottom
	 * margin. None are reset between runs.
	 */
	int i = 0;
	int j = 1;
	int k = 1;
	int margin = 0;

	private Timer timer;
	private TimerTask task;

	private Timer setPositiveDataTimer;
	private TimerTask setPositiveTask;
	private Paint textpPaint;

	private TextView payMentText;

	/**
	 * Bound to the looper of the thread that constructs the view, so layout changes run there, not
	 * on the Timer thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 改变布局高度和边距
			case 1:
				// With height 1500, while taller than 300 each tick cuts 100 px and sets the
				// bottom margin to 50*j*0.9, e.g. 90 at j=2.
				if (DialogLinearLayout.this.getHeight() <= height / 5) {
					// Ticks with i from 1 to 5 grow the view by 3k (6, 9 ... 18 px) and lower the
					// margin as much; any other i, including the first tick at target (i = 0),
					// cancels and clears the timer and task.
					if (i > 0 && i < 6) {
						payMentText.setVisibility(View.VISIBLE);
						k++;
						int temp = k * 3;
						LayoutParams layoutParams = new LayoutParams(
								getWidth(), getHeight() + temp);
						layoutParams.setMargins(0, 0, 0, margin - temp);
						margin = margin - temp;
						DialogLinearLayout.this.setLayoutParams(layoutParams);
					} else {
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						if (task != null) {
							task.cancel();
							task = null;
						}
					}
					i++;
				} else {
					j++;
					LayoutParams layoutParams = new LayoutParams(getWidth(),
							getHeight() - height / 15);
					layoutParams.setMargins(0, 0, 0, (int) ((height / 30) * j
							* 0.9));
					margin = (int) ((height / 30) * j * 0.9);
					DialogLinearLayout.this.setLayoutParams(layoutParams);
				}
				DialogLinearLayout.this.invalidate();
				break;
			case 2:

				break;
			case 3:
				payMentText.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	private Boolean stop = false;

	public DialogLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public DialogLinearLayout(Context context) {
		super(context);

	}

	public void init(int devicewidth, int deviceHeight, int width, int height) {
		this.devicewidth = devicewidth;
		this.deviceHeight = deviceHeight;
		this.width = width;
		this.height = height;

	}

	/**
	 * Replaces any running timer; counters and margin keep their earlier values.
	 */
	public void changeView() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				// Never returns; runs once after the 150 ms delay and posts message 1 every 30 ms.
				while (true) {
					handler.sendEmptyMessage(1);
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		timer.schedule(task, 150);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Must be set before the growth ticks, which make it visible.
	 */
	public void setText(TextView payMentText) {
		this.payMentText = payMentText;
	}

}
