package com.brabevia.kmlib.kmcommon.utils;

import android.content.Context;

public class UnitConvert {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Printer dots for mm millimetres (8 dots per mm). */
    public static float mm2px(float mm) {
        return mm * 8f;
    }
}
