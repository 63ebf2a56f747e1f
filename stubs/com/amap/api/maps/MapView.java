/*
 * Stand-in for AMap 3D map's MapView (com.amap.api.maps, 3dmap SDK): the served jar draws through
 * Android-only native code, so here it is a plain container view that layouts can inflate.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
