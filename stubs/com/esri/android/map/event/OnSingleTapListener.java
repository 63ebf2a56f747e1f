/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.event.OnSingleTapListener), which no registry serves: told of a single tap on the map view, in screen pixels. */
package com.esri.android.map.event;

public interface OnSingleTapListener {
    void onSingleTap(float x, float y);
}
