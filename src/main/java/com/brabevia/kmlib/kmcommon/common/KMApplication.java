package com.brabevia.kmlib.kmcommon.common;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class KMApplication {

    /** The application the library runs in. */
    public static Context getContext() {
        return Utils.getApp();
    }
}
