/*
 * Stand-in for the Baidu map SDK, which no registry serves: a projected (Mercator) point, built with
 * the northing first and the easting second, as the district parser does.
 */
package com.baidu.mapapi.model.inner;

public final class GeoPoint {
    public final double y;
    public final double x;

    public GeoPoint(double y, double x) {
        this.y = y;
        this.x = x;
    }
}
