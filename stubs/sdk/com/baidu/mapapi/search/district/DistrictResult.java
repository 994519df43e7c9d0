/*
 * Stand-in for the Baidu map SDK, which no registry serves: the district search result that the
 * district parser (b) fills through its setters; the getters read it back.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private int cityCode;
    private String cityName;
    private LatLng center;
    private List<LatLng> polylines;

    void a(int cityCode) {
        this.cityCode = cityCode;
    }

    void a(String cityName) {
        this.cityName = cityName;
    }

    void a(LatLng center) {
        this.center = center;
    }

    void a(List<LatLng> polylines) {
        this.polylines = polylines;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLng getCenter() {
        return center;
    }

    public List<LatLng> getPolylines() {
        return polylines;
    }
}
