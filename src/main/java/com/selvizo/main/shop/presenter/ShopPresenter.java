/*
 * Serves ShopActivity. The presenter gets ShopSortProvider through ARouter and fetches a
 * category's menu list for the view's queryMenuList. It turns a quality-testing event into
 * navigation instead of a request. Failures go to RxThrowableConsumer and produce no view
 * callback.
 */
package com.selvizo.main.shop.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.event.ExternalOpenEvent;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.http.provider.ShopSortProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.shop.contract.ShopContract;

import java.util.List;

public class ShopPresenter extends BasePresenter<ShopContract.View> implements ShopContract.Presenter {

    @Autowired
    ShopSortProvider mShopSortProvider;

    public ShopPresenter() {
        // Fills mShopSortProvider, which queryMenuList needs.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void queryMenuList(String categoryId) {
        // The list reaches the view as it is, and ShopActivity's callback does nothing with it.
        addTask(mShopSortProvider.qryMenuList(categoryId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<SortItemBean>>() {
                    @Override
                    public void _accept(List<SortItemBean> data) {
                        getMvpView().queryMenuList(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * No service creates the order itself: the quality-testing page does, from the event's fields.
     */
    @Override
    public void createQualityTestWorkOrder(ExternalOpenEvent event) {
        ShopUtils.goQualityTesting(event);
    }
}
