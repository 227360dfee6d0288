/*
 * Stores one past invoice record as nine fields, all set together by the only constructor and
 * changed one at a time through setters. No field has a default and there is no no-argument
 * constructor, so every instance starts from explicit values. billPrice is the only numeric field.
 */
package com.zallevia.mobile.domain;

public class History {

	private String bulidTime; // 开票时间
	/**
	 * Held as a double, so decimal amounts such as 0.1 are stored in binary floating point and may
	 * not sum exactly.
	 */
	private double billPrice; // 发票金额
	private String orderTime; // 下单时间
	private String begin; // 起始地
	private String end; // 目的地
	private String billHeader;// 订单抬头
	private String billType;// 订单类型
	private String expressCom; // 快递公司
	private String expressCode;// 快递单号
	
	
	public String getBulidTime() {
		return bulidTime;
	}


	public void setBulidTime(String bulidTime) {
		this.bulidTime = bulidTime;
	}


	public double getBillPrice() {
		return billPrice;
	}


	public void setBillPrice(double billPrice) {
		this.billPrice = billPrice;
	}


	public String getOrderTime() {
		return orderTime;
	}


	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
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


	public String getBillHeader() {
		return billHeader;
	}


	public void setBillHeader(String billHeader) {
		this.billHeader = billHeader;
	}


	public String getBillType() {
		return billType;
	}


	public void setBillType(String billType) {
		this.billType = billType;
	}


	public String getExpressCom() {
		return expressCom;
	}


	public void setExpressCom(String expressCom) {
		this.expressCom = expressCom;
	}


	public String getExpressCode() {
		return expressCode;
	}


	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}


	/**
	 * Parameters follow the field declaration order; null strings are stored as given with no
	 * checks.
	 */
	public History(String bulidTime, double billPrice, String orderTime, String begin, String end,
			String billHeader, String billType, String expressCom,
			String expressCode) {
		super();
		this.bulidTime = bulidTime;
		this.billPrice = billPrice;
		this.orderTime = orderTime;
		this.begin = begin;
		this.end = end;
		this.billHeader = billHeader;
		this.billType = billType;
		this.expressCom = expressCom;
		this.expressCode = expressCode;
	}


	
	
	
}
