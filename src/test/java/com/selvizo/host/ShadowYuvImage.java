/*
 * Host part (not app code): Robolectric has no native code behind android.graphics.YuvImage, so
 * compressToJpeg writes nothing there. This shadow does what the device's encoder does: it turns the
 * NV21 picture into colours and writes them as a JPEG through Bitmap.compress (native graphics mode).
 */
package com.selvizo.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        if (real.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] yuv = real.getYuvData();
        int width = real.getWidth();
        int height = real.getHeight();
        int uv = width * height;
        int[] argb = new int[rectangle.width() * rectangle.height()];
        for (int j = rectangle.top; j < rectangle.bottom; j++) {
            for (int i = rectangle.left; i < rectangle.right; i++) {
                int y = Math.max(0, (yuv[j * width + i] & 0xff) - 16);
                int at = uv + (j / 2) * width + (i / 2) * 2;
                int v = (yuv[at] & 0xff) - 128;
                int u = (yuv[at + 1] & 0xff) - 128;
                int r = (298 * y + 409 * v + 128) >> 8;
                int g = (298 * y - 100 * u - 208 * v + 128) >> 8;
                int b = (298 * y + 516 * u + 128) >> 8;
                argb[(j - rectangle.top) * rectangle.width() + i - rectangle.left] = Color.rgb(clamp(r), clamp(g), clamp(b));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
