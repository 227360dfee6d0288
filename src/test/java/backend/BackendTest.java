/*
 * Runs each test against a fresh Backend, started before it and stopped after it, calling actions
 * directly through answer or over HTTP through call. The tests cover the request envelope, login
 * and password reset, priced car offers and their filters, stores and rental orders, contacts and
 * addresses, cancellation fees, invoices of finished trips, and settling an airport trip. They
 * take the first registered account as C1 and the second as C2.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in's frame and its account rules. */
public class BackendTest {
	private Backend backend;

	@Before
	public void start() throws Exception {
		backend = Backend.start();
	}

	@After
	public void stop() {
		backend.stop();
	}

	/**
	 * Calls an action with no session id, giving params as alternating keys and values in the form
	 * Backend.map takes them.
	 */
	private Object answer(String action, Object... params) {
		return backend.answer(action, Backend.map(params), "");
	}

	/**
	 * Passes only if the action throws Backend.Refused with that code; a normal answer fails the
	 * test.
	 */
	private void refused(String code, String action, Object... params) {
		try {
			answer(action, params);
			fail(action + " was not refused");
		} catch (Backend.Refused r) {
			assertEquals(code, r.code);
		}
	}

	private static String call(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			// setDoOutput turns the request into a POST; with no body it stays a GET.
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		// The answer is URL-decoded, so tests compare plain JSON text.
		return URLDecoder.decode(text, "UTF-8");
	}

	@Test
	public void postBodiesAndQueryStringsAreReadAlikeAndAnsweredInTheEnvelope() throws Exception {
		// The POST body registers the password "a b%" (+ and %25 decoded) and gets the success
		// envelope with empty data.
		assertEquals("{\"result\":\"success\",\"data\":{}}",
				call(backend.url() + "lzcUserAndroid!clientReg.action?", "mobile=13800000000&password=a+b%25"));
		// Login reads the same encoding from the query string and returns clientID C1.
		assertEquals("{\"result\":\"success\",\"data\":{\"clientID\":\"C1\"}}",
				call(backend.url() + "lzcUserAndroid!clientLog.action??mobile=13800000000&password=a+b%25", null));
		// An unknown action still answers in the envelope, with result fail and errorCode 404.
		assertTrue(call(backend.url() + "lzcUserAndroid!nothing.action?", null)
				.startsWith("{\"result\":\"fail\",\"errorCode\":\"404\""));
	}

	@Test
	public void loginAcceptsThePasswordOrTheKeptClientIdOnly() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		String clientID = (String) ((Map<?, ?>) answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "pw")).get("clientID");
		// The client id returned by a login is accepted in place of the password.
		assertEquals(clientID, ((Map<?, ?>) answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", clientID)).get("clientID"));
		// Passwords are case-sensitive (001), an unknown mobile is also 001, and registering an
		// existing mobile again gives 002.
		refused("001", "lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "PW");
		refused("001", "lzcUserAndroid!clientLog", "mobile", "13800000001", "password", "pw");
		refused("002", "lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "other");
	}

	@Test
	public void aNewPasswordNeedsTheCodeOfItsOwnSession() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		// findPass starts a session and sends a code, which codeSentTo reads back.
		String session = (String) ((Map<?, ?>) answer("lzcUserAndroid!findPass", "mobile", "13800000000")).get("sessionID");
		String code = backend.codeSentTo("13800000000");
		// A new password is refused (004) until a code has been confirmed.
		refused("004", "lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "new");
		// The correct code sent with another session id is refused (004) too.
		try {
			backend.answer("lzcUserAndroid!yzCode", Backend.map("mobile", "13800000000", "yzkey", code), "other-session");
			fail();
		} catch (Backend.Refused r) {
			assertEquals("004", r.code);
		}
		// Confirming the code in the findPass session allows one new password: the second attempt
		// gets 004 again, and the new password then logs in.
		backend.answer("lzcUserAndroid!yzCode", Backend.map("mobile", "13800000000", "yzkey", code), session);
		answer("lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "new");
		refused("004", "lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "again");
		answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "new");
	}

	private List<Map<String, Object>> offers(Object... params) {
		// The offers are the qtlist of the AndroidCarsTime answer.
		return (List<Map<String, Object>>) ((Map<?, ?>) answer("lzcAndroid!AndroidCarsTime", params)).get("qtlist");
	}

	private static List<Object> field(List<Map<String, Object>> rows, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows)
			values.add(row.get(key));
		return values;
	}

	@Test
	public void anOfferPricesTheLeaseDaysAndLaysOutWholeWeeksFromThePickUpDay() {
		// Saturday 2026-12-12 10:00 to Monday 2026-12-14 09:00: two calendar days
		Map<String, Object> corolla = offers("takeStoreId", "101", "startTime", "2026-12-12 10:00:00",
				"endTime", "2026-12-14 9:00:00", "typeids", "2").get(0);
		assertEquals("V2", corolla.get("vcarBrandId"));
		// 318 is two days at the day price of 159 shown in the day list.
		assertEquals(318.0, corolla.get("rentalFee"));
		// The total adds 20 once and 40 for each of the two days to the rental fee.
		assertEquals(318.0 + 20 + 2 * 40, corolla.get("totalFee"));
		List<Map<String, Object>> days = (List<Map<String, Object>>) corolla.get("dplist");
		// Saturday is the last column: it and one more whole week
		assertEquals(8, days.size());
		// The day list starts on the pick-up day, a Saturday with week 6, followed by Sunday with
		// week 7.
		assertEquals(Arrays.asList("12-12", 6), Arrays.asList(days.get(0).get("date"), days.get(0).get("week")));
		assertEquals(Arrays.asList("12-13", 7), Arrays.asList(days.get(1).get("date"), days.get(1).get("week")));
		assertEquals("159", days.get(7).get("price"));
		// A span that stays within one day is refused with 002.
		refused("002", "lzcAndroid!AndroidCarsTime", "takeStoreId", "101", "startTime", "2026-12-12 10:00:00",
				"endTime", "2026-12-12 20:00:00");
	}

	@Test
	public void offersAreFilteredByTypeBrandAndPriceAndSortedByDayPrice() {
		String[] span = { "takeStoreId", "101", "startTime", "2026-12-12 10:00", "endTime", "2026-12-13 10:00" };
		// With no filters, all five cars come back sorted by day price ascending, V3 the most
		// expensive.
		assertEquals(Arrays.asList("V1", "V2", "V4", "V5", "V3"), field(offers((Object[]) span), "vcarBrandId"));
		// typeids is a comma list; asking for types 3 or 9 leaves V4 and V5.
		assertEquals(Arrays.asList("V4", "V5"), field(offers(span[0], span[1], span[2], span[3], span[4], span[5], "typeids", "3,9"), "vcarBrandId"));
		// orderType desc reverses the sort, putting V5 before V1 within brand 1.
		assertEquals(Arrays.asList("V5", "V1"), field(offers(span[0], span[1], span[2], span[3], span[4], span[5], "brandids", "1", "orderType", "desc"), "vcarBrandId"));
		// minFee and maxFee bound the day price, dropping the cheapest car, V1, and V3, whose day
		// price is 399.
		assertEquals(Arrays.asList("V2", "V4", "V5"), field(offers(span[0], span[1], span[2], span[3], span[4], span[5], "minFee", "100", "maxFee", "300"), "vcarBrandId"));
	}

	@Test
	public void storesAreFoundByCityIdOrNameAndAnOrderTakesACarOutOfStock() {
		List<Map<String, Object>> byName = (List<Map<String, Object>>) ((Map<?, ?>) answer("lzcAndroid!QunarCityInfo", "cityID", "", "cityName", "北京市")).get("depts");
		// An empty cityID falls back to the city name, giving stores 101 and 102; s_minrent comes
		// back as a string.
		assertEquals(Arrays.asList("101", "102"), field(byName, "s_id"));
		assertEquals("89", byName.get(0).get("s_minrent"));
		// A city id alone also finds its stores: city 2 has one.
		assertEquals(1, ((List<?>) ((Map<?, ?>) answer("lzcAndroid!QunarCityInfo", "cityID", "2", "cityName", "")).get("depts")).size());

		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		Object[] order = { "clientID", "C1", "takeStoreId", "101", "vcarBrandId", "V3", "startTime", "2026-12-12 10:00:00",
				"endTime", "2026-12-15 10:00:00", "isNoFreeFee", "true" };
		// sumFee is stored as a string on the first car order; the parts listed below add up as
		// 1197 + 30 + 180 + 150 = 1557.
		answer("lzcAndroid!AndroidSaveOrder", order);
		// three days of 399, service 30, insurance 60 a day, the waiver 50 a day
		assertEquals("1557", backend.carOrders.get(0).get("sumFee"));
		// The same order again is refused (002), because V3 at store 101 is no longer in stock for
		// that span.
		refused("002", "lzcAndroid!AndroidSaveOrder", order);
		order[1] = "C9";
		// An unknown client id gives 003.
		refused("003", "lzcAndroid!AndroidSaveOrder", order);
	}

	@Test
	public void contactsAndAddressesBelongToTheirAccountAndAreChecked() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		answer("lzcUserAndroid!clientReg", "mobile", "13800000001", "password", "pw");
		answer("lzcUserAndroid!saveClientLinker", "clientID", "C1", "name", "王五", "mobile", "13900000001");
		answer("lzcUserAndroid!saveClientAddress", "clientID", "C1", "address", "北京市东城区东长安街");
		// A mobile that is not eleven digits is refused with 002.
		refused("002", "lzcUserAndroid!saveClientLinker", "clientID", "C1", "name", "王五", "mobile", "1390000");
		// An unknown linker id also gives 002.
		refused("002", "lzcUserAndroid!updateLinker", "linkerID", "L9", "linkerName", "王五", "linkerMobile", "13900000001");
		// Lists belong to their account: C2 sees none of C1's entries.
		assertEquals("[]", ((Map<?, ?>) answer("lzcUserAndroid!queryLinkers", "clientID", "C2")).get("linkers").toString());
		assertEquals("[]", ((Map<?, ?>) answer("lzcUserAndroid!queryAddress", "clientID", "C2")).get("addresses").toString());
		assertEquals("[{id=L3, name=王五, mobile=13900000001}]",
				((Map<?, ?>) answer("lzcUserAndroid!queryLinkers", "clientID", "C1")).get("linkers").toString());
	}

	private static String inMinutes(int minutes) {
		// Times are relative to the clock when the test runs and are formatted without seconds;
		// the long factor keeps minutes × 60000 in long arithmetic.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
	}

	@Test
	public void cancellingCostsByHowCloseTheOrderIsAndOnlyABookedOrderOfTheAccountCanBe() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		answer("lzcUserAndroid!clientReg", "mobile", "13800000001", "password", "pw");
		// Two booked trips, 90 and 50 minutes ahead; orderbill is the order number used to cancel
		// them.
		String early = (String) ((Map<?, ?>) answer("lzcandroidorder", "clientID", "C1", "id", "M1", "begin", "a", "terminal", "b",
				"time", inMinutes(90), "price", "100", "useway", "预约用车")).get("orderbill");
		String late = (String) ((Map<?, ?>) answer("lzcandroidorder", "clientID", "C1", "id", "M1", "begin", "a", "terminal", "b",
				"time", inMinutes(50), "price", "100", "useway", "预约用车")).get("orderbill");
		// Another account cannot cancel the order (002).
		refused("002", "lzcUserAndroid!cancelOrder", "clientID", "C2", "orderNo", early, "cancelMsg", "x");
		assertEquals("0", ((Map<?, ?>) answer("lzcUserAndroid!cancelOrder", "clientID", "C1", "orderNo", early, "cancelMsg", "x")).get("fee"));
		// The trip 50 minutes away costs 20 to cancel and the one 90 minutes away costs nothing; a
		// cancelled order cannot be cancelled again.
		assertEquals("20", ((Map<?, ?>) answer("lzcUserAndroid!cancelOrder", "clientID", "C1", "orderNo", late, "cancelMsg", "x")).get("fee"));
		refused("002", "lzcUserAndroid!cancelOrder", "clientID", "C1", "orderNo", late, "cancelMsg", "x");
		// Both cancelled trips appear in the history list.
		assertEquals(2, ((List<?>) ((Map<?, ?>) answer("lzcqueryclientorder", "clientID", "C1", "orderType", "历史")).get("orderList")).size());

		answer("lzcAndroid!AndroidSaveOrder", "clientID", "C1", "takeStoreId", "101", "vcarBrandId", "V3",
				"startTime", inMinutes(25 * 60), "endTime", inMinutes(49 * 60));
		// A second identical rental is refused while V3 is taken.
		refused("002", "lzcAndroid!AndroidSaveOrder", "clientID", "C1", "takeStoreId", "101", "vcarBrandId", "V3",
				"startTime", inMinutes(25 * 60), "endTime", inMinutes(49 * 60));
		String rental = (String) backend.carOrders.get(0).get("orderNo");
		// Cancelling the rental a day ahead costs 0.
		assertEquals("0", ((Map<?, ?>) answer("lzcUserAndroid!cancelOrder", "clientID", "C1", "orderNo", rental, "cancelMsg", "x")).get("fee"));
		// the car is back in stock
		answer("lzcAndroid!AndroidSaveOrder", "clientID", "C1", "takeStoreId", "101", "vcarBrandId", "V3",
				"startTime", inMinutes(25 * 60), "endTime", inMinutes(49 * 60));
	}

	@Test
	public void onlyAnOwnCompletedTripIsInvoicedOnceWithinItsAmount() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		answer("lzcUserAndroid!clientReg", "mobile", "13800000001", "password", "pw");
		// A trip 90 minutes in the past is not yet completed, so it has nothing to invoice (002).
		String trip = (String) ((Map<?, ?>) answer("lzcandroidorder", "clientID", "C1", "id", "M1", "begin", "a", "terminal", "b",
				"time", inMinutes(-90), "price", "100", "useway", "预约用车")).get("orderbill");
		refused("002", "lzcUserAndroid!queryWkpOrder", "clientID", "C1");
		Object[] bill = { "clientID", "C1", "billHeader", "某公司", "billType", "服务费", "orderNo", trip, "billPrice", "100" };
		refused("002", "lzcUserAndroid!saveBillDetail", bill);
		// Marks the order completed directly in the backend's own order list.
		backend.orders.get(0).put("orderstate", "已完成");
		assertEquals(trip, ((Map<?, ?>) ((Map<?, ?>) answer("lzcUserAndroid!queryWkpOrder", "clientID", "C1")).get("orderList")).get("ordercode"));
		// Index 9 holds billPrice: 100.5 is more than the trip's price of 100.
		bill[9] = "100.5";
		refused("002", "lzcUserAndroid!saveBillDetail", bill);
		bill[9] = "100";
		// Index 3 holds billHeader, which may not be empty; index 1 holds clientID, and another
		// account is refused.
		bill[3] = "";
		refused("002", "lzcUserAndroid!saveBillDetail", bill);
		bill[3] = "某公司";
		bill[1] = "C2";
		refused("002", "lzcUserAndroid!saveBillDetail", bill);
		bill[1] = "C1";
		answer("lzcUserAndroid!saveBillDetail", bill);
		// A trip is invoiced once: a second bill is refused, and no order is left to invoice.
		refused("002", "lzcUserAndroid!saveBillDetail", bill);
		refused("002", "lzcUserAndroid!queryWkpOrder", "clientID", "C1");
		assertEquals(1, ((List<?>) answer("lzcUserAndroid!queryBillDetail", "clientID", "C1")).size());
	}

	@Test
	public void anAirportTripIsAPackagePlusTheKilometresBeyondItAndSettlingNeedsTheSheet() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		String work = (String) ((Map<?, ?>) answer("lzcandroidorder", "clientID", "C1", "id", "M1", "begin", "a", "terminal", "b",
				"time", inMinutes(10), "price", "130", "useway", "接机")).get("orderbill");
		// driverID takes the client id; a type 1 call settles the trip and completes it.
		Object[] trip = { "driverID", "C1", "workID", work, "settleID", "S1", "type", "1" };
		// Settling before saveGoTime is refused (002).
		refused("002", "lzcDriverAndroid!saveFinalOrder", trip);
		Map<?, ?> costing = (Map<?, ?>) ((Map<?, ?>) answer("lzcDriverAndroid!saveGoTime", trip)).get("settle");
		// A trip with useway 接机 is costed as a package of 120 that covers 1 hour and 30 km.
		assertEquals(Arrays.asList(120.0, 1, 30.0), Arrays.asList(costing.get("packageFee"), costing.get("packageHour"), costing.get("packageMeter")));
		// 30 km in the package, 10 more at 2.8
		Map<?, ?> sheet = (Map<?, ?>) ((Map<?, ?>) answer("lzcDriverAndroid!saveDoneOrder", "driverID", "C1", "workID", work,
				"driveMeter", "40")).get("settle");
		// 148 = 120 + 28.
		assertEquals(Arrays.asList(28.0, 148.0), Arrays.asList(sheet.get("overMeterPrice"), sheet.get("sumFee")));
		// With type 0, 25 km stays within the package, so there is no overage; the sum is 120 +
		// road 4 + park 5 = 129.0, and every value comes back as a string.
		assertEquals(Backend.map("sumFee", "129.0", "meterFee", "null", "overMeterPrice", "0.0"), answer("lzcDriverAndroid!saveFinalOrder",
				"driverID", "C1", "workID", work, "type", "0", "driveMeter", "25", "roadFee", "4", "parkFee", "5"));
		// The type 1 call completes the order, which keeps 129 as its total.
		answer("lzcDriverAndroid!saveFinalOrder", trip);
		assertEquals(Arrays.asList("已完成", "129"), Arrays.asList(backend.orders.get(0).get("orderstate"), backend.orders.get(0).get("totalfee")));
	}
}
