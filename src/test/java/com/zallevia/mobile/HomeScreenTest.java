/*
 * Checks the signed-in home screen: its tiles and two-page banner, and the location fix passed
 * from system properties into MSystem. It also checks the hotline and About tiles, which start
 * activities, and the exit on a second back press. Each test launches the home screen afresh after
 * the backend is started and a user is logged in.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zallevia.mobile.activity.AboutUsActivity;
import com.zallevia.mobile.adapter.IntroAdapter;
import com.zallevia.mobile.view.ViewFlow;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1, 5, 6: the home screen, the hotline tile and About us. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Before
	public void signIn() throws Exception {
		App.backend();
		App.loggedIn("13800000001");
	}

	@After
	public void clearFix() {
		// Both properties are process-wide, so they are cleared after every test.
		System.clearProperty("baidu.location.city");
		System.clearProperty("baidu.location.latitude");
	}

	@Test
	public void homeShowsTheBannerAndTilesAndTakesTheLocationFix() throws Exception {
		System.setProperty("baidu.location.city", "上海");
		System.setProperty("baidu.location.latitude", "31.2304");
		Activity main = Start.launch();
		// Collects all the text under the window, so tile captions can be checked whatever the
		// layout.
		String screen = Start.texts(main.getWindow().getDecorView());
		for (String tile : new String[] { "自驾租车", "自驾订单", "门店查询", "个人中心", "关于我们", "客服电话" })
			assertTrue(screen, screen.contains(tile));
		ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewflow);
		assertEquals(2, ((IntroAdapter) banner.getAdapter()).getRealCount());
		// a touch the page takes over as a scroll: the banner goes on turning
		banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 10, 80, 0));
		// This is the position before waiting. After 3 s of looper time it must have changed,
		// which shows the cancelled touch did not stop the timer.
		int shown = banner.getSelectedItemPosition();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(banner.getSelectedItemPosition() != shown);
		// The city and latitude come from the properties set at the start of this test.
		assertEquals("上海", MSystem.city);
		assertEquals(31.2304, MSystem.mapLat, 0);
	}

	@Test
	public void hotlineTileDialsAndAboutUsOpens() throws Exception {
		Activity main = Start.launch();
		App.tap(main, R.id.view_six);
		// Started activities are only recorded, not run, so each intent is read back from the
		// application's shadow.
		Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + main.getString(R.string.app_tell), dial.getDataString());

		App.tap(main, R.id.view_five);
		Intent about = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
		// About us is built from the recorded intent so its screen can be checked.
		Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertTrue(Start.texts(aboutUs.getWindow().getDecorView()).contains("关于我们"));
	}

	@Test
	public void backTwiceExits() throws Exception {
		Activity main = Start.launch();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only warns. The second, with no other event between them, finishes
		// the activity.
		assertFalse(main.isFinishing());
		assertEquals("再按一次将退出神龙专车!", ShadowToast.getTextOfLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
