/*
 * Shows a paged, pull-to-refresh news list under a router path. The base refresh fragment calls
 * loadData, which asks Tab2BodyPresenter for the page in currentPage. The presenter answers
 * through showNewsList, which passes the items to setPageData, and through dismissLoading, which
 * ends the refresh indicator. Tapping a row opens that item's display URL in the shared web view.
 */
package com.selvizo.main.home.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.fragment.BaseRefreshFragment;
import com.selvizo.main.R;
import com.selvizo.main.home.adapter.Tab2NewsListAdapter;
import com.selvizo.main.home.contract.Tab2BodyContract;
import com.selvizo.main.home.presenter.Tab2BodyPresenter;

import java.util.List;

@Route(path = RouterPath.Main.fragmentTab2Body)
public class Tab2BodyFragment extends BaseRefreshFragment<NewsBean, Tab2BodyContract.View, Tab2BodyContract.Presenter> implements Tab2BodyContract.View {

    @Override
    protected Tab2BodyContract.Presenter initPresenter() {
        return new Tab2BodyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        // The adapter is set up before autoGetData starts the first load.
        autoGetData();
    }

    @Override
    protected void loadData() {
        getPresenter().getNewsList(currentPage);
    }

    @Override
    public void dismissLoading() {
        finishLoading();
    }

    @Override
    public void showNewsList(List<NewsBean> newsBeans) {
        setPageData(newsBeans);
    }

    @Override
    protected int getCellLayout() {
        // No cell layout id is given here; customAdapter supplies Tab2NewsListAdapter for the
        // rows, and setCellData binds nothing.
        return 0;
    }

    @Override
    protected BaseQuickAdapter customAdapter() {
        return new Tab2NewsListAdapter();
    }

    @Override
    protected void setCellData(BaseViewHolder holder, NewsBean item) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAdapter, so the item is the row that was tapped; true is passed on
        // unchanged to toCommonWebView.
        ActivityJumper.toCommonWebView(mAdapter.getItem(position).getDisplayUrl(), true);
    }
}
