/*
 * Each display method creates a separate Dialog with R.style.dialog, fills one of three layouts
 * (one-button error prompt, two-button content, two-button content with a remote image) from
 * fields or arguments, and stores it in customDialog. Five of the six constructors pick and show a
 * layout at once; the Context-only one shows nothing until a method is called. Button clicks come
 * back through onClick, which hands the view id and customDialog to the DialogOnClick callback.
 * showUpdateDialog builds its own dialog from MSystem.version and handles its buttons itself.
 */
package com.zallevia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.activity.UpdateManager;
import com.zallevia.mobile.callback.DialogOnClick;
import com.zallevia.mobile.util.ImageLoaderUtils;

/**
 * 底部窗口
 * 
 */
public class BottomGeneralDialog extends Dialog implements View.OnClickListener {
	/**
	 * Receives each button click with the clicked view id and customDialog; when null, a click
	 * just dismisses customDialog.
	 */
	private DialogOnClick dialogOnClick;
	/**
	 * The dialog on screen; each show method replaces it, so onClick always acts on the latest
	 * one.
	 */
	private Dialog customDialog;
	private Context context;
	private String title;
	private String content;
	private String centerText;
	private String leftText;
	private String rightText;

	public BottomGeneralDialog(Context context) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
	}

	/**
	 * Two-button confirm: leftText labels btn_cancel, rightText labels btn_ok; shown at once and
	 * not closable by back or an outside touch.
	 */
	public BottomGeneralDialog(Context context, String title, String content,
							   DialogOnClick dialogOnClick, String leftText, String rightText) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
		this.dialogOnClick = dialogOnClick;
		this.content = content;
		this.title = title;
		this.leftText = leftText;
		this.rightText = rightText;
		showChoose();
	}
	/**
	 * Same two-button dialog, plus an image loaded from url.
	 */
	public BottomGeneralDialog(Context context, String title, String content,
							   DialogOnClick dialogOnClick, String leftText, String rightText,String url) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
		this.dialogOnClick = dialogOnClick;
		this.content = content;
		this.title = title;
		this.leftText = leftText;
		this.rightText = rightText;
		showImageChoose(url);
	}

	/**
	 * Single-button prompt that back cannot close.
	 */
	public BottomGeneralDialog(Context context, String title, String content,
			DialogOnClick dialogOnClick, String centerText) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
		this.dialogOnClick = dialogOnClick;
		this.content = content;
		this.title = title;
		this.centerText = centerText;
		showPrompt(title, content, centerText, false);
	}

	/**
	 * Like the one above, but isCancel decides whether back can close it.
	 */
	public BottomGeneralDialog(Context context, String title, String content,
			DialogOnClick dialogOnClick, String centerText, Boolean isCancel) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
		this.dialogOnClick = dialogOnClick;
		this.content = content;
		this.title = title;
		this.centerText = centerText;
		showPrompt(title, content, centerText, isCancel);
	}

	/**
	 * centerText becomes the body text here, under the fixed title 温馨提示 and a 确定 button.
	 */
	public BottomGeneralDialog(Context context, DialogOnClick dialogOnClick,
			String centerText) {
		super(context, true, (DialogInterface.OnCancelListener) null);
		this.context = context;
		this.dialogOnClick = dialogOnClick;
		this.centerText = centerText;
		showPrompt(centerText);
	}

	public void showPrompt(String title, String content, String centerText,Boolean isCancel) {
		customDialog = new Dialog(context, R.style.dialog);
		customDialog.show();
		Window window = customDialog.getWindow();
		customDialog.setCancelable(isCancel);
		// 设置窗口布局
		window.setContentView(R.layout.dialog_error);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_title.setText(title);
		tv_content.setText(content);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setText(centerText);
		ok.setOnClickListener(this);
	}

	/**
	 * Builds a non-cancelable update dialog that is not stored in customDialog and does not use
	 * onClick; it reads MSystem.version, which must be set before the call.
	 */
	public void showUpdateDialog() {
		View v1 = LayoutInflater.from(context).inflate(R.layout.dialog_content,null);
		final Dialog showUpdateDialog = new Dialog(context, R.style.dialog);
		showUpdateDialog.setContentView(v1);
		Window window = showUpdateDialog.getWindow();
		// 设置不可取消
		showUpdateDialog.setCancelable(false);
		TextView tv_content = (TextView)showUpdateDialog.findViewById(R.id.tv_content);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("升级提示");
		// An empty message leaves the layout's own text in place.
		if(!"".equals(MSystem.version.getMessage())) {
			tv_content.setText(MSystem.version.getMessage());
		}
		Button ok = (Button) showUpdateDialog.findViewById(R.id.btn_ok);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			private UpdateManager mUpdateManager;
			@Override
			public void onClick(View v) {
				// OK leaves this dialog open; it sets the static UpdateManager.apkUrl before
				// calling checkUpdateInfo.
				Uri uri=Uri.parse(MSystem.version.getUrl());
				if(uri!=null) {
					mUpdateManager = new UpdateManager(context);
					UpdateManager.apkUrl = MSystem.version.getUrl();
					mUpdateManager.checkUpdateInfo();
				}

			}

		});
		Button cancel = (Button) showUpdateDialog.findViewById(R.id.btn_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a forced update, cancel pops the activity through ScreenManager and calls
				// MSystem.exit instead of closing; the same flag relabels the button 退出 below.
				if(MSystem.version.isForce()){
					ScreenManager.getScreenManager().popActivity(null);//删除实列
					MSystem.exit(context);
				}else{
					showUpdateDialog.dismiss();
				}

			}
		});
		if(MSystem.version.isForce()) {
			cancel.setText("退出");
		}
		showUpdateDialog.show();

	}

	public void showPrompt(String content) {
		customDialog = new Dialog(context, R.style.dialog);
		customDialog.show();
		Window window = customDialog.getWindow();
		// Overwrites the title field, so a later show() also uses 温馨提示.
		this.title = "温馨提示";
		// 设置窗口布局
		window.setContentView(R.layout.dialog_error);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_title.setText(title);
		tv_content.setText(content);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setText("确定");
		ok.setOnClickListener(this);

	}

	public void showImageChoose(String url) {
		customDialog = new Dialog(context, R.style.dialog);
		customDialog.show();
		Window window = customDialog.getWindow();
		// Only the buttons can close this dialog.
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		window.setContentView(R.layout.dialog_image_content);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		ImageView logo_imageview=(ImageView)window.findViewById(R.id.logo_imageview);
		tv_title.setText(title);
		tv_content.setText(content);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setText(rightText);
		ok.setOnClickListener(this);
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setText(leftText);
		cancel.setOnClickListener(this);
		ImageLoaderUtils.getinstance(context).getImage(logo_imageview,url , null, 1);
	}

	public void showChoose() {
		// Exceptions are printed and swallowed, so a failure may leave a partly filled dialog on
		// screen.
		try{
			customDialog = new Dialog(context, R.style.dialog);
			customDialog.show();
			Window window = customDialog.getWindow();
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(false);
			window.setContentView(R.layout.dialog_content);
			TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
			TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
			tv_title.setText(title);
			tv_content.setText(content);
			Button ok = (Button) window.findViewById(R.id.btn_ok);
			ok.setText(rightText);
			ok.setOnClickListener(this);
			Button cancel = (Button) window.findViewById(R.id.btn_cancel);
			cancel.setText(leftText);
			cancel.setOnClickListener(this);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Does not call super, so each call builds a fresh two-button customDialog from the current
	 * fields instead of showing this object; fields still null leave those texts empty.
	 */
	@Override
	public void show() {
		customDialog = new Dialog(context, R.style.dialog);
		customDialog.show();
		Window window = customDialog.getWindow();
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		window.setContentView(R.layout.dialog_content);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_title.setText(title);
		tv_content.setText(content);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setText(rightText);
		ok.setOnClickListener(this);
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setText(leftText);
		cancel.setOnClickListener(this);
	}

	/**
	 * Every layout's buttons route here; the callback tells them apart by id (btn_ok or
	 * btn_cancel) and must dismiss customDialog itself.
	 */
	@Override
	public void onClick(View view) {
		if (dialogOnClick != null) {
			dialogOnClick.onClickListener(view.getId(), customDialog);
		} else {
			customDialog.dismiss();
		}

	}
}
