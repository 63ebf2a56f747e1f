/*
 * Runs the category page's two requests and passes each answer, unchanged, to the
 * ShopSortContract.View callback of the same name. Failures go to RxThrowableConsumer and produce
 * no callback. Both providers are injected by ARouter in the constructor, which must run before
 * either request.
 */
package com.selvizo.main.shop.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.ShopMainProvider;
import com.selvizo.common.http.provider.ShopSortProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.shop.contract.ShopSortContract;

import java.util.List;

/**
 * Category page requests: the categories under a menu id, and the sub-regions for the region
 * picker (served by the home page's provider).
 */
public class ShopSortPresenter extends BasePresenter<ShopSortContract.View> implements ShopSortContract.Presenter {

    /**
     * Serves queryMenuList only.
     */
    @Autowired
    ShopSortProvider mShopSortProvider;

    /**
     * Used only for sub-regions, the same request ShopMainPresenter makes for the home page's
     * region picker.
     */
    @Autowired
    ShopMainProvider mShopMainProvider;

    public ShopSortPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void queryMenuList(String mainCategoryId) {
        // Has no doFinally, so the view hears nothing when this request fails.
        addTask(mShopSortProvider.qryMenuList(mainCategoryId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<SortItemBean>>() {
                    @Override
                    public void _accept(List<SortItemBean> data) {
                        getMvpView().queryMenuList(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qrySubRegionByRegionId(String regionId) {
        // The answer is passed on even when it is null, so the view's callback has to handle null.
        addTask(mShopMainProvider.qrySubRegionByRegionId(regionId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<StaffData>() {
                    @Override
                    public void _accept(StaffData data) {
                        getMvpView().qrySubRegionByRegionIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }
}
