/*
 * Holds ordercode, time, begin, end, cudtomer and totalprice, all as read-only strings. Times and
 * prices therefore arrive as text, and a caller must parse them before calculating with them.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Journey implements Serializable {

	private String ordercode;
	private String time;
	private String begin;
	private String end;
	private String cudtomer;
	private String totalprice;

	public String getOrdercode() {
		return ordercode;
	}

	public String getTime() {
		return time;
	}

	public String getBegin() {
		return begin;
	}

	public String getEnd() {
		return end;
	}

	public String getCudtomer() {
		return cudtomer;
	}

	public String getTotalprice() {
		return totalprice;
	}
}
