/*
 * Holds c_id, c_name and c_shortcut as read-only strings, with no setter or constructor to fill
 * them.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class CityList implements Serializable {

	private String c_id;
	private String c_name;
	private String c_shortcut;

	public String getC_id() {
		return c_id;
	}

	public String getC_name() {
		return c_name;
	}

	public String getC_shortcut() {
		return c_shortcut;
	}
}
