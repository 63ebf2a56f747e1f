/*
 * Runs a keyword search, scoped to the logged-in staff member's region, through the presenter and
 * lists the result names. A tap returns the matching bean to the caller. A search starts on open,
 * on the search icon, on the keyboard's search action and on pull-to-refresh; only the pull passes
 * showLoad as false. Each success rebuilds ocOwerBeans and the adapter's name list together, so a
 * row position indexes both. The refresh header is stopped both on success and in hideProgress.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.adapter.ResSearchAdapter;
import com.selvizo.gis.contract.ResSearchContract;
import com.selvizo.gis.presenter.ResSearchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the existing cable systems by name and returns the one picked, with the type it was
 * opened for (extras "type" and "ocOwerBean").
 */
@Route(path = RouterPath.Gis.res_search)
public class ResSearchActivity extends BaseActivity<ResSearchContract.View, ResSearchContract.Presenter> implements ResSearchContract.View {

    @BindView(R2.id.title_tv)
    TextView tvTitle;
    @BindView(R2.id.mIv)
    ImageView top;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.srlSearch)
    SmartRefreshLayout srlSearch;
    @BindView(R2.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Sent back unchanged in the result intent; the search request itself does not use it.
     */
    @Autowired
    String type;

    private ResSearchAdapter mAdapter;
    /**
     * Holds the beans behind the listed names, in the same order, so an item click can map a row
     * position back to its bean. Each search replaces it rather than appending to it.
     */
    private List<OCOwerBean> ocOwerBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_search;
    }

    @Override
    protected ResSearchContract.Presenter initPresenter() {
        return new ResSearchPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.res_search_title);
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
        mAdapter = new ResSearchAdapter();
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearch.setAdapter(mAdapter);
        // Only refresh is enabled because every search replaces the whole list; there is no
        // paging.
        srlSearch.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The first search runs on open with whatever the keyword box holds, normally an empty
        // string, so results appear before anything is typed.
        search(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Passes false because the refresh header already shows progress; the icon and keyboard
        // triggers pass true.
        srlSearch.setOnRefreshListener(refreshLayout -> search(false));
        ivSearch.setOnClickListener(v -> search(true));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other editor actions return false and
            // fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(true);
                return true;
            }
            return false;
        });
        // The picked system goes back to the screen that asked, which reads "type" and "ocOwerBean".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            // The position is valid here because the adapter's names were built from this same
            // list, in order.
            intent.putExtra("ocOwerBean", ocOwerBeans.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * The keyword is read and trimmed on every call, so the latest typed text is always used;
     * showLoad is handed on to the presenter.
     */
    private void search(boolean showLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", etSearch.getText().toString().trim());
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        getPresenter().opticalCableSystemSearch(map, showLoad);
    }

    @Override
    public void opticalCableSystemSearchSuc(List<OCOwerBean> data) {
        // A null result becomes an empty list, so the loop below and later item clicks never see
        // null.
        ocOwerBeans = data == null ? new ArrayList<>() : data;
        List<String> names = new ArrayList<>();
        for (OCOwerBean bean : ocOwerBeans) {
            names.add(bean.getResName());
        }
        // The adapter only gets names. For example, three beans named A, B and C give rows 0 to 2,
        // which map back to ocOwerBeans.get(0) to get(2).
        mAdapter.setNewData(names);
        srlSearch.finishRefresh();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Stopping the header here as well covers requests that end without reaching
        // opticalCableSystemSearchSuc.
        srlSearch.finishRefresh();
    }
}
