/*
 * Host part (not app code): the phone's camera hardware behind android.hardware.Camera, which a JVM does not
 * have. What the camera sees is the picture the host camera (com.selvizo.host.ImageCamera) points at, filling
 * the frame unstretched (black when it sees nothing). While the preview runs, a set preview callback gets a frame of the
 * preview size in NV21 every FRAME_MILLIS, once for a one-shot callback; takePicture stops the preview and hands
 * over a JPEG of the picture size. As on a phone, the callbacks run on the looper of the thread that opened the
 * camera (the main looper when that thread has none).
 */
package com.selvizo.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowHostCamera extends ShadowCamera {

    /** Time between two preview frames. */
    private static final long FRAME_MILLIS = 100;

    @RealObject
    private Camera real;
    private final Handler events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private Camera.PreviewCallback callback;
    private boolean oneShot;
    private boolean frameDue;

    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        super.setPreviewCallback(cb);
        waitForFrames(cb, false);
    }

    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        super.setOneShotPreviewCallback(cb);
        waitForFrames(cb, true);
    }

    @Implementation
    protected synchronized void startPreview() {
        super.startPreview();
        nextFrame();
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (!isPreviewing() || isReleased()) {
            throw new RuntimeException("takePicture failed");
        }
        super.stopPreview();
        Camera.Size size = real.getParameters().getPictureSize();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        view(size.width, size.height).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        events.post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, real);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(picture.toByteArray(), real);
            }
        });
    }

    private synchronized void waitForFrames(Camera.PreviewCallback cb, boolean once) {
        callback = cb;
        oneShot = once;
        nextFrame();
    }

    /** Schedules the next frame while the preview runs and a callback waits for one. */
    private synchronized void nextFrame() {
        if (frameDue || callback == null || !isPreviewing() || isReleased()) {
            return;
        }
        frameDue = true;
        events.postDelayed(() -> {
            Camera.PreviewCallback to;
            Camera.Size size;
            synchronized (this) {
                frameDue = false;
                to = callback;
                if (to == null || !isPreviewing() || isReleased()) {
                    return;
                }
                if (oneShot) {
                    callback = null;
                    super.setPreviewCallback(null);
                }
                size = real.getParameters().getPreviewSize();
            }
            to.onPreviewFrame(nv21(view(size.width, size.height)), real);
            nextFrame();
        }, FRAME_MILLIS);
    }

    private static Bitmap view(int width, int height) {
        Bitmap seen = ImageCamera.frame();
        if (seen == null) {
            Bitmap dark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            dark.eraseColor(Color.BLACK);
            return dark;
        }
        // scaled as a lens sees it, unstretched, and cut to the frame around its middle
        float scale = Math.max(width / (float) seen.getWidth(), height / (float) seen.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(seen, Math.max(width, Math.round(seen.getWidth() * scale)),
                Math.max(height, Math.round(seen.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    /** A full Y plane, then one V and one U sample for each 2x2 block. */
    private static byte[] nv21(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = Color.red(c);
                int g = Color.green(c);
                int b = Color.blue(c);
                nv21[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0) {
                    nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
