/*
 * Holds a name plus latitude and longitude as doubles, which stay 0.0 unless deserialization or
 * reflection fills them.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Airport implements Serializable {

	private String name;
	private double latitude, longitude;

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
