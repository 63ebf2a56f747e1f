/*
 * Fills and clears the two view fields of a QualityAiCameraActivity, the camera view and the
 * capture button, which are looked up by id.
 */
package com.selvizo.gis.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.otaliastudios.cameraview.CameraView;

public class QualityAiCameraActivity_ViewBinding implements Unbinder {
  private QualityAiCameraActivity target;

  public QualityAiCameraActivity_ViewBinding(QualityAiCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * btnTake is taken as a plain View, matching its field type, while cameraView must be a
   * CameraView; a missing id fails with a message naming the field.
   */
  public QualityAiCameraActivity_ViewBinding(QualityAiCameraActivity target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.btnTake = Utils.findRequiredView(source, R.id.btnTake, "field 'btnTake'");
  }

  @Override
  public void unbind() {
    QualityAiCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.btnTake = null;
  }
}
