/*
 * Holds a work order's customer name and phone, extra text, creation time, serial name, and start
 * and end times. It exposes them as an ordered list of strings for display. Values are set by the
 * seven-argument constructor or the setters, and getList reads them at call time.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体类 ，工单信息
 * 
 *
 */
public class WorkInfo implements Serializable {

	/**
	 * 客户姓名
	 */
	private String clieName = "";
	/**
	 * 客户电话
	 */
	private String clieTel = "";
	/**
	 * 其他信息
	 */
	private String other = "";
	/**
	 * 创建时间
	 */
	private String worktime = "";
	/**
	 * 流水号
	 */
	private String workname = "";
	/**
	 * 开始时间
	 */
	private String start = "";
	/**
	 * 结束时间
	 */
	private String end = "";
	/**
	 * 各字段按显示顺序组成的列表
	 */
	public List<String> list = new ArrayList<String>();

	public WorkInfo() {
	};

	public WorkInfo(String clieName, String clieTel, String other,
			String worktime, String workname, String start, String end) {
		super();
		this.clieName = clieName;
		this.clieTel = clieTel;
		this.other = other;
		this.worktime = worktime;
		this.workname = workname;
		this.start = start;
		this.end = end;
	}

	public String getClieName() {
		return clieName;
	}

	public void setClieName(String clieName) {
		this.clieName = clieName;
	}

	public String getClieTel() {
		return clieTel;
	}

	public void setClieTel(String clieTel) {
		this.clieTel = clieTel;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	public String getWorkname() {
		return workname;
	}

	public void setWorkname(String workname) {
		this.workname = workname;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
	
	/**
	 * Clears and refills the one shared list on each call, then returns that same instance. A list
	 * kept from an earlier call changes when getList runs again, and anything added to it is lost.
	 * The order is workname, worktime, clieName, clieTel, other, start, end, which differs from
	 * the constructor's parameter order.
	 */
	public List<String> getList()
	{
		list.clear();
		list.add(this.workname);
		list.add(this.worktime);
		list.add(this.clieName);
		list.add(this.clieTel);
		list.add(this.other);
		list.add(this.start);
		list.add(this.end);
		return list;
	}
}
