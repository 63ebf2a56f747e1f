/*
 * Builds the first home tab from fragment_tab1. It sets up three RecyclerViews: a four-column grid
 * of function tiles and two vertical lists for news and hot products. Each list gets its own
 * adapter, created here with no data passed in. The tab uses no presenter and makes no requests.
 */
package com.selvizo.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.main.R;
import com.selvizo.main.home.adapter.HomeFunctionAdapter;
import com.selvizo.main.home.adapter.HomeHotProductAdapter;
import com.selvizo.main.home.adapter.HomeNewsAdapter;

/**
 * 1.首页: function tiles, news groups and hot products, each list filled by its adapter.
 */
@Route(path = RouterPath.Main.fragmentTab1)
public class Tab1Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // Returns null because this tab has no presenter.
        return null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The base fragment's view setup runs before the lists are configured.
        super.initViews(view, savedInstanceState);
        // The lists sit in one scroll view, so they lay out all their rows and do not scroll
        // themselves.
        RecyclerView functionList = view.findViewById(R.id.functionList);
        functionList.setNestedScrollingEnabled(false);
        // Four tiles per row; the rows follow from the number of items the adapter holds.
        functionList.setLayoutManager(new GridLayoutManager(mContext, 4));
        functionList.setAdapter(new HomeFunctionAdapter());

        RecyclerView newsList = view.findViewById(R.id.newsList);
        newsList.setNestedScrollingEnabled(false);
        newsList.setLayoutManager(new LinearLayoutManager(mContext));
        newsList.setAdapter(new HomeNewsAdapter());

        RecyclerView hotList = view.findViewById(R.id.hotList);
        hotList.setNestedScrollingEnabled(false);
        hotList.setLayoutManager(new LinearLayoutManager(mContext));
        hotList.setAdapter(new HomeHotProductAdapter());
    }
}
