/*
 * Mutable row of the distance_info table that DistanceInfoDao reads and writes and LocationService
 * updates on each fix.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class DistanceInfo implements Serializable {

	private int id;
	/**
	 * Running total in kilometres, because LocationService adds metres divided by 1000.
	 */
	private double distance;
	private double longitude;
	/**
	 * A value of 0 or less makes LocationService treat the record as having no earlier point.
	 */
	private double latitude;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
