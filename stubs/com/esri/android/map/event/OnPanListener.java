/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.event.OnPanListener), which no registry serves: told before and after the map view pans under one finger (from x/y, to x/y in screen pixels) and when that finger lifts. */
package com.esri.android.map.event;

public interface OnPanListener {
    void prePointerMove(float fromX, float fromY, float toX, float toY);

    void postPointerMove(float fromX, float fromY, float toX, float toY);

    void prePointerUp(float fromX, float fromY, float toX, float toY);

    void postPointerUp(float fromX, float fromY, float toX, float toY);
}
