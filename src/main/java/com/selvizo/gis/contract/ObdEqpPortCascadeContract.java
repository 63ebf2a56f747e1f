/*
 * Declares the view/presenter pair for walking OBD port cascades. The presenter queries downstream
 * devices by parent port, upstream devices by port, and a device's ports, each with a Map<String,
 * Object>. The view receives the results as lists through optional callbacks.
 */
package com.selvizo.gis.contract;

import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * OBD设备端口级联装置
 * */
public class ObdEqpPortCascadeContract {

    public interface View extends IBaseView {
        /**
         * 查询下游设备
         * */
        default void getEqpListByParentPortIdSuc(List<AroundOltAndObdBean> data){}

        /**
         * Upstream result, matching getEqpListByPortId; it receives the same AroundOltAndObdBean
         * list type as the downstream callback.
         */
        default void getEqpListByPortIdSuc(List<AroundOltAndObdBean> data){}

        /**
         * 查询设备端口
         * */
        default void getEqpPortListSuc(List<EqpPortBean> data){}
    }

    public interface Presenter extends IBasePresenter<View> {
        /**
         * 查询下游的设备
         * */
        void getEqpListByParentPortId(Map<String, Object> hashMap);

        /**
         * 查询上游设备
         * */
        void getEqpListByPortId(Map<String, Object> hashMap);

        /**
         * 查询设备端口
         * */
        void getEqpPortList(Map<String, Object> hashMap);
    }
}
