/*
 * Looks up the four views of OffLineListActivity's layout and assigns them to its fields; unbind
 * nulls them again.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvizo.gis.R;

/**
 * Binds the title bar's back icon and right text, the tab strip and the pager. Clicks are wired by
 * BaseActivity.initTitle.
 */
public class OffLineListActivity_ViewBinding implements Unbinder {
  private OffLineListActivity target;

  public OffLineListActivity_ViewBinding(OffLineListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OffLineListActivity_ViewBinding(OffLineListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.head_right_tv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'head_right_tv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OffLineListActivity target = this.target;
    // A second unbind throws rather than clearing nothing; nulling target first is what makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.head_right_tv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
