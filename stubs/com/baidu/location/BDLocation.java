/*
 * Stand-in for the Baidu location SDK (not served by any registry; the device's location is not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    public BDLocation(double latitude, double longitude, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 30f;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
