/*
 * Shows a list in layout fragment_tab31, with each row inflated from main_item_tab31. initData
 * fills the list once with two fixed entries. loadData starts no request, and setCellData writes
 * nothing into the row views. showList and dismissLoading are the contract callbacks;
 * dismissLoading ends the loading indicator.
 */
package com.selvizo.main.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.ui.base.fragment.BaseRefreshFragment;
import com.selvizo.main.R;
import com.selvizo.main.home.contract.Tab31Contract;
import com.selvizo.main.home.presenter.Tab31Presenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.Main.fragmentTab31)
public class Tab31Fragment extends BaseRefreshFragment<String, Tab31Contract.View, Tab31Contract.Presenter> implements Tab31Contract.View {

    @Override
    protected Tab31Contract.Presenter initPresenter() {
        return new Tab31Presenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab31;
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        List<String> list=new ArrayList<>();
        list.add("111");
        list.add("111");
        // The two equal entries become two separate rows of the cell layout, because duplicates
        // are not merged.
        setPageData(list);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getCellLayout() {
        return R.layout.main_item_tab31;
    }

    @Override
    protected void setCellData(BaseViewHolder holder, String item) {
    }

    @Override
    public void dismissLoading() {
        finishLoading();
    }

    @Override
    public void showList(List<String> newsBeans) {
    }
}
