/*
 * Sends the corrigendum requests, each built from a parameter map, through the typed flow with
 * RxScheduler.inIoMainLoading, and reports success to one view callback per request. Every failure
 * goes to a plain RxThrowableConsumer, so the view gets no failure callback from this presenter.
 */
package com.selvizo.gis.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.CorrigendumInfoBean;
import com.selvizo.common.model.response.KwResApplyBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.ResDetailBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.gis.contract.CorrigendumContract;

import java.util.List;
import java.util.Map;

/**
 * Requests of the corrigendum (勘误) flow; each answer goes to the like-named View callback.
 */
public class CorrigendumPresent extends BasePresenter<CorrigendumContract.View> implements CorrigendumContract.Presenter {

    /**
     * Filled by ARouter.inject in the constructor before any request runs.
     */
    @Autowired
    GisMainProvider mGisMainProvider;

    public CorrigendumPresent() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getCorrigendumInfo(Map<String, Object> paramsMap) {
        // The order info request answers through getCorrigendumInfoSuc, whose name differs from
        // the provider call.
        addTask(mGisMainProvider.generalKwGetOrderInfo(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<CorrigendumInfoBean>() {
                    @Override
                    public void _accept(CorrigendumInfoBean data) {
                        getMvpView().getCorrigendumInfoSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwQueryWoRes(Map<String, Object> paramsMap) {
        addTask(mGisMainProvider.generalKwQueryWoRes(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<KwResBean>>() {
                    @Override
                    public void _accept(List<KwResBean> data) {
                        getMvpView().generalKwQueryWoResSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwResApply(Map<String, Object> paramsMap) {
        // The apply answer is a KwResApplyBean, the same type that generalKwQryOrderByRes returns.
        addTask(mGisMainProvider.generalKwResApply(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<KwResApplyBean>() {
                    @Override
                    public void _accept(KwResApplyBean data) {
                        getMvpView().generalKwResApplySuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwResArchive(Map<String, Object> paramsMap) {
        // The archive answer is untyped and is passed on unchanged.
        addTask(mGisMainProvider.generalKwResArchive(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().generalKwResArchiveSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwQryOrderByRes(Map<String, Object> paramsMap) {
        // The lookup by resource shares KwResApplyBean with the apply request.
        addTask(mGisMainProvider.generalKwQryOrderByRes(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<KwResApplyBean>() {
                    @Override
                    public void _accept(KwResApplyBean data) {
                        getMvpView().generalKwQryOrderByResSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwResRollback(Map<String, Object> paramsMap) {
        // The rollback answer is also untyped and is passed on unchanged.
        addTask(mGisMainProvider.generalKwResRollback(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().generalKwResRollbackSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void propertiesText(Map<String, Object> paramsMap) {
        // Property texts come back as a list of ResDetailBean.
        addTask(mGisMainProvider.propertiesText(paramsMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<ResDetailBean>>() {
                    @Override
                    public void _accept(List<ResDetailBean> data) {
                        getMvpView().propertiesTextSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwSaveResMember(Map<String, Object> hashMap) {
        // The answer is dropped; the view is only told that the save succeeded.
        addTask(mGisMainProvider.generalKwSaveResMember(hashMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().generalKwSaveResMemberSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void generalKwFlowArchive(Map<String, Object> hashMap) {
        // Success calls no view method; only the request itself and the base failure handling take
        // effect.
        addTask(mGisMainProvider.generalKwFlowArchive(hashMap).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                    }
                }, new RxThrowableConsumer()));
    }
}
