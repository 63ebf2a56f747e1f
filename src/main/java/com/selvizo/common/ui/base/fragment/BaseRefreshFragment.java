package com.selvizo.common.ui.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvizo.common.R;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

/**
 * A page showing one paged list (ids refreshLayout and recyclerView in its layout). Pulling down
 * reloads page 1, pulling up loads the next page; loadData fetches page currentPage and hands the
 * rows to setPageData.
 */
public abstract class BaseRefreshFragment<T, V extends IBaseView, P extends IBasePresenter<V>> extends BaseFragment<V, P>
        implements BaseQuickAdapter.OnItemClickListener {

    protected static final int FIRST_PAGE = 1;

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * The page loadData fetches next.
     */
    protected int currentPage = FIRST_PAGE;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = FIRST_PAGE;
            mRefreshLayout.setNoMoreData(false);
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    }

    protected abstract void loadData();

    protected abstract int getCellLayout();

    protected abstract void setCellData(BaseViewHolder holder, T item);

    /**
     * An adapter of the page's own; when null, one is built from getCellLayout and setCellData.
     */
    protected BaseQuickAdapter customAdapter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected void initAdapter() {
        mAdapter = customAdapter();
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getCellLayout()) {
                @Override
                protected void convert(BaseViewHolder helper, T item) {
                    setCellData(helper, item);
                }
            };
        }
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Loads the first page.
     */
    protected void autoGetData() {
        currentPage = FIRST_PAGE;
        mRefreshLayout.setNoMoreData(false);
        loadData();
    }

    /**
     * The first page replaces the rows, a later page is appended; an empty page ends loading more.
     */
    protected void setPageData(List<T> list) {
        if (currentPage == FIRST_PAGE) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        mRefreshLayout.finishRefresh();
        if (list == null || list.isEmpty()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            currentPage++;
            mRefreshLayout.finishLoadMore();
        }
    }

    protected void finishLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
