/*
 * Stand-in for the Baidu map SDK, which no registry serves: a geographic point in degrees, as the
 * district parser's coordinate decoding hands it back.
 */
package com.baidu.mapapi.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
