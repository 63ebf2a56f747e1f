package com.brabevia.kmlib.kmpresent;

import android.graphics.Bitmap;

/**
 * One row of the preview: the picture, a line about its current text, and which model and which
 * of its labels it shows.
 */
public class KMPrintPreviewItem {
    public Bitmap bmp;
    public String misc;
    public int modelid;
    public int labelid;

    public KMPrintPreviewItem(Bitmap bmp, int modelid, int labelid) {
        this.bmp = bmp;
        this.modelid = modelid;
        this.labelid = labelid;
    }
}
