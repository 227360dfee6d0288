/*
 * Holds one rental order as strings: identifiers, pickup and return store names, and start and end
 * dates with separate hours. It also holds the car, the price and expected days, then summary and
 * delivery fields. The shorter constructor fills only the core twelve fields. The longer one also
 * fills the total, formula, mileage, and the send and take addresses and fees. All fields are
 * package-private, so same-package code can bypass the accessors, and no value is parsed or
 * checked here.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * 订单信息
 * 
 *
 */
public class Orders implements Serializable{
	/**
	 * The "" defaults survive only for fields a constructor does not assign; passing null to a
	 * constructor stores null.
	 */
	String id = "";//订单编号
	String seriNum = "";//流水号
	String beginStorename = "";//取车门店名
	String endStorename = "";//还车门店名
	String beginTime = "";//开始时间
	/**
	 * Date and hour are separate strings at both ends; nothing here joins them or checks that the
	 * end follows the start.
	 */
	String beginHour = "";//开始时间时
	String endTime = "";//结束时间
	String endHour = "";//结束时时
	String carname = "";//车型名
	String carcharge = "";//车辆型号
	/**
	 * Prices and day counts stay as text, so any arithmetic must parse them and cope with "" or
	 * non-numeric values.
	 */
	String rentPrice = "";//价格
	String rentDays = "";//预计天数
	
	/**
	 * Set only by the longer constructor or the setters; after the shorter constructor they read
	 * as "".
	 */
	String sumRentPrice = "";//总计费用
	String formula = "";  //计价公式
	String okms = "";    //足额里程
	
	//接车与送车使用到的字段
	String sendcaraddress = "";//送车地址
	/**
	 * Like the summary fields, these stay "" after the shorter constructor.
	 */
	String takecaraddress = "";//接车地址
	String sendcarfee = "";//送车费用
	String takecarfee = "";//接车费用
	
	
	public String getSumRentPrice() {
		return sumRentPrice;
	}

	public void setSumRentPrice(String sumRentPrice) {
		this.sumRentPrice = sumRentPrice;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getOkms() {
		return okms;
	}

	public void setOkms(String okms) {
		this.okms = okms;
	}

	

	public String getSendcaraddress() {
		return sendcaraddress;
	}

	public void setSendcaraddress(String sendcaraddress) {
		this.sendcaraddress = sendcaraddress;
	}

	public String getTakecaraddress() {
		return takecaraddress;
	}

	public void setTakecaraddress(String takecaraddress) {
		this.takecaraddress = takecaraddress;
	}

	public String getSendcarfee() {
		return sendcarfee;
	}

	public void setSendcarfee(String sendcarfee) {
		this.sendcarfee = sendcarfee;
	}

	public String getTakecarfee() {
		return takecarfee;
	}

	public void setTakecarfee(String takecarfee) {
		this.takecarfee = takecarfee;
	}

	
	/**
	 * Sets the first twelve fields in declaration order; the summary and delivery fields keep
	 * their "" defaults.
	 */
	public Orders(String id, String seriNum, String beginStorename,
			String endStorename, String beginTime, String beginHour,
			String endTime, String endHour, String carname, String carcharge,
			String rentPrice, String rentDays) {
		super();
		this.id = id;
		this.seriNum = seriNum;
		this.beginStorename = beginStorename;
		this.endStorename = endStorename;
		this.beginTime = beginTime;
		this.beginHour = beginHour;
		this.endTime = endTime;
		this.endHour = endHour;
		this.carname = carname;
		this.carcharge = carcharge;
		this.rentPrice = rentPrice;
		this.rentDays = rentDays;
	}


	/**
	 * Takes the same first twelve parameters as the shorter constructor, followed by total,
	 * formula, okms, the send and take addresses, and the send and take fees. All nineteen are
	 * Strings, so a swapped pair such as sendcarfee and takecarfee compiles and is stored without
	 * complaint.
	 */
	public Orders(String id, String seriNum, String beginStorename,
			String endStorename, String beginTime, String beginHour,
			String endTime, String endHour, String carname, String carcharge,
			String rentPrice, String rentDays, String sumRentPrice,
			String formula, String okms, String sendcaraddress,
			String takecaraddress, String sendcarfee, String takecarfee) {
		super();
		this.id = id;
		this.seriNum = seriNum;
		this.beginStorename = beginStorename;
		this.endStorename = endStorename;
		this.beginTime = beginTime;
		this.beginHour = beginHour;
		this.endTime = endTime;
		this.endHour = endHour;
		this.carname = carname;
		this.carcharge = carcharge;
		this.rentPrice = rentPrice;
		this.rentDays = rentDays;
		this.sumRentPrice = sumRentPrice;
		this.formula = formula;
		this.okms = okms;
		this.sendcaraddress = sendcaraddress;
		this.takecaraddress = takecaraddress;
		this.sendcarfee = sendcarfee;
		this.takecarfee = takecarfee;
	}
   public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSeriNum() {
		return seriNum;
	}
	public void setSeriNum(String seriNum) {
		this.seriNum = seriNum;
	}
	public String getBeginStorename() {
		return beginStorename;
	}
	public void setBeginStorename(String beginStorename) {
		this.beginStorename = beginStorename;
	}
	public String getEndStorename() {
		return endStorename;
	}
	public void setEndStorename(String endStorename) {
		this.endStorename = endStorename;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getBeginHour() {
		return beginHour;
	}
	public void setBeginHour(String beginHour) {
		this.beginHour = beginHour;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEndHour() {
		return endHour;
	}
	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}
	public String getCarname() {
		return carname;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public String getCarcharge() {
		return carcharge;
	}
	public void setCarcharge(String carcharge) {
		this.carcharge = carcharge;
	}
	public String getRentPrice() {
		return rentPrice;
	}
	public void setRentPrice(String rentPrice) {
		this.rentPrice = rentPrice;
	}
	public String getRentDays() {
		return rentDays;
	}
	public void setRentDays(String rentDays) {
		this.rentDays = rentDays;
	}
}
