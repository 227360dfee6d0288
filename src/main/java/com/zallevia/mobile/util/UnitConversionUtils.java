/*
 * Converts dp to whole pixels through the display density, rounding half up (2.5 dp at density 2
 * gives 5); a null context gives 0.
 */
package com.zallevia.mobile.util;

import android.content.Context;

public class UnitConversionUtils {
	public static int dip2px(Context context, float dpValue) {
		int pxValue = 0;
		if (context != null) {
			final float scale = context.getResources().getDisplayMetrics().density;
			pxValue = (int) (dpValue * scale + 0.5f);
		}
		return pxValue;
	}
}
