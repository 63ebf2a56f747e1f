/*
 * Connects PanelTerminalsActivity2 to its layout using Butter Knife. The constructor finds each
 * required view under a root view, stores it into the activity's fields and wires three views,
 * tv_oltname, close_iv and head_back, to target.onClick through a debouncing listener. unbind
 * clears those fields and removes the listeners, and throws if it is called again.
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

public class PanelTerminalsActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PanelTerminalsActivity2 target;

  /**
   * Only the click sources are kept, so unbind can detach their listeners.
   */
  private View tvOltnameView;

  private View closeIvView;

  private View headBackView;

  public PanelTerminalsActivity2_ViewBinding(PanelTerminalsActivity2 target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PanelTerminalsActivity2_ViewBinding(final PanelTerminalsActivity2 target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, naming the field in
    // the quoted text.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    // The view must be an instance of the app's CustomHorizontalScrollView, or the typed lookup
    // throws.
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.demotvsta = Utils.findRequiredViewAsType(source, R.id.demotvsta, "field 'demotvsta'", TextView.class);
    // tv_oltname is both a field and clickable, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_oltname, "field 'tv_oltname' and method 'onClick'");
    target.tv_oltname = Utils.castView(view, R.id.tv_oltname, "field 'tv_oltname'", TextView.class);
    tvOltnameView = view;
    // Debouncing drops clicks that arrive before the main thread has finished handling the
    // previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_temcount = Utils.findRequiredViewAsType(source, R.id.tv_temcount, "field 'tv_temcount'", TextView.class);
    target.tv_tem_util = Utils.findRequiredViewAsType(source, R.id.tv_tem_util, "field 'tv_tem_util'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.rvy_tertype = Utils.findRequiredViewAsType(source, R.id.rvy_tertype, "field 'rvy_tertype'", RecyclerView.class);
    // close_iv and head_back are not stored in the activity; they are looked up only to forward
    // clicks.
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
    PanelTerminalsActivity2 target = this.target;
    // Guards against a second unbind; the target is then cleared first, so any later call also
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor filled is nulled, so the activity holds no views after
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
    target.tvTitle = null;
    target.rvy_tertype = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // captured target.
    tvOltnameView.setOnClickListener(null);
    tvOltnameView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
