/*
 * Holds six invoice-related strings that the only constructor sets together, in declaration order,
 * and setters change one at a time. There is no no-argument constructor and no field default, so
 * each instance starts from explicit values.
 */
package com.zallevia.mobile.domain;

public class InvoiceMessage {

	private String billHeader; // 发票抬头
	private String billType; // 发票类型
	private String billMember; // 联系人信息
	/**
	 * billPhone and billCode are strings, so leading zeros and non-digit characters are kept
	 * exactly as given.
	 */
	private String billPhone;
	private String billCode;
	private String billDetailAddress; // 联系人详细地址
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
	public String getBillMember() {
		return billMember;
	}
	public void setBillMember(String billMember) {
		this.billMember = billMember;
	}
	public String getBillPhone() {
		return billPhone;
	}
	public void setBillPhone(String billPhone) {
		this.billPhone = billPhone;
	}
	public String getBillCode() {
		return billCode;
	}
	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}
	public String getBillDetailAddress() {
		return billDetailAddress;
	}
	public void setBillDetailAddress(String billDetailAddress) {
		this.billDetailAddress = billDetailAddress;
	}
	public InvoiceMessage(String billHeader, String billType,
			String billMember, String billPhone, String billCode,
			String billDetailAddress) {
		super();
		this.billHeader = billHeader;
		this.billType = billType;
		this.billMember = billMember;
		this.billPhone = billPhone;
		this.billCode = billCode;
		this.billDetailAddress = billDetailAddress;
	}

	
	
	
}
