/*
 * Binds the panel-terminals screen's views from a layout tree onto fields of a
 * PanelTerminalsActivity and routes clicks on three of them to its onClick method. The constructor
 * does all the lookups and wiring, and unbind reverses them. Each required lookup throws if its id
 * is missing or the view has the wrong type. After unbind, the binding cannot be reused.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

public class PanelTerminalsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PanelTerminalsActivity target;

  /**
   * Keeps the clicked views so unbind can detach their listeners; the close and back views are not
   * stored on the activity at all, so these fields are the only handle to them.
   */
  private View viewTvOltname;

  private View viewCloseIv;

  private View viewHeadBack;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window;
   * setContentView must already have run, or the required lookups will fail.
   */
  public PanelTerminalsActivity_ViewBinding(PanelTerminalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanelTerminalsActivity_ViewBinding(final PanelTerminalsActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.demotvsta = Utils.findRequiredViewAsType(source, R.id.demotvsta, "field 'demotvsta'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // missing-view error identifies every use of the id.
    view = Utils.findRequiredView(source, R.id.tv_oltname, "field 'tv_oltname' and method 'onClick'");
    target.tv_oltname = Utils.castView(view, R.id.tv_oltname, "field 'tv_oltname'", TextView.class);
    viewTvOltname = view;
    // Debounces repeated taps before forwarding to onClick; the activity tells the clicked view
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_temcount = Utils.findRequiredViewAsType(source, R.id.tv_temcount, "field 'tv_temcount'", TextView.class);
    target.tv_tem_util = Utils.findRequiredViewAsType(source, R.id.tv_tem_util, "field 'tv_tem_util'", TextView.class);
    // The field named top is filled from the mIv id, so the field name and the layout id differ
    // here.
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.rvy_tertype = Utils.findRequiredViewAsType(source, R.id.rvy_tertype, "field 'rvy_tertype'", RecyclerView.class);
    // Only a listener is attached; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PanelTerminalsActivity target = this.target;
    // A second unbind fails fast rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.rvTabRight = null;
    target.horScrollview = null;
    target.llTopRoot = null;
    target.recyclerContent = null;
    target.demotvsta = null;
    target.tv_oltname = null;
    target.tv_temcount = null;
    target.tv_tem_util = null;
    target.top = null;
    target.tvTitle = null;
    target.rvy_tertype = null;

    // Listeners are cleared so the views no longer hold anonymous listeners that capture the
    // activity.
    viewTvOltname.setOnClickListener(null);
    viewTvOltname = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
