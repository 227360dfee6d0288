/*
 * Runs the driver's trip meter end to end against the in-process backend. A booked chauffeur trip
 * is given a start time, and the meter screen opens with its costing. The location service that
 * the meter starts is built by hand. Moving the reported latitude makes the meter show one
 * kilometre and its fare. Ending the drive opens the bill, where typed amounts are recalculated
 * and submitted until the backend marks the order complete.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.zallevia.mobile.activity.BillingDetailsActivity;
import com.zallevia.mobile.activity.ItineraryActivity;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.service.LocationService;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 19: the driver meters a trip and settles it. */
@RunWith(RobolectricTestRunner.class)
public class DriverTest {

	@Before
	public void aBookedTrip() throws Exception {
		App.backend();
		App.loggedIn("13800000008");
		// as the process starts: no position, no trip metered
		MyApplication.lat = MyApplication.lng = 0;
		MyApplication.orderDealInfoId = -1;
	}

	@After
	public void clearFix() {
		// The latitude property is process-wide, so it is cleared here to keep the moved position
		// out of later tests.
		System.clearProperty("baidu.location.latitude");
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits in real time: the meter refreshes every 8 s. */
	private static void waitUp(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Runs at most 250 rounds of 100 ms, about 25 s, which covers three 8 s refreshes. Each
		// round runs whatever the main looper has queued, and the final assertion fails if the
		// condition never held.
		for (int i = 0; i < 250 && !condition.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(true, condition.call());
	}

	@Test
	public void aKilometreIsMeteredCorrectedAndSettled() throws Exception {
		String workId = OrdersTest.bookChauffeur(OrdersTest.inMinutes(30), "预约用车");
		// saveGoTime marks the trip started and answers a settle map. That map goes through JSON
		// to become the Costing extra the meter expects.
		Map<?, ?> costing = (Map<?, ?>) ((Map<?, ?>) App.backend.answer("lzcDriverAndroid!saveGoTime",
				Backend.map("driverID", MSystem.clientID, "workID", workId, "settleID", "S1"), "")).get("settle");
		ItineraryActivity meter = App.start(new Intent(App.application(), ItineraryActivity.class).putExtra("workId", workId)
				.putExtra("settleID", "S1").putExtra("endTime", 0L)
				.putExtra("costing", new Gson().fromJson(new Gson().toJson(costing), Costing.class)));
		// the host starts the location service that the meter asks for
		Intent started = shadowOf(App.application()).getNextStartedService();
		assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
		shadowOf(Looper.getMainLooper()).idle();

		// one thousandth of a degree of latitude is 111 m: 0.009 is a kilometre north
		System.setProperty("baidu.location.latitude", String.valueOf(39.9087 + 0.009));
		// Advances the paused main looper's clock by 6 s, so its delayed callbacks due in that
		// span run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		waitUp(() -> text(meter, R.id.tv_drive_distance).equals("1.00"));
		// step price 15 and 2.8 a km, no whole minute yet
		assertEquals("17.8", text(meter, R.id.total_tv));
		// The map is centred on the new fix: 39.9087 + 0.009 = 39.9177.
		assertEquals(39.9177, ((MapView) meter.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-9);

		App.tap(meter, R.id.btn_start_drive);
		service.destroy();
		BillingDetailsActivity bill = App.next();
		App.waitFor(() -> text(bill, R.id.total_tv).equals("17.8"));
		App.type(bill, R.id.info7_edtTxt, "12");
		App.type(bill, R.id.info17_edtTxt, "10");
		App.type(bill, R.id.info18_edtTxt, "5");
		App.tap(bill, R.id.title_iv_right);
		// The mileage fee of 33.6 is 12 × 2.8, so the 12 typed first stands in for the metered
		// kilometre. Adding 15 + 33.6 + 10 + 5 gives the total of 63.6.
		App.waitFor(() -> text(bill, R.id.total_tv).equals("63.6"));
		assertEquals("里  程  费 : 33.6元", text(bill, R.id.info11_tv));

		App.tap(bill, R.id.submit);
		App.confirm();
		App.waitFor(() -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
		// The backend's first order is the one booked above. Settling leaves it completed with the
		// recalculated total.
		Map<String, Object> order = App.backend.orders.get(0);
		assertEquals("已完成", order.get("orderstate"));
		assertEquals("63.6", order.get("totalfee"));
	}
}
