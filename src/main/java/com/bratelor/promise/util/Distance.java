/*
 * Computes the great-circle distance in metres between two longitude/latitude points with the
 * haversine formula on a sphere of radius 6378137 m; main prints two sample results.
 */
package com.bratelor.promise.util;

public class Distance {

    // 地球半径
    private static final double EARTH_RADIUS = 6378137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long and 10000 is an int, so the division is integral and drops the
        // fraction: 3.7 m becomes 37000, then 3.
        s =  Math.round(s * 10000) / 10000;
        return s;
    }

    public static void main( String[]args){

        System.out.println(new StringBuilder("经纬度结果:").append(Distance.getDistance(31.230127, 121.424495, 31.230127, 121.424456)).toString());

        System.out.println(new StringBuilder("经纬度结果:").append(Distance.getDistance(00, 00, 00, 00)).toString());

    }
}
