package com.brabevia.kmlib.kmcommon.view;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public class KMWindow {

    /** The activity in front. */
    public static Activity getActiveActivity() {
        return ActivityUtils.getTopActivity();
    }
}
