/*
 * Runs the app under Robolectric with a logged-in user and a local HTTP file server, pushes JSON
 * messages through PushService.deliver, and checks what each one leads to. The outcomes checked
 * are status-bar notifications and their tap intents, a rich page shown from a downloaded file, a
 * file download run by DownloadService, a broadcast for a custom message, and report entries for
 * messages that are not shown. start() runs before every test and stop() after it, so each test
 * gets a fresh server on a new port. Tests poll with App.waitFor for the effect of a delivery
 * instead of checking right after it.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.zallevia.mobile.activity.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.config.HttpRequester;
import cn.jpush.android.config.ServerAddressCache;
import cn.jpush.android.inapp.NotificationMessage;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;

/** Job 21: the app registers with the push stand-in, and a pushed message reaches the user. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Serves the files that the pushed messages point at, and echoes request bodies.
	 */
	private HttpServer files;
	/**
	 * The server's URL with a trailing slash, so tests append a bare file name.
	 */
	private String base;

	@Before
	public void start() throws Exception {
		App.backend();
		App.loggedIn("13800000009");
		// reports is static, so it keeps entries across tests; clearing it stops a report from an
		// earlier test from satisfying a later wait.
		ServiceInterface.reports.clear();
		// the push server's files, on this machine
		files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /page.html gives a small HTML page, /app.bin gives 100000 zero bytes, and /echo returns
		// the request body; any other path gives 404.
		files.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath();
			byte[] body = name.equals("/page.html") ? "<h1>春节特惠</h1>".getBytes("UTF-8")
					: name.equals("/app.bin") ? new byte[100000]
					: name.equals("/echo") ? exchange.getRequestBody().readAllBytes() : null;
			// A length of -1 tells HttpServer that the response has no body, so a 404 sends none,
			// while a 200 declares the exact byte count.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		files.start();
		// Port 0 at creation takes any free port, so the URL is built from the port actually
		// bound.
		base = "http://127.0.0.1:" + files.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		// Stops at once with no delay for open exchanges.
		files.stop(0);
	}

	/**
	 * Adds the message id and kind to the parsed JSON, which every message in these tests carries
	 * beside its own fields.
	 */
	private static JSONObject message(String id, int kind, String json) throws Exception {
		return new JSONObject(json).put("msg_id", id).put("n_kind", kind);
	}

	/**
	 * Every notification posted through the shadowed NotificationManager of the application.
	 */
	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) App.application().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void afterLoginTheStandInHoldsTheClientId() throws Exception {
		Start.launch();
		// After launch, the push alias must be the client ID, and the same ID must be among the
		// tags.
		assertEquals(MSystem.clientID, JPushInterface.alias);
		assertTrue(JPushInterface.tags.contains(MSystem.clientID));
	}

	@Test
	public void aNotificationGoesToTheStatusBarAndItsTapOpensTheApp() throws Exception {
		PushService.deliver(App.application(), message("m1", 3,
				"{\"n_title\":\"订单提醒\",\"page_name\":\"order\",\"content\":{\"n_content\":\"您的订单已确认\"}}"));
		App.waitFor(() -> notifications().size() == 1);
		Notification notification = notifications().get(0);
		assertEquals("订单提醒", notification.tickerText);
		// The intent saved in the notification's PendingIntent is handed to PushReceiver as a tap
		// would hand it, and the next started activity must be MainActivity.
		new PushReceiver().onReceive(App.application(), shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals(MainActivity.class.getName(), shadowOf(App.application()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachNotificationOpensItsOwnContent() throws Exception {
		PushService.deliver(App.application(), message("m8", 3, "{\"n_title\":\"订单提醒\",\"page_name\":\"order\",\"content\":{\"n_content\":\"您的订单已确认\"}}"));
		App.waitFor(() -> notifications().size() == 1);
		// The second message waits until the first notification is posted, so the count of two
		// below covers both.
		PushService.deliver(App.application(), message("m9", 3, "{\"n_title\":\"司机提醒\",\"page_name\":\"order\",\"content\":{\"n_content\":\"司机已出发\"}}"));
		App.waitFor(() -> notifications().size() == 2);
		for (Notification notification : notifications()) {
			Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
			// Each notification is matched to its expected content by its ticker text.
			String content = notification.tickerText.equals("订单提醒") ? "您的订单已确认" : "司机已出发";
			// The content may sit under any extra key, so only the values are searched.
			assertTrue(tap.getExtras().keySet().stream().anyMatch(key -> content.equals(tap.getExtras().get(key))));
		}
	}

	@Test
	public void twoKeysOfOneMessageAreOneInASet() {
		NotificationMessage first = new NotificationMessage(), again = new NotificationMessage();
		// Both messages share msgId and appKey and leave all other fields at their defaults.
		first.msgId = again.msgId = "m10";
		first.appKey = again.appKey = "key";
		// contains passes only if the second key equals what the set holds and has the same hash
		// code.
		assertTrue(new HashSet<Object>(Arrays.asList(first.toMessageKey())).contains(again.toMessageKey()));
	}

	@Test
	public void aSenderPostsItsBody() throws Exception {
		CompletableFuture<String> answer = new CompletableFuture<String>();
		// /echo returns the posted body, so the callback text must be exactly what was sent, after
		// the success flag.
		HttpRequester.sendAsync(base + "echo", "uid=7&msg_id=m1", (success, text) -> answer.complete(success + " " + text));
		// The 10-second timeout makes the test fail, not hang, if the callback never runs.
		assertEquals("true uid=7&msg_id=m1", answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void anHttpsServerAddressIsTaken() throws Exception {
		// Nothing listens on port 1 of this machine, so the -2 expected below does not depend on
		// reaching a server.
		ServerAddressCache.setServerUrl("https://127.0.0.1:1/");
		// past the address: an empty body is what stops it
		assertEquals(-2, HttpRequester.postJson(App.application(), null, true));
	}

	@Test
	public void aRichMessageOpensItsPageWithItsTitleAndContent() throws Exception {
		PushService.deliver(App.application(), message("m2", 2, "{\"n_title\":\"春节特惠\",\"page_name\":\"promo\",\"content\":{},"
				+ "\"resources\":{\"urls\":[\"" + base + "page.html\"]}}"));
		// peek leaves the intent in place, and the next line takes it.
		App.waitFor(() -> shadowOf(App.application()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(App.application()).getNextStartedActivity();
		// the host resolves the page intent as Android does
		android.content.pm.ActivityInfo resolved = App.application().getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(resolved.packageName, resolved.name);
		// App.start can build the activity only after the intent names a concrete class.
		Activity page = App.start(intent);
		assertEquals("春节特惠", page.getTitle().toString());
		String url = shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
		// The file must hold exactly the bytes the server gave for page.html, which shows the page
		// was downloaded and stored before it was shown.
		assertEquals("<h1>春节特惠</h1>", new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), "UTF-8"));
	}

	/**
	 * Searches depth first in child order and returns the first WebView found, or null when the
	 * tree has none.
	 */
	private static WebView findWebView(android.view.View view) {
		if (view instanceof WebView)
			return (WebView) view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void aFileIsFetchedWithProgressAndADoneNotification() throws Exception {
		// The download tests run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PushService.deliver(App.application(), message("m3", 2, "{\"n_title\":\"新版本\",\"page_name\":\"file\","
				+ "\"content\":{\"n_url\":\"" + base + "app.bin\"}}"));
		// A file message is expected to start a service, not an activity.
		App.waitFor(() -> shadowOf(App.application()).peekNextStartedService() != null);
		Intent intent = shadowOf(App.application()).getNextStartedService();
		// the host runs the intent service
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
		// onHandleIntent is not public, so reflection calls it directly, and the download runs to
		// its end inside the test.
		Method handle = DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, intent);
		// Two notifications are expected: the first carries the message title, and at least one of
		// the two must say the download is done.
		App.waitFor(() -> notifications().size() == 2);
		assertEquals("新版本", shadowOf(notifications().get(0)).getContentTitle().toString());
		String texts = shadowOf(notifications().get(0)).getContentText() + " " + shadowOf(notifications().get(1)).getContentText();
		// Passing texts as the failure message shows both notification texts when the check fails.
		assertTrue(texts, texts.contains("下载完成"));
	}

	@Test
	public void aCustomMessageIsBroadcastToTheApp() throws Exception {
		PushService.deliver(App.application(), message("m4", 0, "{\"n_title\":\"通知\",\"n_message\":\"司机已接单\",\"content\":{}}"));
		// Only the first broadcast is checked, so it must be the one whose action ends in
		// MESSAGE_RECEIVED.
		App.waitFor(() -> !shadowOf(App.application()).getBroadcastIntents().isEmpty()
				&& shadowOf(App.application()).getBroadcastIntents().get(0).getAction().endsWith("MESSAGE_RECEIVED"));
		Intent broadcast = shadowOf(App.application()).getBroadcastIntents().get(0);
		// The broadcast extras carry n_message as message and n_title as title.
		assertEquals("司机已接单", broadcast.getStringExtra("message"));
		assertEquals("通知", broadcast.getStringExtra("title"));
		assertTrue(ServiceInterface.reports.contains("m4 1018"));
	}

	@Test
	public void aMessageWithoutItsPageOrWithAFileThatFailsIsReportedAndNotShown() throws Exception {
		// m5 has no page_name; m6 points at missing.html, which the file server answers with 404.
		PushService.deliver(App.application(), message("m5", 3, "{\"n_title\":\"无页面\",\"content\":{\"n_content\":\"x\"}}"));
		PushService.deliver(App.application(), message("m6", 2, "{\"n_title\":\"坏页面\",\"page_name\":\"promo\",\"content\":{},"
				+ "\"resources\":{\"urls\":[\"" + base + "missing.html\"]}}"));
		// Each report entry pairs a message id with a code; the test waits until both messages
		// have one.
		App.waitFor(() -> ServiceInterface.reports.contains("m5 996") && ServiceInterface.reports.contains("m6 1014"));
		assertTrue(ServiceInterface.reports.contains("m6 1020"));
		assertTrue(notifications().isEmpty());
		// getNextStartedActivity gives null when no activity was started.
		assertEquals(null, shadowOf(App.application()).getNextStartedActivity());
	}

	@Test
	public void aFailedFileDownloadOffersToTryAgain() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PushService.deliver(App.application(), message("m7", 2, "{\"n_title\":\"新版本\",\"page_name\":\"file\","
				+ "\"content\":{\"n_url\":\"" + base + "gone.bin\"}}"));
		App.waitFor(() -> shadowOf(App.application()).peekNextStartedService() != null);
		Intent intent = shadowOf(App.application()).getNextStartedService();
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
		Method handle = DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, intent);
		// gone.bin gets a 404, so the download fails and the first notification must offer a
		// retry.
		Notification failed = notifications().get(0);
		assertEquals("下载失败，点击重试", shadowOf(failed).getContentText().toString());
		// its tap starts the download again
		assertEquals(DownloadService.class.getName(), shadowOf(failed.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void settingsTheServiceSendsAreStoredAndApplied() throws Exception {
		// push_time expands each range: 8^10 becomes 8,9,10 and 20^21 becomes 20,21, and the part
		// before the underscore is kept as it is.
		PushService.settings(App.application(), new JSONObject("{\"debug\":\"enable\",\"heartbeat\":300,"
				+ "\"push_time\":\"12345_8^10,20^21\",\"silence_time\":\"{}\"}"));
		// debug enable must turn b on, and heartbeat 300 must be applied as d(int).
		assertTrue(PushService.b);
		assertEquals(300, PushService.applied.get("d(int)"));
		assertEquals("12345_8,9,10,20,21", cn.jpush.android.config.PushPreferences.getString(App.application(), "push_time", ""));
		// The second call turns b off, while the stored push_time keeps its earlier value, as the
		// last check requires.
		PushService.settings(App.application(), new JSONObject("{\"debug\":\"disable\",\"push_time\":\"12345_8\"}"));
		assertEquals(false, PushService.b);
		assertEquals("12345_8,9,10,20,21", cn.jpush.android.config.PushPreferences.getString(App.application(), "push_time", ""));
	}
}
