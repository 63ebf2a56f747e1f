package com.brabevia.kmlib.kmcommon.common;

import android.util.Log;

/**
 * Log lines of the Kaima printing library.
 */
public class Clog {
    private static final String TAG = "KMPrint";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
