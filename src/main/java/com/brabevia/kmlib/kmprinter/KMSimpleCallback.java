package com.brabevia.kmlib.kmprinter;

import android.graphics.Bitmap;

import com.brabevia.kmlib.kmcommon.device.PrinterDevice;
import com.brabevia.kmlib.kmcommon.helper.PrintProgress;
import com.brabevia.kmlib.kmcommon.helper.PrinterConnStatus;
import com.brabevia.kmlib.kmcommon.helper.PrinterRespond;
import com.brabevia.kmlib.kmcommon.helper.PrinterStatus;

/**
 * Hears a printer; the calls come from the printer's threads.
 */
public interface KMSimpleCallback {
    void onConnStateChange(PrinterDevice dev, PrinterConnStatus connStatus, Object tag);

    void onPrinterStateChange(PrinterDevice dev, PrinterStatus status, Object tag);

    /** tag: the number of the page printed, an Integer. */
    void onPrintProgress(PrinterDevice dev, Bitmap sampleArea, PrintProgress progress, Object tag);

    void onPrinterRespond(PrinterDevice dev, PrinterRespond respond, Object tag);
}
