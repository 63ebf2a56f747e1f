package com.selvizo.gis.utils;

/**
 * Kinds of tiled base map. BD_C is Baidu's road map (BD-09 Mercator tiles).
 */
public enum TianDiTuTiledMapServiceType {
    BD_C
}
