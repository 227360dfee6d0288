/*
 * Carries one ordercode string, read only through getOrdercode.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class IndentNo implements Serializable {

	private String ordercode;

	public String getOrdercode() {
		return ordercode;
	}
}
