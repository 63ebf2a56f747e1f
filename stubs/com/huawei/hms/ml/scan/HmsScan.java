/*
 * Stand-in for HMS Scan Kit's HmsScan (com.huawei.hms.ml.scan), which no registry here serves: one
 * decoded code, with the zoom the scanner suggests (1.0: the code was read as it is).
 */
package com.huawei.hms.ml.scan;

public class HmsScan {

    private final String originalValue;
    private final double zoomValue;

    HmsScan(String originalValue, double zoomValue) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public double getZoomValue() {
        return zoomValue;
    }
}
