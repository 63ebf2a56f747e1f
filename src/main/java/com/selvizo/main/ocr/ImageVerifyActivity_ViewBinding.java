/*
 * Finds the image-check screen's four views (camera preview, start and stop buttons, image view)
 * by resource id and assigns them to the activity's fields, then nulls them on unbind. The
 * one-argument constructor searches the window's decor view. Unbind works only once: a second call
 * throws because target is already null.
 */
package com.selvizo.main.ocr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.common.ui.view.camera.CameraView;
import com.selvizo.main.R;

public class ImageVerifyActivity_ViewBinding implements Unbinder {

  private ImageVerifyActivity target;

  public ImageVerifyActivity_ViewBinding(ImageVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageVerifyActivity_ViewBinding(ImageVerifyActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btnStop, "field 'btnStop'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);

  }

  @Override
  public void unbind() {
    ImageVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.btnStart = null;
    target.btnStop = null;
    target.iv = null;

  }

}
