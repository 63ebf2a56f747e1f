/*
 * Assigns the six views of FaultTypeActivity from the layout and nulls them again on unbind. It
 * attaches no listeners, because the activity wires its own clicks.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class FaultTypeActivity_ViewBinding implements Unbinder {
  private FaultTypeActivity target;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public FaultTypeActivity_ViewBinding(FaultTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed, so a missing id or a view of another class makes the
   * constructor throw.
   */
  public FaultTypeActivity_ViewBinding(FaultTypeActivity target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageButton.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.fault1Ll = Utils.findRequiredViewAsType(source, R.id.fault1_ll, "field 'fault1Ll'", LinearLayout.class);
    target.fault2Ll = Utils.findRequiredViewAsType(source, R.id.fault2_ll, "field 'fault2Ll'", LinearLayout.class);
    target.fault3Ll = Utils.findRequiredViewAsType(source, R.id.fault3_ll, "field 'fault3Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException rather than
    // clearing twice.
    FaultTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.moreIv = null;
    target.titleTv = null;
    target.fault1Ll = null;
    target.fault2Ll = null;
    target.fault3Ll = null;
  }
}
