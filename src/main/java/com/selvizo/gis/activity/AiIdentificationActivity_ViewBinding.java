/*
 * Binds AiIdentificationActivity's camera preview and capture button from its layout and releases
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * fills the fields. unbind nulls them and throws if called twice.
 */
package com.selvizo.gis.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.otaliastudios.cameraview.CameraView;

public class AiIdentificationActivity_ViewBinding implements Unbinder {
  private AiIdentificationActivity target;

  public AiIdentificationActivity_ViewBinding(AiIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiIdentificationActivity_ViewBinding(AiIdentificationActivity target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    // The capture button is bound as a plain View, with no type check.
    target.btnTake = Utils.findRequiredView(source, R.id.btnTake, "field 'btnTake'");
  }

  @Override
  public void unbind() {
    AiIdentificationActivity target = this.target;
    // Nulling target first makes any later unbind fail fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.btnTake = null;
  }
}
