/*
 * Binds six view fields of a ResSearchActivity to views looked up by id: title text, a top image,
 * the search box and its icon, a refresh layout and the result list. unbind nulls them all.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ResSearchActivity_ViewBinding implements Unbinder {
  private ResSearchActivity target;

  /**
   * Defaults the search root to the window's decor view, so binding must follow setting the
   * content view.
   */
  public ResSearchActivity_ViewBinding(ResSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResSearchActivity_ViewBinding(ResSearchActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the stated type, and a failure names the
    // field. Ids and field names differ here (title_tv goes to tvTitle, mIv to top), so renaming
    // either side needs care.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srlSearch, "field 'srlSearch'", SmartRefreshLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.top = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.srlSearch = null;
    target.rvSearch = null;
  }
}
