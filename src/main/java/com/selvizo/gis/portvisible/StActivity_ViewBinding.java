/*
 * Binds the views of a StActivity screen onto its fields and sends clicks on seven views to its
 * onClickView method. Lookups happen in the constructor, and each throws when an id is missing or
 * its view type does not match. unbind nulls every bound field, detaches the seven listeners and
 * clears the target. A second call throws.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class StActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private StActivity target;

  /**
   * This view and the other six fields below are kept only so unbind can remove their click
   * listeners. Most of them (close, back, the three detail views and the second image) are never
   * stored on the activity.
   */
  private View viewStImFrist;

  private View viewCloseIv;

  private View viewHeadBack;

  private View viewResDetail;

  private View viewRespaDetail;

  private View viewResporDetail;

  private View viewStImFristnew;

  /**
   * Searches from the decor view, so the activity's content must already be set before this
   * constructor runs.
   */
  public StActivity_ViewBinding(StActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StActivity_ViewBinding(final StActivity target, View source) {
    this.target = target;

    View view;
    // Two RecyclerViews are bound here, st_rv and st_rv_new, alongside two type lists, rvy_tertype
    // and rvy_neworold.
    target.stRv = Utils.findRequiredViewAsType(source, R.id.st_rv, "field 'stRv'", RecyclerView.class);
    target.stRvNew = Utils.findRequiredViewAsType(source, R.id.st_rv_new, "field 'stRvNew'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.rvy_tertype = Utils.findRequiredViewAsType(source, R.id.rvy_tertype, "field 'rvy_tertype'", RecyclerView.class);
    target.rvy_neworold = Utils.findRequiredViewAsType(source, R.id.rvy_neworold, "field 'rvy_neworold'", RecyclerView.class);
    // Unlike the panel-terminals binding, tv_oltname is only a field here and gets no click
    // listener.
    target.tv_oltname = Utils.findRequiredViewAsType(source, R.id.tv_oltname, "field 'tv_oltname'", TextView.class);
    target.tv_temcount = Utils.findRequiredViewAsType(source, R.id.tv_temcount, "field 'tv_temcount'", TextView.class);
    target.tv_tem_util = Utils.findRequiredViewAsType(source, R.id.tv_tem_util, "field 'tv_tem_util'", TextView.class);
    target.slsb_st = Utils.findRequiredViewAsType(source, R.id.slsb_st, "field 'slsb_st'", TextView.class);
    target.slsbdk_st = Utils.findRequiredViewAsType(source, R.id.slsbdk_st, "field 'slsbdk_st'", TextView.class);
    target.st_bg = Utils.findRequiredViewAsType(source, R.id.st_bg, "field 'st_bg'", ImageView.class);
    // This lookup feeds both the field and a click listener, which is why its description mentions
    // both.
    view = Utils.findRequiredView(source, R.id.st_im_frist, "field 'st_im_frist' and method 'onClickView'");
    target.st_im_frist = Utils.castView(view, R.id.st_im_frist, "field 'st_im_frist'", ImageView.class);
    viewStImFrist = view;
    // Debounces repeated taps, then calls onClickView with the tapped view; the activity
    // distinguishes sources by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // st_view and st_viewnew share a naming pattern but are bound as different types, ImageView
    // and TextView, and a layout mismatch throws.
    target.st_view = Utils.findRequiredViewAsType(source, R.id.st_view, "field 'st_view'", ImageView.class);
    target.st_viewnew = Utils.findRequiredViewAsType(source, R.id.st_viewnew, "field 'st_viewnew'", TextView.class);
    target.iv_st_foot = Utils.findRequiredViewAsType(source, R.id.iv_st_foot, "field 'iv_st_foot'", ImageView.class);
    target.iv_st_head = Utils.findRequiredViewAsType(source, R.id.iv_st_head, "field 'iv_st_head'", ImageView.class);
    // The two ConstraintLayouts cl_stnew and cl_st are bound separately.
    target.cl_stnew = Utils.findRequiredViewAsType(source, R.id.cl_stnew, "field 'cl_stnew'", ConstraintLayout.class);
    target.cl_st = Utils.findRequiredViewAsType(source, R.id.cl_st, "field 'cl_st'", ConstraintLayout.class);
    // From here on, each view is bound only for clicks. Every tap on these six lands in the same
    // onClickView handler.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClickView'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onClickView'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_detail, "method 'onClickView'");
    viewResDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.respa_detail, "method 'onClickView'");
    viewRespaDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.respor_detail, "method 'onClickView'");
    viewResporDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // st_im_fristnew gets a listener but no activity field, unlike st_im_frist above.
    view = Utils.findRequiredView(source, R.id.st_im_fristnew, "method 'onClickView'");
    viewStImFristnew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StActivity target = this.target;
    // Guards against a double unbind by failing instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer references the views
    // after unbinding.
    target.stRv = null;
    target.stRvNew = null;
    target.top = null;
    target.tvTitle = null;
    target.rvy_tertype = null;
    target.rvy_neworold = null;
    target.tv_oltname = null;
    target.tv_temcount = null;
    target.tv_tem_util = null;
    target.slsb_st = null;
    target.slsbdk_st = null;
    target.st_bg = null;
    target.st_im_frist = null;
    target.st_view = null;
    target.st_viewnew = null;
    target.iv_st_foot = null;
    target.iv_st_head = null;
    target.cl_stnew = null;
    target.cl_st = null;

    // Detaching listeners drops the anonymous listeners, each of which captures the activity.
    viewStImFrist.setOnClickListener(null);
    viewStImFrist = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewResDetail.setOnClickListener(null);
    viewResDetail = null;
    viewRespaDetail.setOnClickListener(null);
    viewRespaDetail = null;
    viewResporDetail.setOnClickListener(null);
    viewResporDetail = null;
    viewStImFristnew.setOnClickListener(null);
    viewStImFristnew = null;
  }
}
