package com.brabevia.kmlib.kmprintSync;

import android.graphics.Bitmap;

import com.brabevia.kmlib.kmcommon.helper.PrintResult;

/**
 * A printer driven one job at a time, each call returning when the printer is done.
 */
public interface IKMPrintSync {
    PrintResult openPrinter(String name, String addr);

    void closePrinter();

    /** A one-page job of wmm x hmm mm. */
    void startJob(float wmm, float hmm, int density, int rotation);

    /** Draws the bitmap over x, y, w, h (mm) of the page. */
    void drawBitmap(Bitmap bmp, int x, int y, int w, int h);

    PrintResult commitJob();
}
