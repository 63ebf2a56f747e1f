/*
 * Stand-in for the phone's camera hardware that CameraView drives: a JVM has no camera, so each
 * frame is the picture the host camera (com.selvizo.host.ImageCamera) points at.
 */
package com.selvizo.common.ui.view.camera;

import android.graphics.Bitmap;

import com.selvizo.host.ImageCamera;

final class CameraDevice {

    private CameraDevice() {
    }

    /** The frame in view now, or null when the camera sees nothing. */
    static Bitmap frame() {
        return ImageCamera.frame();
    }
}
