/*
 * Serializable holder for one car offer, with every value kept as a String. The constructor sets
 * eight fields. isfull, holname, homaxprice and holminprice keep their defaults until their
 * setters are called. No parsing or validation happens here.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Car implements Serializable {
    /**
     * Default to "", but the constructor overwrites all eight, so a null argument is stored and
     * later returned as null. The fields are package-private, so same-package code can also change
     * them without using the setters.
     */
    String id = "", title = "", minprice = "",
            maxprice = "", charge = "", kms = "",
            icon = "", c_pic = "";

    /**
     * Not touched by the constructor. isfull starts as the string "no" and the other three start
     * as "".
     */
    String isfull = "no", holname = "", homaxprice = "", holminprice = "";

    public Car(String id, String title, String minprice, String maxprice,
               String charge, String kms, String icon, String c_pic) {
        this.id = id;
        this.title = title;
        this.minprice = minprice;
        this.maxprice = maxprice;
        this.charge = charge;
        this.kms = kms;
        this.icon = icon;
        this.c_pic = c_pic;
    }

    public String getHolname() {
        return holname;
    }

    public void setHolname(String holname) {
        this.holname = holname;
    }

    public String getHomaxprice() {
        return homaxprice;
    }

    public void setHomaxprice(String homaxprice) {
        this.homaxprice = homaxprice;
    }

    public String getHolminprice() {
        return holminprice;
    }

    public void setHolminprice(String holminprice) {
        this.holminprice = holminprice;
    }

    public String getIsfull() {
        return isfull;
    }

    public void setIsfull(String isfull) {
        this.isfull = isfull;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getC_pic() {
        return c_pic;
    }

    public void setC_pic(String c_pic) {
        this.c_pic = c_pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
