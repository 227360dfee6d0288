/*
 * Holds a name and mobile fixed at construction, plus an id that has no setter.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Contact implements Serializable {

	/**
	 * Stays null for a Contact built through the constructor.
	 */
	private String id;
	private String name;
	private String mobile;

	public Contact(String name, String mobile) {
		this.name = name;
		this.mobile = mobile;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}
}
