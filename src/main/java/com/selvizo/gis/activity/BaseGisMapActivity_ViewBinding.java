/*
 * Wires each view field of BaseGisMapActivity to its view in the layout and later clears those
 * references. The constructor looks up every id under a root view and assigns the typed result
 * straight into the activity's fields, so the fields are usable only after construction and until
 * unbind. unbind is the single teardown step: it detaches the target and nulls every field it set.
 * Subclass bindings, such as the design screen's, call this constructor first and this unbind
 * last, so these fields are set before theirs and cleared after theirs.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.esri.android.map.MapView;
import com.selvizo.gis.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseGisMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private BaseGisMapActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the window can be reached.
   * The activity's content must already be set, or the required lookups find nothing and throw.
   */
  public BaseGisMapActivity_ViewBinding(BaseGisMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent under source or the
   * view is not of the given class, so a layout that lacks any of these ids cannot be bound here.
   * The order of assignments follows the field list and no field depends on another.
   */
  public BaseGisMapActivity_ViewBinding(BaseGisMapActivity target, View source) {
    this.target = target;

    // No listener is attached anywhere in this constructor, so unbind has only fields to null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    // The view at mapview must be the Esri MapView class or binding fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.rangingIb = Utils.findRequiredViewAsType(source, R.id.ranging_ib, "field 'rangingIb'", ImageButton.class);
    target.distanceRl = Utils.findRequiredViewAsType(source, R.id.distance_rl, "field 'distanceRl'", RadiusLinearLayout.class);
    target.layoutMerge = Utils.findRequiredViewAsType(source, R.id.layoutMerge, "field 'layoutMerge'", RadiusLinearLayout.class);
    target.tvMergeTip = Utils.findRequiredViewAsType(source, R.id.tvMergeTip, "field 'tvMergeTip'", TextView.class);
    target.tvMergeCancel = Utils.findRequiredViewAsType(source, R.id.tvMergeCancel, "field 'tvMergeCancel'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.recallDistanceTv = Utils.findRequiredViewAsType(source, R.id.recall_distance_tv, "field 'recallDistanceTv'", TextView.class);
    target.cancelDistanceTv = Utils.findRequiredViewAsType(source, R.id.cancel_distance_tv, "field 'cancelDistanceTv'", TextView.class);
    target.distanceSearchTv = Utils.findRequiredViewAsType(source, R.id.distance_search_tv, "field 'distanceSearchTv'", TextView.class);
    target.zoomInIb = Utils.findRequiredViewAsType(source, R.id.zoomin_ib, "field 'zoomInIb'", ImageButton.class);
    target.zoomOutIb = Utils.findRequiredViewAsType(source, R.id.zoomout_ib, "field 'zoomOutIb'", ImageButton.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", ImageButton.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageButton.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageButton.class);
    // This lookup and the others that use findRequiredView pass no class argument, so these fields
    // receive the view as a plain View with no type check.
    target.filterTV = Utils.findRequiredView(source, R.id.filter, "field 'filterTV'");
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchWord, "field 'searchET'", EditText.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.cleanIv = Utils.findRequiredView(source, R.id.clean_iv, "field 'cleanIv'");
    target.tvTitleHistory = Utils.findRequiredView(source, R.id.layoutTitleHistory, "field 'tvTitleHistory'");
    target.tvTitleHistoryClear = Utils.findRequiredView(source, R.id.tvTitleHistoryClear, "field 'tvTitleHistoryClear'");
    target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srlSearch, "field 'srlSearch'", SmartRefreshLayout.class);
    target.searchRV = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchRV'", RecyclerView.class);
    target.his_rc = Utils.findRequiredViewAsType(source, R.id.his_rc, "field 'his_rc'", RecyclerView.class);
    target.filteringRc = Utils.findRequiredViewAsType(source, R.id.filtering_rc, "field 'filteringRc'", RecyclerView.class);
    target.filteringTv = Utils.findRequiredViewAsType(source, R.id.filtering_tv, "field 'filteringTv'", TextView.class);
    target.search_rll = Utils.findRequiredViewAsType(source, R.id.search_rll, "field 'search_rll'", RadiusLinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.rgDistance = Utils.findRequiredViewAsType(source, R.id.rg_distance, "field 'rgDistance'", RadioGroup.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.cbAllRes = Utils.findRequiredViewAsType(source, R.id.cb_all_res, "field 'cbAllRes'", CheckBox.class);
    target.btnCut = Utils.findRequiredViewAsType(source, R.id.btnCut, "field 'btnCut'", ImageButton.class);
    target.btnMerge = Utils.findRequiredViewAsType(source, R.id.btnMerge, "field 'btnMerge'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    target.btnRelocationCable = Utils.findRequiredViewAsType(source, R.id.btn_relocation_cable, "field 'btnRelocationCable'", ImageButton.class);
    target.show_occupancy = Utils.findRequiredViewAsType(source, R.id.show_occupancy, "field 'show_occupancy'", LinearLayout.class);
    target.putilization3 = Utils.findRequiredViewAsType(source, R.id.putilization3, "field 'putilization3'", TextView.class);
    target.putilization1 = Utils.findRequiredViewAsType(source, R.id.putilization1, "field 'putilization1'", TextView.class);
    target.putilization2 = Utils.findRequiredViewAsType(source, R.id.putilization2, "field 'putilization2'", TextView.class);
    target.tem_pick = Utils.findRequiredViewAsType(source, R.id.tem_pick, "field 'tem_pick'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so that this.target can be cleared before any field is
    // touched. A second call then finds null and throws instead of silently doing nothing.
    BaseGisMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binder never touches the activity again, even if
    // the activity object lives on.
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the activity no longer holds its views.
    // Any read of these fields after unbind yields null.
    target.tvTitle = null;
    target.top = null;
    target.mapView = null;
    target.rangingIb = null;
    target.distanceRl = null;
    target.layoutMerge = null;
    target.tvMergeTip = null;
    target.tvMergeCancel = null;
    target.distanceTv = null;
    target.recallDistanceTv = null;
    target.cancelDistanceTv = null;
    target.distanceSearchTv = null;
    target.zoomInIb = null;
    target.zoomOutIb = null;
    target.btnLocation = null;
    target.closeIv = null;
    target.moreIv = null;
    target.filterTV = null;
    target.searchET = null;
    target.searchLayout = null;
    target.cleanIv = null;
    target.tvTitleHistory = null;
    target.tvTitleHistoryClear = null;
    target.srlSearch = null;
    target.searchRV = null;
    target.his_rc = null;
    target.filteringRc = null;
    target.filteringTv = null;
    target.search_rll = null;
    target.backBtn = null;
    target.tvSearchType = null;
    target.imgSearch = null;
    target.rgDistance = null;
    target.tvClose = null;
    target.cbAllRes = null;
    target.btnCut = null;
    target.btnMerge = null;
    target.btnAdd = null;
    target.btnRelocationCable = null;
    target.show_occupancy = null;
    target.putilization3 = null;
    target.putilization1 = null;
    target.putilization2 = null;
    target.tem_pick = null;
  }
}
