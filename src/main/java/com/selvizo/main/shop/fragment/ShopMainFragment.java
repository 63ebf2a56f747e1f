/*
 * Builds the shop home page. On start it shows the stored region and sends six requests through
 * ShopMainPresenter, whose answers come back to the callbacks here to fill the counters, the menu
 * grid and the notice bar. The region answer publishes the user's regions in ShopConfig and picks
 * a default. The region dialog reads that list, asks the presenter for sub-regions and stores the
 * choice in ShopConfig and SpUtils. Pull-to-refresh reruns the same requests with the loading flag
 * off, and menuItems is the one list behind both menu views and their click positions.
 */
package com.selvizo.main.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.config.SPConfig;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.MainMenuItem;
import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.model.response.WithdrawResBean;
import com.selvizo.common.qrcode.QrCodeUtil;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.view.CircularProgressView;
import com.selvizo.common.ui.view.transformerslayout.TransformersLayout;
import com.selvizo.common.ui.view.transformerslayout.holder.Holder;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.shop.adapter.MainMenuViewHolder;
import com.selvizo.main.shop.adapter.ShopMainItemAdapter;
import com.selvizo.main.shop.contract.ShopMainContract;
import com.selvizo.main.shop.dialog.SelectRegionDialog;
import com.selvizo.main.shop.presenter.ShopMainPresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shop home: the chosen region, the user's counters, the menus of the user's roles and the latest
 * notices. Loading the user's regions fills ShopConfig's list, which the region pickers and the
 * GIS requests read.
 */
@Route(path = RouterPath.Shop.fragmentMain)
public class ShopMainFragment extends BaseFragment<ShopMainContract.View, ShopMainContract.Presenter> implements ShopMainContract.View {
    @BindView(R2.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.main_banner)
    Banner mainBanner;
    @BindView(R2.id.city_tv)
    TextView cityTv;
    @BindView(R2.id.scan_iv)
    ImageView scanIv;
    @BindView(R2.id.ivSearch)
    RadiusLinearLayout ivSearch;
    @BindView(R2.id.work_recyclerView)
    RecyclerView workRecyclerView;
    @BindView(R2.id.circularProgressView)
    CircularProgressView circularProgressView;
    @BindView(R2.id.tvProgress)
    TextView tvProgress;
    @BindView(R2.id.tv11)
    TextView tv11;
    @BindView(R2.id.tv12)
    TextView tv12;
    @BindView(R2.id.tv13)
    TextView tv13;
    @BindView(R2.id.tv21)
    TextView tv21;
    @BindView(R2.id.tv22)
    TextView tv22;
    @BindView(R2.id.tv23)
    TextView tv23;
    @BindView(R2.id.layoutAnalysic)
    View layoutAnalysic;
    @BindView(R2.id.transformersLayout)
    TransformersLayout<MainMenuItem> transformersLayout;
    @BindView(R2.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R2.id.tipNotice1)
    View tipNotice1;
    @BindView(R2.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R2.id.tipNotice2)
    View tipNotice2;
    @BindView(R2.id.layoutNotice)
    View layoutNotice;

    /**
     * One list is shared by the grid adapter and the TransformersLayout, so a click position from
     * either view indexes it directly. qryMenuByRole refills it in place.
     */
    private final List<MainMenuItem> menuItems = new ArrayList<>();
    private ShopMainItemAdapter mMenuAdapter;

    /**
     * Kept so the sub-region answer, which arrives after the dialog asked for it, can be handed to
     * the open dialog. It stays null until the picker is first opened.
     */
    protected SelectRegionDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_main;
    }

    @Override
    protected ShopMainContract.Presenter initPresenter() {
        return new ShopMainPresenter();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The grid has four columns. Nested scrolling is off, so the grid does not scroll on its
        // own and moves with the enclosing scroll instead.
        workRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        workRecyclerView.setNestedScrollingEnabled(false);
        mMenuAdapter = new ShopMainItemAdapter(menuItems);
        workRecyclerView.setAdapter(mMenuAdapter);
    }

    @Override
    protected void initData() {
        // Shows the region saved earlier, so the label is filled before the region request
        // returns.
        setCity();
        loadData(true);
    }

    private void loadData(boolean isShowLoading) {
        // All six requests start at once and may answer in any order. Only withdrawResNum ignores
        // the flag.
        getPresenter().qryRegionByStaff(isShowLoading);
        getPresenter().qryMenuByRole(isShowLoading);
        getPresenter().qryCntInfo(isShowLoading);
        getPresenter().queryNoticeForTop(isShowLoading);
        getPresenter().qryAppointedAuth(CommonConfig.AUTH_CODE_ONLY_RECTIFICATION, isShowLoading);
        getPresenter().withdrawResNum();
    }

    @Override
    protected void initListener() {
        // A swipe reloads with the flag off. The spinner is stopped through dismissLoading when a
        // request finishes.
        refreshView.setOnRefreshListener(() -> loadData(false));
        // throttleFirst drops further clicks within one second, so a double tap opens one dialog
        // or page, not two.
        RxView.clicks(cityTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showChooseRegionDialog());
        RxView.clicks(ivSearch).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ActivityJumper.toGisMain(null));
        // a scanned code is shown, as the voice command "扫一扫" shows it
        RxView.clicks(scanIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> QrCodeUtil.start(requireActivity(), result -> ToastUtil.show(result)));
        RxView.clicks(layoutNotice).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ShopUtils.goNotice());
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> openMenu(menuItems.get(position)));
        transformersLayout.setOnItemClickListener(position -> openMenu(menuItems.get(position)));
    }

    /**
     * A menu opens the resource list of its code, as a category does on the category page.
     */
    private void openMenu(MainMenuItem item) {
        ShopUtils.goResSort(item.getName(), item.getCode());
    }

    @Override
    public void showCntInfo(MainShowInfo data) {
        // A null answer keeps the counters already shown.
        if (data == null) return;
        tv11.setText(String.valueOf(data.getToDoNum()));
        tv12.setText(String.valueOf(data.getToReadNum()));
    }

    @Override
    public void withdrawResNumSuc(WithdrawResBean data) {
        if (data == null) return;
        tv13.setText(String.valueOf(data.getNum()));
    }

    /**
     * Shows the first two notices; with none the notice bar is hidden.
     */
    @Override
    public void showNoticeTop(List<MainShowInfo> data) {
        // Null and empty both count as zero, which hides the whole bar. One notice shows the bar
        // and the first line and hides the second. Three notices show only the first two.
        int size = data == null ? 0 : data.size();
        layoutNotice.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tvNotice1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tipNotice1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tvNotice2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        tipNotice2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        if (size > 0) tvNotice1.setText(data.get(0).getTitle());
        if (size > 1) tvNotice2.setText(data.get(1).getTitle());
    }

    @Override
    public void qryMenuByRole(ShopMainMenu data) {
        // Cleared first so a refresh replaces the menus rather than appending to them. A null
        // answer or a null menu list leaves both views empty.
        menuItems.clear();
        if (data != null && data.getMenuList() != null) {
            menuItems.addAll(data.getMenuList());
        }
        mMenuAdapter.setNewData(menuItems);
        // The TransformersLayout gets the same list, and each cell is built from item_grid_main
        // through MainMenuViewHolder.
        transformersLayout.load(menuItems, new TransformersLayout.HolderCreator<MainMenuItem>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_grid_main;
            }

            @Override
            public Holder<MainMenuItem> createHolder(View itemView) {
                return new MainMenuViewHolder(itemView);
            }
        });
    }

    /**
     * Fills ShopConfig's region list. The stored choice is read again (it is gone after a logout);
     * with none, the first region becomes the choice.
     */
    @Override
    public void qryRegionByStaff(StaffData data) {
        // A null answer or a null list leaves the earlier regions and the earlier choice
        // untouched.
        if (data == null || data.getDataList() == null) return;
        ShopConfig.staffItemBeanList = data.getDataList();
        ShopConfig.setChooseStaffItemBean(null);
        // Runs only when no choice is found and the list has entries. For example, a first login
        // with regions A and B selects A and saves it.
        if (ShopConfig.getStaffItemBean() == null && !data.getDataList().isEmpty()) {
            chooseRegion(data.getDataList().get(0));
        }
        // Covers the case where a choice was found, so chooseRegion was not called and the label
        // still needs setting.
        setCity();
    }

    @Override
    public void qrySubRegionByRegionIdSuc(StaffData data) {
        // Ignored on a null answer, or before the picker has ever been opened.
        if (builder != null && data != null) builder.setSubRegion(data.getDataList());
    }

    @Override
    public void qryAppointedAuthSuc(String authCode, Boolean data) {
        if (CommonConfig.AUTH_CODE_ONLY_RECTIFICATION.equals(authCode)) {
            // Stores whether the user holds the rectification-only authority. Only Boolean.TRUE
            // counts, so a null answer stores false.
            SpUtils.encode(SPConfig.ONLY_RECTIFICATION, Boolean.TRUE.equals(data));
        }
    }

    @Override
    public void dismissLoading() {
        // Each request that ends through doFinally calls this, so the spinner stops when the first
        // of them finishes.
        if (refreshView != null) refreshView.setRefreshing(false);
    }

    private void showChooseRegionDialog() {
        // Nothing opens until qryRegionByStaff has filled the list.
        if (ShopConfig.staffItemBeanList == null || ShopConfig.staffItemBeanList.size() <= 0) return;
        // A new builder is made on each open and replaces the reference that the sub-region answer
        // is handed to.
        builder = new SelectRegionDialog.Builder(getContext())
                .setCanceledOnTouchOutside(false)
                .setSelectRegionListener(new SelectRegionDialog.SelectRegionListener() {
                    @Override
                    public void qrySubRegionByRegionId(String regionId) {
                        // The dialog asks for the children of a region, and the answer comes back
                        // through qrySubRegionByRegionIdSuc.
                        getPresenter().qrySubRegionByRegionId(regionId);
                    }

                    @Override
                    public void onSelected(StaffItemBean itemBean) {
                        chooseRegion(itemBean);
                    }
                });
        builder.show();
    }

    private void chooseRegion(StaffItemBean itemBean) {
        // Sets the choice for every ShopConfig reader, persists it under SPConfig.STAFFITEM and
        // shows its name. cityTv is used without a check, so this needs the views bound.
        ShopConfig.setChooseStaffItemBean(itemBean);
        SpUtils.encodeParcelable(SPConfig.STAFFITEM, itemBean);
        cityTv.setText(itemBean.getRegion_name());
    }

    private void setCity() {
        // Does nothing before the views are bound or while no region is chosen.
        if (cityTv != null && ShopConfig.getStaffItemBean() != null)
            cityTv.setText(ShopConfig.getStaffItemBean().getRegion_name());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // shows a region chosen on another page (the category page's picker)
        if (isVisibleToUser) setCity();
    }
}
