/*
 * Declares the request and callback pair for a screen that loads device data: OLT utilization and
 * chassis data, shelves and cards, port and terminal lists, device info and ONU/ONT terminals.
 * Presenter declares the requests, keyed by device IP, device id, shelf id, resource id or port
 * name. View declares one callback per result, either a raw string or a response bean, plus
 * getDataFail, which takes a failure message.
 */
package com.selvizo.gis.portvisible.contract;

import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.ShelfCardsBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class ComputerRoomContract {
    /**
     * Its type argument ties presenters of this contract to the View interface declared below.
     */
    public interface Presenter extends IBasePresenter<ComputerRoomContract.View> {

        void getOltData(String deviceIp,String deviceid);

        void getPortListByDeviceIdNew(String portName, boolean isSp);

        //获取槽和板卡数
        void getShelfListByDeviceId(String deviceIp);
        void getOltPanelTerminal(String deviceid,String platno);

        //通过shelfId获取板卡列表
        void getCardListByShelfId(String shelfId, boolean isNal);

        //通过设备ID获取设备信息
        void getDeviceInfoByDeviceId(String deviceId,String ip);

        void getSpOnuTermial(String resId, String resType);

        void getTerminalUtilizationNew(String resId, String type);
    }

    /**
     * Every callback has an empty default body, so a View implementation overrides only the
     * results it handles and the rest do nothing.
     */
    public interface View extends IBaseView {
        default void getDataFail(String failString) {
        }
        default void getOltDataSuc(String utilizationData,String chassisData) {
        }

        default void getPortListByDeviceIdNewSuc(List<TerminalsBean.DataBean> data) {
        }

        //获取槽和板卡数
        default void getShelfListByDeviceIdSuc(String utilizationData ,String chassisData) { }


        //获取面板数据
        default void getOltPaTerSuc(String portList, String shelfList) {
        }

        //通过shelfId获取板卡列表
        default void getCardListByShelfIdSuc(List<ShelfCardsBean.DataBean> data) {
        }

        //通过设备ID获取设备信息
        default void getDeviceInfoByDeviceIdNewSuc(DeviceInfoBean data) {
        }

        //获取ONU ONT终端列表
        default void getSpOnuTermialSuc(String resultHtml) {}

        //获取ONU ONT端口数据
        default void getTerminalUtilizationNewSuc(TerminalsUtilizationBean terminalsUtilizationBean) {}


    }

}
