/*
 * Host stand-in for what the phone's camera sees: a JVM has no camera, so it is the picture in an image
 * file that the start driver or a test names. The host's camera hardware (the camera shadows) and the
 * zBar stand-in take their frames from here.
 */
package com.selvizo.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageCamera {

    private static String source = System.getProperty("camera.image");

    private ImageCamera() {
    }

    /** Points the camera at an image file; null leaves it with nothing in view. */
    public static void setSource(String path) {
        source = path;
    }

    /** The current frame, or null when the camera sees nothing. */
    public static Bitmap frame() {
        return source == null ? null : BitmapFactory.decodeFile(source);
    }
}
