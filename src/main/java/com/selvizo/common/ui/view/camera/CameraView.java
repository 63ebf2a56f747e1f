package com.selvizo.common.ui.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows what the back camera sees and takes a picture of it.
 */
public class CameraView extends AppCompatImageView {

    private boolean mPreviewing;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPreview() {
        mPreviewing = true;
        setImageBitmap(CameraDevice.frame());
    }

    public void stopPreview() {
        mPreviewing = false;
        setImageDrawable(null);
    }

    /**
     * The current frame, or null when the preview is stopped or the camera sees nothing.
     */
    public Bitmap takePicture() {
        if (!mPreviewing) {
            return null;
        }
        Bitmap frame = CameraDevice.frame();
        setImageBitmap(frame);
        return frame;
    }
}
