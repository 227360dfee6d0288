/*
 * Sends requests through the activity request provider and records each callback, with its action
 * name and arguments, in a list the tests wait on. A client is registered before each test. The
 * tests check a successful login, a rejected password with its server code and message, a saved
 * flight line read back from the backend, and the network error when the backend is stopped.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zallevia.mobile.http.HttpActionHandle;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.SystemPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The transport: a request through RequestActivityPorvider, HttpRequestProvider and the MResult envelope. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestProviderTest {
	/**
	 * Each entry is {outcome, actionName, args}, and the tests read entries by those three
	 * positions.
	 */
	private final List<Object[]> results = new ArrayList<Object[]>();
	private final HttpActionHandle handle = new HttpActionHandle() {
		public void handleActionSuccess(String actionName, Object... args) {
			results.add(new Object[] { "success", actionName, args });
		}

		public void handleActionError(String actionName, Object... args) {
			results.add(new Object[] { "error", actionName, args });
		}
	};

	@Before
	public void startBackend() throws Exception {
		App.backend();
		// The password mixes a space, Chinese text, '+' and '%'. The successful login therefore
		// shows it reached the server intact.
		App.backend.answer("lzcUserAndroid!clientReg", Backend.map("mobile", "13800000000", "password", "secret 密码+%"), "");
	}

	private Object[] login(String password) throws Exception {
		new RequestActivityPorvider(RuntimeEnvironment.getApplication(), handle).requestLogin("login", "13800000000", password);
		App.waitFor(() -> !results.isEmpty());
		// Exactly one callback is expected per login; a second would mean both handlers fired.
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void successPassesTheDataToTheParserAndStoresTheClient() throws Exception {
		Object[] result = login("secret 密码+%");
		assertEquals("success", result[0]);
		assertEquals("C1", MSystem.clientID);
		assertEquals("C1", SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID));
		assertEquals("13800000000", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
	}

	@Test
	public void serverErrorArrivesWithItsCodeAndMessage() throws Exception {
		Object[] result = login("wrong");
		assertEquals("error", result[0]);
		assertEquals("login", result[1]);
		assertArrayEquals(new Object[] { "001", "手机号或密码错误" }, (Object[]) result[2]);
	}

	@Test
	public void aFlightLineIsSavedWhereTheServerKeepsIt() throws Exception {
		login("secret 密码+%");
		// Cleared because the login left an entry, which would make the next wait end at once.
		results.clear();
		new RequestActivityPorvider(RuntimeEnvironment.getApplication(), handle).saveLine("line", "2026-12-20 08:30", "CA1234");
		App.waitFor(() -> !results.isEmpty());
		assertEquals("success", results.get(0)[0]);
		Map<?, ?> lines = (Map<?, ?>) App.backend.answer("lzcUserAndroid!queryLine", Backend.map("clientID", MSystem.clientID), "");
		assertEquals("CA1234", ((List<Map<?, ?>>) lines.get("lines")).get(0).get("lineNumber"));
	}

	@Test
	public void noConnectionGivesTheNetworkError() throws Exception {
		// Stopping the backend before the request makes the connection fail.
		App.backend.stop();
		Object[] result = login("secret 密码+%");
		assertEquals("error", result[0]);
		assertArrayEquals(new Object[] { "100000", "您的网络不给力呀~" }, (Object[]) result[2]);
	}
}
