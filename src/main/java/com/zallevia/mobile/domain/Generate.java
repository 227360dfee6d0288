/*
 * Stores a car booking's pick-up city, store and time, the matching also-prefixed city, store and
 * time, and fee amounts, messages and totals, as a mutable serializable bean with no logic beyond
 * storage and toString. Most amounts are kept as strings, with only totalPrice a double and day an
 * int, so any arithmetic happens in callers after parsing. Callers either build a partial record
 * with the eight-argument constructor and fill the rest through setters, or copy every field at
 * once with the full constructor.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * Serializable, so every non-transient field is written with the object; serializing an instance
 * whose car is non-null requires CarType to be serializable as well, or writeObject throws
 * NotSerializableException.
 */
public class Generate implements Serializable {

	private String pickUpCityName = "";
	private String pickUpStoreName = "";
	/**
	 * Fee-like fields default to the string "0" rather than an empty string, so a partially filled
	 * instance still holds text that parses as a number.
	 */
	private String serviceFee = "0";
	private String insurancefee = "0";
	private String overTimeFee = "0";
    private String overHour = "0";
	private String carDeposit = "0";
	private String pickUpTime = "";
	private String alsoCarCityName = "";
	private String alsoStoreName = "";
	private String alsoCarTime = "";
	private String sendstoreprice = "";
	private String backstoreprice = "";
	/**
	 * pickUpStoreCode, alsoStoreCode and dplist have no initializer and stay null unless the full
	 * constructor or a setter assigns them.
	 */
	private String pickUpStoreCode;
	private String alsoStoreCode;
	private String carPrice = "";
	private String msg = "";
	/**
	 * These are Boolean wrappers that start as false, but the full constructor or the setters can
	 * store null, and a caller that unboxes such a value gets a NullPointerException.
	 */
	private Boolean also = false;
	private Boolean send = false;
	/**
	 * day starts at 1, and neither the constructors nor setDay check its range.
	 */
	private int day = 1;
	private CarType car;
	private String orderId = "";
	private double totalPrice = 0;
	private String formula = "";
	private String orentprice = "";
	private String isok = "";
	private String holidaymsg = "";
	private String qizumsg = "";
    private String dplist;	
	
	/**
	 * Sets only the place, time, car and day fields; every fee, code, message and total keeps the
	 * default declared above, so for example serviceFee stays "0" and orderId stays "".
	 */
	public Generate(String pickUpCityName, String pickUpStoreName,
			String pickUpTime, String alsoCarCityName, String alsoStoreName,
			String alsoCarTime, CarType car, int day) {
		super();
		this.pickUpCityName = pickUpCityName;
		this.pickUpStoreName = pickUpStoreName;
		this.pickUpTime = pickUpTime;
		this.alsoCarCityName = alsoCarCityName;
		this.alsoStoreName = alsoStoreName;
		this.alsoCarTime = alsoCarTime;
		this.car = car;
		this.day = day;
	}
	
	

	/**
	 * Copies all 29 fields with no defaulting, so a null argument replaces the declared default.
	 * dplist comes right after carDeposit in this parameter list although it is the last field
	 * declared, so positional callers must follow this parameter order and not the field order.
	 */
	public Generate(String pickUpCityName, String pickUpStoreName,
			String serviceFee, String insurancefee, String overTimeFee,
			String overHour, String carDeposit, String dplist, String pickUpTime,
			String alsoCarCityName, String alsoStoreName, String alsoCarTime,
			String sendstoreprice, String backstoreprice,
			String pickUpStoreCode, String alsoStoreCode, String carPrice,
			String msg, Boolean also, Boolean send, int day, CarType car,
			String orderId, double totalPrice, String formula,
			String orentprice, String isok, String holidaymsg, String qizumsg) {
		super();
		this.pickUpCityName = pickUpCityName;
		this.pickUpStoreName = pickUpStoreName;
		this.serviceFee = serviceFee;
		this.insurancefee = insurancefee;
		this.overTimeFee = overTimeFee;
		this.overHour = overHour;
		this.carDeposit = carDeposit;
		this.dplist = dplist;
		this.pickUpTime = pickUpTime;
		this.alsoCarCityName = alsoCarCityName;
		this.alsoStoreName = alsoStoreName;
		this.alsoCarTime = alsoCarTime;
		this.sendstoreprice = sendstoreprice;
		this.backstoreprice = backstoreprice;
		this.pickUpStoreCode = pickUpStoreCode;
		this.alsoStoreCode = alsoStoreCode;
		this.carPrice = carPrice;
		this.msg = msg;
		this.also = also;
		this.send = send;
		this.day = day;
		this.car = car;
		this.orderId = orderId;
		this.totalPrice = totalPrice;
		this.formula = formula;
		this.orentprice = orentprice;
		this.isok = isok;
		this.holidaymsg = holidaymsg;
		this.qizumsg = qizumsg;
	}



	public String getPickUpCityName() {
		return pickUpCityName;
	}

	public void setPickUpCityName(String pickUpCityName) {
		this.pickUpCityName = pickUpCityName;
	}

	public String getPickUpStoreName() {
		return pickUpStoreName;
	}

	public void setPickUpStoreName(String pickUpStoreName) {
		this.pickUpStoreName = pickUpStoreName;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getInsurancefee() {
		return insurancefee;
	}

	public void setInsurancefee(String insurancefee) {
		this.insurancefee = insurancefee;
	}

	public String getOverTimeFee() {
		return overTimeFee;
	}

	public void setOverTimeFee(String overTimeFee) {
		this.overTimeFee = overTimeFee;
	}

	public String getOverHour() {
		return overHour;
	}

	public void setOverHour(String overHour) {
		this.overHour = overHour;
	}

	public String getCarDeposit() {
		return carDeposit;
	}

	public void setCarDeposit(String carDeposit) {
		this.carDeposit = carDeposit;
	}

	/**
	 * Returns null for an instance built with the eight-argument constructor until setDplist is
	 * called.
	 */
	public String getDplist() {
		return dplist;
	}

	public void setDplist(String dplist) {
		this.dplist = dplist;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public String getAlsoCarCityName() {
		return alsoCarCityName;
	}

	public void setAlsoCarCityName(String alsoCarCityName) {
		this.alsoCarCityName = alsoCarCityName;
	}

	public String getAlsoStoreName() {
		return alsoStoreName;
	}

	public void setAlsoStoreName(String alsoStoreName) {
		this.alsoStoreName = alsoStoreName;
	}

	public String getAlsoCarTime() {
		return alsoCarTime;
	}

	public void setAlsoCarTime(String alsoCarTime) {
		this.alsoCarTime = alsoCarTime;
	}

	public String getSendstoreprice() {
		return sendstoreprice;
	}

	public void setSendstoreprice(String sendstoreprice) {
		this.sendstoreprice = sendstoreprice;
	}

	public String getBackstoreprice() {
		return backstoreprice;
	}

	public void setBackstoreprice(String backstoreprice) {
		this.backstoreprice = backstoreprice;
	}

	public String getPickUpStoreCode() {
		return pickUpStoreCode;
	}

	public void setPickUpStoreCode(String pickUpStoreCode) {
		this.pickUpStoreCode = pickUpStoreCode;
	}

	public String getAlsoStoreCode() {
		return alsoStoreCode;
	}

	public void setAlsoStoreCode(String alsoStoreCode) {
		this.alsoStoreCode = alsoStoreCode;
	}

	public String getCarPrice() {
		return carPrice;
	}

	public void setCarPrice(String carPrice) {
		this.carPrice = carPrice;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Boolean getAlso() {
		return also;
	}

	public void setAlso(Boolean also) {
		this.also = also;
	}

	public Boolean getSend() {
		return send;
	}

	public void setSend(Boolean send) {
		this.send = send;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public CarType getCar() {
		return car;
	}

	public void setCar(CarType car) {
		this.car = car;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * totalPrice is the only amount held as a double; this class never sums the string fee fields
	 * into it, so keeping it consistent with them is up to the caller.
	 */
	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public String getOrentprice() {
		return orentprice;
	}

	public void setOrentprice(String orentprice) {
		this.orentprice = orentprice;
	}
	
	public String getIsok() {
		return isok;
	}

	public void setIsok(String isok) {
		this.isok = isok;
	}
	
	public String getHolidaymsg() {
		return holidaymsg;
	}

	public void setHolidaymsg(String holidaymsg) {
		this.holidaymsg = holidaymsg;
	}

	public String getQizumsg() {
		return qizumsg;
	}

	public void setQizumsg(String qizumsg) {
		this.qizumsg = qizumsg;
	}

	/**
	 * Prints every field in the full constructor's parameter order, rendering car through its own
	 * toString and null fields as "null".
	 */
	@Override
	public String toString() {
		return "Generate [pickUpCityName=" + pickUpCityName
				+ ", pickUpStoreName=" + pickUpStoreName + ", serviceFee="
				+ serviceFee + ", insurancefee=" + insurancefee
				+ ", overTimeFee=" + overTimeFee + ", overHour=" + overHour
				+ ", carDeposit=" + carDeposit + ", dplist=" + dplist 
				+ ", pickUpTime=" + pickUpTime + ", alsoCarCityName="
				+ alsoCarCityName + ", alsoStoreName=" + alsoStoreName
				+ ", alsoCarTime=" + alsoCarTime + ", sendstoreprice="
				+ sendstoreprice + ", backstoreprice=" + backstoreprice
				+ ", pickUpStoreCode=" + pickUpStoreCode + ", alsoStoreCode="
				+ alsoStoreCode + ", carPrice=" + carPrice + ", msg=" + msg
				+ ", also=" + also + ", send=" + send + ", day=" + day
				+ ", car=" + car + ", orderId=" + orderId + ", totalPrice="
				+ totalPrice + ", formula=" + formula + ", orentprice="
				+ orentprice + ", isok=" + isok + ", holidaymsg=" + holidaymsg + ", qizumsg=" + qizumsg +"]";
	}

	

	
	
}
