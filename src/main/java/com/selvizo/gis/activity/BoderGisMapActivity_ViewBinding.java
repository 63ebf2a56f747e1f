/*
 * Binds the map view and three buttons of BoderGisMapActivity. Clicks on those buttons and on the
 * location button all go to the activity's single onClick, which receives the clicked view to tell
 * them apart. Each view with a listener is kept in its own field so unbind can detach it.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selvizo.gis.R;

public class BoderGisMapActivity_ViewBinding implements Unbinder {
  private BoderGisMapActivity target;

  /**
   * Kept only so unbind can remove the listeners. btnLocationView has no matching field in the
   * activity.
   */
  private View startBtnView;
  private View endBtnView;
  private View submitBtnView;
  private View btnLocationView;

  public BoderGisMapActivity_ViewBinding(BoderGisMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoderGisMapActivity_ViewBinding(final BoderGisMapActivity target, View source) {
    this.target = target;

    // The view here must be the AMap MapView class, not the Esri one the base map binding uses.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'start_btn' and method 'onClick'");
    target.start_btn = Utils.castView(view, R.id.start_btn, "field 'start_btn'", Button.class);
    startBtnView = view;
    // The debouncing listener drops clicks that arrive in rapid succession and forwards the rest,
    // with the clicked view, to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_btn, "field 'end_btn' and method 'onClick'");
    target.end_btn = Utils.castView(view, R.id.end_btn, "field 'end_btn'", Button.class);
    endBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location button is looked up only for its click, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btnLocation, "method 'onClick'");
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoderGisMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.start_btn = null;
    target.end_btn = null;
    target.submit_btn = null;

    // Removing each listener drops the anonymous listener that captures target, so the views can
    // no longer reach the activity.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    endBtnView.setOnClickListener(null);
    endBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
  }
}
