/*
 * Stand-in for the Baidu map SDK, which no registry serves: the coordinate decoding and conversion
 * the district parser calls. The formats are not implied by the caller, so public ones are used:
 * - an encoded location is the public "Encoded Polyline Algorithm Format" (degrees times 1e5,
 *   zig-zag signed, 5-bit groups offset by 63, each point a delta of the one before);
 * - a 2D list is such encoded lines joined by ';' (a character the format never produces);
 * - Mercator to degrees is the public inverse spherical Web-Mercator (EPSG:3857, R = 6378137 m).
 */
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public final class CoordUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private CoordUtil() {
    }

    /** The first point of an encoded line; null when there is none or the text is malformed. */
    public static LatLng decodeLocation(String encoded) {
        List<LatLng> points = decodeLine(encoded);
        return points == null || points.isEmpty() ? null : points.get(0);
    }

    /** Every ';'-separated encoded line; null when the text is empty or any line is malformed. */
    public static List<List<LatLng>> decodeLocationList2D(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        List<List<LatLng>> lines = new ArrayList<>();
        for (String part : encoded.split(";")) {
            List<LatLng> line = decodeLine(part);
            if (line == null) {
                return null;
            }
            lines.add(line);
        }
        return lines;
    }

    public static LatLng mc2ll(GeoPoint point) {
        double lng = Math.toDegrees(point.x / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.y / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    private static List<LatLng> decodeLine(String encoded) {
        if (encoded == null) {
            return null;
        }
        List<LatLng> points = new ArrayList<>();
        int[] pos = {0};
        long lat = 0;
        long lng = 0;
        while (pos[0] < encoded.length()) {
            Long dLat = nextValue(encoded, pos);
            Long dLng = dLat == null ? null : nextValue(encoded, pos);
            if (dLng == null) {
                return null;
            }
            lat += dLat;
            lng += dLng;
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    private static Long nextValue(String encoded, int[] pos) {
        long result = 0;
        int shift = 0;
        while (pos[0] < encoded.length()) {
            int chunk = encoded.charAt(pos[0]++) - 63;
            if (chunk < 0 || chunk > 63) {
                return null;
            }
            result |= (long) (chunk & 0x1f) << shift;
            shift += 5;
            if (chunk < 0x20) {
                return (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
        }
        return null;
    }
}
