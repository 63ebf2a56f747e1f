package com.brabevia.kmlib.kmcommon.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brabevia.kmlib.kmcommon.common.KMBitmap;
import com.brabevia.kmlib.kmcommon.utils.Utils;

/**
 * The raster a T20 prints: 8 dots per mm, each dot black or white.
 */
public class TaskDataT20 {

    /**
     * The label as the T20 prints it on wmm x hmm mm. A dot is black when its grey is below
     * Utils.g_threshHold, raised by 16 per density step above 1 (a darker print). quality does not
     * change the raster of the 8-dot head.
     */
    public static Bitmap printT20LabelTest(Bitmap bmp, int wmm, int hmm, int density, int quality) {
        Bitmap scaled = KMBitmap.toScale(bmp, wmm * 8, hmm * 8, Bitmap.Config.ARGB_8888);
        int threshold = Math.max(0, Math.min(255, Utils.g_threshHold + (density - 1) * 16));
        int w = scaled.getWidth();
        int h = scaled.getHeight();
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = Color.alpha(p);
            // transparent parts of the label are blank paper
            int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            grey = 255 - (255 - grey) * alpha / 255;
            pixels[i] = grey < threshold ? Color.BLACK : Color.WHITE;
        }
        scaled.setPixels(pixels, 0, w, 0, 0, w, h);
        return scaled;
    }
}
