/*
 * Wraps one fee, kept as a string and read only through getFee.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class CarIndent implements Serializable {

	private String fee;

	public String getFee() {
		return fee;
	}
}
