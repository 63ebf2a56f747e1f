/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.event.OnLongPressListener), which no registry serves: told of a long press on the map view, in screen pixels. */
package com.esri.android.map.event;

public interface OnLongPressListener {
    boolean onLongPress(float x, float y);
}
