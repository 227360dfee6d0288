/*
 * Books a self-drive rental from home tile one and checks the fee arithmetic the screens show
 * against the backend's recorded car order. Each step opens a picker screen with App.next and
 * hands its result back with App.returnTo, as the booking form expects. Two smaller tests check
 * the car list's calendar for a part week and the form's rules on city, store and rental length.
 * turn() is shared with the chauffeur tests.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallevia.mobile.activity.BookSuccessActivity;
import com.zallevia.mobile.activity.FeeActivity;
import com.zallevia.mobile.activity.OrdersScheduledActivity;
import com.zallevia.mobile.activity.SelecCarActivity;
import com.zallevia.mobile.activity.SelecStoresActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.activity.SelectCityByCarExpandableList;
import com.zallevia.mobile.activity.SelectServiceActivity;
import com.zallevia.mobile.activity.personalcenter.CarRoutingControlActivity;
import com.zallevia.mobile.adapter.SelectCarAdapter;
import com.zallevia.mobile.domain.CarType;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: book a self-drive rental from home tile one. */
@RunWith(RobolectricTestRunner.class)
public class BookRentalTest {

	@Before
	public void signIn() throws Exception {
		App.backend();
		// Saves a login, so Start.launch opens the main screen.
		App.loggedIn("13800000002");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Turns a wheel of the time picker to its row index, as a finger does. */
	static void turn(Activity picker, int wheelId, int index) {
		View wheel = picker.findViewById(wheelId);
		// A wheel row is 42 dp, so at density 1.5 a row is 63 px and row 4 sits at y = 252.
		int item = (int) (42 * picker.getResources().getDisplayMetrics().density);
		wheel.scrollTo(0, index * item);
		// A finger lift (down and event time 0, at 0,0) lets the wheel settle on the scrolled row;
		// the 100 ms idle lets that settling run.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void bookTwoDaysAtAStore() throws Exception {
		Activity main = Start.launch();
		App.tap(main, R.id.view_one);
		OrdersScheduledActivity orders = App.next();
		assertEquals("北京", text(orders, R.id.PickUpCitytext));

		App.tap(orders, R.id.SelectModels);
		// A car type cannot be chosen before a pick-up store.
		assertEquals("请先选择取车门店!", ShadowToast.getTextOfLatestToast());

		App.tap(orders, R.id.PickStores);
		SelecStoresActivity stores = App.next();
		App.pick(stores, R.id.list, "北京国贸店");
		App.returnTo(orders, stores);
		assertEquals("北京国贸店", text(orders, R.id.PickStoresText));
		// The chosen pick-up store is also filled in as the return store.
		assertEquals("北京国贸店", text(orders, R.id.AlsoCarStoresText));

		App.tap(orders, R.id.PickTime);
		SelecTimeActivity time = App.next();
		turn(time, R.id.scrollView1, 3);
		turn(time, R.id.scrollView2, 2);
		App.tap(time, R.id.widget_ok);
		App.returnTo(orders, time);
		// The two wheel rows picked here give a two-day lease.
		assertEquals("2天", text(orders, R.id.lease_tv));

		App.tap(orders, R.id.SelectModels);
		SelecCarActivity cars = App.next();
		App.row(cars, R.id.list, "丰田卡罗拉").findViewById(R.id.pay_button).performClick();
		App.returnTo(orders, cars);
		assertEquals("丰田卡罗拉", text(orders, R.id.models_tv));
		assertEquals("￥418.0", text(orders, R.id.total_tv));

		App.tap(orders, R.id.specification_view);
		FeeActivity fee = App.next();
		String sheet = App.screen(fee);
		// The sheet's parts add up to the total: 318.0 + 20 + 80.0 = 418.0.
		assertTrue(sheet, sheet.contains("318.0元") && sheet.contains("20元") && sheet.contains("80.0元") && sheet.contains("418.0元"));
		App.tap(fee, R.id.title_iv_left);
		App.returnTo(orders, fee);

		App.tap(orders, R.id.subimt);
		SelectServiceActivity service = App.next();
		App.tap(service, R.id.iv_setting_car_info);
		assertEquals("60.0", text(service, R.id.abatement_total_tv));
		App.tap(service, R.id.subimt);
		App.returnTo(orders, service);
		// The 60.0 service is added to the earlier total: 418.0 + 60.0 = 478.0.
		assertEquals("￥478.0", text(orders, R.id.total_tv));
		// Once a service is chosen, the same button submits the order, so the second tap below
		// places it.
		assertEquals("提交订单", text(orders, R.id.subimt));

		App.tap(orders, R.id.subimt);
		App.waitFor(orders::isFinishing);
		BookSuccessActivity done = App.next();
		Map<String, Object> order = App.backend.carOrders.get(0);
		assertEquals(order.get("orderNo"), text(done, R.id.orderid_view));
		// The backend holds the fee without decimals, as "478".
		assertEquals("478", order.get("sumFee"));
		App.tap(done, R.id.submit);
		// The intent is read directly, which checks the order list's class without starting that
		// screen.
		Intent next = shadowOf(done.getApplication()).getNextStartedActivity();
		assertEquals(CarRoutingControlActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aCarsCalendarShowsTheDaysOfAPartWeek() throws Exception {
		// Wednesday to Friday: the calendar's only row is part of a week
		CarType car = new Gson().fromJson("{\"tcmname\":\"丰田卡罗拉\",\"stock\":1,\"dplist\":[{\"date\":\"12-16\",\"week\":3,"
				+ "\"price\":\"159\"},{\"date\":\"12-17\",\"week\":4,\"price\":\"159\"},{\"date\":\"12-18\",\"week\":5,\"price\":\"159\"}]}",
				CarType.class);
		// A null parent is passed to getView, so the row is built unattached.
		SelectCarAdapter adapter = new SelectCarAdapter(App.application(), null, 3);
		adapter.setData(Arrays.asList(car));
		String days = Start.texts(adapter.getView(0, null, null).findViewById(R.id.parent_view));
		assertTrue(days, days.contains("12-16") && days.contains("12-17") && days.contains("12-18"));
	}

	@Test
	public void aStoreNeedsACityFirstAndTheReturnTimeAtLeastADay() throws Exception {
		// An empty city makes the form start with no pick-up city, so the store check fires first.
		MSystem.city = "";
		OrdersScheduledActivity orders = App.start(new Intent(App.application(), OrdersScheduledActivity.class));
		App.tap(orders, R.id.PickStores);
		assertEquals("请先选择取车城市!", ShadowToast.getTextOfLatestToast());

		App.tap(orders, R.id.PickUpCity);
		SelectCityByCarExpandableList cities = App.next();
		App.pick(cities, R.id.expendlist, "上海");
		App.returnTo(orders, cities);
		// Picking the pick-up city also fills in the return city.
		assertEquals("上海", text(orders, R.id.AlsoCarCityText));

		App.tap(orders, R.id.PickTime);
		SelecTimeActivity time = App.next();
		turn(time, R.id.scrollView1, 1);
		App.tap(time, R.id.widget_ok);
		App.returnTo(orders, time);
		App.tap(orders, R.id.AlsoCarTime);
		SelecTimeActivity back = App.next();
		turn(back, R.id.scrollView1, 1);
		App.tap(back, R.id.widget_ok);
		// A return time on the same wheel row as the pick-up time is refused, and the picker stays
		// open for another try.
		assertEquals("租车时间最少为一天哦!", ShadowToast.getTextOfLatestToast());
		turn(back, R.id.scrollView1, 31);
		App.tap(back, R.id.widget_ok);
		// Row 31 is refused as longer than a month.
		assertEquals("租车时间大于一个月请电话联系月租!", ShadowToast.getTextOfLatestToast());
		turn(back, R.id.scrollView1, 4);
		App.tap(back, R.id.widget_ok);
		App.returnTo(orders, back);
		// Pick-up at row 1 and return at row 4 give a three-day lease.
		assertEquals("3天", text(orders, R.id.lease_tv));
	}
}
