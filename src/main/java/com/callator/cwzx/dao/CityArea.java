/*
 * Immutable pair for one region entry; both values are fixed in the constructor and have no
 * setters.
 */
package com.callator.cwzx.dao;

/**
 * 省、市或区县：编号（下一级的上级编号）和名称
 */
public class CityArea {
    private final String areaforCityid;
    private final String cityname;

    public CityArea(String areaforCityid, String cityname) {
        this.areaforCityid = areaforCityid;
        this.cityname = cityname;
    }

    public String getAreaforCityid() {
        return areaforCityid;
    }

    public String getCityname() {
        return cityname;
    }
}
