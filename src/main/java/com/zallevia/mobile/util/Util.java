/*
 * Stateless helpers for text, money, time and screen units, plus dialing and inflating through the
 * MyApplication instance.
 */
package com.zallevia.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.zallevia.mobile.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Util {

	/** 去掉空格、回车、换行、制表符 */
	public static String replaceBlank(String str) {
		// \s already covers tabs and line breaks, and its empty matches leave the text unchanged;
		// null gives "".
		return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
	}

	/** 手机号码 */
	public static boolean isPhone(String mobile) {
		// Eleven digits, a 1 followed by 3 to 9: "13800000000" passes, "12800000000" fails.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static double stringToDouble(String value) {
		try {
			// null, blank or non-numeric input gives 0: " 3.5 " gives 3.5, "abc" gives 0.
			return new BigDecimal(value.trim()).doubleValue();
		} catch (Exception e) {
			return 0;
		}
	}

	/** 金额: 保留两位小数 (费用单价多为 float) */
	private static double money(BigDecimal value) {
		// HALF_UP to two places, so 2.675 becomes 2.68.
		return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public static double add(double v1, double v2) {
		// Double.toString keeps each operand's short decimal form, so 0.1 + 0.2 gives 0.3 rather
		// than 0.30000000000000004.
		return money(new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))));
	}

	public static double mul(double v1, double v2) {
		return money(new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))));
	}

	public static double addString(String v1, String v2) {
		return add(stringToDouble(v1), stringToDouble(v2));
	}

	public static double mulString(String v1, String v2) {
		return mul(stringToDouble(v1), stringToDouble(v2));
	}

	/** 保留两位小数 */
	public static String getValueWith2Suffix(double value) {
		// DecimalFormat rounds HALF_EVEN by default, so 0.125 formats as "0.12", unlike money().
		return new DecimalFormat("0.00").format(value);
	}

	public static String StringToRounding(String value) {
		return getValueWith2Suffix(stringToDouble(value));
	}

	/** 毫秒转为 时:分:秒 */
	public static String getQuot(long time) {
		long second = time / 1000;
		// Hours do not wrap: 3723000 ms gives "01:02:03" and 90000000 ms gives "25:00:00".
		return String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
	}

	/** 两个日期相差的天数 */
	public static int daysOfTwo(Date fDate, Date oDate) {
		// Both dates are moved to local midnight, and rounding absorbs 23- or 25-hour days at
		// clock changes; the result is negative when oDate is earlier.
		return (int) Math.round((dayStart(oDate) - dayStart(fDate)) / 86400000.0);
	}

	private static long dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static int formatDipToPx(Context context, int dip) {
		// Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(MyApplication.getInstance());
	}

	/** 拨打电话 */
	public static void call(String tel) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		// Required because the application context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getInstance().startActivity(intent);
	}
}
