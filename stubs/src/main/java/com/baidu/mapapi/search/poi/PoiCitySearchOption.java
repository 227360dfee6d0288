/* Stand-in for the Baidu place search SDK: what to search for, in which city. */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
	String city = "", keyword = "";

	public PoiCitySearchOption city(String city) {
		this.city = city == null ? "" : city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword == null ? "" : keyword;
		return this;
	}
}
