package cn.com.ixvodor.extapi.scancode;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.selvizo.host.ImageCamera;

import java.io.IOException;

/**
 * Opens the back camera onto the preview surface and hands out preview frames for decoding. The
 * frames are pictures from the host's camera (com.selvizo.host.ImageCamera), since a camera on the
 * JVM delivers none.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next frame to handler as message what, its obj the frame as a Bitmap (null when the
     * camera sees nothing). Nothing is sent while the preview is off.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            handler.obtainMessage(what, ImageCamera.frame()).sendToTarget();
        }
    }
}
