package com.brabevia.kmlib.kmcommon.utils;

import android.util.DisplayMetrics;

import com.brabevia.kmlib.kmcommon.common.KMApplication;

public class Utils {

    /** Grey level under which a dot prints black. */
    public static int g_threshHold = 128;

    public static DisplayMetrics getDisplaysMetrics() {
        return KMApplication.getContext().getResources().getDisplayMetrics();
    }
}
