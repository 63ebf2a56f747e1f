/*
 * Defines the view and presenter contract for neighborhood topology queries. Each presenter method
 * takes a map of query parameters, and the view method of the same name receives that query's
 * result, either as a list of graph or box beans or as a single position bean. The view callbacks
 * default to no-ops, so a view overrides only the ones it uses.
 */
package com.selvizo.gis.contract;

import com.selvizo.common.model.response.TopologicalGraphBean;
import com.selvizo.common.model.response.TopologicalGraphBoxBean;
import com.selvizo.common.model.response.TopologicalGraphPosBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 邻域拓扑
 */
public class TopologicalGraphContract {

    public interface View extends IBaseView {
        default void findNeighborhoodTopology(List<TopologicalGraphBean> data) {}
        default void findNeighborhoodFacilityInfoTopology(List<TopologicalGraphBoxBean> data) {}
        default void findNeighborhoodTopologyForFirstPosId(TopologicalGraphPosBean data) {}
    }

    public interface Presenter extends IBasePresenter<View> {
        void findNeighborhoodTopology(Map<String, Object> queryParams);
        void findNeighborhoodFacilityInfoTopology(Map<String, Object> queryParams);
        void findNeighborhoodTopologyForFirstPosId(Map<String, Object> queryParams);
    }
}
