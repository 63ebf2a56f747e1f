/*
 * Minimal screen that shows the activity_gis_main layout with no presenter and no data loading,
 * and declines the base class full-screen and immersion-bar handling.
 */
package com.selvizo.gis.activity;

import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.gis.R;

public class TextActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_main;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Returning false from this hook and the next turns off those two base class display modes for
     * this screen.
     */
    @Override
    protected boolean applyFullScreen(){
        return false;
    }
    @Override
    protected boolean applyImmersionBar(){
        return false;
    }
}
