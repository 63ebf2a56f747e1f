/*
 * Displays the static layout fragment_tab32 under its router path, with no presenter, since
 * initPresenter returns null, and no setup beyond the base class initData.
 */
package com.selvizo.main.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.main.R;

@Route(path = RouterPath.Main.fragmentTab32)
public class Tab32Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab32;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }
}
