/*
 * Carries one car model's identity, display text and pricing values, all as strings, plus a
 * PriceDetail reference. The three constructors differ only in whether they set perTimePrice and
 * perMinPrice. Every other field is assigned by all three, and the class does no parsing or
 * arithmetic of its own.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Models implements Serializable {

	private String id = "";//车型ID
	private String capacity = "";//排量
	private String type = "";//威客机型
	private String imageUrl = "";//图片地址
	private String info = "";//车辆信息
	private String nightfee = "";
	private String emptyfee = "";
	/**
	 * beyTimePrice, perTimePrice, perMinPrice and beyMinPrice have no initializer, so they are
	 * null unless a constructor or setter assigns them. The fields initialised to "" are
	 * overwritten by every constructor, so they hold null if the caller passes null.
	 */
	private String beyTimePrice;// 超出时间的计价
	private String perTimePrice;// 按照每分钟计价
	private String perMinPrice;
	private String beyMinPrice;// 超出多少钟之后的计价
	private String stepPrice = "";// 起步计价，单位元
	/**
	 * Held by reference and not copied; the fare arithmetic lives in PriceDetail.getPrice, not
	 * here.
	 */
	private PriceDetail priceDetail;

	public String getPerMinPrice() {
		return perMinPrice;
	}
	public void setPerMinPrice(String perMinPrice) {
		this.perMinPrice = perMinPrice;
	}
	/**
	 * Sets all thirteen fields. Every parameter except priceDetail is a String, so the overloads
	 * are told apart by where the PriceDetail argument falls: eighth here, seventh in the next
	 * form and sixth in the last.
	 */
	public Models(String beyTimePrice, String perTimePrice,String perMinPrice,String beyMinPrice, String stepPrice,String id,String capacity,
			PriceDetail priceDetail,String type, String imageUrl, String info,String nightfee , String emptyfee) {
		super();
		this.beyTimePrice = beyTimePrice;
		this.perTimePrice = perTimePrice;
		this.perMinPrice = perMinPrice;
		this.beyMinPrice = beyMinPrice;
		this.stepPrice = stepPrice;
		this.id = id;
		this.capacity = capacity;
		this.priceDetail = priceDetail;
		this.type = type;
		this.imageUrl = imageUrl;
        this.info = info;
        this.nightfee = nightfee;
        this.emptyfee = emptyfee;
		
	}
	/**
	 * Same order as the full form but without perMinPrice, which stays null until setPerMinPrice
	 * is called.
	 */
	public Models(String beyTimePrice, String perTimePrice,String beyMinPrice, String stepPrice,String id,String capacity,
			PriceDetail priceDetail,String type, String imageUrl, String info,String nightfee , String emptyfee) {
		super();
		this.beyTimePrice = beyTimePrice;
		this.perTimePrice = perTimePrice;
		this.beyMinPrice = beyMinPrice;
		this.stepPrice = stepPrice;
		this.id = id;
		this.capacity = capacity;
		this.priceDetail = priceDetail;
		this.type = type;
		this.imageUrl = imageUrl;
        this.info = info;
        this.nightfee = nightfee;
        this.emptyfee = emptyfee;
	}
	public String getPerTimePrice() {
		return perTimePrice;
	}
	public void setPerTimePrice(String perTimePrice) {
		this.perTimePrice = perTimePrice;
	}
	/**
	 * Omits both perTimePrice and perMinPrice and leaves them null, so code that reads either must
	 * handle null.
	 */
	public Models(String beyTimePrice,String beyMinPrice,String stepPrice,String id,String capacity,
			PriceDetail priceDetail,String type, String imageUrl, String info,String nightfee , String emptyfee) {
		super();
		this.beyTimePrice = beyTimePrice;
		this.beyMinPrice = beyMinPrice;
		this.stepPrice = stepPrice;
		this.id = id;
		this.capacity = capacity;
		this.priceDetail = priceDetail;
		this.type = type;
		this.imageUrl = imageUrl;
        this.info = info;
        this.nightfee = nightfee;
        this.emptyfee = emptyfee;
	}
	public String getBeyTimePrice() {
		return beyTimePrice;
	}
	public void setBeyTimePrice(String beyTimePrice) {
		this.beyTimePrice = beyTimePrice;
	}

	public String getBeyMinPrice() {
		return beyMinPrice;
	}
	public void setBeyMinPrice(String beyMinPrice) {
		this.beyMinPrice = beyMinPrice;
	}
	public String getStepPrice() {
		return stepPrice;
	}
	public void setStepPrice(String stepPrice) {
		this.stepPrice = stepPrice;
	}
	
	public String getId() {
		return id;
	}
	
	public String getNightfee() {
		return nightfee;
	}
	public void setNightfee(String nightfee) {
		this.nightfee = nightfee;
	}
	public String getEmptyfee() {
		return emptyfee;
	}
	public void setEmptyfee(String emptyfee) {
		this.emptyfee = emptyfee;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public PriceDetail getPriceDetail() {
		return priceDetail;
	}
	public void setPriceDetail(PriceDetail priceDetail) {
		this.priceDetail = priceDetail;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	
	
	
}
