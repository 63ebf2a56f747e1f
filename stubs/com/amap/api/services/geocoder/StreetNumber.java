/*
 * Stand-in for AMap search's StreetNumber (com.amap.api.services.geocoder, search SDK: the real one
 * needs AMap's servers): the house number nearest to a reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

public class StreetNumber {

    private final String street;
    private final String number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
