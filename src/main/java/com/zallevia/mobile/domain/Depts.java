/*
 * Serializable holder for five String fields: name, min rent, address, id and mobile. The
 * constructor sets all five together, setters change them individually, and nothing is validated.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Depts implements Serializable {

	private String s_name;
	private String s_minrent;
	private String s_addr;
	private String s_id;
	private String mobile;
	
	/**
	 * All five parameters are Strings in the order name, minrent, addr, id, mobile, so passing
	 * them in the wrong order still compiles.
	 */
	public Depts(String s_name, String s_minrent, String s_addr, String s_id,
			String mobile) {
		super();
		this.s_name = s_name;
		this.s_minrent = s_minrent;
		this.s_addr = s_addr;
		this.s_id = s_id;
		this.mobile = mobile;
	}
	
	public String getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public String getS_minrent() {
		return s_minrent;
	}
	public void setS_minrent(String s_minrent) {
		this.s_minrent = s_minrent;
	}
	public String getS_addr() {
		return s_addr;
	}
	public void setS_addr(String s_addr) {
		this.s_addr = s_addr;
	}
	public String getS_id() {
		return s_id;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
}
