/*
 * Screen size in pixels from the context's display metrics; dp2px multiplies by density, so 16 dp
 * at density 2.0 gives 32 px.
 */
package cn.com.ixvodor.extapi.ui;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
