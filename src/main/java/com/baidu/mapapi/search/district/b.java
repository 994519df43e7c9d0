/*
 * Parses a district search JSON string into a DistrictResult, passing the city code, city name,
 * decoded center and a list of boundary points to its a overloads. The points come from one of two
 * encodings chosen by polylines_isgeo: 0 means an array of x/y objects converted with mc2ll, and 1
 * means an encoded string decoded into lines and flattened. Null or empty input gives null instead
 * of a result.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.search.core.SearchResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class b {
    public b() {
    }

    /**
     * Returns null only for null or empty input, and otherwise always returns a DistrictResult.
     * Error is set to RESULT_NOT_FOUND when the JSON fails to parse, or in mode 0 when polylines
     * is missing or empty. Any polylines_isgeo value other than 0 or 1 yields no points and no
     * error.
     */
    public static DistrictResult a(String jsonStr) {
        if (jsonStr != null && !"".equals(jsonStr)) {
            DistrictResult districtResult = new DistrictResult();
            JSONObject jsonObj = null;

            try {
                jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                districtResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return districtResult;
            }

            // The opt getters return 0 or "" for absent keys, so missing fields never throw here.
            districtResult.a(jsonObj.optInt("city_code"));
            districtResult.a(jsonObj.optString("city_name"));
            districtResult.a(CoordUtil.decodeLocation(jsonObj.optString("center")));
            // optInt gives 0 when the key is absent, so a response without the flag takes the x/y
            // path.
            int isGeo = jsonObj.optInt("polylines_isgeo");
            List<LatLng> geoPt = new ArrayList<>();
            JSONObject coordinate;
            LatLng location;
            if (isGeo == 0) {
                // Mercator coordinates that still need conversion
                JSONArray coordinates = jsonObj.optJSONArray("polylines");
                if (coordinates != null && coordinates.length() != 0) {
                    int size = coordinates.length();

                    for (int index = 0; index < size; ++index) {
                        // Null array entries are skipped silently rather than failing the parse.
                        coordinate = coordinates.optJSONObject(index);
                        if (coordinate != null) {
                            // optInt truncates fractional coordinates, so an x of 12.9 becomes
                            // 12.0.
                            double y = coordinate.optInt("y");
                            double x = coordinate.optInt("x");
                            location = CoordUtil.mc2ll(new GeoPoint(y, x));
                            geoPt.add(location);
                        }
                    }
                } else {
                    districtResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    return districtResult;
                }
            } else if (isGeo == 1) {
                String polylines = jsonObj.optString("polylines");
                List<List<LatLng>> lines = CoordUtil.decodeLocationList2D(polylines);
                // All decoded lines are appended to one flat list, so with lines [[p1,p2],[p3]]
                // geoPt becomes [p1,p2,p3] and the line breaks are lost.
                if (lines != null) {
                    Iterator<List<LatLng>> lineIterator = lines.iterator();

                    while (lineIterator.hasNext()) {
                        List<LatLng> line = lineIterator.next();
                        Iterator<LatLng> pointIterator = line.iterator();

                        while (pointIterator.hasNext()) {
                            LatLng point = pointIterator.next();
                            geoPt.add(point);
                        }
                    }
                }
            }

            // a is not called when no points were collected.
            if (geoPt.size() > 0) {
                districtResult.a(geoPt);
            }

            return districtResult;
        } else {
            return null;
        }
    }
}
