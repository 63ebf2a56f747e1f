/*
 * Runs the home page's requests against ShopMainProvider and passes each answer, unchanged, to the
 * matching ShopMainContract.View callback. Each request starts on its own, goes through
 * RxScheduler.inIoMainLoading and is handed to addTask. Five requests end in dismissLoading
 * whether they succeed or fail. The sub-region and withdrawn-count requests do not, so they never
 * stop the refresh spinner. Errors go to RxThrowableConsumer, and no view callback follows them.
 */
package com.selvizo.main.shop.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.ShopMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.WithdrawResBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.shop.contract.ShopMainContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page requests. Each answer goes to its view callback; when a request ends either way the
 * view's dismissLoading stops its pull-to-refresh.
 */
public class ShopMainPresenter extends BasePresenter<ShopMainContract.View> implements ShopMainContract.Presenter {

    /**
     * Filled by ARouter's inject in the constructor and null until then, so every request depends
     * on that call.
     */
    @Autowired
    ShopMainProvider mShopMainProvider;

    public ShopMainPresenter() {
        // Must run before any request method, since each one reads mShopMainProvider.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void qryCntInfo(boolean isShowLoading) {
        // doFinally runs after either success or error, so a failed request still stops the
        // refresh.
        addTask(mShopMainProvider.qryCntInfo()
                .compose(RxScheduler.inIoMainLoading(getContext(), isShowLoading))
                .doFinally(this::dismissLoading)
                .subscribe(new RxConsumer<MainShowInfo>() {
                    @Override
                    public void _accept(MainShowInfo data) {
                        getMvpView().showCntInfo(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryNoticeForTop(boolean isShowLoading) {
        addTask(mShopMainProvider.queryNoticeForTop()
                .compose(RxScheduler.inIoMainLoading(getContext(), isShowLoading))
                .doFinally(this::dismissLoading)
                .subscribe(new RxConsumer<List<MainShowInfo>>() {
                    @Override
                    public void _accept(List<MainShowInfo> data) {
                        getMvpView().showNoticeTop(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryMenuByRole(boolean isShowLoading) {
        addTask(mShopMainProvider.qryMenuByRole()
                .compose(RxScheduler.inIoMainLoading(getContext(), isShowLoading))
                .doFinally(this::dismissLoading)
                .subscribe(new RxConsumer<ShopMainMenu>() {
                    @Override
                    public void _accept(ShopMainMenu data) {
                        getMvpView().qryMenuByRole(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryRegionByStaff(boolean isShowLoading) {
        addTask(mShopMainProvider.qryRegionByStaff()
                .compose(RxScheduler.inIoMainLoading(getContext(), isShowLoading))
                .doFinally(this::dismissLoading)
                .subscribe(new RxConsumer<StaffData>() {
                    @Override
                    public void _accept(StaffData data) {
                        getMvpView().qryRegionByStaff(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qrySubRegionByRegionId(String regionId) {
        // Uses the scheduler variant without a flag and has no doFinally. It is fired from the
        // region dialog, not from a refresh.
        addTask(mShopMainProvider.qrySubRegionByRegionId(regionId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<StaffData>() {
                    @Override
                    public void _accept(StaffData data) {
                        getMvpView().qrySubRegionByRegionIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryAppointedAuth(String authCode, boolean isShowLoading) {
        // The authority code is sent as the field authCode and handed back with the answer, so the
        // view can tell which check the answer belongs to.
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        addTask(mShopMainProvider.qryAppointedAuth(params)
                .compose(RxScheduler.inIoMainLoading(getContext(), isShowLoading))
                .doFinally(this::dismissLoading)
                .subscribe(new RxConsumer<Boolean>() {
                    @Override
                    public void _accept(Boolean data) {
                        getMvpView().qryAppointedAuthSuc(authCode, data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void withdrawResNum() {
        // The flag is fixed at false and there is no doFinally, so this request neither shows
        // loading by choice nor stops a refresh.
        addTask(mShopMainProvider.withdrawResNum()
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<WithdrawResBean>() {
                    @Override
                    public void _accept(WithdrawResBean data) {
                        getMvpView().withdrawResNumSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    private void dismissLoading() {
        // the view is gone once the page is closed
        if (getMvpView() != null) {
            getMvpView().dismissLoading();
        }
    }
}
