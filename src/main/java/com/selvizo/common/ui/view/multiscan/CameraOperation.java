package com.selvizo.common.ui.view.multiscan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the multi-scan screen: the back camera shows on the preview surface, and while the
 * preview runs, each callbackFrame hands the next preview frame, once, to a decode handler as NV21
 * data (what 0, arg1 width, arg2 height).
 */
public class CameraOperation {

    private Camera camera;
    private boolean previewing;

    public synchronized void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        }
    }

    public synchronized void close() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The zoom enlarges the middle of the frame (1.0 takes the whole frame) where the camera can
     * zoom.
     */
    public synchronized void callbackFrame(Handler handler, double zoom) {
        if (camera == null || !previewing) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            List<Integer> ratios = parameters.getZoomRatios();
            int index = 0;
            while (index < parameters.getMaxZoom() && ratios.get(index + 1) <= zoom * 100) {
                index++;
            }
            if (index != parameters.getZoom()) {
                parameters.setZoom(index);
                camera.setParameters(parameters);
            }
        }
        Camera.Size size = parameters.getPreviewSize();
        camera.setOneShotPreviewCallback((data, c) ->
                Message.obtain(handler, 0, size.width, size.height, data).sendToTarget());
    }
}
