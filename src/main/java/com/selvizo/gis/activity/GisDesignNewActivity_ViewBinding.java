/*
 * Extends the base map binding for GisDesignNewActivity. The base constructor binds the shared
 * map-screen fields first, then this class binds the design screen's own views. Unbind runs in the
 * opposite order: it clears these fields first and then delegates to the base.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.selvizo.common.ui.view.LineControllerView;
import com.selvizo.gis.R;

public class GisDesignNewActivity_ViewBinding extends BaseGisMapActivity_ViewBinding {
  /**
   * Separate from the superclass's private target, so each level checks and clears its own
   * reference.
   */
  private GisDesignNewActivity target;

  public GisDesignNewActivity_ViewBinding(GisDesignNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GisDesignNewActivity_ViewBinding(GisDesignNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Looked up by the same id as the base's tvTitle, so both fields hold the same TextView.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The id rl_operate is bound into llSure, typed as a RadiusLinearLayout.
    target.llSure = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'llSure'", RadiusLinearLayout.class);
    target.tvSureName = Utils.findRequiredViewAsType(source, R.id.tv_operate_name, "field 'tvSureName'", TextView.class);
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'tvAction1'", TextView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    target.tvAction3 = Utils.findRequiredViewAsType(source, R.id.tv_action3, "field 'tvAction3'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.lcOc = Utils.findRequiredViewAsType(source, R.id.lc_oc, "field 'lcOc'", LineControllerView.class);
    target.llOc = Utils.findRequiredViewAsType(source, R.id.ll_oc, "field 'llOc'", LinearLayout.class);
    target.tvOclist = Utils.findRequiredViewAsType(source, R.id.tv_oclist, "field 'tvOclist'", TextView.class);
    target.tvCreateoc = Utils.findRequiredViewAsType(source, R.id.tv_createoc, "field 'tvCreateoc'", TextView.class);
    target.tvRecall = Utils.findRequiredViewAsType(source, R.id.tv_recall, "field 'tvRecall'", TextView.class);
    target.rvSectLine = Utils.findRequiredViewAsType(source, R.id.rv_sect_line, "field 'rvSectLine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before super.unbind is reached.
    GisDesignNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.llSure = null;
    target.tvSureName = null;
    target.tvAction1 = null;
    target.tvAction2 = null;
    target.tvAction3 = null;
    target.tvCancel = null;
    target.lcOc = null;
    target.llOc = null;
    target.tvOclist = null;
    target.tvCreateoc = null;
    target.tvRecall = null;
    target.rvSectLine = null;

    // Called last, so the base's already-cleared check runs only after this level has been
    // cleared.
    super.unbind();
  }
}
