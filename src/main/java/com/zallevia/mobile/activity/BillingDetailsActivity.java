/*
 * Shows the settlement screen for a finished trip and lets the driver correct and then submit it.
 * initData creates the request provider and at once calls saveDoneOrder with intent extras; the
 * provider answers through handleActionSuccess or handleActionError, which branch on the action
 * name. The first success stores costingInfo and fills the fee rows, in one of two layouts chosen
 * by order type. The correction button sends saveFinalOrder("0") and shows the recalculated total.
 * The confirmed submit sends saveFinalOrder("1") and closes the screen. The Back key is blocked
 * throughout.
 */
package com.zallevia.mobile.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.ScreenManager;
import com.zallevia.mobile.callback.DialogOnClick;
import com.zallevia.mobile.domain.CostingInfo;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.GeneralDialog;
import com.umeng.analytics.MobclickAgent;

/***
 * 结算详情页面
 */
public class BillingDetailsActivity extends BaseActivity implements
		View.OnClickListener
{
	/**
	 * Set only by a successful saveDoneOrder; saveFinalOrder reads its order type, so a final
	 * request needs the first load to have succeeded.
	 */
	public CostingInfo costingInfo;

	private final String TAG = "TaskInformationActivity";
	/**
	 * Passed to showProgress: 4 for a correction request and 4 + 1 = 5 for the final settlement.
	 */
	private final int GETPAY_SUCCESS = 4;
	private final String ACTION_PAYRESULT = "requestPayResult";
	private TextView total_tv;// 总金额
	private RequestActivityPorvider porvider;
	private TextView title_text_center;// title的主题
	private TextView info1_tv;// 乘客名称
	private TextView info2_tv;// 手机
	private TextView info3_tv;// 用车类型
	private TextView info4_tv;// 上车时间
	private TextView info5_tv;// 下车时间
	private TextView info6_tv;// 用车时长
	private TextView info7_tv; // 行驶里程
	/**
	 * Editable mileage, prefilled from the server and sent back in saveFinalOrder.
	 */
	private EditText info7_edtTxt;// 行驶里程
	private TextView info8_tv;// 等候费
	private TextView info9_tv;// 起步价(一口价)
	private TextView info10_tv;// 包含里程(时间费)
	private TextView info11_tv;// 包含小时(里程费)
	private TextView info12_tv;// 包含分钟(夜间费)
	private TextView info13_tv;// 超时费
	private TextView info14_tv;// 超驶费
	private TextView info16_tv;// 夜间费
	private TextView info17_tv;// 路桥费
	private TextView info18_tv;// 停车费
	/**
	 * Road and parking fees are editable, prefilled from intent extras and sent in saveFinalOrder.
	 */
	private EditText info17_edtTxt;// 路桥费
	private EditText info18_edtTxt;// 停车费

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.billingdetails);
		initViewFromXML();
	}

	@Override
	public void initView()
	{
		title_text_center = (TextView) findViewById(R.id.title_text_center);
		title_text_center.setText("结算信息");
		info1_tv = (TextView) findViewById(R.id.info1_tv);
		info2_tv = (TextView) findViewById(R.id.info2_tv);
		info3_tv = (TextView) findViewById(R.id.info3_tv);
		info4_tv = (TextView) findViewById(R.id.info4_tv);
		info5_tv = (TextView) findViewById(R.id.info5_tv);
		info6_tv = (TextView) findViewById(R.id.info6_tv);
		info7_tv = (TextView) findViewById(R.id.info7_tv);
		info7_edtTxt = (EditText) findViewById(R.id.info7_edtTxt);
		info8_tv = (TextView) findViewById(R.id.info8_tv);
		info9_tv = (TextView) findViewById(R.id.info9_tv);
		info10_tv = (TextView) findViewById(R.id.info10_tv);
		info11_tv = (TextView) findViewById(R.id.info11_tv);
		info12_tv = (TextView) findViewById(R.id.info12_tv);
		info13_tv = (TextView) findViewById(R.id.info13_tv);
		info14_tv = (TextView) findViewById(R.id.info14_tv);
		info16_tv = (TextView) findViewById(R.id.info16_tv);
		info17_tv = (TextView) findViewById(R.id.info17_tv);
		info18_tv = (TextView) findViewById(R.id.info18_tv);
		info17_edtTxt = (EditText) findViewById(R.id.info17_edtTxt);
		info18_edtTxt = (EditText) findViewById(R.id.info18_edtTxt);
		total_tv = (TextView) findViewById(R.id.total_tv);
		((TextView) findViewById(R.id.title_iv_right)).setText("矫正");
		// The error view doubles as a retry button that re-sends saveDoneOrder.
		findViewById(R.id.loding_error).setOnClickListener(this);
	}

	@Override
	public void initListener()
	{
		// The correction button is made visible only in handleActionSuccess after the first load,
		// which is when costingInfo exists.
		findViewById(R.id.title_iv_right).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void initData()
	{
		// The provider reports back through handleActionSuccess and handleActionError, passing the
		// action name given to each request.
		porvider = new RequestActivityPorvider(this, this);
		saveDoneOrder();
	}

	private final String ACTION_SAVEDONEORDER = "saveDoneOrder";

	/**
	 * Loads the computed bill for this work order. The id, settlement id, mileage and rent price
	 * come straight from intent extras, so a missing extra is sent as null.
	 */
	private void saveDoneOrder()
	{
		showProgress(1);
		porvider.saveDoneOrder(ACTION_SAVEDONEORDER, getIntent()
				.getStringExtra("workId"), getIntent().getStringExtra(
				"settleID"), getIntent().getStringExtra("driveMeter"),
				getIntent().getStringExtra("rentPrice"));
	}

	private final String ACTION_SAVEFINALORDER = "saveFinalOrder";

	/**
	 * update "0" asks the server to recalculate with the edited mileage and fees. Any other value,
	 * here "1", submits the settlement for good. The progress id differs between the two.
	 */
	private void saveFinalOrder(String update)
	{
		if (update.equals("0"))
		{
			showProgress(GETPAY_SUCCESS);
		} else
		{
			showProgress(GETPAY_SUCCESS + 1);
		}
		porvider.saveFinalOrder(ACTION_SAVEFINALORDER, getIntent()
				.getStringExtra("workId"), getIntent().getStringExtra(
				"settleID"), info7_edtTxt.getText().toString(), info17_edtTxt
				.getText().toString(), info18_edtTxt.getText().toString(),
				update, costingInfo.getOrderType());
	}

	@Override
	public void handleActionError(String actionError, Object... params)
	{
		super.handleActionError(actionError, params);
		// params[0] is an id and params[1] the message text; both are converted with toString, so
		// both must be non-null.
		@SuppressWarnings("unused")
		String actionid = params[0].toString();
		String msg = params[1].toString();
		// A failed first load has nothing to show, so it reveals the tappable error view instead
		// of a toast. Failures of later requests only toast.
		if (ACTION_SAVEDONEORDER.equals(actionError))
		{
			findViewById(R.id.loding_error).setVisibility(View.VISIBLE);
		} else
		{
			showToast(msg);
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object... params)
	{
		super.handleActionSuccess(actionName, params);
		if (ACTION_SAVEDONEORDER.equals(actionName))
		{
			findViewById(R.id.parent_scrollview).setVisibility(View.VISIBLE);
			findViewById(R.id.loding_error).setVisibility(View.GONE);
			findViewById(R.id.title_iv_right).setVisibility(View.VISIBLE);
			// params[0] carries the parsed bill for the initial request.
			costingInfo = (CostingInfo) params[0];
			info1_tv.setText("乘客名称 : " + costingInfo.getClieName());
			info2_tv.setText("手       机 : " + costingInfo.getClieTel());
			info3_tv.setText("用车类型 : " + costingInfo.getOrderType());
			info4_tv.setText("上车时间 : " + costingInfo.getGoTime());
			info5_tv.setText("下车时间 : " + costingInfo.getArrvieTime());
			info6_tv.setText("用车时长 : " + costingInfo.getRentHour() + "小时"
					+ costingInfo.getRentMinute() + "分");
			info7_tv.setText("行驶里程 : ");
			// The mileage goes into the edit field so the driver can change it before pressing
			// correction.
			info7_edtTxt.setText(costingInfo.getDriveMeter() + "");
			total_tv.setText(costingInfo.getSumFee() + "");
			// These four order types get the time and distance fee layout. Any other type is
			// treated as designated driving and shows package fields and overtime and
			// over-distance fees.
			if (costingInfo.getOrderType().equals("包车")
					|| costingInfo.getOrderType().equals("即时用车")
					|| costingInfo.getOrderType().equals("预约用车")
					|| costingInfo.getOrderType().equals("现在用车"))// 判断包车
			{
				info8_tv.setText("等  候  费 : " + costingInfo.getWaitFee() + "元");
				info9_tv.setText("起  步  价 : " + costingInfo.getMinRentFee()
						+ "元");
				info10_tv.setText("时  间  费 : " + costingInfo.getTimeFee() + "元");
				info11_tv.setText("里  程  费 : " + costingInfo.getMeterFee() + "元");
				info12_tv.setText("夜  间  费 : " + costingInfo.getNightFee() + "元");
				info17_tv.setText("路  桥  费 : ");
				info18_tv.setText("停  车  费 : ");
				// The road fee defaults to "0" when the launching intent did not pass one. The
				// parking fee below works the same way.
				info17_edtTxt
						.setText(getIntent().hasExtra("roadFee") ? getIntent()
								.getStringExtra("roadFee") : "0");
				info18_edtTxt
						.setText(getIntent().hasExtra("parkFee") ? getIntent()
								.getStringExtra("parkFee") : "0");
				// The charter layout has no overtime, over-distance or separate night row, so
				// those rows and their divider lines are hidden.
				info13_tv.setVisibility(View.GONE);
				info14_tv.setVisibility(View.GONE);
				info16_tv.setVisibility(View.GONE);
				findViewById(R.id.info13_line).setVisibility(View.GONE);
				findViewById(R.id.info14_tv).setVisibility(View.GONE);
				findViewById(R.id.info16_line).setVisibility(View.GONE);
				findViewById(R.id.info17_line).setVisibility(View.GONE);

			} else
			// 代驾
			{
				info8_tv.setText("等  候  费 : " + costingInfo.getWaitFee() + "元");
				info9_tv.setText("一  口  价 : " + costingInfo.getPackageFee()
						+ "元");
				info10_tv.setText("包含里程 : " + costingInfo.getPackageMeter()
						+ "公里");
				info11_tv.setText("包含小时 : " + costingInfo.getPackageHour()
						+ "小时");
				info12_tv.setText("包含分钟 : " + costingInfo.getPackageMin()
						+ "分钟");
				info13_tv.setText("超  时 费 : " + costingInfo.getOverTimePrice()
						+ "元");
				info14_tv.setText("超  驶  费: " + costingInfo.getOverMeterPrice()
						+ "元");
				info16_tv.setText("夜  间  费 : " + costingInfo.getNightFee() + "元");
				info17_tv.setText("路  桥  费 : ");
				info18_tv.setText("停  车  费 : ");
				info17_edtTxt
						.setText(getIntent().hasExtra("roadFee") ? getIntent()
								.getStringExtra("roadFee") : "0");
				info18_edtTxt
						.setText(getIntent().hasExtra("parkFee") ? getIntent()
								.getStringExtra("parkFee") : "0");
			}
			info8_tv = (TextView) findViewById(R.id.info8_tv);// 等候费
			info9_tv = (TextView) findViewById(R.id.info9_tv);// 起步价(一口价)
			info10_tv = (TextView) findViewById(R.id.info10_tv);// 包含里程(时间费)
			info11_tv = (TextView) findViewById(R.id.info11_tv);// 包含小时(里程费)
			info12_tv = (TextView) findViewById(R.id.info12_tv);// 包含分钟(夜间费)
			info13_tv = (TextView) findViewById(R.id.info13_tv);// 超时费
			info14_tv = (TextView) findViewById(R.id.info14_tv);// 超驶费

		} else if (ACTION_SAVEFINALORDER.equals(actionName))// 矫正
		{
			// params[0] echoes the update flag. For "0", params[1] is the order type, params[2]
			// the new total and params[3] the one fee that depends on mileage.
			String ischange = (String) params[0];
			if (ischange.equals("0"))// 矫正
			{
				String ret_orderType = (String) params[1];
				// The recalculated fee goes into the mileage-fee row for charter types and into
				// the over-distance row otherwise. For example, after editing the mileage, a
				// charter order gets a new total and mileage fee only.
				if (ret_orderType.equals("包车")
						|| ret_orderType.equals("即时用车")
						|| ret_orderType.equals("预约用车")
						|| ret_orderType.equals("现在用车"))// 判断包车
				{
					total_tv.setText((String) params[2] + "");
					info11_tv.setText("里  程  费 : " + (String) params[3] + "元");
				} else
				{
					total_tv.setText((String) params[2] + "");
					info14_tv.setText("超  驶  费: " + (String) params[3] + "元");
				}
			} else {
				// A final settlement that succeeds ends this screen.
				showToast("结算成功");
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event)
	{
		// Returning true for Back consumes it, so the screen cannot be left while the trip is in
		// progress. Other keys go to the default handling.
		boolean action = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showToast("任务进行中,不能返回");
		} else
		{
			action = super.onKeyDown(keyCode, event);
		}
		return action;
	}

	@Override
	public void onClick(View view)
	{
		// When clickInterval(250) reports true, the click is ignored; this guards against repeated
		// taps.
		if (clickInterval(250))
		{
			return;
		}
		switch (view.getId())
		{
		case R.id.title_iv_right:// 矫正，提交
		{
			saveFinalOrder("0");
			break;
		}
		case R.id.loding_error:// 重新加载
		{
			saveDoneOrder();
			break;
		}
		case R.id.submit:// 结算
		{
			// Final settlement needs confirmation. Only the OK button sends saveFinalOrder("1"),
			// and the dialog is cancelled in every case.
			new GeneralDialog(ScreenManager.getScreenManager()
					.currentActivity(), "温馨提示", "您确定要结算吗？", new DialogOnClick()
			{
				@Override
				public void onClickListener(int position, Dialog dialog)
				{
					if (position == R.id.btn_ok)
					{
						saveFinalOrder("1");
					}
					dialog.cancel();
				}
			}, "取消", "确定");
			break;
		}
		case R.id.title_iv_left:
		{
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
		// The analytics onResume and onPause calls are paired so the page's visible time is
		// recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public Handler waitHander = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			}
		}
	};
}
