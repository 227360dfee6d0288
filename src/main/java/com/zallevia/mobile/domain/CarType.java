package com.zallevia.mobile.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable description of a car type with its fees, stock, name, picture and a Dplist list.
 * Most numeric fields are boxed Double, so they stay null until set, and unboxing a null one
 * throws NullPointerException. serviceFee is a primitive int. The noFreeFee value has two
 * getter/setter pairs that share one field. The isNofreefee flag can be set through two methods.
 */
public class CarType implements Serializable{

	private String carTypeId;
	private String vcarBrandId;
	/**
	 * Null until setDistance is called, like the other Double fields; callers that unbox must
	 * check for null first.
	 */
	private Double distance;
	private Double rentalFee;
	private Double dayFee;
	private Double rentDays;
	private Double insurancefee;
	/**
	 * Primitive, so it reads 0 when unset and cannot express "absent" the way the Double fields
	 * can.
	 */
	private int serviceFee;
	private Double carDeposit;
	private Double overHour;
	private Double overTimeFee;
	private Double totalFee;
	private Double stock;
	private String tcmname;
	private String tcmpic;
	/**
	 * Stored by reference and null until set.
	 */
	private List<Dplist> dplist;
	private Double noFreeFee;
	/**
	 * Defaults to false. It can be set through setNofreefee(boolean) or isNofreefee(boolean).
	 */
	private boolean isNofreefee=false;

	
	/**
	 * Returns the same field as getNoFreeFee.
	 */
	public Double getNofreefee() {
		return noFreeFee;
	}

	/**
	 * Overloaded with setNofreefee(boolean). A Double argument or a null literal selects this one
	 * and sets the fee, and a boolean selects the flag setter.
	 */
	public void setNofreefee(Double nofreefee) {
		this.noFreeFee = nofreefee;
	}

	public String getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(String carTypeId) {
		this.carTypeId = carTypeId;
	}

	public String getVcarBrandId() {
		return vcarBrandId;
	}

	public void setVcarBrandId(String vcarBrandId) {
		this.vcarBrandId = vcarBrandId;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Double getRentalFee() {
		return rentalFee;
	}

	public void setRentalFee(Double rentalFee) {
		this.rentalFee = rentalFee;
	}

	public Double getDayFee() {
		return dayFee;
	}

	public void setDayFee(Double dayFee) {
		this.dayFee = dayFee;
	}

	public Double getRentDays() {
		return rentDays;
	}

	public void setRentDays(Double rentDays) {
		this.rentDays = rentDays;
	}

	public Double getInsurancefee() {
		return insurancefee;
	}

	public void setInsurancefee(Double insurancefee) {
		this.insurancefee = insurancefee;
	}

	public int getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(int serviceFee) {
		this.serviceFee = serviceFee;
	}

	public Double getCarDeposit() {
		return carDeposit;
	}

	public void setCarDeposit(Double carDeposit) {
		this.carDeposit = carDeposit;
	}

	public Double getOverHour() {
		return overHour;
	}

	public void setOverHour(Double overHour) {
		this.overHour = overHour;
	}

	public Double getOverTimeFee() {
		return overTimeFee;
	}

	public void setOverTimeFee(Double overTimeFee) {
		this.overTimeFee = overTimeFee;
	}

	public Double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}

	public Double getStock() {
		return stock;
	}

	public void setStock(Double stock) {
		this.stock = stock;
	}

	public String getTcmname() {
		return tcmname;
	}

	public void setTcmname(String tcmname) {
		this.tcmname = tcmname;
	}

	public String getTcmpic() {
		return tcmpic;
	}

	public void setTcmpic(String tcmpic) {
		this.tcmpic = tcmpic;
	}

	public List<Dplist> getDplist() {
		return dplist;
	}

	public void setDplist(List<Dplist> dplist) {
		this.dplist = dplist;
	}

	/**
	 * Despite the "is" prefix, this one-argument form is a setter with the same effect as
	 * setNofreefee(boolean). The no-argument isNofreefee() is the getter.
	 */
	public void isNofreefee(boolean isNofreefee) {
		this.isNofreefee = isNofreefee;
	}

	public Double getNoFreeFee() {
		return noFreeFee;
	}

	public void setNoFreeFee(Double noFreeFee) {
		this.noFreeFee = noFreeFee;
	}

	public boolean isNofreefee() {
		return isNofreefee;
	}

	public void setNofreefee(boolean isNofreefee) {
		this.isNofreefee = isNofreefee;
	}

}
