/*
 * Declares distance calculations between two coordinate pairs in several variants, plus distance
 * from speed and time. The interface fixes only the signatures; implementers choose the formulas
 * and units.
 */
package com.zallevia.mobile.callback;

public interface DistanceComputeInterface {

    double getDistance(double x, double y, double x2, double y2);


    /**
     * 求A，B两点距离的远程坐标距离的程序
     */
    double getLongDistance(double lat1, double lng1, double lat2, double lng2);


    double getShortDistance(double lat1, double lng1, double lat2, double lng2);


    /**
     * 两个精确经纬度间距离
     */
    double getAccurancyDistance(double lat1, double lng1, double lat2, double lng2);


    /**
     * 由速度和时间求距离
     */
    double getDistanceBySpeed(double speed, double time);


}
