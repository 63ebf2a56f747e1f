/*
 * Connects this activity's operation views to its fields. The base class binds its own views
 * first, and then this class looks up nine more views in the given root and assigns them. unbind
 * nulls these fields before passing control to the base unbind. A second unbind throws because
 * target has already been cleared.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selvizo.gis.R;

public class GisOperateActivity_ViewBinding extends BaseGisMapActivity_ViewBinding {
  private GisOperateActivity target;

  public GisOperateActivity_ViewBinding(GisOperateActivity target) {
    // With only the activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GisOperateActivity_ViewBinding(GisOperateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the expected
    // type; the quoted text names the field in that error.
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RadiusLinearLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.centerPointIv = Utils.findRequiredViewAsType(source, R.id.centerPointIv, "field 'centerPointIv'", ImageView.class);
    target.longitudeTv = Utils.findRequiredViewAsType(source, R.id.longitude_tv, "field 'longitudeTv'", TextView.class);
    target.latitudeTv = Utils.findRequiredViewAsType(source, R.id.latitude_tv, "field 'latitudeTv'", TextView.class);
    target.positionCancelRt = Utils.findRequiredViewAsType(source, R.id.position_cancel_rt, "field 'positionCancelRt'", RadiusTextView.class);
    target.positionSureRt = Utils.findRequiredViewAsType(source, R.id.position_sure_rt, "field 'positionSureRt'", RadiusTextView.class);
    target.positionRl = Utils.findRequiredViewAsType(source, R.id.positionRl, "field 'positionRl'", RadiusLinearLayout.class);
  }

  @Override
  public void unbind() {
    GisOperateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any further unbind fail at the null check above.
    this.target = null;

    target.rlOperate = null;
    target.tvCreate = null;
    target.tvCancel = null;
    target.centerPointIv = null;
    target.longitudeTv = null;
    target.latitudeTv = null;
    target.positionCancelRt = null;
    target.positionSureRt = null;
    target.positionRl = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
