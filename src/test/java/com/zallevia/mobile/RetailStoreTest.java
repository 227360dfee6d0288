/*
 * Logs in, opens the stores screen from the third home tile, picks 上海 in the city list, and checks
 * that only that city's stores are shown, by name and address.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zallevia.mobile.activity.RetailStoreActivity;
import com.zallevia.mobile.activity.SelectCityByCarExpandableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: look up the stores of a city from home tile three. */
@RunWith(RobolectricTestRunner.class)
public class RetailStoreTest {

	@Test
	public void theChosenCitysStoresAreListed() throws Exception {
		App.backend();
		App.loggedIn("13800000003");
		Activity main = Start.launch();
		App.tap(main, R.id.view_three);
		RetailStoreActivity stores = App.next();
		App.tap(stores, R.id.PickUpCitytext);
		SelectCityByCarExpandableList cities = App.next();
		App.pick(cities, R.id.expendlist, "上海");
		App.returnTo(stores, cities);
		// The stores appear some time after the pick, so the test polls for a 上海 store name before
		// checking the address and that no 北京 store is listed.
		App.waitFor(() -> App.screen(stores).contains("上海虹桥店"));
		assertTrue(App.screen(stores).contains("上海市闵行区申贵路1500号"));
		assertFalse(App.screen(stores).contains("北京国贸店"));
	}
}
