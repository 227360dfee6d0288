/*
 * Holds a city id and name as strings; only the name has a setter, and SelectCitySearchAdapter
 * shows it on each row.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class City implements Serializable {

	private String city_id;
	private String city_name;

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
