/*
 * Fetches three lists for the OBD port cascade screen through the injected GisMainProvider: the
 * equipment under a parent port, the equipment on a port, and the ports of a piece of equipment.
 * All three methods follow the same path. The provider's request is composed with
 * RxScheduler.inIoMainLoading(getContext()), and the list it returns goes to the view's matching
 * ...Suc method. Errors go to a default RxThrowableConsumer, and each subscription is registered
 * with the base presenter through addTask. The methods share only the provider, so they can be
 * called in any order.
 */
package com.selvizo.gis.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.gis.contract.ObdEqpPortCascadeContract;

import java.util.List;
import java.util.Map;

/**
 * The devices on a port and the ports of a device, for the OBD port cascade screen.
 */
public class ObdEqpPortCascadePresenter extends BasePresenter<ObdEqpPortCascadeContract.View> implements ObdEqpPortCascadeContract.Presenter {

    /**
     * Set by the ARouter inject call in the constructor, not by this class; every request method
     * dereferences it.
     */
    @Autowired
    GisMainProvider mGisMainProvider;

    public ObdEqpPortCascadePresenter() {
        // Must run before any request method, because it is what fills mGisMainProvider.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getEqpListByParentPortId(Map<String, Object> hashMap) {
        // The map goes to the provider unchanged; this presenter adds no keys and checks none.
        addTask(mGisMainProvider.getEqpListByParentPortId(hashMap)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<AroundOltAndObdBean>>() {
                    @Override
                    public void _accept(List<AroundOltAndObdBean> data) {
                        // Only a successful list reaches the view; on failure this presenter gives
                        // the view no callback of its own.
                        getMvpView().getEqpListByParentPortIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getEqpListByPortId(Map<String, Object> hashMap) {
        addTask(mGisMainProvider.getEqpListByPortId(hashMap)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<AroundOltAndObdBean>>() {
                    @Override
                    public void _accept(List<AroundOltAndObdBean> data) {
                        getMvpView().getEqpListByPortIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getEqpPortList(Map<String, Object> hashMap) {
        addTask(mGisMainProvider.getEqpPortList(hashMap)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<EqpPortBean>>() {
                    @Override
                    public void _accept(List<EqpPortBean> data) {
                        getMvpView().getEqpPortListSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }
}
