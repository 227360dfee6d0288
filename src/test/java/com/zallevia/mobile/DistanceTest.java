/*
 * Checks the map library's distance maths and the life of one stored distance row. The first test
 * measures fixed pairs of coordinates. The second inserts a row, reads it back by the returned
 * key, updates it and deletes it, and each step depends on the one before.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zallevia.mobile.db.DistanceInfoDao;
import com.zallevia.mobile.domain.DistanceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The running distance of a metered trip: DistanceUtil and its SQLite row. */
@RunWith(RobolectricTestRunner.class)
public class DistanceTest {

	@Test
	public void distanceBetweenTwoPointsInMetres() {
		LatLng tiananmen = new LatLng(39.9087, 116.3975);
		// Identical points must give exactly zero, so the tolerance here is zero.
		assertEquals(0, DistanceUtil.getDistance(tiananmen, tiananmen), 0);
		// one thousandth of a degree of latitude is about 111 m
		assertEquals(111.3, DistanceUtil.getDistance(tiananmen, new LatLng(39.9097, 116.3975)), 0.5);
		// Beijing to Shanghai, about 1068 km
		assertEquals(1068000, DistanceUtil.getDistance(tiananmen, new LatLng(31.2304, 121.4737)), 5000);
	}

	@Test
	public void distanceRowIsInsertedReadUpdatedAndDeleted() {
		DistanceInfoDao dao = new DistanceInfoDao(RuntimeEnvironment.getApplication());
		DistanceInfo info = new DistanceInfo();
		info.setDistance(0);
		info.setLatitude(39.9087);
		info.setLongitude(116.3975);
		int id = dao.insertAndGet(info);
		assertEquals(39.9087, dao.getById(id).getLatitude(), 0);

		// The returned key is copied into the object before update, so the update can find the
		// inserted row.
		info.setId(id);
		info.setDistance(12.5);
		dao.update(info);
		assertEquals(12.5, dao.getById(id).getDistance(), 0);

		dao.delete(id);
		assertNull(dao.getById(id));
	}
}
