/*
 * Runs the cable-system search for the search screen through the injected GisMainProvider, with a
 * loading indicator that the caller turns on or off. Results go to opticalCableSystemSearchSuc.
 * The response-code handler and the error consumer each run their base behaviour first and then
 * call the view's hideProgress.
 */
package com.selvizo.gis.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.gis.contract.ResSearchContract;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the resource search screen: searches cable systems by name. A refused or failed
 * search ends in the view's hideProgress.
 */
public class ResSearchPresenter extends BasePresenter<ResSearchContract.View> implements ResSearchContract.Presenter {

    @Autowired
    GisMainProvider mGisMainProvider;

    public ResSearchPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void opticalCableSystemSearch(Map<String, Object> paramsMap, boolean bShowLoad) {
        // bShowLoad is handed to inIoMainLoading as its second argument; the map goes to the
        // provider unchanged.
        addTask(mGisMainProvider.opticalCableSystemSearch(paramsMap)
                .compose(RxScheduler.inIoMainLoading(getContext(), bShowLoad))
                .subscribe(new RxConsumer<List<OCOwerBean>>() {
                    @Override
                    public void _accept(List<OCOwerBean> data) {
                        getMvpView().opticalCableSystemSearchSuc(data);
                    }

                    @Override
                    public void _handleMsg(int resCode, String msg, List<OCOwerBean> data) {
                        // Keeps RxConsumer's own handling of the response code and message, then
                        // also hides the view's progress.
                        super._handleMsg(resCode, msg, data);
                        getMvpView().hideProgress();
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // Same order on a thrown error: the base handling first, then
                        // hideProgress.
                        super._accept(errorCode, errorMsg);
                        getMvpView().hideProgress();
                    }
                }));
    }
}
