/*
 * Binds ConferenceMallActivity's three view fields by id from a root view and nulls them again on
 * unbind. The one-argument constructor uses the window's decor view as root, so it needs the
 * content view already set. unbind works once; a second call throws.
 */
package com.selvizo.main.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.main.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ConferenceMallActivity_ViewBinding implements Unbinder {
  private ConferenceMallActivity target;

  @UiThread
  public ConferenceMallActivity_ViewBinding(ConferenceMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceMallActivity_ViewBinding(ConferenceMallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mRecyclerTab = Utils.findRequiredViewAsType(source, R.id.recyclerTab, "field 'mRecyclerTab'", RecyclerView.class);
    target.mRecyclerTabData = Utils.findRequiredViewAsType(source, R.id.recyclerData, "field 'mRecyclerTabData'", RecyclerView.class);
    target.mSvga1 = Utils.findRequiredViewAsType(source, R.id.svga1, "field 'mSvga1'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    ConferenceMallActivity target = this.target;
    // A null target means unbind already ran, so repeating it fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTab = null;
    target.mRecyclerTabData = null;
    target.mSvga1 = null;
  }
}
