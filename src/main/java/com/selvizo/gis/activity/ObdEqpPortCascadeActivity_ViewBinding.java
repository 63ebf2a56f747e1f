/*
 * Binds the port-cascade activity's title, image and two recycler views directly, with no base
 * binding, and sends taps on the close icon to the activity's onClick. The click listener is
 * debounced, so repeated taps in quick succession are not all delivered. unbind clears the four
 * fields and removes the listener. It may run only once.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class ObdEqpPortCascadeActivity_ViewBinding implements Unbinder {
  private ObdEqpPortCascadeActivity target;

  /**
   * The close view is kept here so that unbind can detach its listener.
   */
  private View closeView;

  public ObdEqpPortCascadeActivity_ViewBinding(ObdEqpPortCascadeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObdEqpPortCascadeActivity_ViewBinding(final ObdEqpPortCascadeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.rvEqpPort = Utils.findRequiredViewAsType(source, R.id.rv_eqp_port, "field 'rvEqpPort'", RecyclerView.class);
    target.rvCascade = Utils.findRequiredViewAsType(source, R.id.rv_cascade, "field 'rvCascade'", RecyclerView.class);
    // Required lookup; the quoted text names the onClick method if close_iv is absent.
    closeView = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ObdEqpPortCascadeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.top = null;
    target.rvEqpPort = null;
    target.rvCascade = null;

    // Removing the listener stops a later tap from reaching an activity whose bindings have been
    // cleared.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
