/*
 * Holds one work order's ID, serial name, status and creation time as strings defaulting to "".
 * The no-arg constructor keeps those defaults. The four-argument constructor overwrites all four,
 * storing null if null is passed.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * 实体类 ，工单信息
 *
 */
public class Work implements Serializable {

	/**
	 * 工单主键ID
	 */
	private String workid = "";
	/**
	 *	工单流水号
	 */
	private String workname = "";
	/**
	 *	工单状态
	 */
	private String workstat = "";
	/**
	 *	创建时间
	 */
	private String worktime  = "";
	
	public Work() {
	}
	
	
	
	
	/**
	 * Parameters follow field order; all are Strings, so swapped arguments compile.
	 */
	public Work(String workid, String workname, String workstat, String worktime) {
		super();
		this.workid = workid;
		this.workname = workname;
		this.workstat = workstat;
		this.worktime = worktime;
	}



	public String getWorkid() {
		return workid;
	}




	public void setWorkid(String workid) {
		this.workid = workid;
	}




	public String getWorkname() {
		return workname;
	}




	public void setWorkname(String workname) {
		this.workname = workname;
	}




	public String getWorkstat() {
		return workstat;
	}




	public void setWorkstat(String workstat) {
		this.workstat = workstat;
	}




	public String getWorktime() {
		return worktime;
	}




	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}
	

}
