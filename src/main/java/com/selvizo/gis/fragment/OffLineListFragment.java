/*
 * Lists stored offline entries from the local database, one page at a time, for the type given in
 * the arguments. Pages are read through the base refresh fragment's loadData hook. There is no
 * presenter, and the OffLineAdapter holds the selection state. Entering selection swaps the
 * operation bar for the choose bar and tells the hosting OffLineListActivity; showOperationLL
 * reverses this. While selecting, a tap toggles the row; otherwise it previews the entry's file.
 */
package com.selvizo.gis.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.db.DbManager;
import com.selvizo.common.model.db.OffLineBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseRefreshFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;
import com.selvizo.gis.R;
import com.selvizo.gis.activity.OffLineListActivity;
import com.selvizo.gis.adapter.OffLineAdapter;

/**
 * One tab of the offline list: the stored entries of one type ("type" 0 not uploaded, 1 uploaded),
 * ten a page. "选择" switches to selection, where rows toggle and the chosen ones can be deleted.
 */
@Route(path = RouterPath.Gis.offlinetab)
public class OffLineListFragment extends BaseRefreshFragment<OffLineBean, IBaseView, IBasePresenter<IBaseView>> {

    /**
     * The page filter passed to the database; it is 0 when no arguments were set.
     */
    private int type;
    private OffLineAdapter offLineAdapter;
    private View llOperation;
    private View llChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_list;
    }

    @Override
    protected IBasePresenter<IBaseView> initPresenter() {
        // No presenter: the data is read straight from DbManager in loadData.
        return null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Missing arguments give type 0, and Bundle.getInt also returns 0 when the key is absent.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        llOperation = view.findViewById(R.id.ll_operation);
        llChoose = view.findViewById(R.id.ll_choose);
        initAdapter();
        view.findViewById(R.id.tv_choose).setOnClickListener(v -> {
            // State 1 is the adapter's selection mode; showOperationLL restores state 0.
            offLineAdapter.setState(1);
            llOperation.setVisibility(View.GONE);
            llChoose.setVisibility(View.VISIBLE);
            ((OffLineListActivity) getActivity()).showChooseView();
        });
        view.findViewById(R.id.tv_choose_all).setOnClickListener(v -> {
            // Works as a toggle. When every loaded row is already chosen it clears them all;
            // otherwise it chooses all. For example, 3 of 10 chosen leads to all 10 being chosen.
            if (offLineAdapter.getChooseSize() == offLineAdapter.getData().size()) {
                offLineAdapter.cancelChooseAll();
            } else {
                offLineAdapter.chooseAll();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // Each chosen entry is removed from the database by id and then from the list, so the
            // two stay in step row by row.
            for (OffLineBean bean : offLineAdapter.getChoose()) {
                DbManager.getInstance().deleteOffLineForId(bean.getId());
                offLineAdapter.removeBean(bean);
            }
        });
    }

    @Override
    protected void initData() {
        autoGetData();
    }

    @Override
    protected void loadData() {
        // Reads one page for this type straight from the database; currentPage is kept by the base
        // fragment.
        setPageData(DbManager.getInstance().getOffLineBeans(type, currentPage));
    }

    @Override
    protected BaseQuickAdapter customAdapter() {
        offLineAdapter = new OffLineAdapter();
        return offLineAdapter;
    }

    @Override
    protected int getCellLayout() {
        return R.layout.item_offline;
    }

    /**
     * Left empty: rows are bound by the OffLineAdapter returned from customAdapter.
     */
    @Override
    protected void setCellData(BaseViewHolder holder, OffLineBean item) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OffLineBean bean = offLineAdapter.getItem(position);
        // The choose bar's visibility is the selection flag here, not the adapter's state.
        if (llChoose.getVisibility() == View.VISIBLE) {
            offLineAdapter.itemClick(bean);
        } else {
            // Outside selection, a tap previews the file at the entry's stored path.
            offLineAdapter.toPicPreview(bean.getPath());
        }
    }

    /**
     * Leaves selection: the ticks are cleared and the operation bar comes back.
     */
    public void showOperationLL() {
        offLineAdapter.cleanChoose();
        offLineAdapter.setState(0);
        llChoose.setVisibility(View.GONE);
        llOperation.setVisibility(View.VISIBLE);
    }
}
