/*
 * Binds AMapActivity's map view from its layout and releases it again. The one-argument
 * constructor searches the activity's decor view, and findRequiredViewAsType looks up R.id.mapview
 * as a MapView. unbind clears the reference and may be called only once.
 */
package com.selvizo.gis.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selvizo.gis.R;

public class AMapActivity_ViewBinding implements Unbinder {
  private AMapActivity target;

  public AMapActivity_ViewBinding(AMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AMapActivity_ViewBinding(AMapActivity target, View source) {
    this.target = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    AMapActivity target = this.target;
    // A second unbind throws because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
  }
}
