/*
 * Bundles the text shown for an order with the chosen Models and two pricing inputs, distance and
 * minute. The text is stored in strings named by row and side. The display strings and the model
 * are set together by the long constructor or one by one through setters. Distance and minute are
 * set only through their setters or by direct package access. Nothing here computes a fare.
 * Distance is a double and minute an int, the same types PriceDetail.getPrice takes for metres and
 * minutes.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * 订单明细
 * 
 * 
 */
public class OrderDetails implements Serializable {

	/**
	 * Each defaults to "", so an object from the no-arg constructor yields blank text rather than
	 * null.
	 */
	private String one_top_tv = "";
	private String one_bottom_tv = "";
	private String two_top_tv = "";
	private String two_bottom_tv = "";
	private String three_rigth_tv = "";
	private String four_right_tv = "";
	private String four_left_tv = "";
	private String five_right_tv = "";
	private String five_left_tv = "";
	private String six_right_tv = "";
	private String six_rightphone_tv = "";
	private String seven_right_tv = "";
	private Models models;
	//计价信息
	double distance = 0;
	int minute = 5;
	
	public String getFour_left_tv() {
		return four_left_tv;
	}

	public void setFour_left_tv(String four_left_tv) {
		this.four_left_tv = four_left_tv;
	}

	public OrderDetails() {
	}
	/**
	 * Assigns the twelve strings and the model in parameter order. For rows four and five, right
	 * comes before left. All twelve are Strings, so a swapped pair compiles and is stored
	 * silently.
	 */
	public OrderDetails(String one_top_tv, String one_bottom_tv,
			String two_top_tv, String two_bottom_tv, String three_rigth_tv,
			String four_right_tv, String four_left_tv, String five_right_tv,
			String five_left_tv, String six_right_tv,
			String six_rightphone_tv, String seven_right_tv, Models models) {
		super();
		this.one_top_tv = one_top_tv;
		this.one_bottom_tv = one_bottom_tv;
		this.two_top_tv = two_top_tv;
		this.two_bottom_tv = two_bottom_tv;
		this.three_rigth_tv = three_rigth_tv;
		this.four_right_tv = four_right_tv;
		this.four_left_tv = four_left_tv;
		this.five_right_tv = five_right_tv;
		this.five_left_tv = five_left_tv;
		this.six_right_tv = six_right_tv;
		this.six_rightphone_tv = six_rightphone_tv;
		this.seven_right_tv = seven_right_tv;
		this.models = models;
	}

	public String getOne_top_tv() {
		return one_top_tv;
	}

	public void setOne_top_tv(String one_top_tv) {
		this.one_top_tv = one_top_tv;
	}

	public String getOne_bottom_tv() {
		return one_bottom_tv;
	}

	public void setOne_bottom_tv(String one_bottom_tv) {
		this.one_bottom_tv = one_bottom_tv;
	}

	public String getTwo_top_tv() {
		return two_top_tv;
	}

	public void setTwo_top_tv(String two_top_tv) {
		this.two_top_tv = two_top_tv;
	}

	public String getTwo_bottom_tv() {
		return two_bottom_tv;
	}

	public void setTwo_bottom_tv(String two_bottom_tv) {
		this.two_bottom_tv = two_bottom_tv;
	}

	public String getThree_rigth_tv() {
		return three_rigth_tv;
	}

	public void setThree_rigth_tv(String three_rigth_tv) {
		this.three_rigth_tv = three_rigth_tv;
	}

	public String getFour_right_tv() {
		return four_right_tv;
	}

	public void setFour_right_tv(String four_right_tv) {
		this.four_right_tv = four_right_tv;
	}

	
	public String getFive_right_tv() {
		return five_right_tv;
	}

	public void setFive_right_tv(String five_right_tv) {
		this.five_right_tv = five_right_tv;
	}

	public String getFive_left_tv() {
		return five_left_tv;
	}

	public void setFive_left_tv(String five_left_tv) {
		this.five_left_tv = five_left_tv;
	}

	public String getSix_right_tv() {
		return six_right_tv;
	}

	public void setSix_right_tv(String six_right_tv) {
		this.six_right_tv = six_right_tv;
	}

	public String getSix_rightphone_tv() {
		return six_rightphone_tv;
	}

	public void setSix_rightphone_tv(String six_rightphone_tv) {
		this.six_rightphone_tv = six_rightphone_tv;
	}

	public String getSeven_right_tv() {
		return seven_right_tv;
	}

	public void setSeven_right_tv(String seven_right_tv) {
		this.seven_right_tv = seven_right_tv;
	}
    
	public Models getModels() {
		return models;
	}
	public void setModels(Models models) {
		this.models = models;
	}
	/**
	 * Stored as given, with no unit conversion or range check.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public double getDistance() {
		return distance;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
}
