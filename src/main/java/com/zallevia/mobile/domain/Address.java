/*
 * Holds an id and an address as strings with getters only, so deserialization or reflection must
 * fill them.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Address implements Serializable {

	private String id;
	private String address;

	public String getId() {
		return id;
	}

	public String getAddress() {
		return address;
	}
}
