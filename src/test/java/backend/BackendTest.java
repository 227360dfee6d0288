package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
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

	private Object answer(String action, Object... params) {
		return backend.answer(action, Backend.map(params), "");
	}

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
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return URLDecoder.decode(text, "UTF-8");
	}

	@Test
	public void postBodiesAndQueryStringsAreReadAlikeAndAnsweredInTheEnvelope() throws Exception {
		assertEquals("{\"result\":\"success\",\"data\":{}}",
				call(backend.url() + "lzcUserAndroid!clientReg.action?", "mobile=13800000000&password=a+b%25"));
		assertEquals("{\"result\":\"success\",\"data\":{\"clientID\":\"C1\"}}",
				call(backend.url() + "lzcUserAndroid!clientLog.action??mobile=13800000000&password=a+b%25", null));
		assertTrue(call(backend.url() + "lzcUserAndroid!nothing.action?", null)
				.startsWith("{\"result\":\"fail\",\"errorCode\":\"404\""));
	}

	@Test
	public void loginAcceptsThePasswordOrTheKeptClientIdOnly() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		String clientID = (String) ((Map<?, ?>) answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "pw")).get("clientID");
		assertEquals(clientID, ((Map<?, ?>) answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", clientID)).get("clientID"));
		refused("001", "lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "PW");
		refused("001", "lzcUserAndroid!clientLog", "mobile", "13800000001", "password", "pw");
		refused("002", "lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "other");
	}

	@Test
	public void aNewPasswordNeedsTheCodeOfItsOwnSession() {
		answer("lzcUserAndroid!clientReg", "mobile", "13800000000", "password", "pw");
		String session = (String) ((Map<?, ?>) answer("lzcUserAndroid!findPass", "mobile", "13800000000")).get("sessionID");
		String code = backend.codeSentTo("13800000000");
		refused("004", "lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "new");
		try {
			backend.answer("lzcUserAndroid!yzCode", Backend.map("mobile", "13800000000", "yzkey", code), "other-session");
			fail();
		} catch (Backend.Refused r) {
			assertEquals("004", r.code);
		}
		backend.answer("lzcUserAndroid!yzCode", Backend.map("mobile", "13800000000", "yzkey", code), session);
		answer("lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "new");
		refused("004", "lzcUserAndroid!forgetPwd", "mobile", "13800000000", "newpass", "again");
		answer("lzcUserAndroid!clientLog", "mobile", "13800000000", "password", "new");
	}
}
