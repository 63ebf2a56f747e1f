package com.brabevia.kmlib.kmcommon.device;

import android.content.Context;

/**
 * The printer models the library drives, known by their names.
 */
public class SupportedPrinters {
    private static final String[] MODELS = {"T10", "T20", "C600", "600C", "700C", "800C", "D20", "D30"};

    /** Whether the preview lets the user change font sizes and pick texts. */
    private final boolean chkManual = true;

    public SupportedPrinters(Context context) {
    }

    /** upperName: the printer's name in capitals. */
    public boolean isSupported(String upperName) {
        for (String model : MODELS) {
            if (upperName.contains(model)) {
                return true;
            }
        }
        return false;
    }

    public boolean isChkManual() {
        return chkManual;
    }
}
