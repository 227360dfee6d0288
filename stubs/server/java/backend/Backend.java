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
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

	/** What catalogue.json lists. */
	static class Catalogue {
		List<Map<String, String>> cities, types, brands;
		List<Map<String, Object>> models, airports;
		List<Store> stores;
		List<Car> cars;
	}

	static class Store {
		String s_id, city, s_name, s_addr, mobile;
		Map<String, Integer> stock;
	}

	static class Car {
		String id, name, type, brand;
		double dayFee, distance, insurance, serviceFee, noFreeFee, deposit, overTimeFee, overHour;
	}

	private final HttpServer server;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private int lastId;
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** sessionID -> {mobile, code} of the codes sent: good until the number's next code or its new password. */
	private final Map<String, String[]> sessions = new HashMap<String, String[]>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Boolean> verified = new HashMap<String, Boolean>();
	final Catalogue catalogue;
	/** Frequent contacts and addresses, each with the clientID that keeps it. */
	final List<Map<String, Object>> linkers = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
	/** Saved invoice details, one per clientID; the invoices requested, each with the clientID. */
	public final Map<String, Map<String, Object>> billInfo = new HashMap<String, Map<String, Object>>();
	final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
	/** Saved ride requirements and flight lines, each with the clientID. */
	final List<Map<String, Object>> needs = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
	/** The chauffeur orders, as IndentData, each with the clientID that made it. */
	public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	/** The self-drive orders, as CarIndentData, each with the clientID that made it. */
	public final List<Map<String, Object>> carOrders = new ArrayList<Map<String, Object>>();

	private Backend() throws Exception {
		catalogue = gson.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("catalogue.json"), "UTF-8"),
				Catalogue.class);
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
		return client(p, "clientID");
	}

	private Account client(Map<String, ?> p, String key) {
		for (Account a : accounts.values())
			if (a.clientID.equals(get(p, key)))
				return a;
		throw new Refused("003", "身份已过期，请重新登录");
	}

	private Store store(String id) {
		for (Store store : catalogue.stores)
			if (store.s_id.equals(id))
				return store;
		throw new Refused("002", "没有这个门店");
	}

	private Car car(String id) {
		for (Car car : catalogue.cars)
			if (car.id.equals(id))
				return car;
		throw new Refused("002", "没有这个车型");
	}

	/** The cars a store has, in the catalogue's order. */
	private List<Car> cars(Store store) {
		List<Car> cars = new ArrayList<Car>();
		for (Car car : catalogue.cars)
			if (store.stock.containsKey(car.id))
				cars.add(car);
		return cars;
	}

	/** A time as the app sends it: "yyyy-M-d H:mm", seconds optional. */
	static Date time(String text) {
		try {
			return new SimpleDateFormat("yyyy-M-d H:mm").parse(text);
		} catch (Exception e) {
			throw new Refused("002", "时间格式不对：" + text);
		}
	}

	/** The lease days: calendar days from the pick-up day to the return day. */
	static int leaseDays(String startTime, String endTime) {
		int days = (int) ChronoUnit.DAYS.between(time(startTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
				time(endTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
		if (days < 1)
			throw new Refused("002", "还车时间须晚于取车时间");
		return days;
	}

	/** The priced offer of a car for a lease, as CarType. */
	static Map<String, Object> offer(Car car, int stock, String startTime, int days) {
		// day prices from the pick-up day to the end of its last week, Sunday first, as SelectCarAdapter lays them out
		Calendar day = Calendar.getInstance();
		day.setTime(time(startTime));
		int column = day.get(Calendar.DAY_OF_WEEK) - 1;
		List<Map<String, Object>> dplist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < (column + days + 6) / 7 * 7 - column; i++) {
			int week = day.get(Calendar.DAY_OF_WEEK) - 1;
			dplist.add(map("date", new SimpleDateFormat("MM-dd").format(day.getTime()), "week", week == 0 ? 7 : week,
					"price", String.valueOf((int) car.dayFee)));
			day.add(Calendar.DATE, 1);
		}
		double rental = car.dayFee * days;
		return map("carTypeId", car.type, "vcarBrandId", car.id, "tcmname", car.name, "tcmpic", "",
				"distance", car.distance, "dayFee", car.dayFee, "rentDays", (double) days, "rentalFee", rental,
				"insurancefee", car.insurance, "serviceFee", (int) car.serviceFee, "carDeposit", car.deposit,
				"overHour", car.overHour, "overTimeFee", car.overTimeFee, "noFreeFee", car.noFreeFee,
				"isNofreefee", false, "stock", (double) stock, "dplist", dplist,
				"totalFee", rental + car.serviceFee + car.insurance * days);
	}

	static String money(double value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}

	/** The rows of the account, each with only the keys named. */
	static List<Map<String, Object>> rows(List<Map<String, Object>> all, Account account, String... keys) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : all)
			if (account.clientID.equals(row.get("clientID"))) {
				Map<String, Object> shown = new LinkedHashMap<String, Object>();
				for (String key : keys)
					shown.put(key, row.get(key));
				rows.add(shown);
			}
		return rows;
	}

	static Map<String, Object> row(List<Map<String, Object>> all, String key, String value) {
		for (Map<String, Object> row : all)
			if (value.equals(row.get(key)))
				return row;
		throw new Refused("002", "记录不存在");
	}

	/** Current or history orders of the account: the two lists use different words for these. */
	private static List<Map<String, Object>> orders(List<Map<String, Object>> all, Account account, String current,
			String orderType) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : all)
			if (account.clientID.equals(order.get("clientID"))
					&& orderType.equals(current) != ("已完成,已取消".contains((String) order.get("orderstate"))))
				rows.add(order);
		return rows;
	}

	/** Minutes from now to the time. */
	static long minutesTo(String time) {
		return (time(time).getTime() - System.currentTimeMillis()) / 60000;
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private Map<?, ?> model(Map<String, Object> order) {
		for (Map<String, Object> model : catalogue.models)
			if (model.get("id").equals(order.get("model")))
				return model;
		throw new Refused("002", "没有这个车型");
	}

	private static double number(Map<?, ?> values, String key) {
		return Double.parseDouble((String) values.get(key));
	}

	/** The fares of the order's model for its use, as Costing: airport trips are packages, others time and distance. */
	Map<String, Object> costing(Map<String, Object> order) {
		Map<?, ?> model = model(order), price = (Map<?, ?>) model.get("priceDetail");
		return map("orderType", order.get("orderType"), "minRentFee", number(price, "stepPrice"),
				"perTimeFee", number(price, "perTimePrice"), "perMeterFee", number(price, "perMinPrice"),
				"packageFee", number(price, "packagePrice"), "packageHour", (int) number(price, "contime"), "packageMin", 0,
				"packageMeter", number(price, "conmile"), "overTimeFee", number(model, "beyTimePrice"),
				"overMeterFee", number(model, "beyMinPrice"));
	}

	/** The cost sheet of a trip of km kilometres and the minutes since the driver set off, as CostingInfo. */
	Map<String, Object> settle(Map<String, Object> order, double km, double road, double park) {
		Map<String, Object> c = costing(order);
		long since = order.containsKey("goMillis") ? (Long) order.get("goMillis") : System.currentTimeMillis();
		int minutes = (int) ((System.currentTimeMillis() - since) / 60000);
		Map<String, Object> sheet = map("orderType", order.get("orderType"), "clieName", order.get("name"),
				"clieTel", order.get("mobile"), "goTime", order.containsKey("goTime") ? order.get("goTime") : "",
				"arrvieTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "rentHour", minutes / 60,
				"rentMinute", minutes % 60, "driveMeter", km, "waitFee", 0, "nightFee", 0,
				"minRentFee", c.get("minRentFee"), "packageFee", c.get("packageFee"), "packageMeter", c.get("packageMeter"),
				"packageHour", c.get("packageHour"), "packageMin", c.get("packageMin"));
		double sum;
		if ("接机,送机".contains((String) order.get("orderType"))) {
			double overTime = round(Math.max(0, minutes - 60 * (Integer) c.get("packageHour")) * (Double) c.get("overTimeFee"));
			double overMeter = round(Math.max(0, km - (Double) c.get("packageMeter")) * (Double) c.get("overMeterFee"));
			sheet.put("overTimePrice", overTime);
			sheet.put("overMeterPrice", overMeter);
			sum = (Double) c.get("packageFee") + overTime + overMeter;
		} else {
			double meterFee = round(km * (Double) c.get("perMeterFee")), timeFee = round(minutes * (Double) c.get("perTimeFee"));
			sheet.put("meterFee", meterFee);
			sheet.put("timeFee", timeFee);
			sum = (Double) c.get("minRentFee") + meterFee + timeFee;
		}
		sheet.put("sumFee", round(sum + road + park));
		return sheet;
	}

	private static boolean listed(String list, String id) {
		return list.isEmpty() || ("," + list + ",").contains("," + id + ",");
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
			sessions.values().removeIf(s -> s[0].equals(mobile));
			sessions.put(sessionID, new String[] { mobile, code });
			codes.put(mobile, code);
			System.out.println("[backend] 验证码 " + mobile + ": " + code);
			return map("sessionID", sessionID);
		case "lzcUserAndroid!yzCode":
			String[] sent = sessions.get(session);
			if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(get(p, "yzkey")))
				throw new Refused("004", "验证码错误");
			verified.put(mobile, true);
			return map();
		case "lzcUserAndroid!forgetPwd":
			account = accounts.get(mobile);
			if (account == null)
				throw new Refused("002", "该手机号未注册");
			if (verified.remove(mobile) == null)
				throw new Refused("004", "请先验证手机号");
			account.password = get(p, "newpass");
			sessions.values().removeIf(s -> s[0].equals(mobile));
			return map();
		case "lzcUserAndroid!changeMobile":
			account = client(p);
			if (accounts.containsKey(mobile) && accounts.get(mobile) != account)
				throw new Refused("002", "该手机号已注册");
			if (verified.remove(mobile) == null)
				throw new Refused("004", "请先验证手机号");
			accounts.remove(account.mobile);
			account.mobile = mobile;
			accounts.put(mobile, account);
			sessions.values().removeIf(s -> s[0].equals(mobile));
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
		case "lzcUserAndroid!queryLinkers":
			return map("linkers", rows(linkers, client(p), "id", "name", "mobile"));
		case "lzcUserAndroid!saveClientLinker":
		case "lzcUserAndroid!updateLinker":
			boolean update = action.endsWith("updateLinker");
			String name = get(p, update ? "linkerName" : "name"), phone = get(p, update ? "linkerMobile" : "mobile");
			if (name.isEmpty() || !phone.matches("1[3-9]\\d{9}"))
				throw new Refused("002", "请输入联系人姓名和正确的手机号");
			Map<String, Object> linker = update ? row(linkers, "id", get(p, "linkerID"))
					: map("clientID", client(p).clientID, "id", newId("L"));
			linker.put("name", name);
			linker.put("mobile", phone);
			if (!update)
				linkers.add(linker);
			return map();
		case "lzcUserAndroid!delLinker":
			linkers.remove(row(linkers, "id", get(p, "linkerID")));
			return map();
		case "lzcUserAndroid!queryAddress":
			return map("addresses", rows(addresses, client(p), "id", "address"));
		case "lzcUserAndroid!saveClientAddress":
			if (get(p, "address").isEmpty())
				throw new Refused("002", "请选择地址");
			addresses.add(map("clientID", client(p).clientID, "id", newId("A"), "address", get(p, "address")));
			return map();
		case "lzcUserAndroid!updateAddress":
			if (get(p, "address").isEmpty())
				throw new Refused("002", "请选择地址");
			row(addresses, "id", get(p, "addressID")).put("address", get(p, "address"));
			return map();
		case "lzcUserAndroid!delAddress":
			addresses.remove(row(addresses, "id", get(p, "addressID")));
			return map();
		case "lzcUserAndroid!queryWkpOrder":
			account = client(p);
			for (int i = orders.size() - 1; i >= 0; i--) {
				Map<String, Object> o = orders.get(i);
				if (account.clientID.equals(o.get("clientID")) && "已完成".equals(o.get("orderstate")) && !o.containsKey("invoiced"))
					return map("orderList", map("ordercode", o.get("orderbill"), "time", o.get("usetime"), "begin", o.get("begin"),
							"end", o.get("terminal"), "cudtomer", o.get("name"), "totalprice", o.get("totalfee")));
			}
			throw new Refused("002", "暂无可开票的行程");
		case "lzcUserAndroid!saveBillInfo":
		case "lzcUserAndroid!saveBillDetail":
			account = client(p);
			if (get(p, "billHeader").isEmpty())
				throw new Refused("002", "请填写发票抬头");
			Map<String, Object> bill = map("billHeader", get(p, "billHeader"), "billType", get(p, "billType"),
					"billMember", get(p, "billMember"), "billPhone", get(p, "billPhone"), "billCode", get(p, "billCode"),
					"billDetailAddress", get(p, "billDetailAddress"));
			if (action.endsWith("saveBillInfo")) {
				billInfo.put(account.clientID, bill);
				return map();
			}
			Map<String, Object> trip = row(orders, "orderbill", get(p, "orderNo"));
			if (!account.clientID.equals(trip.get("clientID")) || !"已完成".equals(trip.get("orderstate")) || trip.containsKey("invoiced"))
				throw new Refused("002", "该行程不能开票");
			double billPrice = get(p, "billPrice").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(get(p, "billPrice")) : 0;
			if (billPrice <= 0 || billPrice > Double.parseDouble((String) trip.get("totalfee")))
				throw new Refused("002", "开票金额须大于0且不超过行程金额");
			trip.put("invoiced", true);
			bills.add(map("clientID", account.clientID, "bulidTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
					"billPrice", billPrice, "orderTime", trip.get("usetime"), "begin", trip.get("begin"), "end", trip.get("terminal"),
					"billHeader", bill.get("billHeader"), "billType", bill.get("billType"), "expressCom", "顺丰速运", "expressCode", ""));
			return map();
		case "lzcUserAndroid!queryBillInfo":
			bill = billInfo.get(client(p).clientID);
			if (bill == null)
				throw new Refused("002", "暂无发票信息，请添加");
			return map("billList", bill);
		case "lzcUserAndroid!queryBillDetail":
			return rows(bills, client(p), "bulidTime", "billPrice", "orderTime", "begin", "end", "billHeader", "billType",
					"expressCom", "expressCode");
		case "lzcUserAndroid!saveNeeds":
			if (get(p, "msg").isEmpty())
				throw new Refused("002", "请输入内容");
			needs.add(map("clientID", client(p).clientID, "id", newId("N"), "msg", get(p, "msg")));
			return map();
		case "lzcUserAndroid!queryNeeds":
			return map("needs", rows(needs, client(p), "id", "msg"));
		case "lzcUserAndroid!saveClientLine":
			lines.add(map("clientID", client(p).clientID, "lineTime", get(p, "lineTime"), "lineNumber", get(p, "lineNumber")));
			return map();
		case "lzcUserAndroid!queryLine":
			return map("lines", rows(lines, client(p), "lineTime", "lineNumber"));
		case "lzcDriverAndroid!saveGoTime":
			account = client(p, "driverID");
			Map<String, Object> work = row(orders, "orderbill", get(p, "workID"));
			work.put("goMillis", System.currentTimeMillis());
			work.put("goTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			work.put("orderstate", "已上车");
			work.put("driverid", account.clientID);
			work.put("driver", account.name.isEmpty() ? account.mobile : account.name);
			return map("settle", costing(work));
		case "lzcDriverAndroid!saveDoneOrder":
		case "lzcDriverAndroid!saveFinalOrder":
			client(p, "driverID");
			work = row(orders, "orderbill", get(p, "workID"));
			if ("1".equals(get(p, "type"))) {
				Map<?, ?> sheet = (Map<?, ?>) work.get("settle");
				if (sheet == null)
					throw new Refused("002", "请先完成行程");
				String sum = money((Double) sheet.get("sumFee"));
				work.put("orderstate", "已完成");
				work.put("totalfee", sum);
				work.put("unpayfee", sum);
				work.put("totalmile", money((Double) sheet.get("driveMeter")));
				work.put("totaltime", String.valueOf(60 * (Integer) sheet.get("rentHour") + (Integer) sheet.get("rentMinute")));
				return map();
			}
			Map<String, Object> sheet = settle(work, Double.parseDouble(get(p, "driveMeter").isEmpty() ? "0" : get(p, "driveMeter")),
					Double.parseDouble(get(p, "roadFee").isEmpty() ? "0" : get(p, "roadFee")),
					Double.parseDouble(get(p, "parkFee").isEmpty() ? "0" : get(p, "parkFee")));
			work.put("settle", sheet);
			if (action.endsWith("saveDoneOrder"))
				return map("settle", sheet);
			return map("sumFee", String.valueOf(sheet.get("sumFee")), "meterFee", String.valueOf(sheet.get("meterFee")),
					"overMeterPrice", String.valueOf(sheet.get("overMeterPrice")));
		case "lzcandroidcity":
			List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
			for (Map<String, String> city : catalogue.cities)
				cities.add(map("code", city.get("c_shortcut"), "name", city.get("c_name")));
			return cities;
		case "lzcandroidqueryport":
			List<Map<String, Object>> airports = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> airport : catalogue.airports)
				if (get(p, "cityname").startsWith((String) airport.get("city")))
					airports.add(map("name", airport.get("name"), "latitude", airport.get("latitude"), "longitude",
							airport.get("longitude")));
			return airports;
		case "lzcandroidshowcar":
			List<Map<String, Object>> models = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> model : catalogue.models)
				for (Object city : (List<?>) model.get("cities"))
					if (get(p, "cityname").startsWith((String) city)) {
						Map<String, Object> shown = new LinkedHashMap<String, Object>(model);
						shown.remove("cities");
						models.add(shown);
					}
			return models;
		case "lzcandroidorder":
			account = client(p);
			Map<String, Object> model = null;
			for (Map<String, Object> m : catalogue.models)
				if (m.get("id").equals(get(p, "id")))
					model = m;
			if (model == null || get(p, "begin").isEmpty() || get(p, "terminal").isEmpty())
				throw new Refused("002", "请选择车型、起点和终点");
			String when = get(p, "time");
			String usetime = when.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(when))) : when;
			Map<?, ?> price = (Map<?, ?>) model.get("priceDetail");
			String orderbill = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++lastId);
			orders.add(map("clientID", account.clientID, "orderbill", orderbill, "orderstate", "预约", "paystate", "未支付",
					"orderType", get(p, "useway"), "begincity", get(p, "begincity"), "begin", get(p, "begin"),
					"finalcity", get(p, "finalcity"), "terminal", get(p, "terminal"), "usetime", usetime, "time", usetime,
					"name", get(p, "name"), "mobile", get(p, "mobile"), "msg", get(p, "msg"), "model", model.get("id"),
					"flum", "", "totalmile", money(Double.parseDouble(get(p, "distance").isEmpty() ? "0" : get(p, "distance")) / 1000),
					"totaltime", get(p, "comtime"), "stepprice", price.get("stepPrice"), "perTimePrice", price.get("perTimePrice"),
					"aperTimePrice", price.get("perTimePrice"), "perMilePrice", price.get("perMinPrice"),
					"aperMilePrice", price.get("perMinPrice"), "abovemile", "0", "totalfee", get(p, "price"),
					"paidfee", "0", "unpayfee", get(p, "price"), "cancelMsg", "", "ruleFee", "0",
					"driver", "", "carno", "", "stars", "", "driverid", ""));
			return map("orderbill", orderbill);
		case "lzcqueryclientorder":
			return map("orderList", orders(orders, client(p), "当前", get(p, "orderType")));
		case "lzcUserAndroid!queryOrder":
			return map("orderList", orders(carOrders, client(p), "current", get(p, "orderType")));
		case "lzcUserAndroid!cancelOrder":
			account = client(p);
			Map<String, Object> order = null;
			for (Map<String, Object> o : orders)
				if (o.get("orderbill").equals(get(p, "orderNo")))
					order = o;
			for (Map<String, Object> o : carOrders)
				if (o.get("orderNo").equals(get(p, "orderNo")))
					order = o;
			if (order == null || !account.clientID.equals(order.get("clientID")))
				throw new Refused("002", "订单不存在");
			if (!"预约".equals(order.get("orderstate")))
				throw new Refused("002", "该订单不能取消");
			// a chauffeur order cancelled within an hour of its time costs 20; a rental within a day of pick-up, one day's rent
			String fee = order.containsKey("orderbill") ? (minutesTo((String) order.get("usetime")) < 60 ? "20" : "0")
					: (minutesTo((String) order.get("takeTime")) < 24 * 60 ? (String) order.get("dayFee") : "0");
			if (order.containsKey("car")) {
				Store from = store((String) order.get("store"));
				from.stock.put((String) order.get("car"), from.stock.get(order.get("car")) + 1);
			}
			order.put("orderstate", "已取消");
			order.put("cancelMsg", get(p, "cancelMsg"));
			order.put("ruleFee", fee);
			return map("fee", fee);
		case "lzcAndroid!AndroidCitys":
			return map("citylist", catalogue.cities);
		case "lzcAndroid!QunarCityInfo":
			List<Map<String, Object>> depts = new ArrayList<Map<String, Object>>();
			for (Store store : catalogue.stores) {
				Map<String, String> city = null;
				for (Map<String, String> c : catalogue.cities)
					if (c.get("c_id").equals(store.city))
						city = c;
				if (get(p, "cityID").isEmpty() ? get(p, "cityName").isEmpty() || !get(p, "cityName").startsWith(city.get("c_name"))
						: !get(p, "cityID").equals(store.city))
					continue;
				double minRent = 0;
				for (Car car : cars(store))
					if (minRent == 0 || car.dayFee < minRent)
						minRent = car.dayFee;
				depts.add(map("s_id", store.s_id, "s_name", store.s_name, "s_addr", store.s_addr,
						"s_minrent", String.valueOf((int) minRent), "mobile", store.mobile));
			}
			return map("depts", depts);
		case "lzcAndroid!AndroidInitList":
			List<Map<String, String>> types = new ArrayList<Map<String, String>>(), brands = new ArrayList<Map<String, String>>();
			List<Car> stocked = cars(store(get(p, "takeStoreId")));
			for (Map<String, String> type : catalogue.types)
				for (Car car : stocked)
					if (car.type.equals(type.get("typeid")) && !types.contains(type))
						types.add(type);
			for (Map<String, String> brand : catalogue.brands)
				for (Car car : stocked)
					if (car.brand.equals(brand.get("brandid")) && !brands.contains(brand))
						brands.add(brand);
			return map("types", types, "brands", brands);
		case "lzcAndroid!AndroidCarsTime":
			Store store = store(get(p, "takeStoreId"));
			int days = leaseDays(get(p, "startTime"), get(p, "endTime"));
			double min = get(p, "minFee").isEmpty() ? 0 : Double.parseDouble(get(p, "minFee"));
			double max = get(p, "maxFee").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(get(p, "maxFee"));
			List<Car> offered = new ArrayList<Car>();
			for (Car car : cars(store))
				if (listed(get(p, "typeids"), car.type) && listed(get(p, "brandids"), car.brand) && car.dayFee >= min
						&& car.dayFee <= max)
					offered.add(car);
			offered.sort((a, b) -> Double.compare(a.dayFee, b.dayFee) * (get(p, "orderType").equals("desc") ? -1 : 1));
			List<Map<String, Object>> qtlist = new ArrayList<Map<String, Object>>();
			for (Car car : offered)
				qtlist.add(offer(car, store.stock.get(car.id), get(p, "startTime"), days));
			return map("qtlist", qtlist);
		case "lzcAndroid!AndroidSaveOrder":
			account = client(p);
			store = store(get(p, "takeStoreId"));
			Car car = car(get(p, "vcarBrandId"));
			Integer left = store.stock.get(car.id);
			if (left == null || left == 0)
				throw new Refused("002", "该车型暂不可租");
			days = leaseDays(get(p, "startTime"), get(p, "endTime"));
			double insurance = car.insurance * days;
			double sum = car.dayFee * days + car.serviceFee + insurance
					+ (get(p, "isNoFreeFee").equals("true") ? car.noFreeFee * days : 0);
			store.stock.put(car.id, left - 1);
			String orderNo = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++lastId);
			carOrders.add(map("clientID", account.clientID, "orderNo", orderNo, "payState", "未支付", "orderstate", "预约",
					"begin", store.s_name, "end", store.s_name, "takeTime", get(p, "startTime"), "backTime", get(p, "endTime"),
					"tcmName", car.name, "dayFee", money(car.dayFee), "rentDays", String.valueOf(days),
					"insuranceFee", money(car.insurance), "serverFee", money(car.serviceFee), "sumFee", money(sum),
					"payedFee", "0", "unPayedFee", money(sum), "cancelMsg", "", "ruleFee", "0", "store", store.s_id,
					"car", car.id));
			return map("order", map("ordercode", orderNo));
		default:
			throw new Refused("404", "没有这个接口：" + action);
		}
	}
}
