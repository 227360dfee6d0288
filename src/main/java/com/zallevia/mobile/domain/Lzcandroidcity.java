/*
 * Holds code and name as read-only strings, with no setter or constructor.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Lzcandroidcity implements Serializable {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
