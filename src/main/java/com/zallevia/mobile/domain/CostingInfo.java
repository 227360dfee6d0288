/*
 * Serializable record of a fare's details. It holds fee components (night, time, wait, meter,
 * starting, package and total), start and arrival times as strings, customer name and phone,
 * driven distance, rent duration split into hours and minutes, package limits, and over-limit unit
 * prices. Every field has a zero or "" default. Nothing here is computed, and each value,
 * including sumFee, is only stored and returned.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class CostingInfo implements Serializable {
    /**
     * Floats start at 0.0f and Strings at "", so unset fields read as zero or empty, not null.
     */
    private float nightFee = 0.0f; // 夜间计价
    private String goTime = "";// 出车时间
    private float timeFee = 0.0f; // 等候费
    private float waitFee = 0.0f; // 等待计价费
    private String orderType = "";// 订单类型
    private float meterFee = 0.0f; // 里程计价
    /**
     * Both strings default to "".
     */
    private String clieName = "", // 客户姓名
            clieTel = "";// 客户电话
    private float driveMeter = 0.0f, // 行驶里程
            minRentFee = 0.0f;// 起步费
    private String arrvieTime = "";// 到达时间
    /**
     * Set directly by callers. Changing the other fee fields does not update it.
     */
    private float sumFee = 0.0f; // 合计计价
    /**
     * The rent duration is held as two separate ints, and no getter combines them.
     */
    private int rentMinute = 0;// 租车时间:分钟
    private int rentHour = 0;// 租车时间:小时

    private float packageFee = 0.0f, // 包价
            packageMeter = 0.0f; // 包里程的里程数

    /**
     * getPackageMin here returns the raw minutes, unlike Costing.getPackageMin, which adds
     * packageHour*60. Example: copying Costing's 150 (2 h 30 min) into packageMin while also
     * copying packageHour 2 would count the two hours twice.
     */
    private int packageHour = 0,// 包时 小时
            packageMin = 0; // 包时 分钟

    /**
     * Unit prices for going past the package limits, kept separate from the computed fee fields
     * above.
     */
    private float overTimePrice = 0.0f, // 超时单价
            overMeterPrice = 0.0f; // 超里程单价

    public float getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(float packageFee) {
        this.packageFee = packageFee;
    }

    public float getPackageMeter() {
        return packageMeter;
    }

    public void setPackageMeter(float packageMeter) {
        this.packageMeter = packageMeter;
    }

    public int getPackageHour() {
        return packageHour;
    }

    public void setPackageHour(int packageHour) {
        this.packageHour = packageHour;
    }

    public int getPackageMin() {
        return packageMin;
    }

    public void setPackageMin(int packageMin) {
        this.packageMin = packageMin;
    }

    public float getOverTimePrice() {
        return overTimePrice;
    }

    public void setOverTimePrice(float overTimePrice) {
        this.overTimePrice = overTimePrice;
    }

    public float getOverMeterPrice() {
        return overMeterPrice;
    }

    public void setOverMeterPrice(float overMeterPrice) {
        this.overMeterPrice = overMeterPrice;
    }

    public float getNightFee() {
        return nightFee;
    }

    public void setNightFee(float nightFee) {
        this.nightFee = nightFee;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public float getTimeFee() {
        return timeFee;
    }

    public void setTimeFee(float timeFee) {
        this.timeFee = timeFee;
    }

    public float getWaitFee() {
        return waitFee;
    }

    public void setWaitFee(float waitFee) {
        this.waitFee = waitFee;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public float getMeterFee() {
        return meterFee;
    }

    public void setMeterFee(float meterFee) {
        this.meterFee = meterFee;
    }

    public String getClieName() {
        return clieName;
    }

    public void setClieName(String clieName) {
        this.clieName = clieName;
    }

    public String getClieTel() {
        return clieTel;
    }

    public void setClieTel(String clieTel) {
        this.clieTel = clieTel;
    }

    public float getDriveMeter() {
        return driveMeter;
    }

    public void setDriveMeter(float driveMeter) {
        this.driveMeter = driveMeter;
    }

    public float getMinRentFee() {
        return minRentFee;
    }

    public void setMinRentFee(float minRentFee) {
        this.minRentFee = minRentFee;
    }

    public String getArrvieTime() {
        return arrvieTime;
    }

    public void setArrvieTime(String arrvieTime) {
        this.arrvieTime = arrvieTime;
    }

    public float getSumFee() {
        return sumFee;
    }

    public void setSumFee(float sumFee) {
        this.sumFee = sumFee;
    }

    public int getRentMinute() {
        return rentMinute;
    }

    public void setRentMinute(int rentMinute) {
        this.rentMinute = rentMinute;
    }

    public int getRentHour() {
        return rentHour;
    }

    public void setRentHour(int rentHour) {
        this.rentHour = rentHour;
    }

}
