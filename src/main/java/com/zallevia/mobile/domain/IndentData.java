/*
 * Holds one order's route, timing, pricing, payment and driver details as 29 String fields, filled
 * by a constructor that takes 28 of them and adjusted through setters. Every value, including
 * distances, prices, fees and stars, stays raw text, so parsing and validation happen in callers.
 * paystate is the one field the constructor leaves out, so a new instance has it null until
 * setPaystate runs.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * Serializable; because every field is a String, serializing an instance does not depend on any
 * other class being serializable.
 */
public class IndentData implements Serializable {

	/**
	 * Omitted from the constructor, unlike every other field.
	 */
	private String paystate;
	private String orderbill;
	private String orderstate;
	private String begincity;
	private String begin;
	private String finalcity;
	private String terminal;
	private String usetime;
	private String name;
	private String flum;
	/**
	 * Distances, times and prices are raw strings; nothing here parses or checks them, so a caller
	 * that computes with them must handle null, empty or non-numeric text itself.
	 */
	private String totalmile;
	private String totaltime;
	private String stepprice;
	private String time;
	private String perTimePrice;
	private String aperMilePrice;
	private String aperTimePrice;
	private String perMilePrice;
	private String abovemile;
	/**
	 * totalfee, paidfee and unpayfee are set independently; changing one does not update the
	 * others, so keeping them consistent is up to whoever fills them.
	 */
	private String totalfee;
	private String paidfee;
	private String unpayfee;
	private String orderType;
	private String cancelMsg;
	private String ruleFee;
	private String driver;	
	private String carno;
	private String stars;
	private String driverid;
	
	/**
	 * Returns null on any instance from the constructor until setPaystate has been called.
	 */
	public String getPaystate() {
		return paystate;
	}

	public void setPaystate(String paystate) {
		this.paystate = paystate;
	}

	public String getOrderbill() {
		return orderbill;
	}

	public void setOrderbill(String orderbill) {
		this.orderbill = orderbill;
	}

	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

	public String getBegincity() {
		return begincity;
	}

	public void setBegincity(String begincity) {
		this.begincity = begincity;
	}

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getFinalcity() {
		return finalcity;
	}

	public void setFinalcity(String finalcity) {
		this.finalcity = finalcity;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFlum() {
		return flum;
	}

	public void setFlum(String flum) {
		this.flum = flum;
	}

	public String getTotalmile() {
		return totalmile;
	}

	public void setTotalmile(String totalmile) {
		this.totalmile = totalmile;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public void setTotaltime(String totaltime) {
		this.totaltime = totaltime;
	}

	public String getStepprice() {
		return stepprice;
	}

	public void setStepprice(String stepprice) {
		this.stepprice = stepprice;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPerTimePrice() {
		return perTimePrice;
	}

	public void setPerTimePrice(String perTimePrice) {
		this.perTimePrice = perTimePrice;
	}

	public String getAperMilePrice() {
		return aperMilePrice;
	}

	public void setAperMilePrice(String aperMilePrice) {
		this.aperMilePrice = aperMilePrice;
	}

	public String getAperTimePrice() {
		return aperTimePrice;
	}

	public void setAperTimePrice(String aperTimePrice) {
		this.aperTimePrice = aperTimePrice;
	}

	public String getPerMilePrice() {
		return perMilePrice;
	}

	public void setPerMilePrice(String perMilePrice) {
		this.perMilePrice = perMilePrice;
	}

	public String getAbovemile() {
		return abovemile;
	}

	public void setAbovemile(String abovemile) {
		this.abovemile = abovemile;
	}

	public String getTotalfee() {
		return totalfee;
	}

	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}

	public String getPaidfee() {
		return paidfee;
	}

	public void setPaidfee(String paidfee) {
		this.paidfee = paidfee;
	}

	public String getUnpayfee() {
		return unpayfee;
	}

	public void setUnpayfee(String unpayfee) {
		this.unpayfee = unpayfee;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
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

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	/**
	 * stars is a String, so a caller reading it as a number must parse it and deal with null.
	 */
	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	/**
	 * driverid is stored separately from driver, and the two are never cross-checked.
	 */
	public String getDriverid() {
		return driverid;
	}

	public void setDriverid(String driverid) {
		this.driverid = driverid;
	}

	/**
	 * Takes 28 arguments in field declaration order starting at orderbill. Because every parameter
	 * is a String, swapping two arguments still compiles, so positional callers must match this
	 * order exactly.
	 */
	public IndentData(String orderbill, String orderstate, String begincity,
			String begin, String finalcity, String terminal, String usetime,
			String name, String flum, String totalmile, String totaltime,
			String stepprice, String time, String perTimePrice,
			String aperMilePrice, String aperTimePrice, String perMilePrice,
			String abovemile, String totalfee, String paidfee, String unpayfee,
			String orderType, String cancelMsg, String ruleFee, String driver,
			String carno, String stars, String driverid) {
		super();
		this.orderbill = orderbill;
		this.orderstate = orderstate;
		this.begincity = begincity;
		this.begin = begin;
		this.finalcity = finalcity;
		this.terminal = terminal;
		this.usetime = usetime;
		this.name = name;
		this.flum = flum;
		this.totalmile = totalmile;
		this.totaltime = totaltime;
		this.stepprice = stepprice;
		this.time = time;
		this.perTimePrice = perTimePrice;
		this.aperMilePrice = aperMilePrice;
		this.aperTimePrice = aperTimePrice;
		this.perMilePrice = perMilePrice;
		this.abovemile = abovemile;
		this.totalfee = totalfee;
		this.paidfee = paidfee;
		this.unpayfee = unpayfee;
		this.orderType = orderType;
		this.cancelMsg = cancelMsg;
		this.ruleFee = ruleFee;
		this.driver = driver;
		this.carno = carno;
		this.stars = stars;
		this.driverid = driverid;
	}

	
	
}
