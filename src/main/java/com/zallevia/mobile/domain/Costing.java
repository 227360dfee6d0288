/*
 * Serializable set of pricing parameters: a starting fee, per-time and per-meter units, an order
 * type, a package price with hour, minute and meter limits, and over-limit rates. All numbers
 * default to zero and the order type defaults to "". The only derived value is getPackageMin,
 * which folds hours into minutes.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * 客户计价的封装类
 */
public class Costing implements Serializable {

    private float minRentFee = 0.0f; // 起步费
    private float perTimeFee = 0.0f; // 等候费单位
    private float perMeterFee = 0.0f; // 行驶费单位
    private String orderType = ""; // 订单类型
    private int packageMin = 0;// 包时 分钟
    /**
     * Three float rates declared together, all starting at 0.
     */
    private float overMeterFee = 0.0f, // 超里程计价
            packageFee = 0.0f, // 包价
            overTimeFee = 0.0f; // 超时计价

    /**
     * Kept apart from packageMin and added back only when getPackageMin is read.
     */
    private int packageHour = 0;// 包时 小时
    private float packageMeter = 0.0f; // 包里程的里程数

    public int getPackageMin() {
        // Example: packageHour 2 and packageMin 30 return 150. Reading the result of
        // setPackageMin(30) gives 30 only while packageHour is 0.
        return packageMin + packageHour * 60;
    }

    public void setPackageMin(int packageMin) {
        // Stores only the minute part, without the hours.
        this.packageMin = packageMin;
    }

    public float getOverMeterFee() {
        return overMeterFee;
    }

    public void setOverMeterFee(float overMeterFee) {
        this.overMeterFee = overMeterFee;
    }

    public float getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(float packageFee) {
        this.packageFee = packageFee;
    }

    public float getOverTimeFee() {
        return overTimeFee;
    }

    public void setOverTimeFee(float overTimeFee) {
        this.overTimeFee = overTimeFee;
    }

    public int getPackageHour() {
        return packageHour;
    }

    public void setPackageHour(int packageHour) {
        this.packageHour = packageHour;
    }

    public float getPackageMeter() {
        return packageMeter;
    }

    public void setPackageMeter(float packageMeter) {
        this.packageMeter = packageMeter;
    }

    public float getMinRentFee() {
        return minRentFee;
    }

    public void setMinRentFee(float minRentFee) {
        this.minRentFee = minRentFee;
    }

    public float getPerTimeFee() {
        return perTimeFee;
    }

    public void setPerTimeFee(float perTimeFee) {
        this.perTimeFee = perTimeFee;
    }

    public float getPerMeterFee() {
        return perMeterFee;
    }

    public void setPerMeterFee(float perMeterFee) {
        this.perMeterFee = perMeterFee;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
