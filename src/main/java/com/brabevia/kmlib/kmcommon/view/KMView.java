package com.brabevia.kmlib.kmcommon.view;

import android.widget.TextView;

public class KMView {

    /** The number the view shows, or def when it shows none. */
    public static int getInt(TextView view, int def) {
        try {
            return Integer.parseInt(view.getText().toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
