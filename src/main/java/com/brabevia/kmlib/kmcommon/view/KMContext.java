package com.brabevia.kmlib.kmcommon.view;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class KMContext {

    public static Context getApplicationContext() {
        return Utils.getApp();
    }
}
