/*
 * Stand-in for AMap search's AMapException (com.amap.api.services.core, search SDK: the real one
 * needs AMap's servers): the checked error a search object may raise when it is created.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
}
