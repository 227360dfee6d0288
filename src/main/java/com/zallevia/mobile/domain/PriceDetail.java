/*
 * Holds price components as strings and turns them into an integer fare in getPrice. Each
 * component is parsed through getDouble, so missing or malformed values count as zero.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class PriceDetail implements Serializable {
	
	private String conmile = "";//高速路费
	private String perMinPrice = "";//每公里的计价
	private String packagePrice = "";//套餐的价格，例如在公里范围内里面的计价
	private String perTimePrice = "";//每分钟的计价
	private String nightfee = "";    //夜间服务费
	private String emptyfee = "";  //空驶费
	private String stepPrice = "";// 起步计价，单位元
	private String contime = "";//综合用车费用  1或2
	
	public String getConmile() {
		return conmile;
	}

	public void setConmile(String conmile) {
		this.conmile = conmile;
	}

	public String getPerMinPrice() {
		return perMinPrice;
	}

	public void setPerMinPrice(String perMinPrice) {
		this.perMinPrice = perMinPrice;
	}

	public String getPackagePrice() {
		return packagePrice;
	}

	public void setPackagePrice(String packagePrice) {
		this.packagePrice = packagePrice;
	}

	public String getPerTimePrice() {
		return perTimePrice;
	}

	public void setPerTimePrice(String perTimePrice) {
		this.perTimePrice = perTimePrice;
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

	public String getStepPrice() {
		return stepPrice;
	}

	public void setStepPrice(String stepPrice) {
		this.stepPrice = stepPrice;
	}

	public String getContime() {
		return contime;
	}

	public void setContime(String contime) {
		this.contime = contime;
	}

	/**
	 * Any parse failure, including null, "" or non-numeric text, yields 0.0 instead of an
	 * exception.
	 */
	private Double getDouble(String temp) {
		Double result ;
		try {
			result =  Double.parseDouble(temp);
		} catch (Exception e) {
			result = 0.0;
		}
		return result;
	}
	
	/**
	 * mile 单位是 米
	 * @param mile
	 * @param minute
	 * @return
	 */
	public int getPrice(double mile, int minute,String type)
	{
		Double temp = 0.0;
		// type must not be null, since equals is called on it. Either of the two literal types
		// charges the flat packagePrice plus emptyfee and ignores mile and minute.
		if (type.equals("接机") || type.equals("送机")) {
			temp = getDouble(packagePrice)+getDouble(emptyfee);
		} else {
			// Metered fare with mile in metres. For example, stepPrice 10, 15 minutes at 0.5, 8000
			// m at 2 per km and emptyfee 0 give 10 + 7.5 + 16 + 0 = 33.5.
			temp = getDouble(stepPrice)+minute * getDouble(perTimePrice)+mile/1000*getDouble(perMinPrice)+getDouble(emptyfee);
		}
		// intValue truncates, so 33.5 returns 33.
		return temp.intValue();
	}

}
