/*
 * Connects a QualityAIActivity's four view fields to views found by id, and disconnects them again
 * on unbind.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class QualityAIActivity_ViewBinding implements Unbinder {
  private QualityAIActivity target;

  /**
   * Searches the activity's window decor view, so the layout must already be set when this runs.
   */
  public QualityAIActivity_ViewBinding(QualityAIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityAIActivity_ViewBinding(QualityAIActivity target, View source) {
    this.target = target;

    // mTvType is assigned as a plain View with no type check, while the other three must be an
    // ImageView or a Button. A missing id fails with a message naming the field.
    target.mTvType = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType'");
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mIvPic'", ImageView.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.ivClean, "field 'mIvClean'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    QualityAIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mIvPic = null;
    target.mIvClean = null;
    target.mBtnSubmit = null;
  }
}
