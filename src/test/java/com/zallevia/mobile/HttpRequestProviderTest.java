package com.zallevia.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zallevia.mobile.http.HttpActionHandle;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.SystemPreferences;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transport: a request through RequestActivityPorvider, HttpRequestProvider and the MResult envelope. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestProviderTest {
	private HttpServer server;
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
	public void startServer() throws Exception {
		// answers clientLog in the envelope: success with a clientID made from the mobile, fail for a wrong password
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String mobile = "", password = "";
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals("mobile")) mobile = URLDecoder.decode(kv[1], "UTF-8");
				if (kv[0].equals("password")) password = URLDecoder.decode(kv[1], "UTF-8");
			}
			String body = password.equals("secret 密码")
					? "{\"result\":\"success\",\"data\":{\"clientID\":\"c" + mobile + "\"}}"
					: "{\"result\":\"fail\",\"errorCode\":\"003\",\"errorMsg\":\"密码错误 100%\"}";
			byte[] bytes = URLEncoder.encode(body, "UTF-8").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		AppConfig.mInterface = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object[] login(String password) throws InterruptedException {
		new RequestActivityPorvider(RuntimeEnvironment.getApplication(), handle).requestLogin("login", "13800000000", password);
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void successPassesTheDataToTheParserAndStoresTheClient() throws Exception {
		Object[] result = login("secret 密码");
		assertEquals("success", result[0]);
		assertEquals("c13800000000", MSystem.clientID);
		assertEquals("c13800000000", SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID));
		assertEquals("13800000000", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
	}

	@Test
	public void serverErrorArrivesWithItsCodeAndMessage() throws Exception {
		Object[] result = login("wrong");
		assertEquals("error", result[0]);
		assertEquals("login", result[1]);
		assertArrayEquals(new Object[] { "003", "密码错误 100%" }, (Object[]) result[2]);
	}

	@Test
	public void noConnectionGivesTheNetworkError() throws Exception {
		server.stop(0);
		Object[] result = login("secret 密码");
		assertEquals("error", result[0]);
		assertArrayEquals(new Object[] { "100000", "您的网络不给力呀~" }, (Object[]) result[2]);
	}
}
