/*
 * Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder, search SDK: the real
 * one needs AMap's servers): the address found for a point.
 */
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Only these seven address parts are carried here; AMap's RegeocodeAddress also reports others,
 * such as nearby POIs and the area code.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String township;
    private final StreetNumber streetNumber;
    private final List<RegeocodeRoad> roads;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
                     StreetNumber streetNumber, List<RegeocodeRoad> roads) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.streetNumber = streetNumber;
        this.roads = roads;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
