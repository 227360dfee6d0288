/*
 * Stand-in for the app's backend (AppConfig.mInterface + "<namespace>!<method>.action?"), which can't be had
 * here. A small HTTP server on a free port of this machine: it takes GET query strings and POST form bodies
 * alike, keeps accounts and all that users create in memory, lists what catalogue.json beside it holds, and
 * answers every action in the envelope that domain/MResult reads, URL-encoded:
 * {"result":"success","data":...} or {"result":"fail","errorCode":...,"errorMsg":...}.
 * Run by the start command (Start) and by the tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {
	/** An action refused with an error code and message. */
	static class Refused extends RuntimeException {
		final String code;

		Refused(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	static class Account {
		String clientID, mobile, password, name = "", sex = "", mail = "";
	}

	private final HttpServer server;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private int lastId;
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** sessionID -> {mobile, code} of the codes sent. */
	private final Map<String, String[]> sessions = new HashMap<String, String[]>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Boolean> verified = new HashMap<String, Boolean>();

	private Backend() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static Backend start() throws Exception {
		return new Backend();
	}

	/** The base URL for AppConfig.mInterface. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The last verification code sent to the mobile, as its owner reads it from the SMS. */
	public String codeSentTo(String mobile) {
		return codes.get(mobile);
	}

	private void handle(HttpExchange exchange) {
		String json;
		try {
			String action = exchange.getRequestURI().getPath().substring(1).replaceFirst("\\.action$", "");
			Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
			p.putAll(form(new String(readAll(exchange.getRequestBody()), "UTF-8")));
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			Object data = answer(action, p, cookie == null ? "" : cookie.replaceFirst(".*JSESSIONID=([^;]*).*", "$1"));
			Map<String, Object> envelope = new LinkedHashMap<String, Object>();
			envelope.put("result", "success");
			envelope.put("data", data);
			json = gson.toJson(envelope);
		} catch (Refused r) {
			json = gson.toJson(map("result", "fail", "errorCode", r.code, "errorMsg", r.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			json = gson.toJson(map("result", "fail", "errorCode", "500", "errorMsg", String.valueOf(e)));
		}
		try {
			byte[] body = URLEncoder.encode(json, "UTF-8").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		exchange.close();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** k=v&k=v, URL-encoded; a leading ? is dropped and an absent value is "". */
	private static Map<String, String> form(String raw) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		if (raw == null)
			return p;
		for (String pair : raw.replaceFirst("^\\?", "").split("&")) {
			if (pair.isEmpty())
				continue;
			String[] kv = pair.split("=", 2);
			p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return p;
	}

	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static String get(Map<String, ?> p, String key) {
		Object v = p.get(key);
		return v == null ? "" : v.toString().trim();
	}

	private String newId(String prefix) {
		return prefix + (++lastId);
	}

	private Account client(Map<String, ?> p) {
		for (Account a : accounts.values())
			if (a.clientID.equals(get(p, "clientID")))
				return a;
		throw new Refused("003", "身份已过期，请重新登录");
	}

	public synchronized Object answer(String action, Map<String, ?> p, String session) {
		String mobile = get(p, "mobile");
		Account account;
		switch (action) {
		case "lzcUserAndroid!clientReg":
			if (mobile.isEmpty() || get(p, "password").isEmpty())
				throw new Refused("002", "请输入手机号和密码");
			if (accounts.containsKey(mobile))
				throw new Refused("002", "该手机号已注册，请直接登录");
			account = new Account();
			account.clientID = newId("C");
			account.mobile = mobile;
			account.password = get(p, "password");
			accounts.put(mobile, account);
			return map();
		case "lzcUserAndroid!clientLog":
			account = accounts.get(mobile);
			// the app logs in again with the client ID it keeps as the password
			if (account == null || !(account.password.equals(get(p, "password")) || account.clientID.equals(get(p, "password"))))
				throw new Refused("001", "手机号或密码错误");
			return map("clientID", account.clientID);
		case "lzcUserAndroid!findPass":
			if (mobile.isEmpty())
				throw new Refused("002", "请输入手机号");
			String code = String.format("%06d", random.nextInt(1000000));
			String sessionID = UUID.randomUUID().toString();
			sessions.put(sessionID, new String[] { mobile, code });
			codes.put(mobile, code);
			System.out.println("[backend] 验证码 " + mobile + ": " + code);
			return map("sessionID", sessionID);
		case "lzcUserAndroid!yzCode":
			String[] sent = sessions.get(session);
			if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(get(p, "yzkey")))
				throw new Refused("004", "验证码错误");
			sessions.remove(session);
			verified.put(mobile, true);
			return map();
		case "lzcUserAndroid!forgetPwd":
			account = accounts.get(mobile);
			if (account == null)
				throw new Refused("002", "该手机号未注册");
			if (verified.remove(mobile) == null)
				throw new Refused("004", "请先验证手机号");
			account.password = get(p, "newpass");
			return map();
		case "lzcUserAndroid!changePwd":
			account = client(p);
			if (!account.password.equals(get(p, "oldpass")))
				throw new Refused("001", "原密码错误");
			account.password = get(p, "newpass");
			return map();
		case "lzcUserAndroid!queryUserInfo":
			account = client(p);
			return map("name", account.name, "sex", account.sex, "mail", account.mail, "mobile", account.mobile);
		case "lzcUserAndroid!keepUserInfo":
			account = client(p);
			account.name = get(p, "name");
			account.sex = get(p, "sex");
			account.mail = get(p, "email");
			return map();
		default:
			throw new Refused("404", "没有这个接口：" + action);
		}
	}
}
