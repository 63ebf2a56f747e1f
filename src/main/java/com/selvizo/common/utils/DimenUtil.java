/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.selvizo.common.utils;

import android.content.Context;

public class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
