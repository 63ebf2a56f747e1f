/*
 * Stand-in for AMap search's PoiResult (com.amap.api.services.poisearch, search SDK: the real one
 * needs AMap's servers): the places of one POI search.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private ArrayList<PoiItem> pois;

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
