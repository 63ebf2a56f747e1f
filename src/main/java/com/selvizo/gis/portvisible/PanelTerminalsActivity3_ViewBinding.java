/*
 * Connects PanelTerminalsActivity3 to its layout using Butter Knife. The constructor finds each
 * required view under a root view, assigns it to the activity's fields and routes clicks on
 * res_detail, close_iv and head_back to target.onClick through a debouncing listener. unbind nulls
 * every field it filled and detaches the three listeners; a second call throws.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

public class PanelTerminalsActivity3_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject repeated calls.
   */
  private PanelTerminalsActivity3 target;

  /**
   * These references exist only so unbind can remove their click listeners.
   */
  private View resDetailView;

  private View closeIvView;

  private View headBackView;

  public PanelTerminalsActivity3_ViewBinding(PanelTerminalsActivity3 target) {
    // Binds against the window's decor view, which must already contain the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PanelTerminalsActivity3_ViewBinding(final PanelTerminalsActivity3 target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is absent or the view has another type; the quoted string names
    // the field in the message.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    // The typed lookup requires the app's CustomHorizontalScrollView at this id.
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.demotvsta = Utils.findRequiredViewAsType(source, R.id.demotvsta, "field 'demotvsta'", TextView.class);
    // Here tv_oltname is a plain field with no click listener attached.
    target.tv_oltname = Utils.findRequiredViewAsType(source, R.id.tv_oltname, "field 'tv_oltname'", TextView.class);
    target.tv_temcount = Utils.findRequiredViewAsType(source, R.id.tv_temcount, "field 'tv_temcount'", TextView.class);
    target.tv_tem_util = Utils.findRequiredViewAsType(source, R.id.tv_tem_util, "field 'tv_tem_util'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    // classis_icon, rvy_chassis and frame_device are bound in this activity in addition to the
    // fields the other panel binder shares.
    target.classis_icon = Utils.findRequiredViewAsType(source, R.id.classis_icon, "field 'classis_icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    // res_detail is both stored and clickable, so the view found once is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.res_detail, "field 'res_detail' and method 'onClick'");
    target.res_detail = Utils.castView(view, R.id.res_detail, "field 'res_detail'", TextView.class);
    resDetailView = view;
    // The debouncing listener lets one click through and ignores the rest until the main thread
    // has handled it, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvy_tertype = Utils.findRequiredViewAsType(source, R.id.rvy_tertype, "field 'rvy_tertype'", RecyclerView.class);
    target.rvy_chassis = Utils.findRequiredViewAsType(source, R.id.rvy_chassis, "field 'rvy_chassis'", RecyclerView.class);
    target.frame_device = Utils.findRequiredViewAsType(source, R.id.frame_device, "field 'frame_device'", FrameLayout.class);
    // close_iv and head_back have no fields; they are bound only for their clicks.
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
  }

  @Override
  public void unbind() {
    PanelTerminalsActivity3 target = this.target;
    // Throws on a second unbind rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen assigned fields are nulled so the activity keeps no view references after
    // unbinding.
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
    target.classis_icon = null;
    target.tvTitle = null;
    target.res_detail = null;
    target.rvy_tertype = null;
    target.rvy_chassis = null;
    target.frame_device = null;

    // Detaching the listeners removes the views' references to the anonymous classes that capture
    // the activity.
    resDetailView.setOnClickListener(null);
    resDetailView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
