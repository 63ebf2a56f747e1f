/*
 * Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch, search SDK: the real one
 * needs AMap's servers). The app only implements its listener; nothing in it starts a POI search.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
