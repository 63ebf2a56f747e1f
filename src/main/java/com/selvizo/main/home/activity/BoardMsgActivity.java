/*
 * Shows a refreshable list screen whose rows come from mock string data. initData sets the title,
 * builds the list adapter and starts a fetch. loadData supplies each page by handing mock strings
 * to setPageData after a short delay. Rows use the board item layout but bind no values, and every
 * row opens the same web page.
 */
package com.selvizo.main.home.activity;

import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.activity.BaseRefreshActivity;
import com.selvizo.main.Datas;
import com.selvizo.main.R;
import com.selvizo.main.home.contract.BoardContract;
import com.selvizo.main.home.presenter.BoardPresenter;

import java.util.List;

/**
 * 公司公告
 */
@Route(path = RouterPath.Main.boardMsg)
public class BoardMsgActivity extends BaseRefreshActivity<String, BoardContract.View,BoardContract.Presenter> implements BoardContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_board_msg;
    }

    @Override
    protected BoardContract.Presenter initPresenter() {
        return new BoardPresenter();
    }

    @Override
    public void showList(List<String> newsBeans) {

    }

    @Override
    protected void initData() {
        initTitle("公告消息");
        initAdapter();
        autoGetData();
    }

    @Override
    protected void loadData() {
        // new Handler() uses the looper of the calling thread, so setPageData runs on that thread
        // 800 ms later.
        new Handler().postDelayed(() -> setPageData(Datas.getSimpleMockData()), 800);
    }

    @Override
    protected int getCellLayout() {
        return R.layout.main_item_board;
    }

    @Override
    protected void setCellData(BaseViewHolder helper, String item) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is not used, so every row opens the same page in the common web
        // view, with true passed as the second flag.
        ActivityJumper.toCommonWebView("https://www.vendor.example/page272?article_id=808", true);

    }

    @Override
    public void dismissLoading() {

    }
}
