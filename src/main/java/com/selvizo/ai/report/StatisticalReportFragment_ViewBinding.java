/*
 * Links the fragment's annotated view fields to views found by ID in the inflated layout, and
 * clears them again. The constructor needs the layout to exist already. unbind may run only once;
 * afterwards the fragment's view fields are null and must not be used.
 */
package com.selvizo.ai.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Butterknife视图绑定
 */
public class StatisticalReportFragment_ViewBinding implements Unbinder {

  /**
   * Kept only until unbind; null afterwards marks the binding as cleared.
   */
  private StatisticalReportFragment target;

  @UiThread
  public StatisticalReportFragment_ViewBinding(StatisticalReportFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the ID is not in the layout, naming the field in the message.
    target.vDownload = Utils.findRequiredView(source, R.id.ll_report_export, "field 'vDownload'");
    // The AsType variant also checks that the view has the given class before assigning it.
    target.llDatePicker = Utils.findRequiredViewAsType(source, R.id.ll_report_date_picker, "field 'llDatePicker'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_report_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_report_end_date, "field 'tvEndDate'", TextView.class);
    target.srvReportView = Utils.findRequiredViewAsType(source, R.id.srv_report_content, "field 'srvReportView'", StatisticalReportView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_report, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_report_tip, "field 'tvTip'", TextView.class);
    target.vLoadingView = Utils.findRequiredView(source, R.id.fl_report_loading, "field 'vLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticalReportFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target reference is dropped first, so the binding no longer refers to the fragment.
    this.target = null;

    // Nulling the view fields lets the fragment's old views be garbage collected once its view is
    // destroyed.
    target.vDownload = null;
    target.llDatePicker = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.srvReportView = null;
    target.srlRefresh = null;
    target.tvTip = null;
    target.vLoadingView = null;
  }
}
