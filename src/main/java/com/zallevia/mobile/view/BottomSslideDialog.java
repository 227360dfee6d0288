/*
 * A list picker anchored to the screen bottom. The constructor only stores the callback and texts;
 * create builds a separate full-width, 85% opaque Dialog, sets the header for types 1 to 4, fills
 * a ListView through ItemAdapter and shows it. Tapping a row passes its position to the
 * DialogOnitem callback and dismisses; for type 1 the right header label can be tapped too.
 */
package com.zallevia.mobile.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.adapter.ItemAdapter;
import com.zallevia.mobile.callback.DialogOnitem;

import java.util.List;

/**
 * 底部弹出窗口
 * 
 */
@SuppressLint("Override")
public class BottomSslideDialog extends Dialog  implements
		android.view.View.OnClickListener,AdapterView.OnItemClickListener {
	private DialogOnitem OnItemClickListener;
	private Dialog customDialog;
	private Context context;
	private String[] content;
	/**
	 * Set by create; picks the header texts and whether right_tv reacts in onClick.
	 */
	private int type;

	public BottomSslideDialog(Context context, boolean flag,
			DialogInterface.OnCancelListener listener, String[] content,
			DialogOnitem OnItemClickListener) {
		super(context, flag, listener);
		this.context = context;
		this.OnItemClickListener = OnItemClickListener;
		this.content = content;
	}

	/**
	 * Must be called to show anything; a type outside 1 to 4 keeps the layout's own header texts.
	 */
	public void create(List<Object> info, int type) {
		this.type = type;
		LayoutInflater inflater;
		Window window;
		WindowManager.LayoutParams lp;
		TextView center_tv, left_tv, right_tv;
		LinearLayout.LayoutParams layoutParams;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.bottom_dialog, null);
		// 窗口宽度
		DisplayMetrics metrics = new DisplayMetrics();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		customDialog = new Dialog(context, R.style.Dialog);
		// 设置窗口
		layoutParams = new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		customDialog.setContentView(layout, layoutParams);
		// Touching outside closes it without a callback.
		customDialog.setCanceledOnTouchOutside(true);
		window = customDialog.getWindow();
		// 设置窗口透明度
		lp = window.getAttributes();
		lp.alpha = (float) 0.85;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		// 设置标题
		center_tv = (TextView) window.findViewById(R.id.center_tv);
		left_tv = (TextView) window.findViewById(R.id.left_tv);
		right_tv = (TextView) window.findViewById(R.id.right_tv);
		if (type == 1) {
			center_tv.setText("常用联系人");
			left_tv.setText("");
			right_tv.setText("通讯录");
			// Only type 1 registers a click on right_tv; the other types just tag it.
			right_tv.setOnClickListener(this);
			// The tag carries the R.id.right_tv value, which onClick later forwards as if it were
			// a position.
			right_tv.setTag(R.id.right_tv);
		} else if (type == 2) {
			center_tv.setText("用车时常");
			left_tv.setText("");
			right_tv.setText("");
			right_tv.setTag(R.id.right_tv);
		} else if (type == 3) {
			center_tv.setText("发票类型");
			left_tv.setText("");
			right_tv.setText("");
			right_tv.setTag(R.id.right_tv);
		} else if(type==4){
			center_tv.setText("请选择称谓");
			left_tv.setText("");
			right_tv.setText("");
			right_tv.setTag(R.id.right_tv);
		}
		ListView listView = (ListView) window.findViewById(R.id.listView);
		ItemAdapter itemAdapter = new ItemAdapter(context);
		itemAdapter.setData(info);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(this);
		customDialog.show();
	}

	@Override
	public void onClick(View view) {
		// right_tv acts only for type 1: the callback gets its tag (the R.id.right_tv value) with
		// an empty string, then the dialog closes.
		if (view.getId() == R.id.right_tv) {
			if (type == 1) {
				if (OnItemClickListener != null) {
					OnItemClickListener
							.onItemClickListener((Integer) (view.getTag()), "");
				}
				customDialog.dismiss();
			}
		} else if (view.getId() == R.id.left_tv) {

		} else {
			int position = 100;
			// For any other view routed here, a missing tag or tag 100 means close without a
			// callback; a tag of 3 forwards 3 and then closes.
			if ((Integer) view.getTag() == null) {
				position = 100;
			} else {
				position = (Integer) view.getTag();
			}
			if (position == 100) {
				customDialog.dismiss();
			} else {
				if (OnItemClickListener != null) {
					OnItemClickListener
							.onItemClickListener((Integer) (view.getTag()), "");
				}
				customDialog.dismiss();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's position goes to the callback; the dialog closes even when no callback
		// is set.
		if (OnItemClickListener != null) {
			OnItemClickListener
					.onItemClickListener(position, "");
		}
		customDialog.dismiss();

	}
}
