/*
 * Covers the customer's chauffeur and self-drive orders. Orders are placed straight into the
 * in-process backend and reached through the home screen or list screens started directly. Each is
 * opened row by row, paid (the payment never completes) and cancelled with a reason. The shared
 * helpers book a trip at a time relative to now, open a row's details and run the cancel screen.
 * The last test builds one order per state to check which details screen each state opens.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.zallevia.mobile.activity.personalcenter.CancelIndentActivity;
import com.zallevia.mobile.activity.personalcenter.CarDetailsIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.CarRoutingControlActivity;
import com.zallevia.mobile.activity.personalcenter.CompletedIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.CostDetailsTwoIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.DisabledIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.DriverIsInPlaceIndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.IndentDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.PersonalCenterActivity;
import com.zallevia.mobile.activity.personalcenter.RoutingControlActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Jobs 13, 14: chauffeur and self-drive orders, their details, paying and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Before
	public void signIn() throws Exception {
		App.backend();
		App.loggedIn("13800000005");
	}

	static String inMinutes(int minutes) {
		// Multiplying by 60000L makes the product a long, so large minute counts do not overflow
		// int. For example, inMinutes(-120) formats a time two hours ago.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
	}

	/** A chauffeur order as the booking job places it; answers its order number. */
	static String bookChauffeur(String start, String useway) {
		// The comtime of 39 here is what the completed-order screen later shows as its 39-minute
		// total duration.
		return (String) ((Map<?, ?>) App.backend.answer("lzcandroidorder", Backend.map("clientID", MSystem.clientID, "id", "M1",
				"begincity", "北京", "begin", "国贸商城", "finalcity", "北京", "terminal", "北京首都国际机场", "time", start,
				"name", "自己", "mobile", "13800000005", "msg", "", "carmodel", "舒适型", "distance", "26000", "comtime", "39",
				"price", "107", "useway", useway), "")).get("orderbill");
	}

	private static void details(Activity list, String orderNo) throws Exception {
		Thread.sleep(260);
		// Finds the row showing the order number and clicks its details icon, not the row itself.
		App.row(list, R.id.imtem_list, orderNo).findViewById(R.id.iv_details).performClick();
	}

	/** Cancels with the reason of the row; the left button, 确定, confirms. */
	private static DisabledIndentDetailsActivity cancel(Activity details, int reasonRow) throws Exception {
		App.tap(details, R.id.title_iv_right);
		CancelIndentActivity cancel = App.next();
		App.tap(cancel, reasonRow);
		App.confirm(R.id.btn_cancel);
		// The result screen starts only after the cancel request is answered. The test therefore
		// waits for the recorded intent before taking it.
		App.waitFor(() -> org.robolectric.Shadows.shadowOf(App.application()).peekNextStartedActivity() != null);
		return App.next();
	}

	private static void toast(String text) throws Exception {
		App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aChauffeurOrderIsListedPaidUnpaidAndCancelledIntoHistory() throws Exception {
		String orderNo = bookChauffeur(inMinutes(30), "接机");
		Activity main = Start.launch();
		App.tap(main, R.id.view_four);
		PersonalCenterActivity center = App.next();
		App.tap(center, R.id.three_view);
		RoutingControlActivity list = App.next();
		details(list, orderNo);
		IndentDetailsActivity details = App.next();
		assertTrue(App.screen(details).contains("国贸商城"));
		App.tap(details, R.id.pay_submit);
		toast("支付未完成");
		// The failed payment leaves the backend's paystate unchanged.
		assertEquals("未支付", App.backend.orders.get(0).get("paystate"));

		// A new details screen is built from the same intent, and the order is cancelled from it.
		details = App.start(details.getIntent());
		DisabledIndentDetailsActivity cancelled = cancel(details, R.id.two_view);
		assertTrue(App.screen(cancelled).contains("取消原因：等待时间太长"));
		// The reason row two_view gives this reason text and a penalty of 20.
		assertTrue(App.screen(cancelled).contains("违约金：20元"));

		App.back(list);
		// Cancelled orders are listed under the second tab.
		App.tap(list, R.id.btn_tab2);
		App.waitFor(() -> App.screen(list).contains(orderNo) && App.screen(list).contains("已取消"));
	}

	@Test
	public void aRentalIsListedWithItsOwnValuesAndCancelledWithOneDaysRent() throws Exception {
		// A two-day rental starting in two hours, so the insurance line reads 40 × 2 days = 80.0.
		App.backend.answer("lzcAndroid!AndroidSaveOrder", Backend.map("clientID", MSystem.clientID, "takeStoreId", "101",
				"vcarBrandId", "V2", "startTime", inMinutes(120), "endTime", inMinutes(120 + 2 * 24 * 60), "isNoFreeFee", "false"), "");
		String orderNo = (String) App.backend.carOrders.get(0).get("orderNo");
		Activity main = Start.launch();
		App.tap(main, R.id.view_two);
		CarRoutingControlActivity list = App.next();
		details(list, orderNo);
		CarDetailsIndentDetailsActivity details = App.next();
		String screen = App.screen(details);
		assertTrue(screen, screen.contains("丰田卡罗拉") && screen.contains("保险费[40*2天]") && screen.contains("80.0元")
				&& screen.contains("20") && screen.contains("418元"));
		App.tap(details, R.id.submit_bt);
		toast("支付未完成");
		// After the failed payment the pay button stays visible, so payment can be tried again.
		assertEquals(View.VISIBLE, details.findViewById(R.id.submit_bt).getVisibility());

		DisabledIndentDetailsActivity cancelled = cancel(details, R.id.one_view);
		assertTrue(App.screen(cancelled).contains("违约金：159元"));
		App.back(list);
		App.tap(list, R.id.btn_tab2);
		App.waitFor(() -> App.screen(list).contains(orderNo) && App.screen(list).contains("已取消"));
	}

	@Test
	public void aPullToRefreshThatFailsStopsAndSaysWhy() throws Exception {
		bookChauffeur(inMinutes(600), "预约用车");
		RoutingControlActivity list = App.start(new Intent(App.application(), RoutingControlActivity.class));
		// Set after the list has loaded, so only the refresh request carries the rejected client
		// id.
		MSystem.clientID = "expired";
		View orders = list.findViewById(R.id.imtem_list);
		long t = SystemClock.uptimeMillis();
		// A downward drag of 200 pixels, then release, starts the pull-to-refresh.
		orders.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		orders.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		orders.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
		toast("身份已过期，请重新登录");
		// After the failure the refresh header is hidden again rather than left showing.
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_header_content).getVisibility());
	}

	@Test
	public void eachStateOfAChauffeurOrderOpensItsScreen() throws Exception {
		String[][] states = { { "预约", "" }, { "已安排司机", "" }, { "司机就位", "" }, { "已上车", "" }, { "待支付", "" },
				{ "已完成", "" }, { "已取消", "" } };
		Class<?>[] screens = { IndentDetailsActivity.class, DriverIsInPlaceIndentDetailsActivity.class,
				DriverIsInPlaceIndentDetailsActivity.class, DriverIsInPlaceIndentDetailsActivity.class,
				CostDetailsTwoIndentDetailsActivity.class, CompletedIndentDetailsActivity.class, DisabledIndentDetailsActivity.class };
		for (String[] state : states) {
			// Each order is booked first. Then the newest backend order is given its state and
			// driver details.
			state[1] = bookChauffeur(inMinutes(600), "预约用车");
			Map<String, Object> order = App.backend.orders.get(App.backend.orders.size() - 1);
			order.put("orderstate", state[0]);
			order.put("driver", "李师傅");
			order.put("carno", "京A12345");
			order.put("stars", "4.8");
		}
		RoutingControlActivity list = App.start(new Intent(App.application(), RoutingControlActivity.class));
		// a row of a booked order reused for one on board shows all its sections again
		App.row(list, R.id.imtem_list, states[3][1]);
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.imtem_list);
		// The first order's row is rendered, then handed back as convertView for the fourth order,
		// which exercises the adapter's reuse path.
		View row = rows.getAdapter().getView(App.position(rows, states[0][1]), null, rows);
		row = rows.getAdapter().getView(App.position(rows, states[3][1]), row, rows);
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_1).getVisibility());
		for (int i = 0; i < states.length; i++) {
			// Indexes 5 and 6, the completed and cancelled orders, sit under the second tab, which
			// stays selected for both.
			if (i == 5)
				App.tap(list, R.id.btn_tab2);
			details(list, states[i][1]);
			Activity screen = App.next();
			// The state name is the failure message, so a mismatch names the state.
			assertEquals(states[i][0], screens[i], screen.getClass());
			if (screen instanceof DriverIsInPlaceIndentDetailsActivity)
				assertTrue(App.screen(screen).contains("李师傅") && App.screen(screen).contains("京A12345")
						&& App.screen(screen).contains("4.8"));
			if (screen instanceof CompletedIndentDetailsActivity)
				assertTrue(App.screen(screen), App.screen(screen).contains("总时长：39分钟"));
		}
	}
}
