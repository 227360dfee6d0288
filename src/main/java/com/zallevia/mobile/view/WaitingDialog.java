/*
 * Shows a loading dialog with a message chosen by a numeric type, and hides it no sooner than
 * waitTime milliseconds after it appeared. showProgress builds an inner Dialog once and reuses it.
 * hideProgress dismisses it at once, or posts a delayed message to waitHander that dismisses it
 * later. Dialog work runs on the activity's UI thread.
 */
package com.zallevia.mobile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallevia.mobile.R;

public class WaitingDialog extends Dialog {

	private Dialog mDialog;
	private LayoutInflater mInflater;
	private long showProgressTime;
	private long waitTime = 400;
	Activity activity;

	public WaitingDialog(Activity context) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		mInflater = LayoutInflater.from(context);
		activity = context;
	}

	/**
	 * 显示进度框
	 * 
	 * @param type
	 *            1为正全力加载中...... 2为正在提交到达时间，请稍候...... 3为正在提交出发时间，请稍候......
	 *            4为正在矫正中，请稍候...... 5为正在结算中，请稍候......
	 *            6为"提交信息中，请稍候......" 7为"保存中，请稍候......"
	 *            8为"正在提交数据，请稍候......"
	 */
	public void showProgress(final int type) {
		try {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The dialog is built on the first call only; later calls just change the text
					// and show it again.
					if (mDialog == null) {
						View view = mInflater.inflate(R.layout.loading_dialog,
								null);
						mDialog = new Dialog(activity, R.style.dialog);
						mDialog.setCanceledOnTouchOutside(false);
						mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题
						// Touches pass through the window to what lies beneath, while
						// setCancelable below still lets the back key close it.
						mDialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
								WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // 不接收触摸事件
						mDialog.setContentView(view);
						Window window = mDialog.getWindow();
						WindowManager.LayoutParams lp = window.getAttributes();
						lp.alpha = 0.85f;
						window.setAttributes(lp);
					}
					mDialog.setCancelable(true);
					mDialog_Meg = (TextView) mDialog.findViewById(R.id.txt);
					// A type outside 1 to 8 keeps the text the view already shows.
					if (type == 1) {
						mDialog_Meg.setText("正全力加载中......");
					} else if (type == 2) {
						mDialog_Meg.setText("正在提交到达时间，请稍候......");
					} else if (type == 3) {
						mDialog_Meg.setText("正在提交出发时间，请稍候......");
					} else if (type == 4) {
						mDialog_Meg.setText("正在矫正中，请稍候......");
					} else if (type == 5) {
						mDialog_Meg.setText("正在结算中，请稍候......");
					} else if (type == 6) {
						mDialog_Meg.setText("提交信息中，请稍候......");
					} else if (type == 7) {
						mDialog_Meg.setText("保存中，请稍候......");
					}else if(type==8){
						mDialog_Meg.setText("正在提交数据，请稍候......");
					}
					mDialog.show();
					// This stays 0 until the first show, so a hide before any show takes the
					// immediate branch and finds nothing to dismiss.
					showProgressTime = System.currentTimeMillis();
				}
			});
			

		} catch (Exception e) {

		}

	}

	private TextView mDialog_Meg;

	/**
	 * 隐藏进度框
	 */
	public void hideProgress() {
		if (System.currentTimeMillis() - showProgressTime > waitTime) {
			try {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// If the dialog is hidden 150ms after showing, the dismiss is delayed by the remaining
			// 250ms.
			long sleepTime = waitTime
					- (System.currentTimeMillis() - showProgressTime);
			waitHander.sendEmptyMessageDelayed(0, sleepTime);
		}
	}

	
	/**
	 * The no-argument Handler uses the Looper of the thread that builds the WaitingDialog, and the
	 * message code is ignored.
	 */
	public Handler waitHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
