/*
 * Before each test, writes a cached city list under Constants.SDFilePath and a saved city, then
 * drives SelectCityActivity through its choices. The header shows the saved city and the hot
 * cities. A touch near the bottom of the A-Z bar selects S and lists its cities. Typing in the
 * search box shows matches. Picking a city finishes the screen and saves its name and id in
 * SystemPreferences, and the next opening shows that city first.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.activity.SelectCityActivity;
import com.zallevia.mobile.util.SystemPreferences;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: pick a city from the A-Z list, by letter, by search or from the list. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

	@Before
	public void cachedCities() throws Exception {
		String city = "{\"city_id\":\"%s\",\"city_name\":\"%s\"}";
		String beijing = String.format(city, "1", "北京"), shanghai = String.format(city, "2", "上海");
		File dir = new File(Constants.SDFilePath);
		dir.mkdirs();
		// The data maps "$" to the hot cities and each letter to its cities; 深圳 is listed only
		// under S and 广州 only under G.
		Files.write(new File(dir, "requestCitys").toPath(), ("{\"data\":{\"$\":[" + beijing + "," + shanghai + "],\"B\":[" + beijing
				+ "],\"G\":[" + String.format(city, "3", "广州") + "],\"S\":[" + shanghai + "," + String.format(city, "4", "深圳")
				+ "]}}").getBytes("UTF-8"));
		// The saved city_name is what the screen shows under the GPS heading when it opens.
		SystemPreferences.getinstance().save("city_name", "深圳");
	}

	private static SelectCityActivity open() throws Exception {
		SelectCityActivity activity = App.start(new Intent(App.application(), SelectCityActivity.class));
		// The hot-city heading appears once the list is built, so open() returns only after that.
		App.waitFor(() -> App.screen(activity).contains("热门城市"));
		return activity;
	}

	@Test
	public void theCitiesAreListedByLetterSearchedAndPicked() throws Exception {
		SelectCityActivity cities = open();
		String screen = App.screen(cities);
		// The screen order is the GPS heading, the saved city, the hot-city heading with its
		// cities, and then the B section.
		assertTrue(screen, screen.startsWith("GPS定位城市\n深圳\n热门城市\n北京\n上海\nB\n北京\n"));

		ListView list = (ListView) cities.findViewById(R.id.activity_selectcity_listview);
		// Before the touch, the list holds no S section with 深圳.
		assertTrue(!Start.texts(list).contains("\nS\n深圳"));
		View bar = cities.findViewById(R.id.activity_selectcity_myazbar);
		// A touch at 90% of the bar's height is expected to select S.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.9f, 0));
		// Runs the work posted to the main looper, so the letter text is updated before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("S", ((TextView) cities.findViewById(R.id.activity_selectcity_lettertext)).getText().toString());
		App.waitFor(() -> Start.texts(list).contains("\nS\n上海\n深圳"));

		App.type(cities, R.id.content_et, "广");
		App.waitFor(() -> cities.findViewById(R.id.search_view).getVisibility() == View.VISIBLE);
		App.pick(cities, R.id.search_listview, "广州");
		assertTrue(cities.isFinishing());
		assertEquals("广州", SystemPreferences.getinstance().getString("city_name"));
		// The id 3 comes from the 广州 entry of the cached file.
		assertEquals("3", SystemPreferences.getinstance().getString("city_id"));

		SelectCityActivity again = open();
		// On reopening, the city just picked replaces 深圳 under the GPS heading.
		assertTrue(App.screen(again).startsWith("GPS定位城市\n广州\n"));
		App.pick(again, R.id.activity_selectcity_listview, "上海");
		assertTrue(again.isFinishing());
		assertEquals("2", SystemPreferences.getinstance().getString("city_id"));
	}
}
