/*
 * Subclasses fill the title and content TextViews through setDialogTitle and setDialogContent,
 * which onCreate calls after setting the layout. Subclasses also put the OK action in
 * startMission.
 */
package com.zallevia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zallevia.mobile.R;

/**
 * 确认框: 确定时执行 startMission
 */
public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		setDialogTitle((TextView) findViewById(R.id.tv_title));
		setDialogContent((TextView) findViewById(R.id.tv_content_confirm_dialog));
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel only dismisses; OK runs startMission before the dialog is dismissed.
		if (v.getId() == R.id.btn_ok)
			startMission();
		dismiss();
	}

	public abstract void setDialogTitle(TextView tv_dilog_title);

	public abstract void setDialogContent(TextView tv_dilog_content);

	public abstract void startMission();
}
