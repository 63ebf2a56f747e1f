/*
 * Stand-in for AMap search's PoiItem (com.amap.api.services.core, search SDK: the real one needs
 * AMap's servers): one place found by a POI search.
 */
package com.amap.api.services.core;

public class PoiItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
