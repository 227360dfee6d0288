/*
 * Adds nothing of its own. Each of its three constructors passes its arguments unchanged to the
 * BottomGeneralDialog constructor of the same shape: left and right labels, one centre label with
 * title and content, or a centre label alone.
 */
package com.zallevia.mobile.view;

import android.content.Context;

import com.zallevia.mobile.callback.DialogOnClick;

/**
 * 居中提示框, 构造即显示; 按钮点击回调 DialogOnClick, 为 null 时关闭
 */
public class GeneralDialog extends BottomGeneralDialog {

	public GeneralDialog(Context context, String title, String content,
			DialogOnClick dialogOnClick, String leftText, String rightText) {
		super(context, title, content, dialogOnClick, leftText, rightText);
	}

	public GeneralDialog(Context context, String title, String content,
			DialogOnClick dialogOnClick, String centerText) {
		super(context, title, content, dialogOnClick, centerText);
	}

	public GeneralDialog(Context context, DialogOnClick dialogOnClick, String centerText) {
		super(context, dialogOnClick, centerText);
	}
}
