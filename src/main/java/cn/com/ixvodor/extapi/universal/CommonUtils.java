package cn.com.ixvodor.extapi.universal;

import android.view.View;

public class CommonUtils {

    /** An id no other view of the app uses. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
