/*
 * Checks Util's mobile-number test and blank removal, decimal sums and products of numeric
 * strings, two-place rounding, and day counts between dates.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallevia.mobile.util.Util;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The checks and sums that the screens rest on. */
public class UtilTest {

	@Test
	public void phoneNumbersAreElevenDigitMobiles() {
		assertTrue(Util.isPhone("13812345678"));
		assertFalse(Util.isPhone("1381234567"));
		assertFalse(Util.isPhone("23812345678"));
		assertFalse(Util.isPhone("138 1234 5678"));
		assertFalse(Util.isPhone(null));
		// Spaces, tabs and line breaks are all removed, not only spaces.
		assertEquals("13812345678", Util.replaceBlank(" 138 1234\t5678\r\n"));
	}

	@Test
	public void feesAddAndMultiplyInDecimal() {
		// The delta is 0, so 0.1 plus 0.2 must be exactly 0.3, not the plain double sum.
		assertEquals(0.3, Util.addString("0.1", "0.2"), 0);
		assertEquals(3.3, Util.mulString("1.1", "3"), 0);
		// fares multiply float unit prices: the result is money, in cents
		assertEquals(2.8, Util.mul(1, 2.8f), 0);
		// An empty string counts as zero in the product.
		assertEquals(0, Util.mulString("", "3"), 0);
		assertEquals(40.0, Util.stringToDouble("40.0"), 0);
		// 1.235 must give "1.24" as a string with two decimals.
		assertEquals("1.24", Util.StringToRounding("1.235"));
	}

	@Test
	public void daysBetweenDatesCrossTheYear() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A span of 33 hours across the new year counts as 2, so calendar days are counted, not
		// whole 24-hour periods, which would give 1.
		assertEquals(2, Util.daysOfTwo(f.parse("2026-12-31 23:00"), f.parse("2027-01-02 08:00")));
		assertEquals(0, Util.daysOfTwo(f.parse("2026-12-10 08:00"), f.parse("2026-12-10 20:00")));
	}
}
