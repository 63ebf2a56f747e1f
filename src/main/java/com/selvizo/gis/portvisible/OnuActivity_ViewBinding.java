/*
 * Connects OnuActivity to its layout using Butter Knife. The constructor looks up each required
 * view under a root view, stores it into the activity's fields and wires four views so that their
 * clicks reach target.onClick through a debouncing listener. unbind reverses this by clearing the
 * fields and removing the listeners, and it may run only once per binding.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class OnuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and so it also tells whether the binding is still
   * live.
   */
  private OnuActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View stViewnewView;

  private View closeIvView;

  private View headBackView;

  private View resDetailView;

  public OnuActivity_ViewBinding(OnuActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public OnuActivity_ViewBinding(final OnuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tv_oltname = Utils.findRequiredViewAsType(source, R.id.tv_oltname, "field 'tv_oltname'", TextView.class);
    target.tv_temcount = Utils.findRequiredViewAsType(source, R.id.tv_temcount, "field 'tv_temcount'", TextView.class);
    target.tv_tem_util = Utils.findRequiredViewAsType(source, R.id.tv_tem_util, "field 'tv_tem_util'", TextView.class);
    // st_viewnew is both a field and a click source, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.st_viewnew, "field 'st_viewnew' and method 'onClick'");
    target.st_viewnew = Utils.castView(view, R.id.st_viewnew, "field 'st_viewnew'", TextView.class);
    stViewnewView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvy_tertype = Utils.findRequiredViewAsType(source, R.id.rvy_tertype, "field 'rvy_tertype'", RecyclerView.class);
    target.stRvNew = Utils.findRequiredViewAsType(source, R.id.st_rv_new, "field 'stRvNew'", RecyclerView.class);
    target.fl_onu = Utils.findRequiredViewAsType(source, R.id.fl_onu, "field 'fl_onu'", FrameLayout.class);
    // close_iv, head_back and res_detail have no field in the activity; they are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onClick'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_detail, "method 'onClick'");
    resDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnuActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvTitle = null;
    target.tv_oltname = null;
    target.tv_temcount = null;
    target.tv_tem_util = null;
    target.st_viewnew = null;
    target.rvy_tertype = null;
    target.stRvNew = null;
    target.fl_onu = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes that capture target.
    stViewnewView.setOnClickListener(null);
    stViewnewView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    resDetailView.setOnClickListener(null);
    resDetailView = null;
  }
}
