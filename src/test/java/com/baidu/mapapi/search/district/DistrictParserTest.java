/*
 * Checks how b.a turns a district JSON string into a DistrictResult. When polylines_isgeo is set,
 * encoded polyline strings are decoded. An array of x/y objects is converted point by point. Null
 * or empty input gives no result, while malformed or point-less input gives a RESULT_NOT_FOUND
 * result.
 */
package com.baidu.mapapi.search.district;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import org.junit.Test;

public class DistrictParserTest {

    @Test
    public void geoLinesAreDecodedAndMergedIntoOneList() {
        // encoded in the public polyline format: (38.5,-120.2) (40.7,-120.95); (38.5,-120.2)
        DistrictResult r = b.a("{\"city_code\":131,\"city_name\":\"北京市\",\"center\":\"_p~iF~ps|U\","
                + "\"polylines_isgeo\":1,\"polylines\":\"_p~iF~ps|U_ulLnnqC;_p~iF~ps|U\"}");
        assertNull(r.error);
        assertEquals(131, r.getCityCode());
        assertEquals("北京市", r.getCityName());
        assertPoint(38.5, -120.2, r.getCenter());
        // The polylines value holds two segments split by ';'. The asserts expect them flattened
        // into one list of three points: two from the first segment, then one from the second.
        List<LatLng> points = r.getPolylines();
        assertEquals(3, points.size());
        assertPoint(40.7, -120.95, points.get(1));
        assertPoint(38.5, -120.2, points.get(2));
    }

    @Test
    public void mercatorPointsAreConvertedAndNonObjectsSkipped() {
        // Without polylines_isgeo the array path is taken. The string entry is skipped, so three
        // entries yield two points, and the first object is expected at the asserted latitude and
        // longitude.
        DistrictResult r = b.a("{\"city_name\":\"北京市\",\"polylines\":"
                + "[{\"x\":12958175,\"y\":4825923},\"bad\",{\"x\":0,\"y\":0}]}");
        assertNull(r.error);
        List<LatLng> points = r.getPolylines();
        assertEquals(2, points.size());
        assertPoint(39.724052526, 116.405266568, points.get(0));
        assertPoint(0, 0, points.get(1));
    }

    @Test
    public void badInputGivesNoResultOrNotFound() {
        assertNull(b.a(null));
        assertNull(b.a(""));
        DistrictResult bad = b.a("{city");
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, bad.error);
        assertNull(bad.getCityName());
        // An empty point array counts as not found rather than as an empty list, so getPolylines
        // stays null.
        DistrictResult noPoints = b.a("{\"city_name\":\"北京市\",\"polylines\":[]}");
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, noPoints.error);
        assertNull(noPoints.getPolylines());
    }

    private static void assertPoint(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }
}
