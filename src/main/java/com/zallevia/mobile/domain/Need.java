/*
 * Holds id and msg as read-only strings, filled only by deserialization or reflection.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Need implements Serializable {

	private String id;
	private String msg;

	public String getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}
}
