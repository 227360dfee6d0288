/*
 * Holds four read-only strings: typeid with typename, and brandid with brandname, each with only a
 * getter.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class SelectInit implements Serializable {

	private String typeid;
	private String typename;
	private String brandid;
	private String brandname;

	public String getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

	public String getBrandid() {
		return brandid;
	}

	public String getBrandname() {
		return brandname;
	}
}
