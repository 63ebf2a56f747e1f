/*
 * Issues the port screens' requests through GisMainProvider and calls the matching view method
 * with each result. Typed answers go through RxScheduler.inIoMainLoading and an RxConsumer, while
 * chassis, shelf, panel and ONU terminal answers pass through raw, which reads the response body
 * as text. Paired requests are combined with Observable.zip, so the view is called once with both
 * texts. A failure on either side ends the pair in the shared Fail handler.
 */
package com.selvizo.gis.portvisible.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.ShelfCardsBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.gis.portvisible.bean.OltAllBean;
import com.selvizo.gis.portvisible.contract.ComputerRoomContract;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Requests of the port screens: chassis, shelves, cards, panels, ports, ONU terminals, port use
 * and device details. The raw answers (chassis, panels, shelves, ONU terminals) reach the view as
 * text; a failed request reaches getDataFail.
 */
public class ComputerRoomPresenter extends BasePresenter<ComputerRoomContract.View> implements ComputerRoomContract.Presenter {

    /**
     * Filled by ARouter.inject in the constructor, so it is set before any request method can run.
     */
    @Autowired
    GisMainProvider mGisMainProvider;

    public ComputerRoomPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getOltData(String deviceIp, String deviceid) {
        // zip waits for both answers; data[0] is the port use text and data[1] the chassis text.
        raw(Observable.zip(mGisMainProvider.getTerminalUtilization(deviceIp, deviceid),
                mGisMainProvider.getChassis(deviceIp, deviceid), OltAllBean::new)
                        .map(all -> new String[]{all.utilizationData.string(), all.oltChassisData.string()}),
                data -> getMvpView().getOltDataSuc(data[0], data[1]));
    }

    @Override
    public void getPortListByDeviceIdNew(String portName, boolean isSp) {
        addTask(mGisMainProvider.getPortListByDeviceIdNew(portName)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<TerminalsBean.DataBean>>() {
                    @Override
                    public void _accept(List<TerminalsBean.DataBean> data) {
                        getMvpView().getPortListByDeviceIdNewSuc(data);
                    }
                }, new Fail()));
    }

    @Override
    public void getShelfListByDeviceId(String deviceIp) {
        // The same OltAllBean holder carries the shelf list in its chassis slot; port use is
        // requested with no second argument.
        raw(Observable.zip(mGisMainProvider.getTerminalUtilization(deviceIp, null),
                mGisMainProvider.getShelfListByDeviceId(deviceIp), OltAllBean::new)
                        .map(all -> new String[]{all.utilizationData.string(), all.oltChassisData.string()}),
                data -> getMvpView().getShelfListByDeviceIdSuc(data[0], data[1]));
    }

    @Override
    public void getOltPanelTerminal(String deviceid, String platno) {
        // Ports come first and panels second, and getOltPaTerSuc receives them in that order.
        raw(Observable.zip(mGisMainProvider.getOltTerminal(deviceid, platno),
                mGisMainProvider.getOltDiffuserPanel(deviceid, platno), (ports, panels) -> new String[]{ports.string(), panels.string()}),
                data -> getMvpView().getOltPaTerSuc(data[0], data[1]));
    }

    @Override
    public void getCardListByShelfId(String shelfId, boolean isNal) {
        addTask(mGisMainProvider.getCardListByShelfId(shelfId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<ShelfCardsBean.DataBean>>() {
                    @Override
                    public void _accept(List<ShelfCardsBean.DataBean> data) {
                        getMvpView().getCardListByShelfIdSuc(data);
                    }
                }, new Fail()));
    }

    @Override
    public void getDeviceInfoByDeviceId(String deviceId, String ip) {
        addTask(mGisMainProvider.getDeviceInfoByDeviceIdNew(deviceId)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<DeviceInfoBean>() {
                    @Override
                    public void _accept(DeviceInfoBean data) {
                        getMvpView().getDeviceInfoByDeviceIdNewSuc(data);
                    }
                }, new Fail()));
    }

    @Override
    public void getSpOnuTermial(String resId, String resType) {
        // A single answer, read as text.
        raw(mGisMainProvider.getSpOnuTermial(resId, resType).map(ResponseBody::string),
                data -> getMvpView().getSpOnuTermialSuc(data));
    }

    /**
     * Port use by device id and type, the typed counterpart of the raw port-use answer in the
     * zipped requests.
     */
    @Override
    public void getTerminalUtilizationNew(String resId, String type) {
        addTask(mGisMainProvider.getTerminalUtilizationNew(resId, type)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<TerminalsUtilizationBean>() {
                    @Override
                    public void _accept(TerminalsUtilizationBean data) {
                        getMvpView().getTerminalUtilizationNewSuc(data);
                    }
                }, new Fail()));
    }

    /**
     * Reads a raw answer on the io thread and hands the text over on the main thread.
     */
    private <T> void raw(Observable<T> request, Consumer<T> onSuccess) {
        addTask(request.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> LoadingDialog.show(getContext()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The dialog closes before the view gets the data; on failure, Fail closes it
                    // instead.
                    LoadingDialog.close();
                    onSuccess.accept(data);
                }, new Fail()));
    }

    /**
     * Used by both typed and raw requests: it closes the loading dialog and passes only the
     * message to getDataFail, dropping the error code.
     */
    private class Fail extends RxThrowableConsumer {
        @Override
        public void _accept(int errorCode, String errorMsg) {
            LoadingDialog.close();
            getMvpView().getDataFail(errorMsg);
        }
    }
}
