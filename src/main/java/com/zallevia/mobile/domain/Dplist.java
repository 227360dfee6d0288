/*
 * Holds date and price as read-only strings and week as an int, each read only through its getter.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Dplist implements Serializable {

	private String date;
	private int week;
	private String price;

	public String getDate() {
		return date;
	}

	public int getWeek() {
		return week;
	}

	public String getPrice() {
		return price;
	}
}
