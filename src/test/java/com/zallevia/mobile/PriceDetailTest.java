/*
 * Sets fixed unit prices on a PriceDetail and checks getPrice for the two airport uses, which cost
 * the package plus the empty fee at any distance, and for other uses.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;

import com.zallevia.mobile.domain.PriceDetail;

import org.junit.Test;

/** The chauffeur fare estimate: a package for airport trips, otherwise time and distance. */
public class PriceDetailTest {

	@Test
	public void airportTripsCostThePackageOthersTheStepTimeAndDistance() {
		PriceDetail price = new PriceDetail();
		price.setStepPrice("15");
		price.setPerTimePrice("0.5");
		price.setPerMinPrice("2.8");
		price.setPackagePrice("120");
		price.setEmptyfee("10");
		assertEquals(130, price.getPrice(40000, 5, "接机"));
		assertEquals(130, price.getPrice(1000, 5, "送机"));
		// Step 15 plus empty fee 10, then 10 times perTimePrice 0.5 gives 5, and 20000 over 1000
		// times perMinPrice 2.8 gives 56.
		assertEquals(15 + 10 + 5 + 56, price.getPrice(20000, 10, "预约用车"));
		assertEquals(25, price.getPrice(0, 0, "包车"));
		// With an empty empty-fee string, nothing is added for it, so only the step price 15
		// remains.
		price.setEmptyfee("");
		assertEquals(15, price.getPrice(0, 0, "现在用车"));
	}
}
