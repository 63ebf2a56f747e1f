/*
 * Requests three topology views through the injected GisMainProvider and hands each answer to the
 * view method of the same name. The neighbourhood call returns a list of TopologicalGraphBean, the
 * facility call a list of TopologicalGraphBoxBean, and the first-position call a single
 * TopologicalGraphPosBean. Each request is composed with inIoMainLoading(getContext()) and
 * registered through addTask. Each reports errors only to a default RxThrowableConsumer. The
 * methods share no state besides the provider, so they are independent of each other.
 */
package com.selvizo.gis.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.TopologicalGraphBean;
import com.selvizo.common.model.response.TopologicalGraphBoxBean;
import com.selvizo.common.model.response.TopologicalGraphPosBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.gis.contract.TopologicalGraphContract;

import java.util.List;
import java.util.Map;

/**
 * Loads the three topology trees (neighbourhood, first position, facility) for the topology
 * screens.
 */
public class TopologicalGraphPresenter extends BasePresenter<TopologicalGraphContract.View> implements TopologicalGraphContract.Presenter {

    /**
     * Filled by the ARouter inject call in the constructor; all three requests go through it.
     */
    @Autowired
    GisMainProvider mGisMainProvider;

    public TopologicalGraphPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void findNeighborhoodTopology(Map<String, Object> queryParams) {
        // queryParams are passed to the provider as given; the same holds for the other two
        // requests.
        addTask(mGisMainProvider.findNeighborhoodTopology(queryParams)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<TopologicalGraphBean>>() {
                    @Override
                    public void _accept(List<TopologicalGraphBean> data) {
                        getMvpView().findNeighborhoodTopology(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void findNeighborhoodFacilityInfoTopology(Map<String, Object> queryParams) {
        addTask(mGisMainProvider.findNeighborhoodFacilityInfoTopology(queryParams)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<TopologicalGraphBoxBean>>() {
                    @Override
                    public void _accept(List<TopologicalGraphBoxBean> data) {
                        getMvpView().findNeighborhoodFacilityInfoTopology(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void findNeighborhoodTopologyForFirstPosId(Map<String, Object> queryParams) {
        // Unlike the other two endpoints, this one answers with a single object rather than a
        // list, so the consumer's type is TopologicalGraphPosBean.
        addTask(mGisMainProvider.findNeighborhoodTopologyForFirstPosId(queryParams)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<TopologicalGraphPosBean>() {
                    @Override
                    public void _accept(TopologicalGraphPosBean data) {
                        getMvpView().findNeighborhoodTopologyForFirstPosId(data);
                    }
                }, new RxThrowableConsumer()));
    }
}
