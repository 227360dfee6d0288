/*
 * Shows the order-complete screen and sends the user on to the matching trip-history screen.
 * Intent extras drive everything: "orderbill" is the order number, "totalfee" the amount, and
 * "type" picks the layout and the next screen. For type "1" the pay button appears if
 * AppConfig.isPay allows it. Paying through Alipay, or confirming without paying, opens
 * RoutingControlActivity for type "1" and CarRoutingControlActivity otherwise. Back, the left
 * title button and type-"1" navigation call ScreenManager.popAllActivityExceptOne with the same
 * three classes before finishing.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallevia.mobile.AppConfig;
import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.activity.behalfdrive.BehalfDriveActivity;
import com.zallevia.mobile.activity.behalfdrive.OrderDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.CarRoutingControlActivity;
import com.zallevia.mobile.activity.personalcenter.RoutingControlActivity;
import com.zallevia.mobile.pay.PayCallBack;
import com.zallevia.mobile.pay.PayService;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.umeng.analytics.MobclickAgent;

public class BookSuccessActivity extends BaseActivity implements View.OnClickListener
{
	private final String TAG = "BookSuccessActivity";
	private RequestActivityPorvider porvider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booksuccess);
		initViewFromXML();
	}

	@Override
	public void initView()
	{
		((TextView) findViewById(R.id.title_text_center)).setText("订单完成");
		Button orderdetails_back = (Button) findViewById(R.id.title_iv_left);
		orderdetails_back.setVisibility(View.VISIBLE);
		orderdetails_back.setOnClickListener(this);
		TextView orderid_view = (TextView) findViewById(R.id.orderid_view);
		String content = "到达等候";
		orderid_view.setText(content);
		// Underline and anti-aliasing are set on the view's paint, so they apply to whatever text
		// it ends up showing.
		orderid_view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		orderid_view.getPaint().setAntiAlias(true);
		// Concatenating "" means a missing order-number extra is displayed as "null" rather than
		// throwing.
		orderid_view.setText(getIntent().getStringExtra("orderbill") + "");
		// The "type" extra is required, since calling equals on a missing value throws. Type "1"
		// shows the extra sections and the pay button; any other value shows only the first
		// section.
		if (getIntent().getStringExtra("type").equals("1"))
		{
			findViewById(R.id.three_view).setVisibility(View.VISIBLE);
			findViewById(R.id.two_view).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_submit).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_submit).setOnClickListener(this);
		} else
		{
			findViewById(R.id.one_view).setVisibility(View.VISIBLE);
			findViewById(R.id.two_view).setVisibility(View.GONE);
			findViewById(R.id.three_view).setVisibility(View.GONE);
		}
		// This global switch wins over the branch above, so the pay button stays hidden even for
		// type "1" when payment is off.
		if (!AppConfig.isPay)
		{
			findViewById(R.id.pay_submit).setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener()
	{
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void initData()
	{
		porvider = new RequestActivityPorvider(this, this);
	}

	@Override
	public void handleActionError(String actionError, Object... params)
	{
		super.handleActionError(actionError, params);
		@SuppressWarnings("unused")
		String actionid = params[0].toString();
		// params[1] holds the message text shown to the user.
		String msg = params[1].toString();
		showToast(msg);
	}

	@Override
	public void handleActionSuccess(String actionName, Object... params)
	{
		super.handleActionSuccess(actionName, params);
	}

	@Override
	public void onClick(View view)
	{
		if (clickInterval(250))
		{
			return;
		}
		switch (view.getId())
		{
		case R.id.pay_submit:// 支付
		{
			// The order number and amount come from the launching intent and are passed unchanged
			// to the Alipay request.
			final String ordernumber = getIntent().getStringExtra("orderbill");
			final String money = getIntent().getStringExtra("totalfee");
			new PayService(this).startAlipayService(ordernumber, "支付租金", money, new PayCallBack()
			{

				@Override
				public void payResult(Boolean payResult)
				{
					// An incomplete or cancelled payment only shows a toast, and the screen stays
					// open so the user can retry.
					if (!payResult)
					{
						showToast("支付未完成");
						return;
					}
					// After a successful payment the navigation is the same as the confirm
					// button's.
					if (getIntent().getStringExtra("type").equals("1"))
					{
						ScreenManager.getScreenManager().popAllActivityExceptOne(BookSuccessActivity.class, OrderDetailsActivity.class, BehalfDriveActivity.class);
						Intent intent = new Intent(BookSuccessActivity.this, RoutingControlActivity.class);
						intent.putExtra("orderbill", getIntent().getStringExtra("orderbill"));
						startActivity(intent);
					} else
					{
						Intent intent = new Intent(BookSuccessActivity.this, CarRoutingControlActivity.class);
						intent.putExtra("orderbill", getIntent().getStringExtra("orderbill"));
						startActivity(intent);
					}
					finish();
				}
			}, "lzcchangedjorder.action");
			break;
		}
		case R.id.submit:// 确认完成
		{
			// Type "1" orders first call popAllActivityExceptOne, then open
			// RoutingControlActivity. Other types open CarRoutingControlActivity without that
			// call. Both pass the order number on.
			if (getIntent().getStringExtra("type").equals("1"))
			{
				ScreenManager.getScreenManager().popAllActivityExceptOne(BookSuccessActivity.class, OrderDetailsActivity.class, BehalfDriveActivity.class);
				Intent intent = new Intent(this, RoutingControlActivity.class);
				intent.putExtra("orderbill", getIntent().getStringExtra("orderbill"));
				startActivity(intent);
			} else
			{
				Intent intent = new Intent(this, CarRoutingControlActivity.class);
				intent.putExtra("orderbill", getIntent().getStringExtra("orderbill"));
				startActivity(intent);
			}
			finish();
			break;
		}
		case R.id.title_iv_left:
		{
			ScreenManager.getScreenManager().popAllActivityExceptOne(BookSuccessActivity.class, OrderDetailsActivity.class, BehalfDriveActivity.class);
			finish();
			break;
		}
		}
	}

	/******************************************************************************************
	 * 友盟
	 ******************************************************************************************/
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event)
	{
		boolean action = true;
		// Back behaves like the left title button and returns true so the system does not also
		// handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ScreenManager.getScreenManager().popAllActivityExceptOne(BookSuccessActivity.class, OrderDetailsActivity.class, BehalfDriveActivity.class);
			finish();
		} else
		{
			action = super.onKeyDown(keyCode, event);
		}
		return action;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private long startTime = 0;
	private final long minute = 1 * 1000 * 60;
}
