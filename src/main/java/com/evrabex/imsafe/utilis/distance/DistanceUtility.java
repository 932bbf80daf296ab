package com.evrabex.imsafe.utilis.distance;

import com.evrabex.wiseconnect.utility.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DistanceUtility {

    private static DecimalFormat df = new DecimalFormat("#.###");
    final static String TAG = DistanceUtility.class.getSimpleName();

    /**
     * Distance between the given points.
     *
     * @param latA the latitude of point A.
     * @param lonA the longitude of point A.
     * @param latB the latitude of point B.
     * @param lonB the longitude of point B.
     * @return the distance between the given points in meters.
     */
    public static double distance(final double latA, final double lonA,
                                  final double latB, final double lonB) {
        return distanceInMeters(latA, lonA, latB, lonB);
    }

    /**
     * Distance between the given points in meters.
     *
     * @param latA the latitude of point A.
     * @param lonA the longitude of point A.
     * @param latB the latitude of point B.
     * @param lonB the longitude of point B.
     * @return the distance between the given points in meters.
     */
    public static double distanceInMeters(final double latA, final double lonA,
                                          final double latB, final double lonB) {
        // Radius of earth in meters
        final double r = 6371000;
        double distanceInMeter = (float) (r
                * (2 * Math.atan2(
                Math.sqrt((Math.sin(Math.toRadians(latB - latA) / 2) * Math
                        .sin(Math.toRadians(latB - latA) / 2))
                        + (Math.cos(Math.toRadians(latA))
                        * Math.cos(Math.toRadians(latB))
                        * Math.sin(Math.toRadians(lonB - lonA) / 2) * Math
                        .sin(Math.toRadians(lonB - lonA) / 2))),
                Math.sqrt(1 - ((Math.sin(Math.toRadians(latB - latA) / 2) * Math
                        .sin(Math.toRadians(latB - latA) / 2))
                        + (Math.cos(Math.toRadians(latA))
                        * Math.cos(Math.toRadians(latB))
                        * Math.sin(Math.toRadians(lonB - lonA) / 2) * Math
                        .sin(Math.toRadians(lonB - lonA) / 2)))))));
        Logger.d(TAG, "Calculated distance between two end point in meter : " + roundValue(distanceInMeter)
                + " : lat1=" + latA + " lat2=" + latB + " lon1=" + lonA + " lon2=" + lonB);
        distanceInMeter = roundValue(distanceInMeter);
        return distanceInMeter;
    }

    private static double roundValue(double val) {
        try {
            BigDecimal bd = new BigDecimal(val);
            bd = bd.setScale(3, RoundingMode.HALF_UP);
            return bd.doubleValue();
        } catch (Exception e) {
        }
        return val;
    }


    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }


}
