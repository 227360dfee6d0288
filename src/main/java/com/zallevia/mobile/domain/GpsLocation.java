/*
 * Mutable public-field holder for a coordinate pair and an address; lat and lng default to 0.0 and
 * address to empty.
 */
package com.zallevia.mobile.domain;

public class GpsLocation {
	public double lat;
	public double lng;
	public String address = "";
}
