package com.selvizo.common.ui.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows what the back camera sees and takes a picture of it. The camera is open while the view's
 * surface exists; a preview asked for before that starts once it is there.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /** Hears the picture taken, or null when none could be taken. */
    public interface PictureListener {
        void onPicture(Bitmap picture);
    }

    private Camera mCamera;
    private boolean mPreviewing;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void startPreview() {
        mPreviewing = true;
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void stopPreview() {
        mPreviewing = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * Takes a picture (null while the preview is stopped); the preview stops with it.
     */
    public void takePicture(PictureListener listener) {
        if (mCamera == null || !mPreviewing) {
            listener.onPicture(null);
            return;
        }
        mPreviewing = false;
        mCamera.takePicture(null, null, (data, camera) ->
                listener.onPicture(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length)));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            surfaceDestroyed(holder);
            return;
        }
        if (mPreviewing) {
            mCamera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
