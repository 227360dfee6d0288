/*
 * Books chauffeur cars through the five tiles of the hub screen, which is reached from the yuyue
 * tile on the main screen, with a signed-in user prepared before each test. Each booking fills a
 * ReservationCarActivity form through sub-screens for time, destination, passenger, requests and
 * flight, whose results come back through App.returnTo. submit() then walks the car list, the
 * price page, the review and the order-placed screen. It checks the backend's last recorded order
 * against what those screens showed. Fares are checked as sums: distance-based for a reservation,
 * package price plus empty drive for airport jobs.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zallevia.mobile.activity.BookSuccessActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.activity.behalfdrive.BehalfDriveActivity;
import com.zallevia.mobile.activity.behalfdrive.DemandCarsActivity;
import com.zallevia.mobile.activity.behalfdrive.FlightNumberActivity;
import com.zallevia.mobile.activity.behalfdrive.HistoricalDemandActivity;
import com.zallevia.mobile.activity.behalfdrive.OrderDetailsActivity;
import com.zallevia.mobile.activity.behalfdrive.PoiSearchDemo;
import com.zallevia.mobile.activity.behalfdrive.PriceDescriptionActivity;
import com.zallevia.mobile.activity.behalfdrive.ReservationCarActivity;
import com.zallevia.mobile.activity.behalfdrive.SelecCar_Activity;
import com.zallevia.mobile.activity.behalfdrive.SelectFlightNumberActivity;
import com.zallevia.mobile.activity.behalfdrive.WhoTaxiActivity;
import com.zallevia.mobile.activity.personalcenter.RoutingControlActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17, 18: book a chauffeur car from each tile of the 神龙专车 hub. */
@RunWith(RobolectricTestRunner.class)
public class BookChauffeurTest {
	/**
	 * Used only for the expected distance, so the reservation fare check holds only if the app
	 * measures the trip from FIX to AIRPORT.
	 */
	private static final LatLng FIX = new LatLng(39.9087, 116.3975), AIRPORT = new LatLng(40.0799, 116.6031);

	@Before
	public void signIn() throws Exception {
		App.backend();
		// Saves a login, so Start.launch opens the main screen rather than the login screen.
		App.loggedIn("13800000007");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * App.next casts to the declared type, so a different screen fails here with a
	 * ClassCastException.
	 */
	private static BehalfDriveActivity hub() throws Exception {
		Activity main = Start.launch();
		App.tap(main, R.id.yuyue);
		return App.next();
	}

	private static void time(Activity caller, int row) throws Exception {
		// Sets the first wheel to row 1 and the second to row 4, then hands the picker's result
		// back to the caller.
		App.tap(caller, row);
		SelecTimeActivity time = App.next();
		BookRentalTest.turn(time, R.id.scrollView1, 1);
		BookRentalTest.turn(time, R.id.scrollView2, 4);
		App.tap(time, R.id.widget_ok);
		App.returnTo(caller, time);
	}

	/** Books from the form to the order-placed screen; answers the price shown on the review. */
	private static int submit(ReservationCarActivity form, String title) throws Exception {
		App.tap(form, R.id.submit);
		SelecCar_Activity cars = App.next();
		// App.row waits for the car type row to load and scrolls it into view before the list is
		// inspected.
		App.row(cars, R.id.list, "舒适型");
		// an airport package includes an hour and 30 km
		assertEquals(title.endsWith("机"), App.screen(cars).contains("含1小时30公里"));
		App.tap(cars, R.id.title_iv_right);
		PriceDescriptionActivity first = App.next();
		// The airport jobs "接机" and "送机" end in "机" and show the package price; "预约用车", "包车" and
		// "现在用车" show the start price.
		App.waitFor(() -> App.screen(first).contains(title.endsWith("机") ? "打包价¥120" : "起租价¥15"));
		// turned or restored, the page shows its car again
		PriceDescriptionActivity prices = App.recreate(first);
		App.waitFor(() -> App.screen(prices).contains(title.endsWith("机") ? "含1小时30公里" : "起租价¥15"));
		// The direct performClick below skips App.tap's pause, and clicks closer than 250 ms to
		// the last tap are ignored.
		Thread.sleep(260);
		App.row(cars, R.id.list, "舒适型").findViewById(R.id.pay_button).performClick();
		OrderDetailsActivity review = App.next();
		assertEquals(title, review.getIntent().getStringExtra("title"));
		// The review shows a whole number after "¥"; a decimal price would make parseInt throw.
		int price = Integer.parseInt(text(review, R.id.ten_top_tv).replace("¥", ""));
		App.tap(review, R.id.submit);
		// Peeking leaves the started intent in place, so App.next can still take it once the
		// backend has answered.
		App.waitFor(() -> org.robolectric.Shadows.shadowOf(App.application()).peekNextStartedActivity() != null);
		BookSuccessActivity done = App.next();
		// The newest order on the backend is the one just placed, since each test starts with a
		// fresh backend.
		Map<String, Object> order = App.backend.orders.get(App.backend.orders.size() - 1);
		assertEquals(order.get("orderbill"), text(done, R.id.orderid_view));
		assertEquals(title, order.get("orderType"));
		// The backend keeps totalfee as a string, hence the comparison with price + "".
		assertEquals(price + "", order.get("totalfee"));
		App.tap(done, R.id.submit);
		RoutingControlActivity orders = App.next();
		// App.row fails after its wait if the order list never shows this order's bill number.
		App.row(orders, R.id.imtem_list, (String) order.get("orderbill"));
		return price;
	}

	private static void destination(ReservationCarActivity form) throws Exception {
		// Searching "首都" lists the airport as a result; picking it sends the place back to the
		// form.
		App.tap(form, R.id.five_right_tv);
		PoiSearchDemo picker = App.next();
		App.type(picker, R.id.searchkey, "首都");
		App.pick(picker, R.id.search_listview, "北京首都国际机场");
		App.returnTo(form, picker);
	}

	@Test
	public void reserveACarToTheAirportAtThePriceOfTheDistance() throws Exception {
		BehalfDriveActivity hub = hub();
		App.tap(hub, R.id.view_one);
		ReservationCarActivity form = App.next();
		assertEquals("北京", text(form, R.id.four_left_tv));
		App.tap(form, R.id.submit);
		// The form checks the time before the destination, so each empty field is caught in turn.
		assertEquals("请选择用车时间", ShadowToast.getTextOfLatestToast());
		time(form, R.id.two_right_view);
		App.tap(form, R.id.submit);
		assertEquals("请选择终点位置", ShadowToast.getTextOfLatestToast());
		destination(form);
		assertEquals("北京首都国际机场", text(form, R.id.five_right_tv));

		App.tap(form, R.id.six_right_tv);
		WhoTaxiActivity who = App.next();
		App.tap(who, R.id.two_view);
		App.type(who, R.id.name_et, "王五");
		App.type(who, R.id.phone_et, "13900000001");
		// The passenger is checked for saving before confirming; the form then shows only the
		// name.
		App.tap(who, R.id.save_checkbox);
		App.tap(who, R.id.title_iv_right);
		App.waitFor(who::isFinishing);
		App.returnTo(form, who);
		assertEquals("王五", text(form, R.id.six_right_tv));

		App.tap(form, R.id.seven_right_tv);
		DemandCarsActivity demand = App.next();
		App.tap(demand, R.id.one_check);
		App.type(demand, R.id.content_et, "带儿童座椅");
		App.tap(demand, R.id.title_iv_right);
		App.waitFor(demand::isFinishing);
		App.returnTo(form, demand);
		// The ticked option and the typed text come back joined by a comma.
		assertEquals("短信联系,带儿童座椅", text(form, R.id.seven_right_tv));
		App.tap(form, R.id.seven_right_tv);
		DemandCarsActivity again = App.next();
		// The history lists earlier requests, and picking one fills the text field of the reopened
		// screen; the order keeps the text first returned to the form.
		App.tap(again, R.id.history_view);
		HistoricalDemandActivity history = App.next();
		App.pick(history, R.id.list, "带儿童座椅");
		App.returnTo(again, history);
		assertEquals("带儿童座椅", text(again, R.id.content_et));

		// step price 15, 5 minutes at 0.5, 2.8 a km, empty drive 10
		double km = DistanceUtil.getDistance(FIX, AIRPORT) / 1000;
		// The cast truncates the fare: if km came to 30.0, the sum 15 + 2.5 + 84 + 10 = 111.5
		// would be expected as 111.
		assertEquals((int) (15 + 5 * 0.5 + km * 2.8 + 10), submit(form, "预约用车"));
		Map<String, Object> order = App.backend.orders.get(0);
		assertEquals(Arrays.asList("北京首都国际机场", "王五", "13900000001", "短信联系,带儿童座椅"),
				Arrays.asList(order.get("terminal"), order.get("name"), order.get("mobile"), order.get("msg")));
	}

	@Test
	public void pickUpChartersDropOffAndRideNowEachReachTheOrderPlacedScreen() throws Exception {
		BehalfDriveActivity hub = hub();
		App.tap(hub, R.id.view_two);
		ReservationCarActivity pickup = App.next();
		time(pickup, R.id.two_right_view);
		destination(pickup);
		App.tap(pickup, R.id.submit);
		// With time and destination set, a pickup still needs a flight number before it can be
		// submitted.
		assertEquals("请选择航班号", ShadowToast.getTextOfLatestToast());
		App.tap(pickup, R.id.one_right_view);
		FlightNumberActivity flight = App.next();
		time(flight, R.id.time_tv);
		// noon stays noon
		assertTrue(text(flight, R.id.time_tv), text(flight, R.id.time_tv).endsWith(" 12:00:00"));
		App.type(flight, R.id.line_tv, "CA1234");
		App.tap(flight, R.id.title_iv_right);
		App.returnTo(pickup, flight);
		assertEquals("CA1234", text(pickup, R.id.one_bottom_tv));
		// Package price 120 plus empty drive 10.
		assertEquals(120 + 10, submit(pickup, "接机"));

		// The hub stays alive after each booking, so its next tile is tapped directly.
		App.tap(hub, R.id.view_three);
		ReservationCarActivity charter = App.next();
		time(charter, R.id.two_right_view);
		destination(charter);
		App.tap(charter, R.id.three_rigth_tv);
		// App.pick looks in the latest dialog when the screen itself has no such list.
		App.pick(charter, R.id.listView, "3小时");
		assertEquals("3小时", text(charter, R.id.three_rigth_tv));
		submit(charter, "包车");

		App.tap(hub, R.id.view_four);
		ReservationCarActivity dropOff = App.next();
		time(dropOff, R.id.two_right_view);
		App.tap(dropOff, R.id.five_right_tv);
		// Drop-off picks its destination from an airport list instead of the place search, while
		// the city stays the default.
		SelectFlightNumberActivity airports = App.next();
		App.pick(airports, R.id.list, "北京大兴国际机场");
		App.returnTo(dropOff, airports);
		assertEquals("北京", text(dropOff, R.id.four_left_tv));
		assertEquals("北京大兴国际机场", text(dropOff, R.id.five_right_tv));
		assertEquals(120 + 10, submit(dropOff, "送机"));

		App.tap(hub, R.id.view_five);
		ReservationCarActivity now = App.next();
		// ride now: the time is now, with no row to pick it
		assertEquals(View.GONE, now.findViewById(R.id.two_view).getVisibility());
		App.tap(now, R.id.submit);
		assertEquals("请选择终点位置", ShadowToast.getTextOfLatestToast());
		destination(now);
		submit(now, "现在用车");
		// One order for each of the four tiles booked in this test.
		assertEquals(4, App.backend.orders.size());
		Date usetime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) App.backend.orders.get(3).get("usetime"));
		// usetime has minute precision, so a two-minute window allows for the rounding and the
		// time the test takes.
		assertTrue(Math.abs(usetime.getTime() - System.currentTimeMillis()) < 2 * 60000);
	}
}
