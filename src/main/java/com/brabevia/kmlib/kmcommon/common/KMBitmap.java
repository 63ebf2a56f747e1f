package com.brabevia.kmlib.kmcommon.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class KMBitmap {

    /** The bitmap turned deg degrees clockwise; a whole turn gives the same bitmap back. */
    public static Bitmap bmpRotate(Bitmap bmp, int deg) {
        if (deg % 360 == 0) {
            return bmp;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(deg);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /** A copy stretched to w x h pixels in the given configuration. */
    public static Bitmap toScale(Bitmap bmp, int w, int h, Bitmap.Config config) {
        Bitmap out = Bitmap.createBitmap(w, h, config);
        new Canvas(out).drawBitmap(bmp, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
