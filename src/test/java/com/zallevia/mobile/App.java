package com.zallevia.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.util.SystemPreferences;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** What the tests do as the host and as a user: the backend stand-in, starting screens, taps and typing. */
public class App {
	/**
	 * Shared by all tests and replaced by backend(); tests read what it recorded (orders, codes
	 * sent).
	 */
	public static Backend backend;

	/** A fresh backend stand-in, with the app pointed at it. */
	public static Backend backend() throws Exception {
		// The previous test's backend is stopped and its screen controllers dropped, so nothing
		// from that test is left for the next one.
		if (backend != null)
			backend.stop();
		controllers.clear();
		backend = Backend.start();
		// Set only after start, since the address is known only then; every request the app makes
		// after this goes to the new backend.
		AppConfig.mInterface = backend.url();
		return backend;
	}

	/** Registers the mobile on the backend and keeps its login as the app does after logging in. */
	public static void loggedIn(String mobile) throws Exception {
		// Registration then login, both with password "pw", which the tests later use to log in;
		// the clientID kept below is the one the backend issued.
		backend.answer("lzcUserAndroid!clientReg", Backend.map("mobile", mobile, "password", "pw"), "");
		String clientID = (String) ((Map<?, ?>) backend.answer("lzcUserAndroid!clientLog",
				Backend.map("mobile", mobile, "password", "pw"), "")).get("clientID");
		SystemPreferences.getinstance().save(SystemPreferences.CLIENTID, clientID);
		SystemPreferences.getinstance().save(SystemPreferences.PHONE, mobile);
		MSystem.restData();
	}

	public static android.app.Application application() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Each screen's controller, keyed by the screen instance; recreate, back and returnTo work
	 * only for screens started through start or next.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	public static <T extends Activity> T start(Intent intent) throws Exception {
		// The unchecked cast fails only where the caller assigns the result, so the caller's type
		// must match the class the intent names.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		// Runs what onCreate and onResume posted, so the screen is ready before the test looks at
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The screen as Android makes it again after a turn or in a restored process. */
	public static <T extends Activity> T recreate(T activity) {
		// Recreating gives a new instance: the entry moves to the new key, and the old instance
		// must not be used afterwards.
		ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
		controller.recreate();
		controllers.put(controller.get(), controller);
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The screen comes to the front again after the one it started has finished. */
	public static void back(Activity caller) {
		// Fails with a NullPointerException if the caller was not started through start or next.
		controllers.get(caller).pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows the screen that the app started last. */
	public static <T extends Activity> T next() throws Exception {
		// Taking the intent removes it, so each started screen can be opened only once, and only
		// the most recent one.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		return start(intent);
	}

	/** A tap as a user makes it: clickInterval(250) ignores taps closer than that. */
	public static void tap(Activity activity, int id) throws InterruptedException {
		// 260 ms is just over the 250 ms clickInterval, so no tap is dropped as too close to the
		// one before.
		Thread.sleep(260);
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String screen(Activity activity) {
		return Start.texts(activity.getWindow().getDecorView());
	}

	/** The message of the dialog shown last. */
	public static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog has been shown or the dialog has no tv_content.
		TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_content);
		return content == null ? null : content.getText().toString();
	}

	/** Hands the result the callee finished with to the caller that started it for a result. */
	public static void returnTo(Activity caller, Activity callee) {
		assertTrue(callee.isFinishing());
		// Follows the platform's order: the caller pauses, gets the result, then resumes in back.
		controllers.get(caller).pause();
		// The callee's own intent is passed as the request, so the result reaches the caller only
		// if the callee was started from it for a result.
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		back(caller);
	}

	/** Taps the right button (btn_ok) of the dialog shown last. */
	public static void confirm() {
		confirm(R.id.btn_ok);
	}

	/** Taps the button of the dialog shown last. */
	public static void confirm(int buttonId) {
		// Throws a NullPointerException if no dialog has been shown.
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A long press on the row of the list that shows the text. */
	public static void longPress(Activity activity, int listId, String text) throws Exception {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		waitFor(() -> position(list, text) >= 0);
		// The listener receives a null view and an id of 0, so it must find the row by position
		// only.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, text), 0);
	}

	/** The row of the list (its header rows counted) that shows the text, or -1; -1 too before the list has its adapter. */
	public static int position(AdapterView<?> list, String text) {
		// getView with no convertView builds a fresh row on every call, so the search reads the
		// adapter's data, not what is on screen.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (Start.texts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		return -1;
	}

	/** Taps the row of the list that shows the text. */
	public static void pick(Activity activity, int listId, String text) throws Exception {
		AdapterView<?> list = (AdapterView<?>) find(activity, listId);
		waitFor(() -> position(list, text) >= 0);
		int position = position(list, text);
		Thread.sleep(260);
		// Like tap, waits past clickInterval; the clicked view is a fresh row built for that
		// position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of the screen, or of the dialog it shows last. */
	public static View find(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Throws a NullPointerException if the screen lacks the view and no dialog has been shown.
		return view != null ? view : ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** How many rows of the list (its header rows counted) show the text. */
	public static long rows(Activity activity, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) find(activity, listId);
		return java.util.stream.IntStream.range(0, list.getAdapter().getCount())
				.filter(i -> Start.texts(list.getAdapter().getView(i, null, list)).contains(text)).count();
	}

	/** Lets the app run until the progress dialog the screen showed last is gone. */
	public static void answered() throws Exception {
		// Assumes the latest dialog is the progress dialog and that one was shown.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The row of the list that shows the text, scrolled onto the screen. */
	public static View row(Activity activity, int listId, String text) throws Exception {
		AdapterView<?> list = (AdapterView<?>) find(activity, listId);
		waitFor(() -> position(list, text) >= 0);
		// Only rows on screen are children of the list, so after scrolling it waits until layout
		// shows the row; the returned view is the one whose buttons are wired.
		list.setSelection(position(list, text));
		waitFor(() -> shown(list, text) != null);
		return shown(list, text);
	}

	private static View shown(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (Start.texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		return null;
	}

	/** Lets the app run, answers from the backend included, until the condition holds (at most 10 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			// Moves the looper clock 20 ms, so posted and delayed work runs; 500 rounds give the
			// 10 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call())
				return;
			// Real time for the backend's threads, which the looper clock does not move.
			Thread.sleep(20);
		}
		fail("the app did not get there");
	}
}
