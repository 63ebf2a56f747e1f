package com.selvizo.common.ui.view.multiscan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.selvizo.host.ImageCamera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The camera of the multi-scan screen: while the preview runs, each callbackFrame hands the next
 * preview frame, once, to a decode handler as an NV21 image (what 0, arg1 width, arg2 height).
 */
public class CameraOperation {

    /** Time between two preview frames. */
    private static final long FRAME_INTERVAL = 50;

    private ExecutorService preview;

    public synchronized void startPreview() {
        if (preview == null) {
            preview = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void stopPreview() {
        if (preview != null) {
            preview.shutdownNow();
            preview = null;
        }
    }

    /**
     * The zoom enlarges the middle of the frame (1.0 takes the whole frame).
     */
    public synchronized void callbackFrame(Handler handler, double zoom) {
        if (preview == null) {
            return;
        }
        try {
            preview.execute(() -> {
                try {
                    Thread.sleep(FRAME_INTERVAL);
                } catch (InterruptedException e) {
                    return;
                }
                Bitmap frame = ImageCamera.frame();
                if (frame == null) {
                    // nothing in view yet: wait for the next frame
                    callbackFrame(handler, zoom);
                    return;
                }
                if (zoom > 1) {
                    int w = (int) (frame.getWidth() / zoom);
                    int h = (int) (frame.getHeight() / zoom);
                    frame = Bitmap.createBitmap(frame, (frame.getWidth() - w) / 2, (frame.getHeight() - h) / 2, w, h);
                }
                int width = frame.getWidth() & ~1;
                int height = frame.getHeight() & ~1;
                Message message = Message.obtain(handler, 0, width, height, toNv21(frame, width, height));
                message.sendToTarget();
            });
        } catch (RejectedExecutionException e) {
            // the preview stopped meanwhile
        }
    }

    /** A full Y plane, then one V and one U sample for each 2x2 block. */
    private static byte[] toNv21(Bitmap frame, int width, int height) {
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
