/*
 * Host part (not app code): stands in for the camera hardware behind cameraview's CameraView, which a
 * JVM does not have. Opening the camera starts nothing; a picture (full or snapshot) is the picture the
 * host camera (com.selvizo.host.ImageCamera) points at, as a JPEG, handed to the view's listeners the way
 * the camera engine hands its pictures over. Nothing in view gives no picture.
 */
package com.selvizo.host;

import android.graphics.Bitmap;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;

@Implements(value = CameraView.class, isInAndroidSdk = false)
public class ShadowCameraView extends ShadowViewGroup {

    @RealObject
    private CameraView real;

    @Implementation
    protected void open() {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void takePicture() {
        take(false);
    }

    @Implementation
    protected void takePictureSnapshot() {
        take(true);
    }

    private void take(boolean snapshot) {
        Bitmap frame = ImageCamera.frame();
        if (frame == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.isSnapshot = snapshot;
        stub.data = jpeg.toByteArray();
        stub.size = new Size(frame.getWidth(), frame.getHeight());
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        Object callbacks = ReflectionHelpers.getField(real, "mCameraCallbacks");
        ReflectionHelpers.callInstanceMethod(callbacks, "dispatchOnPictureTaken",
                ClassParameter.from(PictureResult.Stub.class, stub));
    }
}
