/*
 * Serializable record of one order. It holds the order number, pay and order states, begin and
 * end, take and back times, a name, a fee breakdown, a cancel message and a rule fee, all as
 * Strings. The full-argument constructor fills every field, and the setters allow later edits. No
 * values are parsed, checked or computed from one another.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class CarIndentData implements Serializable{

	/**
	 * No defaults, but the only constructor assigns every field, so a field is null only if null
	 * was passed in or set later.
	 */
	private String orderNo;
	private String payState;
	private String orderstate;
	private String begin;
	private String end;
	private String takeTime;
	private String backTime;
	private String tcmName;
	private String dayFee;
	private String rentDays;
	private String insuranceFee;
	private String serverFee;
	/**
	 * The sum, paid and unpaid amounts are independent strings, and nothing here keeps them
	 * consistent with one another.
	 */
	private String sumFee;
	private String payedFee;
	private String unPayedFee;
	private String cancelMsg;
	private String ruleFee;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}
	
	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public String getBackTime() {
		return backTime;
	}

	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	public String getTcmName() {
		return tcmName;
	}

	public void setTcmName(String tcmName) {
		this.tcmName = tcmName;
	}

	public String getDayFee() {
		return dayFee;
	}

	public void setDayFee(String dayFee) {
		this.dayFee = dayFee;
	}

	public String getRentDays() {
		return rentDays;
	}

	public void setRentDays(String rentDays) {
		this.rentDays = rentDays;
	}

	public String getInsuranceFee() {
		return insuranceFee;
	}

	public void setInsuranceFee(String insuranceFee) {
		this.insuranceFee = insuranceFee;
	}

	public String getServerFee() {
		return serverFee;
	}

	public void setServerFee(String serverFee) {
		this.serverFee = serverFee;
	}

	public String getSumFee() {
		return sumFee;
	}

	public void setSumFee(String sumFee) {
		this.sumFee = sumFee;
	}

	public String getPayedFee() {
		return payedFee;
	}

	public void setPayedFee(String payedFee) {
		this.payedFee = payedFee;
	}

	public String getUnPayedFee() {
		return unPayedFee;
	}

	public void setUnPayedFee(String unPayedFee) {
		this.unPayedFee = unPayedFee;
	}

	public String getCancelMsg() {
		return cancelMsg;
	}

	public void setCancelMsg(String cancelMsg) {
		this.cancelMsg = cancelMsg;
	}

	public String getRuleFee() {
		return ruleFee;
	}

	public void setRuleFee(String ruleFee) {
		this.ruleFee = ruleFee;
	}

	/**
	 * Parameters follow field declaration order. Because all 17 are String, swapping two arguments
	 * still compiles and silently stores the values in the wrong fields.
	 */
	public CarIndentData(String orderNo, String payState,
			String orderstate, String begin, String end, String takeTime,
			String backTime, String tcmName, String dayFee, String rentDays,
			String insuranceFee, String serverFee, String sumFee,
			String payedFee, String unPayedFee, String cancelMsg,
			String ruleFee) {
		// Explicit call to Object's constructor, the same as the implicit one.
		super();
		this.orderNo = orderNo;
		this.payState = payState;
		this.orderstate = orderstate;
		this.begin = begin;
		this.end = end;
		this.takeTime = takeTime;
		this.backTime = backTime;
		this.tcmName = tcmName;
		this.dayFee = dayFee;
		this.rentDays = rentDays;
		this.insuranceFee = insuranceFee;
		this.serverFee = serverFee;
		this.sumFee = sumFee;
		this.payedFee = payedFee;
		this.unPayedFee = unPayedFee;
		this.cancelMsg = cancelMsg;
		this.ruleFee = ruleFee;
	}

}
