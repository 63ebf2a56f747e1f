/*
 * Connects seven text views of the trace activity, its finish, cancel, clear and sign actions, to
 * fields after the base class has bound its own views. unbind reverses this by nulling the same
 * fields and then calling the base unbind. The binding can be cleared only once; a second call
 * finds target null and throws.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class GisTraceActivity_ViewBinding extends BaseGisMapActivity_ViewBinding {
  private GisTraceActivity target;

  public GisTraceActivity_ViewBinding(GisTraceActivity target) {
    // The decor view serves as the lookup root when only the activity is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public GisTraceActivity_ViewBinding(GisTraceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup fail; the quoted text names the
    // field in that error.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvSignAdd = Utils.findRequiredViewAsType(source, R.id.tv_sign_add, "field 'tvSignAdd'", TextView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    target.tvSignTop = Utils.findRequiredViewAsType(source, R.id.tv_sign_top, "field 'tvSignTop'", TextView.class);
    target.tvSignMove = Utils.findRequiredViewAsType(source, R.id.tv_sign_move, "field 'tvSignMove'", TextView.class);
  }

  @Override
  public void unbind() {
    GisTraceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields ensures a repeated unbind reaches the exception.
    this.target = null;

    target.tvFinish = null;
    target.tvCancel = null;
    target.tvClear = null;
    target.tvSignAdd = null;
    target.tvSignType = null;
    target.tvSignTop = null;
    target.tvSignMove = null;

    super.unbind();
  }
}
