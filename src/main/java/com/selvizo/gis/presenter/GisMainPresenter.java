/*
 * Runs the GIS map screen's server work. Each public method turns view input into a request
 * through one of three injected providers and passes the decoded reply to the bound view through
 * getMvpView(). Most methods are a single request. The support-section merge and truncate flows,
 * cable rerouting and combobox loading chain several requests instead, and each next call starts
 * only from the previous step's success callback, so an error ends the chain at that step. Shared
 * state is limited to the providers filled in the constructor and static values read from
 * MapConfig and ShopConfig. saveMapFilter is the only method that writes local storage rather than
 * calling the network.
 */
package com.selvizo.gis.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.esri.core.geometry.Point;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.provider.ServiceCommonPcProvider;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.rxJava.RxBaseConsumer;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignMarkBean;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.JoinSectRequest;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.entity.TruncateSectRequest;
import com.selvizo.common.model.response.AZBean;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.BoxTypeBean;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.BuildingDetailBean;
import com.selvizo.common.model.response.COPointRes;
import com.selvizo.common.model.response.CableBean;
import com.selvizo.common.model.response.CheckOpticalData;
import com.selvizo.common.model.response.ComboxItem;
import com.selvizo.common.model.response.DesignGisPipeLineData;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundForPoiBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisOrderItemBean;
import com.selvizo.common.model.response.GisPipeLineBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.JoinSectBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.QueryColorRangeBean;
import com.selvizo.common.model.response.RectificationResBean;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.model.response.TruncateSectBean;
import com.selvizo.common.model.response.UploadImgItem;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.PcRequestUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.contract.GisMainContract;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Nearly every method has the same shape: call a provider, compose with
 * RxScheduler.inIoMainLoading, then subscribe with an RxConsumer that forwards to a view callback
 * and an RxThrowableConsumer for errors. The subscription is then handed to addTask from
 * BasePresenter. Chained steps pass false as the second argument of inIoMainLoading where the
 * first step passes only the context.
 */
public class GisMainPresenter extends BasePresenter<GisMainContract.View> implements GisMainContract.Presenter {


    public GisMainPresenter() {
        ARouter.getInstance().inject(this);
    }


    @Autowired
    GisMainProvider mGisMainProvider;

    /**
     * A generic post endpoint whose request bodies are built by PcRequestUtil. Its commonPcPost,
     * commonPcPostArray and commonPcPostString variants decode the reply as a JsonObject, a
     * JsonArray or a String. The merge, truncate and reroute chains all run through it.
     */
    @Autowired
    ServiceCommonPcProvider mPcProvider;

    /**
     * Used only by qryAllPermissionByUser.
     */
    @Autowired
    UserProvider mUserProvider;

    /**
     * Passes the caller's map through unchanged and hands the whole GisResData reply to the view.
     */
    @Override
    public void getBaseLayerList(Map<String, String> params) {
        addTask(mGisMainProvider.getBaseLayerList(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<GisResData>() {
                    @Override
                    public void _accept(GisResData data) {
                        getMvpView().getBaseLayerList(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Looks up one resource by id. batchAddLine reuses the same provider call but routes the reply
     * to checkAddBatch instead of this view callback.
     */
    @Override
    public void qryGisResInfoByResId(SearchGisPerimeterEntity params) {
        addTask(mGisMainProvider.qryGisResInfoByResId(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<GisAroundItemBean>() {
                    @Override
                    public void _accept(GisAroundItemBean data) {
                        getMvpView().qryGisResInfoByResId(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Fetches both end resources of a merge in one call and, if both are present, goes straight
     * into joinSect. The route array from the earlier merge check is carried along unchanged as
     * data.
     */
    @Override
    public void qryGisResInfoByResId2AndMerge(SearchGisPerimeterEntity params,final JsonArray data) {
        addTask(mGisMainProvider.qryGisResInfoByResId2(params).
                compose(RxScheduler.inIoMainLoading(getContext(),false )).
                subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data2) {
                        // Expects the reply to list the left end at index 0 and the right end at
                        // index 1. A reply with fewer than two entries fails at these get calls
                        // inside _accept.
                        GisAroundItemBean itemLeft = data2.get(0);
                        GisAroundItemBean itemRight = data2.get(1);
                        // A null at either position stops the flow with a toast, so joinSect
                        // always receives two non-null ends from this path.
                        if (itemLeft != null && itemRight != null){
                            joinSect(data,itemLeft,itemRight);
                        }else {
                            getMvpView().showToast("查询两端信息异常");
                        }
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * The reply string is forwarded as is. Nothing in it is parsed here.
     */
    @Override
    public void resXYGISCollect(SearchGisPerimeterEntity params) {
        addTask(mGisMainProvider.resXYGISCollect(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String data) {
                        getMvpView().resXYGISCollect(data);
                    }
                }, new RxThrowableConsumer()));

    }

    /**
     * Takes no parameters and forwards the order list unchanged.
     */
    @Override
    public void getOrderCount() {
        addTask(mGisMainProvider.getOrderCount().
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<GisOrderItemBean>>() {
                    @Override
                    public void _accept(List<GisOrderItemBean> data) {
                        getMvpView().getOrderCount(data);
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * The reply body is discarded. The view callback takes no arguments and only signals that the
     * call succeeded.
     */
    @Override
    public void throughCable(Map<String, String> map) {
        addTask(mGisMainProvider.throughCable(map).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String data) {
                        getMvpView().throughCable();
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryGisPipeLine(Map<String, String> map) {
        addTask(mGisMainProvider.qryGisPipeLine(map).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<GisPipeLineBean>() {
                    @Override
                    public void _accept(GisPipeLineBean data) {

                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * isShow is forwarded to inIoMainLoading, so the caller chooses the second scheduler argument
     * per call.
     */
    @Override
    public void findByGeom(Map<String, String> params, boolean isShow) {
        addTask(mGisMainProvider.findByGeom(params).
                compose(RxScheduler.inIoMainLoading(getContext(), isShow)).
                subscribe(new RxConsumer<GisAroundByGeomData>() {
                    @Override
                    public void _accept(GisAroundByGeomData data) {
                        getMvpView().findByGeomSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Sends the same findByGeom request as findByGeom. Only the view callback differs, which lets
     * the view tell long-press lookups apart from normal ones.
     */
    @Override
    public void longPressFindByGeom(Map<String, String> params, boolean isShow) {
        addTask(mGisMainProvider.findByGeom(params).
                compose(RxScheduler.inIoMainLoading(getContext(), isShow)).
                subscribe(new RxConsumer<GisAroundByGeomData>() {
                    @Override
                    public void _accept(GisAroundByGeomData data) {
                        getMvpView().longPressFindByGeomSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * mode is not sent to the server. It is captured and echoed back with the result, so the view
     * knows which of its requests this reply answers.
     */
    @Override
    public void queryPipeListInfo(Map<String, String> params,int mode) {
        addTask(mGisMainProvider.queryPipeListInfo(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data) {
                        getMvpView().queryPipeListInfoSuc(data,mode);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 断开管道标签关系
     * @param params
     */
    @Override
    public void delCablePipeLineRel(Map<String, String> params) {
        // The reply is ignored. Only success is reported, through a callback with no arguments.
        addTask(mGisMainProvider.delCablePipeLineRel(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().delCablePipeLineRelSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 新增设施点
     * @param params
     */
    @Override
    public void addDesignRes(Map<String, Object> params) {
        // Takes a Map of Object values so nested structures can be sent. The AddDesignBean reply
        // carries the resId, resTypeId, X and Y fields that truncateSect, autoLineAfterAddDesgin
        // and getPipelineListByResId read from later.
        addTask(mGisMainProvider.addDesignRes(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<AddDesignBean>() {
                    @Override
                    public void _accept(AddDesignBean data) {
                        getMvpView().addDesignRes(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadFile(final int mode,RequestBody name,MultipartBody.Part file) {
        // mode is echoed back to the view alongside the uploaded item, as in queryPipeListInfo.
        // This is the only request here decoded through RxBaseConsumer instead of RxConsumer.
        addTask(mGisMainProvider.uploadFile(name,file).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxBaseConsumer<UploadImgItem>() {
                    @Override
                    public void _accept(UploadImgItem data) {
                        getMvpView().uploadFile(mode,data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 订单沿用原有资源
     */
    @Override
    public void useOldResForOrder(Map<String, String> params) {
        // Passes false to inIoMainLoading, and the view callback receives no data.
        addTask(mGisMainProvider.useOldResForOrder(params).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().useOldResForOrder();
                    }
                }, new RxThrowableConsumer()));
    }


    @Override
    public void checkStartPointRes(Map<String, String> params) {
        // Returns CheckOpticalData without any filtering. Compare checkOpticalCable and
        // createSectStep, which decode the same type from another endpoint.
        addTask(mGisMainProvider.checkStartPointRes(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<CheckOpticalData>() {
                    @Override
                    public void _accept(CheckOpticalData data) {
                        getMvpView().checkStartPointResSuccess(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void checkOpticalCable(Map<String, Object> params) {
        // Forwards the raw CheckOpticalData. createSectStep steps 2 and 3 call the same provider
        // method but filter the room list before reporting.
        addTask(mGisMainProvider.checkOpticalCable(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<CheckOpticalData>() {
                    @Override
                    public void _accept(CheckOpticalData data) {
                        getMvpView().checkOpticalCableSuccess(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void createOpticalCable(Map<String, String> params) {
        // The reply must be a JSON object with both "id" and "name" members. If either is missing,
        // get returns null and the getAsString call fails inside _accept.
        addTask(mGisMainProvider.createOpticalCable(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonObject>() {
                    @Override
                    public void _accept(JsonObject data) {
                        String resId =data.get("id").getAsString() ;
                        String resTypeId =data.get("name").getAsString() ;
                        // The value read from "name" is passed in the second slot, which the view
                        // receives as its resTypeId argument.
                        getMvpView().createOpticalCableSuccess(resId,resTypeId);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * The reply is ignored, and success is reported without data.
     */
    @Override
    public void deleteRes(Map<String, String> params) {
        addTask(mGisMainProvider.deleteRes(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().deleteResSuccess();
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryDesignGisPipeLine(Map<String, String> params) {
        // Forwards the decoded pipeline data unchanged.
        addTask(mGisMainProvider.qryDesignGisPipeLine(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<DesignGisPipeLineData>() {
                    @Override
                    public void _accept(DesignGisPipeLineData data) {
                        getMvpView().qryDesignGisPipeLineSuccess(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryOCOwerList(Map<String, String> params) {
        // The same provider call is made by createSectStep step 1, which fixes resTypeId to
        // GisConstant.TYPE_GL and checks for an empty list.
        addTask(mGisMainProvider.qryOCOwerList(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<OCOwerBean>>() {
                    @Override
                    public void _accept(List<OCOwerBean> data) {
                        getMvpView().qryOCOwerListSuccess(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void qryOpticalCableList(Map<String, String> params) {

    }

    /**
     * Lists the file relations for the given parameters. removeFileRel and createFileRel below
     * change that set and report with no data.
     */
    @Override
    public void getFileRel(Map<String, String> params) {
        addTask(mGisMainProvider.getFileRel(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<FileBean>>() {
                    @Override
                    public void _accept(List<FileBean> data) {
                        getMvpView().getFileRelSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Forwards the POI query result unchanged.
     */
    @Override
    public void getResultForPoi(Map<String, String> params) {
        addTask(mGisMainProvider.getResultForPoi(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<GisAroundForPoiBean>() {
                    @Override
                    public void _accept(GisAroundForPoiBean data) {
                        getMvpView().getResultForPoiSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * The reply is ignored. The view learns only that adding the mark succeeded.
     */
    @Override
    public void addMark(Map<String, String> params) {
        addTask(mGisMainProvider.addMark(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().addMarkSuccess();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Forwards the cable list for a device unchanged.
     */
    @Override
    public void getCableListInfoByDeviceId(Map<String, String> params) {
        addTask(mGisMainProvider.getCableListInfoByDeviceId(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data) {
                        getMvpView().getCableListInfoByDeviceIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 获取端子利用率
     */
    @Override
    public void getTerminalUtilizationNew(String resId, String resTypeId) {
        // Unlike most methods, the two identifiers are passed straight to the provider rather than
        // in a map.
        addTask(mGisMainProvider.getTerminalUtilizationNew(resId, resTypeId).compose(RxScheduler.inIoMainLoading(getContext())).subscribe(new RxConsumer<TerminalsUtilizationBean>() {
            @Override
            public void _accept(TerminalsUtilizationBean terminalsUtilizationBean) {
                getMvpView().getTerminalUtilizationNewSuc(terminalsUtilizationBean);
            }
        }, new RxThrowableConsumer()));

    }

    /**
     * The DesignTypeBean list returned here is the menu the view builds from.
     * findModuleSpecificationByResType returns DesignTypeBean.ListBean items for a single type.
     */
    @Override
    public void queryDesignMenu(Map<String, String> params) {
        addTask(mGisMainProvider.queryDesignMenu(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<DesignTypeBean>>() {
                    @Override
                    public void _accept(List<DesignTypeBean> data) {
                        getMvpView().queryDesignMenuSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Decodes a single CableBean, not a list.
     */
    @Override
    public void getCableListByFacilityId(Map<String, String> params) {
        addTask(mGisMainProvider.getCableListByFacilityId(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<CableBean>() {
                    @Override
                    public void _accept(CableBean data) {
                        getMvpView().getCableListByFacilityIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Removes a file relation and reports success without data.
     */
    @Override
    public void removeFileRel(Map<String, String> params) {
        addTask(mGisMainProvider.removeFileRel(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().removeFileRelSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Creates a file relation and reports success without data.
     */
    @Override
    public void createFileRel(Map<String, String> params) {
        addTask(mGisMainProvider.createFileRel(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().createFileRelSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Forwards the ODF list for a facility unchanged.
     */
    @Override
    public void getODFListByFacilityId(Map<String, String> params) {
        addTask(mGisMainProvider.getODFListByFacilityId(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data) {
                        getMvpView().getODFListByFacilityIdSuc(data);
                    }
                }, new RxThrowableConsumer()));

    }

    @Override
    public void getLastPointLocation(Map<String, String> params) {
        // Writes into the caller's map, so the map still holds this flag after the call returns.
        // The value is the string form of the ShopUtils base-map result.
        params.put("isGaodeFlag",""+ShopUtils.isUseBaseAmap());//是否使用高德底图
        addTask(mGisMainProvider.getLastPointLocation(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<DesignLastPoint>() {
                    @Override
                    public void _accept(DesignLastPoint data) {
                        getMvpView().getLastPointLocationSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Asks the server whether the chosen point can take part in a cut-over merge. The returned
     * array goes to the view's startGisMergePre together with the original item.
     */
    @Override
    public void checkPointEnableCutOver(GisAroundItemBean itemBean) {
        JsonObject params = new JsonObject();
        params.addProperty("resId",itemBean.getResid());
        params.addProperty("resTypeId",itemBean.getResTypeId());
        params.addProperty("mapId", MapConfig.mapId);
        // The toast appears before the request is sent, so it shows even when the check later
        // fails.
        getMvpView().showToast("开始合并校验...");
        addTask(mPcProvider.commonPcPostArray(PcRequestUtil.checkPointEnableCutOver(params)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonArray>() {
            @Override
            public void _accept(final JsonArray data) {
                // The array is passed on untouched. joinSect later reads it as the route list and
                // takes RES_TYPE_ID from its element at index 1.
                getMvpView().startGisMergePre(itemBean,data);
            }
        }, new RxThrowableConsumer()));
    }

    /**
     * 支撑段合并
     * @param leftItem
     * @param rightItem
     */
    @Override
    public void joinSect(final JsonArray data,GisAroundItemBean leftItem, GisAroundItemBean rightItem) {
        // Builds the merged section's geometry from the two end points, then asks the server to
        // plan the merge. The plan it returns drives joinsectActio1 to joinsectActio5 in order.
        final JoinSectRequest params = new JoinSectRequest();
        // The nesting is paths → part → vertex. With ends (x1,y1) and (x2,y2) the result is
        // [[[x1,y1],[x2,y2]]], using the coordinate strings exactly as getX and getY return them.
        List<List<List<String>>> paths = new ArrayList<>();
        List<List<String>> partList = new ArrayList<>();
        List<String> leftList  = new ArrayList<>();
        leftList.add(leftItem.getX());
        leftList.add(leftItem.getY());
        List<String> rightList  = new ArrayList<>();
        rightList.add(rightItem.getX());
        rightList.add(rightItem.getY());

        partList.add(leftList);
        partList.add(rightList);
        paths.add(partList);
        params.setPaths(paths);
        JoinSectRequest.SpatialReferenceBean sr = new JoinSectRequest.SpatialReferenceBean();
        // Uses the fixed MapConfig.MAP_WKID. truncateSect instead takes the wkid from the
        // section's own spatial reference.
        sr.setWkid(MapConfig.MAP_WKID);
        params.setSpatialReference(sr);
        params.setGeometryType("geometryPolyline");

        getMvpView().showToast("支撑段合并开始...");
        JsonObject object = new JsonObject();
        // The route array is sent under "routeList" so the server can see which sections are being
        // joined.
        object.add("routeList",data);
        // The coordinate strings are parsed with no try block here. A non-numeric value throws
        // before any request is sent, unlike truncateSect, which catches and shows a toast.
        Point startPoint = new Point(Double.parseDouble(leftItem.getX()),Double.parseDouble(leftItem.getY()));
        Point endPoint = new Point(Double.parseDouble(rightItem.getX()),Double.parseDouble(rightItem.getY()));
        // The length sent is MapConfig.getDistance between the two ends, so only the straight line
        // between them is measured.
        object.addProperty("length",MapConfig.getDistance(startPoint,endPoint));
        addTask(mPcProvider.commonPcPost(PcRequestUtil.joinSect(object)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonObject>(false) {
            @Override
            public void _accept(JsonObject jsonObject) {
                // Decoded into JoinSectBean, which carries FLAG, MSG and the DEL, SECT and ADD
                // lists that drive the steps below.
                JoinSectBean joinSectBean = JsonUtil.fromJson(jsonObject.toString(),JoinSectBean.class);
                // The chain starts only when the server reports success and supplies an ADD list,
                // because joinsectActio5 reads ADD at index 0.
                if (joinSectBean.getFLAG() && joinSectBean.getADD() != null ){
                    try {
                        // The type id for the final add comes from the route array's element at
                        // index 1. The catch means a short or malformed array leaves typeId unset
                        // while the merge still continues.
                        joinSectBean.setTypeId(data.get(1).getAsJsonObject().get("RES_TYPE_ID").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The geometry built at the top is captured as final and passed down the chain
                    // to joinsectActio5.
                    joinsectActio1(joinSectBean, params);
                }else {
                    // On failure this path hides the progress itself before showing the server's
                    // MSG.
                    getMvpView().hideProgress();
                    getMvpView().showToast(joinSectBean.getMSG());
                }
            }
        },new RxThrowableConsumer()));
    }

    /**
     * First merge step. It deletes the DEL entry at index 0 through applyEdit and moves to
     * joinsectActio2 only after that call succeeds.
     */
    private void joinsectActio1(final JoinSectBean joinSectBean, final JoinSectRequest geometry){
        // With a null or empty DEL list there is nothing to delete, so control jumps to
        // joinsectActio3. Its own size check then also fails and passes on to joinsectActio4.
        if (joinSectBean.getDEL() != null && joinSectBean.getDEL().size() > 0 ){
            JoinSectBean.DELBean delBean =  joinSectBean.getDEL().get(0);
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("typeId",delBean.getRES_TYPE_ID());
            params.addProperty("deleteOne",delBean.getRES_ID());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            // The next step runs only from this success callback. If the edit
                            // fails, the error consumer handles it and the chain stops here.
                            joinsectActio2(joinSectBean, geometry);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            joinsectActio3(joinSectBean, geometry);
        }

    }

    /**
     * Second merge step. It deletes the DEL entry at index 1, if one exists, before moving on to
     * joinsectActio3.
     */
    private void joinsectActio2(final JoinSectBean joinSectBean, final JoinSectRequest geometry) {
        if (joinSectBean.getDEL() != null && joinSectBean.getDEL().size() > 1 ){
            JoinSectBean.DELBean delBean =  joinSectBean.getDEL().get(1);
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("typeId",delBean.getRES_TYPE_ID());
            params.addProperty("deleteOne",delBean.getRES_ID());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            joinsectActio3(joinSectBean, geometry);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            joinsectActio3(joinSectBean, geometry);
        }
    }

    /**
     * Third merge step. It deletes the DEL entry at index 2. For example, with a DEL list of size
     * 2, steps 1 and 2 delete indexes 0 and 1, and this check fails, so control goes straight to
     * joinsectActio4. Entries past index 2 are not sent by any step.
     */
    private void joinsectActio3(final JoinSectBean joinSectBean, final JoinSectRequest geometry) {
        if (joinSectBean.getDEL() != null && joinSectBean.getDEL().size() > 2 ){
            JoinSectBean.DELBean delBean =  joinSectBean.getDEL().get(2);
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("typeId",delBean.getRES_TYPE_ID());
            params.addProperty("deleteOne",delBean.getRES_ID());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            joinsectActio4(joinSectBean, geometry);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            joinsectActio4(joinSectBean, geometry);
        }
    }

    /**
     * Fourth merge step. It runs resTopo for the first SECT entry only, then moves to
     * joinsectActio5. Without a SECT entry it skips directly.
     */
    private void joinsectActio4(final JoinSectBean joinSectBean, final JoinSectRequest geometry) {
        if (joinSectBean.getSECT() != null && joinSectBean.getSECT().size() > 0  ){
            JoinSectBean.SECTBean sectBean = joinSectBean.getSECT().get(0);
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("resTypeId",sectBean.getRES_TYPE_ID());
            params.addProperty("resId",sectBean.getRES_ID());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.resTopo(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            joinsectActio5(joinSectBean, geometry);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            joinsectActio5(joinSectBean, geometry);
        }
    }

    /**
     * Last merge step. It adds the merged section through applyEdit: the geometry from joinSect
     * plus attributes copied from the first ADD entry.
     */
    private void joinsectActio5(JoinSectBean joinSectBean, JoinSectRequest geometry) {
        JoinSectBean.ADDBean addBean = joinSectBean.getADD().get(0);
        JsonArray adds = new JsonArray();
        JsonObject object = new JsonObject();
        // The request object is serialized and parsed back so it can be nested as a JsonObject
        // under "geometry".
        JsonObject geometryJson = JsonUtil.fromJson(JsonUtil.toJson(geometry),JsonObject.class);
        object.add("geometry",geometryJson);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("resName",addBean.getResName());
        attributes.addProperty("bPointId",addBean.getBPointId());
        attributes.addProperty("aPointId",addBean.getAPointId());
        attributes.addProperty("resNo",addBean.getResNo());
        attributes.addProperty("bPointType",addBean.getBPointType());
        attributes.addProperty("length",addBean.getLength());
        attributes.addProperty("typeId",addBean.getTypeId());
        attributes.addProperty("resId",addBean.getResId());
        attributes.addProperty("aPointType",addBean.getAPointType());
        attributes.addProperty("mapId",MapConfig.mapId);
        object.add("attributes",attributes);
        adds.add(object);
        JsonObject params = new JsonObject();
        params.addProperty("mapId",MapConfig.mapId);
        // This typeId is the one joinSect read from the route array. If that read failed, it is
        // whatever JoinSectBean held already.
        params.addProperty("typeId",joinSectBean.getTypeId());
        params.add("adds",adds);
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<String>(false) {
                    @Override
                    public void _accept(String data) {
                        // The loading dialog is closed explicitly at the end of the chain, and
                        // only then is the view told the merge succeeded.
                        LoadingDialog.close();
                        getMvpView().mergeSuccess();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 支撑段截断前置操作
     * @param itemBean
     */
    @Override
    public void getAZPointResOfFacilitySect(final GisAroundItemBean itemBean) {
        // Fetches the start (A) and end (Z) resources of the support section. The view needs them,
        // together with a newly added middle point, before truncateSect can run.
        JsonObject params = new JsonObject();
        params.addProperty("supportSectId",itemBean.getResid());
        params.addProperty("resTypeId",itemBean.getResTypeId());
        params.addProperty("mapId",MapConfig.mapId);
        addTask(mPcProvider.commonPcPost(PcRequestUtil.getAZPointResOfFacilitySect(params)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonObject>() {
                    @Override
                    public void _accept(JsonObject data) {
                        AZBean azBean = JsonUtil.fromJson(data.toString(),AZBean.class);
                        // Both ends must be present. Otherwise the flow stops with a toast and the
                        // view's cut step is never started.
                        if(azBean != null && azBean.getStartRes() != null && azBean.getEndRes() != null){
                            getMvpView().startGisCutPreAddPoint(itemBean,azBean);
                        }else {
                            getMvpView().showToast("接口异常");
                        }
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * Splits one support section at the new middle point in addDesignBean. It computes the two
     * part lengths and geometries, asks the server for a split plan, then runs truncateSectAction1
     * to truncateSectAction5 in order.
     */
    @Override
    public void truncateSect(GisAroundItemBean itemBean, AZBean azBean, AddDesignBean addDesignBean) {
        double truncateSectLongitude=0;
        double truncateSectLatitude=0;
        double distanceStartToCenter;
        double distanceEndToCenter;
        final JoinSectRequest geometryLeft;
        final JoinSectRequest geometryRight;
        try {
            // Only the two base types checked here convert the middle point to WGS84. For any
            // other MapConfig.baseType, longitude and latitude stay 0.
            boolean baiduBase = TextUtils.equals(MapConfig.baseType,"baidu");
            boolean arcgisBase = TextUtils.equals(MapConfig.baseType,"arcgis");
            if (baiduBase) {
                //百度转成wgs
                ZTECoordinateConverter.ZTEPoint baiduPoint = ZTECoordinateConverter.convertBDMCToWgs84(Double.parseDouble(addDesignBean.getY()), Double.parseDouble(addDesignBean.getX()));
                // The converter is called with Y first and X second. Its result supplies the
                // longitude (getX) and latitude (getY) sent with the request.
                truncateSectLongitude = baiduPoint.getX();
                truncateSectLatitude = baiduPoint.getY();
            }else if (arcgisBase){
                //Web墨卡托转成wgs
                double[] points = ZTECoordinateConverter.gxydWebMercatorToWGS84(Double.parseDouble(addDesignBean.getY()), Double.parseDouble(addDesignBean.getX()));
                // Here the array holds longitude at index 0 and latitude at index 1.
                truncateSectLongitude = points[0];
                truncateSectLatitude = points[1];
            }

            // Only the first path's first two vertices are used as the section ends. A missing
            // path or vertex throws and is caught below.
            List<String> startPointList = itemBean.getGeometry().getPaths().get(0).get(0);
            List<String> endPointList = itemBean.getGeometry().getPaths().get(0).get(1);
            Point startPoint = new Point(Double.parseDouble(startPointList.get(0)), Double.parseDouble(startPointList.get(1)));
            Point endPoint = new Point(Double.parseDouble(endPointList.get(0)), Double.parseDouble(endPointList.get(1)));

            // The middle point stays in map coordinates for the distances and the new geometries.
            // The WGS84 values above are used only for the longitude and latitude fields.
            Point midMercatorPoint = new Point(Double.parseDouble(addDesignBean.getX()), Double.parseDouble(addDesignBean.getY()));

            // These two distances become firstPart and secondPart of the request, measured from
            // each end to the middle point.
            distanceStartToCenter = MapConfig.getDistance(startPoint, midMercatorPoint);
            distanceEndToCenter = MapConfig.getDistance(endPoint, midMercatorPoint);

            // Both halves keep the original section's latest wkid. For example, ends (0,0) and
            // (100,0) with the middle at (30,0) give a left path [[["0.0","0.0"],["30.0","0.0"]]]
            // and a right path from (30,0) to (100,0).
            geometryLeft = gettruncateSectStep45Param(startPoint, midMercatorPoint, itemBean.getGeometry().getSpatialReference().getLatestWkid());
            geometryRight = gettruncateSectStep45Param(midMercatorPoint, endPoint, itemBean.getGeometry().getSpatialReference().getLatestWkid());
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().showToast("异常");
            return;
        }

        // The region id comes from the staff item held in ShopConfig. The A/Z values come from the
        // getAZPointResOfFacilitySect result.
        TruncateSectRequest params = new TruncateSectRequest();
        params.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
        params.setStartResId(azBean.getStartRes().getRES_ID());
        params.setStartResTypeId(azBean.getStartRes().getRES_TYPE_ID());
        params.setStartResNo(azBean.getStartRes().getRES_NO());
        params.setEndResId(azBean.getEndRes().getRES_ID());
        params.setEndResTypeId(azBean.getEndRes().getRES_TYPE_ID());
        params.setEndResNo(azBean.getEndRes().getRES_NO());
        params.setSrcSectId(itemBean.getResid());
        params.setSrcSectTypeId(itemBean.getResTypeId());
        params.setFirstPart(String.valueOf(distanceStartToCenter));
        params.setSecondPart(String.valueOf(distanceEndToCenter));
        // Both coordinates pass through StringUtil.formatLatLongt6 before being turned into
        // strings.
        params.setLongitude(String.valueOf(StringUtil.formatLatLongt6(truncateSectLongitude)));
        params.setLatitude(String.valueOf(StringUtil.formatLatLongt6(truncateSectLatitude)));
        params.setMidResId(addDesignBean.getResId());
        params.setMidResNo(addDesignBean.getResName());
        params.setMidResTypeId(addDesignBean.getResTypeId());
        params.setAppName("cable");

        getMvpView().showToast("支撑段截断开始...");
        addTask(mPcProvider.commonPcPost(PcRequestUtil.truncateSect(params)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonObject>(false) {
                    @Override
                    public void _accept(JsonObject data) {
                        // The chain starts only if the server succeeded and returned both new
                        // facility sections, because truncateSectAction4 and truncateSectAction5
                        // dereference them without further checks.
                        TruncateSectBean truncateSectBean = JsonUtil.fromJson(data.toString(), TruncateSectBean.class);
                        if (truncateSectBean.getSuccess() && truncateSectBean.getAdd() != null
                                && truncateSectBean.getAdd().getFirstFacilitySect() != null
                                && truncateSectBean.getAdd().getSecondFacilitySect() != null) {
                            truncateSectAction1(truncateSectBean, geometryLeft, geometryRight);
                        } else {
                            // As in joinSect, the failure path hides the progress itself and shows
                            // the server's message.
                            getMvpView().hideProgress();
                            getMvpView().showToast(truncateSectBean.getMsg());
                        }
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * Builds a two-vertex polyline request from two points. Coordinates are written with
     * String.valueOf, so a point at (30,0) becomes ["30.0","0.0"].
     */
    private JoinSectRequest gettruncateSectStep45Param(Point point1, Point point2,int wkid) {
        final JoinSectRequest params = new JoinSectRequest();
        List<List<List<String>>> paths = new ArrayList<>();
        List<List<String>> partList = new ArrayList<>();
        List<String> startList  = new ArrayList<>();
        startList.add(String.valueOf(point1.getX()));
        startList.add(String.valueOf(point1.getY()));
        List<String> endList  = new ArrayList<>();
        endList.add(String.valueOf(point2.getX()));
        endList.add(String.valueOf(point2.getY()));

        partList.add(startList);
        partList.add(endList);
        paths.add(partList);
        params.setPaths(paths);
        JoinSectRequest.SpatialReferenceBean sr = new JoinSectRequest.SpatialReferenceBean();
        sr.setWkid(wkid);
        params.setSpatialReference(sr);
        params.setGeometryType("geometryPolyline");
        return params;
    }

    /**
     * First truncate step. It posts the cut mapping from the first SECT entry and the first Del
     * entry to the two new section ids. The call is made only when every part it reads is present.
     * Otherwise it moves straight on.
     */
    private void truncateSectAction1(final TruncateSectBean truncateSectBean, final JoinSectRequest geometryLeft,final JoinSectRequest geometryRight){
        if (truncateSectBean.getAdd() != null && truncateSectBean.getAdd().getFirstFacilitySect() != null
                && truncateSectBean.getAdd().getSecondFacilitySect() != null && truncateSectBean.getSECT() != null
                && truncateSectBean.getSECT().size() > 0 && truncateSectBean.getDel() != null && truncateSectBean.getDel().size() > 0
        ){
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("optId",truncateSectBean.getSECT().get(0).getRES_ID());
            params.addProperty("delSectId",truncateSectBean.getDel().get(0).getResId());
            params.addProperty("newSectId1",truncateSectBean.getAdd().getFirstFacilitySect().getResId());
            params.addProperty("newSectId2",truncateSectBean.getAdd().getSecondFacilitySect().getResId());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.falicitySectCut(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            truncateSectAction2(truncateSectBean,geometryLeft,geometryRight);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            truncateSectAction2(truncateSectBean,geometryLeft,geometryRight);
        }
    }

    /**
     * Second truncate step. It asks the server to update the graphics of every SECT entry in one
     * call.
     */
    private void truncateSectAction2(final TruncateSectBean truncateSectBean, final JoinSectRequest geometryLeft,final JoinSectRequest geometryRight){
        if (truncateSectBean.getSECT() != null && truncateSectBean.getSECT().size() > 0){
            JsonArray cableIds = new JsonArray();
            for (TruncateSectBean.SECTBean sectBean :truncateSectBean.getSECT()){
                cableIds.add(sectBean.getRES_ID());
            }
            // The body is the map id, a comma, then the JSON array of ids. For mapId m1 and string
            // ids a and b it reads m1,["a","b"].
            String params = MapConfig.mapId+","+cableIds.toString();
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.updateCableGraphics(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            truncateSectAction3(truncateSectBean,geometryLeft,geometryRight);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            truncateSectAction3(truncateSectBean,geometryLeft,geometryRight);
        }
    }

    /**
     * Third truncate step. It deletes the original section, which is the first Del entry, through
     * applyEdit.
     */
    private void truncateSectAction3(final TruncateSectBean truncateSectBean, final JoinSectRequest geometryLeft,final JoinSectRequest geometryRight){
        if (truncateSectBean.getDel() != null && truncateSectBean.getDel().size() > 0){
            TruncateSectBean.DelBean delBean =  truncateSectBean.getDel().get(0);
            JsonObject params = new JsonObject();
            params.addProperty("mapId",MapConfig.mapId);
            params.addProperty("typeId",delBean.getTypeId());
            params.addProperty("deleteOne",delBean.getResId());
            addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                    compose(RxScheduler.inIoMainLoading(getContext(),false)).
                    subscribe(new RxConsumer<String>(false) {
                        @Override
                        public void _accept(String data) {
                            truncateSectAction4(truncateSectBean,geometryLeft,geometryRight);
                        }
                    }, new RxThrowableConsumer()));
        }else {
            truncateSectAction4(truncateSectBean,geometryLeft,geometryRight);
        }
    }

    /**
     * Fourth truncate step. It adds the first new section with the left geometry (start to middle)
     * and its attributes from the server plan.
     */
    private void truncateSectAction4(final TruncateSectBean truncateSectBean, final JoinSectRequest geometryLeft,final JoinSectRequest geometryRight){
        TruncateSectBean.AddBean.FirstFacilitySectBean firstFacilitySectBean  = truncateSectBean.getAdd().getFirstFacilitySect();
        JsonArray adds = new JsonArray();
        JsonObject object = new JsonObject();
        JsonObject geometryJson = JsonUtil.fromJson(JsonUtil.toJson(geometryLeft),JsonObject.class);
        object.add("geometry",geometryJson);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("resName",firstFacilitySectBean.getResName());
        attributes.addProperty("bPointId",firstFacilitySectBean.getBPointId());
        attributes.addProperty("aPointId",firstFacilitySectBean.getAPointId());
        attributes.addProperty("resNo",firstFacilitySectBean.getResNo());
        attributes.addProperty("bPointType",firstFacilitySectBean.getBPointType());
        attributes.addProperty("length",firstFacilitySectBean.getLength());
        attributes.addProperty("typeId",firstFacilitySectBean.getTypeId());
        attributes.addProperty("resId",firstFacilitySectBean.getResId());
        attributes.addProperty("aPointType",firstFacilitySectBean.getAPointType());
        attributes.addProperty("mapId",MapConfig.mapId);
        object.add("attributes",attributes);
        adds.add(object);
        JsonObject params = new JsonObject();
        params.addProperty("mapId",MapConfig.mapId);
        params.addProperty("typeId",firstFacilitySectBean.getTypeId());
        params.add("adds",adds);
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<String>(false) {
                    @Override
                    public void _accept(String data) {
                        // Only the right geometry is still needed, so the left one is dropped from
                        // here on.
                        truncateSectAction5(truncateSectBean,geometryRight);
                    }
                }, new RxThrowableConsumer()));

    }

    /**
     * Last truncate step. It adds the second new section, running from the middle point to the
     * end.
     */
    private void truncateSectAction5(final TruncateSectBean truncateSectBean, final JoinSectRequest geometryRight){
        TruncateSectBean.AddBean.SecondFacilitySectBean addBean = truncateSectBean.getAdd().getSecondFacilitySect();
        JsonArray adds = new JsonArray();
        JsonObject object = new JsonObject();
        JsonObject geometryJson = JsonUtil.fromJson(JsonUtil.toJson(geometryRight),JsonObject.class);
        object.add("geometry",geometryJson);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("resName",addBean.getResName());
        attributes.addProperty("bPointId",addBean.getBPointId());
        attributes.addProperty("aPointId",addBean.getAPointId());
        attributes.addProperty("resNo",addBean.getResNo());
        attributes.addProperty("bPointType",addBean.getBPointType());
        attributes.addProperty("length",addBean.getLength());
        attributes.addProperty("typeId",addBean.getTypeId());
        attributes.addProperty("resId",addBean.getResId());
        attributes.addProperty("aPointType",addBean.getAPointType());
        attributes.addProperty("mapId",MapConfig.mapId);
        object.add("attributes",attributes);
        adds.add(object);
        JsonObject params = new JsonObject();
        params.addProperty("mapId",MapConfig.mapId);
        params.addProperty("typeId",addBean.getTypeId());
        params.add("adds",adds);
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.applyEdit(params)).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<String>(false) {
                    @Override
                    public void _accept(String data) {
                        // As in the merge chain, the loading dialog is closed here before the view
                        // is told the truncate succeeded.
                        LoadingDialog.close();
                        getMvpView().truncateSectSuccess();
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * 获取用户权限，从而进行角色分配
     */
    @Override
    public void qryAllPermissionByUser() {
        addTask(mUserProvider.qryAllPermissionByUser().
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<RoleBean>() {
                    @Override
                    public void _accept(RoleBean data) {
                        // If the list or its item is missing, nothing reaches the view. No error
                        // is shown either.
                        if (data.getList() != null && data.getList().getItem() != null) {
                            getMvpView().qryRoleSuccess(data.getList().getItem());
                        }
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 点到点 截断和合并时查询
     * @param itemBeanStart
     * @param itemBeanEnd
     */
    @Override
    public void getSupportSectByPointInfos(final GisAroundItemBean itemBeanStart, final GisAroundItemBean itemBeanEnd) {
        // Checks whether a support section already joins the two chosen points. If one exists, it
        // is reused for a batch add. If not, querySectPointTypes decides which kind of section to
        // create.
        addTask(mPcProvider.commonPcPostArray(PcRequestUtil.getSupportSectByPointInfos(itemBeanStart.getResid(),itemBeanEnd.getResid())).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonArray>() {
                    @Override
                    public void _accept(JsonArray data) {
                        if (data != null && data.size() > 0){
                            JsonObject jsonObject = data.get(0).getAsJsonObject();
                            // The three keys are read exactly as the server spells them, with
                            // RESNAME in upper case and resid and restypeid in lower case. All
                            // three must be present.
                            String resName = jsonObject.get("RESNAME").getAsString();
                            String resId = jsonObject.get("resid").getAsString();
                            String resTypeId = jsonObject.get("restypeid").getAsString();
                            getMvpView().showToast("两点之间已经存在支撑段："+resName);
                            //点到点 合并
                            String x = itemBeanStart.getX()+","+itemBeanEnd.getX();
                            String y = itemBeanStart.getY()+","+itemBeanEnd.getY();
                            // x and y are the two ends' values joined by a comma. For example,
                            // start x 1 and end x 2 give "1,2", in the same format batchAddLine
                            // produces.
                            getMvpView().checkAddBatch(x, y,resId,resTypeId,resName);
                        }else {
                            querySectPointTypes(itemBeanStart, itemBeanEnd);
                        }
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Public but not part of the contract. getSupportSectByPointInfos calls it when no section
     * exists between the two points. It asks the server which section type fits the two resource
     * types.
     */
    public void querySectPointTypes(final GisAroundItemBean itemBeanStart, final GisAroundItemBean itemBeanEnd) {
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.getPipeSectTypeByPoint(itemBeanStart.getResTypeId(),itemBeanEnd.getResTypeId())).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(final String resultTypeId) {
                        // Every unmatched value, including null, falls to the final else, so
                        // typeName is never empty after this chain.
                        String typeName = "";
                        if (GisConstant.TYPE_LINE_GDD.equals(resultTypeId)) {
                            typeName = "管道段";
                        } else if (GisConstant.TYPE_LINE_GANDD.equals(resultTypeId)) {
                            typeName = "杆道段";
                        } else if (GisConstant.TYPE_LINE_YSD.equals(resultTypeId)) {
                            typeName = "引上段";
                        } else if (GisConstant.TYPE_LINE_ZMD.equals(resultTypeId)) {
                            typeName = "直埋段";
                        } else if (GisConstant.TYPE_LINE_GQD.equals(resultTypeId)) {
                            typeName = "挂墙段";
                        } else {
                            typeName = "支撑段";
                        }
                        // Because typeName is always set, only an empty or null resultTypeId leads
                        // to the error toast.
                        if (TextUtils.isEmpty(resultTypeId) || TextUtils.isEmpty(typeName)){
                            getMvpView().showToast(itemBeanStart.getTypeName()+"与"+itemBeanEnd.getTypeName()+"无法生成支撑段，请重新选择资源");
                        }else {
                            getMvpView().startCreateLine(itemBeanStart,itemBeanEnd,resultTypeId,typeName);
                        }
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 利用关联资源，点到点批量
     * @param resTypeId
     * @param resId
     * @param woId
     */
    @Override
    public void batchAddLine(final String resTypeId, String resId, final String woId) {
        // Loads the existing section by id and builds the batch-add coordinates from its A and B
        // point info.
        SearchGisPerimeterEntity  params = new SearchGisPerimeterEntity();
        params.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
        params.setResId(resId);
        params.setResTypeId(resTypeId);
        addTask(mGisMainProvider.qryGisResInfoByResId(params).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<GisAroundItemBean>() {
                    @Override
                    public void _accept(GisAroundItemBean data) {
                        GisAroundItemBean.PointInfoBean aPointInfo = data.getaPointInfo();
                        GisAroundItemBean.PointInfoBean bPointInfo = data.getbPointInfo();
                        // The A point value comes first and the B point value second in each
                        // comma-joined string.
                        String x = aPointInfo.getX()+","+bPointInfo.getX();
                        String y = aPointInfo.getY()+","+bPointInfo.getY();
                        getMvpView().checkAddBatch(x, y,data.getResid(),data.getResTypeId(),data.getName());

                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 利用设计稿
     * @param resId
     * @param resTypeId
     * @param resName
     * @param woId
     * @param latitude
     * @param longitude
     */
    @Override
    public void batchAdd(final String resId, final String resTypeId, final String resName, String woId, String latitude, String longitude,final int flag) {
        // An empty latitude returns before anything is sent. Longitude is not checked.
        if(TextUtils.isEmpty(latitude)){
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resId",resId);
        jsonObject.addProperty("resTypeId",resTypeId);
        jsonObject.addProperty("resName",resName);
        jsonObject.addProperty("woId",woId);
        jsonObject.addProperty("latitude",latitude);
        jsonObject.addProperty("longitude",longitude);
        // flag is sent as a string, so flag 1 becomes "1".
        jsonObject.addProperty("resFlag",""+flag);

        addTask(mPcProvider.commonPcPostString(PcRequestUtil.batchAdd(jsonObject)).compose(RxScheduler.inIoMainLoading(getContext())).subscribe(new RxConsumer<String>() {
            @Override
            public void _accept(String data) {
                // The highlight bean is filled from the same values that were sent, not from the
                // reply.
                DesignMarkBean bean = new DesignMarkBean();
                bean.setRESID(jsonObject.get("resId").getAsString());
                bean.setLatitude(jsonObject.get("latitude").getAsString());
                bean.setLongitude(jsonObject.get("longitude").getAsString());
                // The first argument of showHighLight is a mode: this method passes 2, batchDelete
                // passes 3 and queryByWoId passes 1.
                getMvpView().showHighLight(2, null,bean);
            }
        }, new RxThrowableConsumer()));
    }

    @Override
    public void batchDelete(final String woId, final String resId) {
        // After the delete, only the resource id is set on the bean, so the view can find the
        // highlight to remove.
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.deleteByWoId(woId,resId)).compose(RxScheduler.inIoMainLoading(getContext())).subscribe(new RxConsumer<String>() {
            @Override
            public void _accept(String data) {
                DesignMarkBean bean = new DesignMarkBean();
                bean.setRESID(resId);
                getMvpView().showHighLight(3, null,bean);

            }
        }, new RxThrowableConsumer()));
    }

    @Override
    public void queryByWoId(final String woId) {
        // An empty or null array produces no view callback at all.
        addTask(mPcProvider.commonPcPostArray(PcRequestUtil.queryByWoId(woId)).compose(RxScheduler.inIoMainLoading(getContext(),false)).subscribe(new RxConsumer<JsonArray>() {
            @Override
            public void _accept(JsonArray data) {
                if (data != null && data.size() > 0) {
                    // Gson decodes the whole array at once into DesignMarkBean objects through a
                    // TypeToken.
                    List<DesignMarkBean> dataList = new Gson().fromJson(data, new TypeToken<List<DesignMarkBean>>() {}.getType());
                    getMvpView().showHighLight(1, dataList,null);
                }
            }
        }, new RxThrowableConsumer()));
    }

    /**
     * 点到设备生成线，后续自动判断截断 合并操作
     * @param point1
     * @param point2
     */
    @Override
    public void autoLineAfterAddDesgin(final AddDesignBean point1, final AddDesignBean point2) {
        // After two design points are added, asks the server for the section type that fits them,
        // then lets the view draw the line automatically.
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.getPipeSectTypeByPoint(point1.getResTypeId(),point2.getResTypeId())).
                compose(RxScheduler.inIoMainLoading(getContext(),false)).
                subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String resultTypeId) {
                        String typeName = "";
                        if (GisConstant.TYPE_LINE_GDD.equals(resultTypeId)) {
                            typeName = "管道段";
                        } else if (GisConstant.TYPE_LINE_GANDD.equals(resultTypeId)) {
                            typeName = "杆道段";
                        } else if (GisConstant.TYPE_LINE_YSD.equals(resultTypeId)) {
                            typeName = "引上段";
                        } else if (GisConstant.TYPE_LINE_ZMD.equals(resultTypeId)) {
                            typeName = "直埋段";
                        } else if (GisConstant.TYPE_LINE_GQD.equals(resultTypeId)) {
                            typeName = "挂墙段";
                        } else {
                            typeName = "支撑段";
                        }
                        // Unlike querySectPointTypes, an empty result does nothing here. No toast
                        // is shown.
                        if (!TextUtils.isEmpty(resultTypeId) && !TextUtils.isEmpty(typeName)){
                            getMvpView().startAutoCreateLine(resultTypeId,typeName,point1.getX(),point1.getY(),point2.getX(),point2.getY(),true);
                        }

                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Runs one step of optical-section creation, chosen by step. Steps 1 to 5 each make one
     * request. Any other step only logs.
     */
    @Override
    public void createSectStep(final int step,String msg,Map<String, Object> mapFun) {
        KLog.d("step "+step+":"+msg);
        if (step == 1){
            // A raw HashMap holding woId from mapFun and a fixed cable resource type, passed to
            // the same query as qryOCOwerList.
            Map body = new HashMap<>();
            body.put("woId",mapFun.get("woId"));
            body.put("resTypeId",GisConstant.TYPE_GL);
            addTask(mGisMainProvider.qryOCOwerList(body).
                    compose(RxScheduler.inIoMainLoading(getContext())).
                    subscribe(new RxConsumer<List<OCOwerBean>>() {
                        @Override
                        public void _accept(List<OCOwerBean> data) {
                            // A null or empty list means the work order has no cable yet.
                            // createSectError is then called with true and step 1.
                            if(data == null || data.size() == 0){
                                getMvpView().createSectError(true,1,"当前工单下没有光缆，请先建光缆");
                            }else {
                                getMvpView().createSectStep(1,"有光缆系统-弹出选择",data,null,null,null);
                            }
                        }
                    }, new RxThrowableConsumer()));

        }else if(step == 2){
            // Checks the chosen facility as a start point. The result is filtered before the view
            // sees it.
            addTask(mGisMainProvider.checkOpticalCable(mapFun).
                    compose(RxScheduler.inIoMainLoading(getContext())).
                    subscribe(new RxConsumer<CheckOpticalData>() {
                        @Override
                        public void _accept(CheckOpticalData data) {
                            if(data == null){
                                getMvpView().createSectError(false,2,"当前设施不可作为光缆段的起始点，请选择光设施。");
                                return;
                            }
                            List<COPointRes> roomList = data.getRoomList();
                            if(roomList != null){
                                //排除 startStop 为 1 的资源
                                Iterator<COPointRes> iterator = roomList.iterator();
                                // Entries whose startStop is 1 are removed through the iterator.
                                // This changes the list inside data, which is later passed to the
                                // view.
                                while (iterator.hasNext()){
                                    COPointRes item = iterator.next();
                                    if (item.getStartStop() == 1){
                                        iterator.remove();
                                    }
                                }
                            }
                            // When the facility itself has startStop 0 and is not of type TYPE_JF,
                            // its own attributes are put at the head of a non-empty room list so
                            // it can be chosen too.
                            if (data.getStartStop() == 0
                                    && !TextUtils.equals(data.getFeature().getAttributes().getTypeid(),GisConstant.TYPE_JF)){
                                if(roomList != null && !roomList.isEmpty() ){
                                    roomList.add(0,data.getFeature().getAttributes());
                                }
                            }
                            // Reads the room list from data again. For example, with startStop 1
                            // and a room list whose only entry had startStop 1, that entry is gone
                            // after filtering (if the getter returns the same list), so the error
                            // is reported.
                            if (data.getStartStop() != 0
                                    && (data.getRoomList() == null || data.getRoomList().size() <=0 )){
                                getMvpView().createSectError(false,2,"当前设施不可作为光缆段的起始点，请选择光设施。");
                            }else {
                                getMvpView().createSectStep(2,"可作为起始点",null,data,null,null);
                            }
                        }
                    }, new RxThrowableConsumer()));
        }else if(step == 3){
            // Same checks as step 2, applied to the end point. Success is reported as step 3.
            addTask(mGisMainProvider.checkOpticalCable(mapFun).
                    compose(RxScheduler.inIoMainLoading(getContext())).
                    subscribe(new RxConsumer<CheckOpticalData>() {
                        @Override
                        public void _accept(CheckOpticalData data) {
                            if(data == null){
                                getMvpView().createSectError(false,2,"当前设施不可作为光缆段的终止点，请选择光设施。");
                                return;
                            }
                            List<COPointRes> roomList = data.getRoomList();
                            if(roomList != null){
                                //排除 startStop 为 1 的资源
                                Iterator<COPointRes> iterator = roomList.iterator();
                                while (iterator.hasNext()){
                                    COPointRes item = iterator.next();
                                    if (item.getStartStop() == 1){
                                        iterator.remove();
                                    }
                                }
                            }
                            if (data.getStartStop() == 0
                                    && !TextUtils.equals(data.getFeature().getAttributes().getTypeid(),GisConstant.TYPE_JF)){
                                if(roomList != null && !roomList.isEmpty() ){
                                    roomList.add(0,data.getFeature().getAttributes());
                                }
                            }
                            if (data.getStartStop() != 0
                                    && (data.getRoomList() == null || data.getRoomList().size() <=0 )){
                                getMvpView().createSectError(false,2,"当前设施不可作为光缆段的终止点，请选择光设施。");
                            }else {
                                getMvpView().createSectStep(3,"可作为终止点",null,data,null,null);
                            }
                        }
                    }, new RxThrowableConsumer()));
        }else if(step == 4){
            // Step 4 queries the candidate section routes as nested lists of DesignBean.
            addTask(mGisMainProvider.qryOptSectLine(mapFun).
                    compose(RxScheduler.inIoMainLoading(getContext())).
                    subscribe(new RxConsumer<List<List<DesignBean>>>() {
                        @Override
                        public void _accept(List<List<DesignBean>> data) {
                           getMvpView().qryOptSectLineSuc(data);
                        }

                        // When RxConsumer sends the response to _handleMsg instead of _accept, the
                        // view still gets qryOptSectLineSuc, with null, after the default
                        // handling.
                        @Override
                        public void _handleMsg(int code, String message, List<List<DesignBean>> responseBodyData) {
                            super._handleMsg(code, message, responseBodyData);
                            getMvpView().qryOptSectLineSuc(null);
                        }
                    }, new RxThrowableConsumer()));
        }else if(step == 5){
            // Step 5 creates the section. The reply must contain RES_ID, RES_TYPE_ID and RES_NAME.
            addTask(mGisMainProvider.createOptSect(mapFun).
                    compose(RxScheduler.inIoMainLoading(getContext())).
                    subscribe(new RxConsumer<JsonObject>() {
                        @Override
                        public void _accept(JsonObject bean) {
                            String resId = bean.get("RES_ID").getAsString();
                            String resTypeId = bean.get("RES_TYPE_ID").getAsString();
                            String resName = bean.get("RES_NAME").getAsString();
                            getMvpView().createSectStepSuc(resId,resTypeId,resName);
                        }
                    }, new RxThrowableConsumer()));
        }
    }

    /**
     * 标记设施点
     * @param params
     */
    @Override
    public void signBuildPoints(Map<String,String> params) {
        addTask(mGisMainProvider.signBuildPoints(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {

                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 标记楼宇查询
     * @param params
     */
    @Override
    public void querySignBuildPoints(Map<String,String> params) {
        // Forwards the marked-building list unchanged.
        addTask(mGisMainProvider.querySignBuildPoints(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data) {
                        getMvpView().querySignBuildPointsSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getSupportSectByPointInfosAndUseOld(String resA, String resB, final String woId) {
        // Returns early when either id is empty.
        if (TextUtils.isEmpty(resA) || TextUtils.isEmpty(resB)){
            return;
        }
        addTask(mPcProvider.commonPcPostArray(PcRequestUtil.getSupportSectByPointInfos(resA,resB)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonArray>() {
                    @Override
                    public void _accept(JsonArray data) {
                        if (data != null && data.size() > 0){
                            JsonObject jsonObject = data.get(0).getAsJsonObject();
                            String resId = jsonObject.get("resid").getAsString();
                            String resTypeId = jsonObject.get("restypeid").getAsString();
                            // Only the first matching section is used. When none exists, nothing
                            // happens and the view gets no callback.
                            batchAddLine(resTypeId, resId, woId);
                        }
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void createLineSystem(final String resTypeId,String woId,String state,String regionId,final String name) {
        // Creates a line system and reports the first new id from the reply's resIdLst.
        addTask(mPcProvider.commonPcPost(PcRequestUtil.getLineSystemParm(resTypeId,woId,state,regionId,name)).
                compose(RxScheduler.inIoMainLoading(getContext())).
                subscribe(new RxConsumer<JsonObject>() {
                    @Override
                    public void _accept(JsonObject data) {
                        // The success toast appears before the reply is inspected, so it shows
                        // even when resIdLst is missing or empty.
                        getMvpView().showToast("创建成功");
                        JsonArray ary = data.getAsJsonArray("resIdLst");
                        // If the array is missing or empty, createLineSystemSuc is not called.
                        if (ary != null && ary.size() > 0){
                            String resId = ary.get(0).getAsString();
                            getMvpView().createLineSystemSuc(name, resTypeId, resId);
                        }
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * 获取光分纤箱/光交接箱信息
     * @param params
     */
    @Override
    public void getObdParentInfo(Map<String, Object> params) {
        // Forwards the parent-box information unchanged.
        addTask(mGisMainProvider.getObdParentInfo(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<OBDParentInfoBean>() {
                    @Override
                    public void _accept(OBDParentInfoBean data) {
                        getMvpView().getObdParentInfoSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 获取根据关联资源获取 相就近距离和被埋在哪个楼宇
     * @param params
     */
    @Override
    public void getBuildRelAddressInfo(Map<String, Object> params) {
        // Forwards the related-address result unchanged.
        addTask(mGisMainProvider.getBuildRelAddressInfo(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<BuildRelAddressBean>() {
                    @Override
                    public void _accept(BuildRelAddressBean data) {
                        getMvpView().getBuildRelAddressInfoSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 修改分光比例
     * @param params
     */
    @Override
    public void modifyObdSplitLevel(Map<String, Object> params) {
        // The reply is ignored, and success is reported without data.
        addTask(mGisMainProvider.modifyObdSplitLevel(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().modifyObdSplitLevelSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 及接施工 修改上游设备
     * @param params
     */
    @Override
    public void modifyObdParentInfo(Map<String, Object> params) {
        // The reply is ignored, and success is reported without data.
        addTask(mGisMainProvider.modifyObdParentInfo(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().modifyObdParentInfoSuc();
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * 根据点 查询OLT BDFOBD
     * @param params
     */
    @Override
    public void queryAroundOltAndObdByGeom(Map<String, Object> params) {
        // Forwards the nearby equipment list unchanged.
        addTask(mGisMainProvider.queryAroundOltAndObdByGeom(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<AroundOltAndObdBean>>() {
                    @Override
                    public void _accept(List<AroundOltAndObdBean> data) {
                        getMvpView().queryAroundOltAndObdByGeomSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 获取olt端子列表
     * @param params
     */
    @Override
    public void getEqpPortList(Map<String, Object> params) {
        // Forwards the port list unchanged.
        addTask(mGisMainProvider.getEqpPortList(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<EqpPortBean>>() {
                    @Override
                    public void _accept(List<EqpPortBean> data) {
                        getMvpView().getEqpPortListSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 选择端子 查询下挂设备
     * @param params
     */
    @Override
    public void getEqpListByParentPortId(Map<String, Object> params) {
        // Forwards the equipment hanging under the chosen port unchanged.
        addTask(mGisMainProvider.getEqpListByParentPortId(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<AroundOltAndObdBean>>() {
                    @Override
                    public void _accept(List<AroundOltAndObdBean> data) {
                        getMvpView().getEqpListByParentPortIdSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 地图纠偏
     * @param params
     */
    @Override
    public void rectifyDeviation(Map<String, Object> params) {
        // Returns the proposed correction. saveRectifyDeviation below stores it in a separate
        // call.
        addTask(mGisMainProvider.rectifyDeviation(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<RectificationResBean>() {
                    @Override
                    public void _accept(RectificationResBean data) {
                       getMvpView().rectifyDeviationSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 地图纠偏保存
     * @param params
     */
    @Override
    public void saveRectifyDeviation(Map<String, Object> params) {
        addTask(mGisMainProvider.saveRectifyDeviation(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        // Unlike most save calls here, the raw reply object is handed to the view.
                        getMvpView().saveRectifyDeviationSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 保存校园园区信息
     * @param params
     */
    @Override
    public void modifyBuildInfo(Map<String, Object> params) {
        addTask(mGisMainProvider.modifyBuildInfo(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        // The raw reply object is handed to the view.
                        getMvpView().modifyBuildInfoSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 工单查询光缆
     * @param params
     */
    @Override
    public void generalKwQueryWoRes(Map<String, Object> params) {
        // Another way to reach step 1 of section creation: it keeps only cable resources (TYPE_GL)
        // from the work order's resources. The view then receives the same outcomes as
        // createSectStep step 1.
        addTask(mGisMainProvider.generalKwQueryWoRes(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<KwResBean>>() {
                    @Override
                    public void _accept(List<KwResBean> data) {
                        List<OCOwerBean> listData = new ArrayList<>();
                        if (data != null){
                            for (KwResBean item : data){
                                // Null items and items of other resource types are skipped. The
                                // ones kept are copied into OCOwerBean with id, type and name.
                                if (item != null && TextUtils.equals(item.getResTypeId(), GisConstant.TYPE_GL)){
                                    OCOwerBean bean = new OCOwerBean();
                                    bean.setResId(item.getResId());
                                    bean.setResTypeId(item.getResTypeId());
                                    bean.setResName(item.getResName());
                                    listData.add(bean);
                                }
                            }
                        }
                        if(listData.size() == 0){
                            getMvpView().createSectError(true,1,"当前工单下没有光缆，请先建光缆");
                        }else {
                            getMvpView().createSectStep(1,"有光缆系统-弹出选择",listData,null,null,null);
                        }
                    }
                }, new RxThrowableConsumer()));
    }


    /**
     * 获取占用详情
     * @param params
     */
    @Override
    public void getOccupyInfo(Map<String, Object> params) {
        // The map is serialized to a JSON string before PcRequestUtil wraps it.
        addTask(mPcProvider.commonPcPostArray(PcRequestUtil.getOccupyInfo(JsonUtil.toJson(params)))
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<JsonArray>() {
                    @Override
                    public void _accept(JsonArray data) {
                        List<RelocationCableBean.CableSectionBean> list = new ArrayList<>();
                        // An empty or missing reply still calls the view, with an empty list, so
                        // the view always receives a result on success.
                        if (data == null || data.size() == 0){
                           getMvpView().getOccupyInfoSuc(list);
                            return;
                        }

                        // Each array element is decoded on its own through its JSON text into a
                        // CableSectionBean, keeping the reply's order.
                        for (int i = 0; i < data.size(); i++){
                            RelocationCableBean.CableSectionBean bean =
                                    JsonUtil.fromJson(data.get(i).getAsJsonObject().toString(),RelocationCableBean.CableSectionBean.class);
                            list.add(bean);
                        }
                        getMvpView().getOccupyInfoSuc(list);

                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Builds a route-search request between two resources and hands the parsed routes to the view.
     * Both items need numeric X/Y values and a geometry with a spatial reference, or parsing fails
     * before anything is sent.
     */
    @Override
    public void searchRoute(GisAroundItemBean bgnItemBean, GisAroundItemBean endItemBean) {
        Map<String,Object> params = new HashMap<>();
        params.put("bgnId",bgnItemBean.getResid());
        params.put("bgnTypeId",bgnItemBean.getResTypeId());
        params.put("bgnName",bgnItemBean.getName());

        Map<String,Object> bgnItem = new HashMap<>();
        bgnItem.put("resId",bgnItemBean.getResid());
        bgnItem.put("typeId",bgnItemBean.getTypeId());
        bgnItem.put("resTypeId",bgnItemBean.getResTypeId());
        bgnItem.put("resNo",bgnItemBean.getNo());
        bgnItem.put("resName",bgnItemBean.getName());
        bgnItem.put("typeName",bgnItemBean.getTypeName());
        // Coordinates are rounded to four decimals using Locale.US, so the decimal separator is
        // always a dot. For example, 2.71828 becomes "2.7183" and then 2.7183.
        bgnItem.put("px",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(bgnItemBean.getX()))));
        bgnItem.put("py",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(bgnItemBean.getY()))));
        Map<String,Object> bgnGeometry = new HashMap<>();
        bgnGeometry.put("x",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(bgnItemBean.getGeometry().getX()))));
        bgnGeometry.put("y",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(bgnItemBean.getGeometry().getY()))));
        Map<String,Object> bgnSpatialReference = new HashMap<>();
        // The wkid is taken from each item's own geometry, not from MapConfig.
        bgnSpatialReference.put("wkid",bgnItemBean.getGeometry().getSpatialReference().getLatestWkid());
        bgnGeometry.put("spatialReference",bgnSpatialReference);
        bgnItem.put("geometry",bgnGeometry);
        params.put("bgnObj",bgnItem);

        params.put("endId",endItemBean.getResid());
        params.put("endTypeId",endItemBean.getResTypeId());
        params.put("endName",endItemBean.getName());

        Map<String,Object> endItem = new HashMap<>();
        endItem.put("resId",endItemBean.getResid());
        endItem.put("typeId",endItemBean.getTypeId());
        endItem.put("resTypeId",endItemBean.getResTypeId());
        endItem.put("resNo",endItemBean.getNo());
        endItem.put("resName",endItemBean.getName());
        endItem.put("typeName",endItemBean.getTypeName());
        endItem.put("px",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(endItemBean.getX()))));
        endItem.put("py",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(endItemBean.getY()))));
        Map<String,Object> endGeometry = new HashMap<>();
        endGeometry.put("x",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(endItemBean.getGeometry().getX()))));
        endGeometry.put("y",Double.parseDouble(String.format(Locale.US,"%.4f",Double.parseDouble(endItemBean.getGeometry().getY()))));
        Map<String,Object> endSpatialReference = new HashMap<>();
        endSpatialReference.put("wkid",endItemBean.getGeometry().getSpatialReference().getLatestWkid());
        endGeometry.put("spatialReference",endSpatialReference);
        endItem.put("geometry",endGeometry);
        params.put("endObj",endItem);

        // The top-level typeName comes from the start item only. pipes is always sent empty, and
        // tolerance is fixed at 500.
        params.put("typeName",bgnItemBean.getTypeName());
        params.put("mapId",MapConfig.mapId);
        params.put("pipes",new ArrayList<>());
        params.put("tolerance",500);
        Map<String,Object> param1 = new HashMap<>();
        // The whole request is sent as one JSON string under paramsData.
        param1.put("paramsData",JsonUtil.toJson(params));


        addTask(mGisMainProvider.searchRoute(param1)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<JsonObject>() {
                    @Override
                    public void _accept(JsonObject data) {
                        // RelocationCableBean.parseRoute turns the reply into a list of routes,
                        // each a list of RouteBean.
                        List<List<RelocationCableBean.RouteBean>> list = RelocationCableBean.parseRoute(data);
                        getMvpView().searchRouteSuc(list);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 批量删除旧的资源
     * @param oldParams
     * @param newParams
     */
    @Override
    public void batchDelOccupyRoute(Map<String, Object> oldParams,final Map<String, Object> newParams) {
        // Starts the rerouting chain: delete the old occupancy, occupy the new route, run resTopo
        // for each added section, regenerate each section's graphics, then update lengths.
        // newParams is used only after the delete succeeds.
        addTask(mPcProvider.commonPcPost(PcRequestUtil.batchDelOccupyRoute(JsonUtil.toJson(oldParams)))
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<JsonObject>(false) {
                    @Override
                    public void _accept(JsonObject data) {
                        batchOccupyCable(newParams);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 占用光缆新的资源
     * @param params
     */
    private void batchOccupyCable(Map<String, Object> params)
    {
        // Occupies the new route. newParams must hold "addSectList" as a list of maps with
        // resTypeId, resId and typeId.
        addTask(mPcProvider.commonPcPost(PcRequestUtil.batchOccupyCable(JsonUtil.toJson(params)))
                .compose(RxScheduler.inIoMainLoading(getContext(),false))
                .subscribe(new RxConsumer<JsonObject>(false) {
                    @Override
                    public void _accept(JsonObject data) {
                        // The unchecked cast relies on that shape. Each entry becomes one item for
                        // the resTopo and graphics steps, with the current map id added.
                        List<Map<String, Object>> addSectList = (List<Map<String, Object>>) params.get("addSectList");
                        List<Map<String, Object>> regenerateCableGraphicsList = new ArrayList<>();
                        for (int i = 0; i < addSectList.size(); i ++){
                            Map<String, Object> regenerateCableGraphics = new HashMap<>();
                            regenerateCableGraphics.put("mapId",MapConfig.mapId);
                            regenerateCableGraphics.put("resTypeId",addSectList.get(i).get("resTypeId"));
                            regenerateCableGraphics.put("resId",addSectList.get(i).get("resId"));
                            regenerateCableGraphics.put("typeId",addSectList.get(i).get("typeId"));
                            regenerateCableGraphicsList.add(regenerateCableGraphics);
                        }
                        // An empty addSectList still runs the chain: resTopo at index 0 equals
                        // size 0 and moves straight on to the graphics step, which reports success
                        // at once.
                        resTopo(regenerateCableGraphicsList, 0);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Runs resTopo for one list entry at a time, recursing with index+1 from the success callback.
     * For two sections it runs index 0, then 1, then at index 2 moves on to
     * regenerateCableGraphics.
     */
    private void resTopo(List<Map<String, Object>> regenerateCableGraphicsList, int index)
    {
        if (index == regenerateCableGraphicsList.size()){
            regenerateCableGraphics(regenerateCableGraphicsList,0);
            return;
        }
        addTask(mPcProvider.commonPcPost(PcRequestUtil.resTopo(JsonUtil.toJson(regenerateCableGraphicsList.get(index))))
                .compose(RxScheduler.inIoMainLoading(getContext(),false))
                .subscribe(new RxConsumer<JsonObject>(false) {
                    @Override
                    public void _accept(JsonObject data) {
                        resTopo(regenerateCableGraphicsList, index +1);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Regenerates graphics one entry at a time, in the same recursive way as resTopo. Once index
     * reaches the list size, the view is told the reroute succeeded.
     */
    private void regenerateCableGraphics(List<Map<String, Object>> regenerateCableGraphicsList, int index)
    {
        if (index == regenerateCableGraphicsList.size()){
            getMvpView().hideProgress();
            getMvpView().relocationCableRouteSuc();
            // The length update starts after the view has already been told of success, so its
            // result does not change what the view shows.
            updateOptSectLength(regenerateCableGraphicsList);
            return;
        }
        addTask(mPcProvider.commonPcPost(PcRequestUtil.regenerateCableGraphics(JsonUtil.toJson(regenerateCableGraphicsList.get(index))))
                .compose(RxScheduler.inIoMainLoading(getContext(),false))
                .subscribe(new RxConsumer<JsonObject>(false) {
                    @Override
                    public void _accept(JsonObject data) {
                        regenerateCableGraphics(regenerateCableGraphicsList, index +1);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Asks the server to recompute the length of each rerouted section in a single request.
     */
    private void updateOptSectLength(List<Map<String, Object>> regenerateCableGraphicsList)
    {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < regenerateCableGraphicsList.size(); i ++) {
            JsonObject jsonObject = new JsonObject();
            // toString means each entry must have resId and typeId set. They come from the
            // addSectList entries.
            jsonObject.addProperty("resId", regenerateCableGraphicsList.get(i).get("resId").toString());
            jsonObject.addProperty("typeId", regenerateCableGraphicsList.get(i).get("typeId").toString());
            jsonObject.addProperty("lengthField", "LENGTH");
            jsonArray.add(jsonObject);
        }
        //重新计算长度
        addTask(mPcProvider.commonPcPostString(PcRequestUtil.updateOptSectLength(jsonArray.toString(), MapConfig.mapId))
                .compose(RxScheduler.inIoMainLoading(getContext(),false))
                .subscribe(new RxConsumer<String>(false) {
                    @Override
                    public void _accept(String data) {

                    }

                    // The empty overrides here and in the error consumer below mean that neither a
                    // server message nor an error from this last call reaches the view.
                    @Override
                    public void _handleMsg(int code, String message, String responseBodyData) {
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                    }
                }));
    }


    /**
     * Loads combobox options one property at a time, recursing with index+1 after each success.
     * Results are collected in backMap under the property id.
     */
    @Override
    public void comboboxItems(final List<String> propertyIds, final List<String> fieldUpdateNames, final Map<String,List<ComboxItem>> backMap, final int index) {
        // Stops at the length of the shorter list. For example, three property ids and two field
        // names give two requests, and the view receives backMap once, at the end.
        if (index == propertyIds.size() || index == fieldUpdateNames.size()){
            getMvpView().comboboxItemsSuc(backMap);
            return;
        }
        final String propertyId =propertyIds.get(index);
        final String fieldUpdateName = fieldUpdateNames.get(index);
        Map<String,Object> params = new HashMap<>();
        params.put("propertyId",propertyId);
        params.put("fieldUpdateName",fieldUpdateName);
        addTask(mGisMainProvider.comboboxItems(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<ComboxItem>>() {
                    @Override
                    public void _accept(List<ComboxItem> data) {
                        // A repeated propertyId replaces its earlier entry in backMap. If a
                        // request fails, the recursion stops and comboboxItemsSuc is never called.
                        backMap.put(propertyId,data);
                        comboboxItems(propertyIds, fieldUpdateNames,backMap,index +1);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Collects the design point plus its related pipelines into three parallel lists, with the
     * same index in each list referring to the same resource.
     */
    @Override
    public void getPipelineListByResId(final AddDesignBean bean) {
        Map<String,Object> params = new HashMap<>();
        params.put("resId",bean.getResId());
        addTask(mGisMainProvider.getPipelineListByResId(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<JsonArray>() {
                    @Override
                    public void _accept(JsonArray data) {
                        List<String> resIdLst = new ArrayList<>();
                        List<String> resTypeLst = new ArrayList<>();
                        List<String> resNameLst = new ArrayList<>();
                        // The point itself is always first, so the lists hold one entry more than
                        // the reply array. With an empty reply they hold only the point.
                        resIdLst.add(bean.getResId());
                        resTypeLst.add(bean.getResTypeId());
                        resNameLst.add(bean.getResName());
                        if (data != null && data.size() > 0){
                            for (int i = 0; i < data.size(); i++){
                                JsonObject item = data.get(i).getAsJsonObject();
                                // The reply uses the keys id, spec_id and name. spec_id fills the
                                // type list.
                                resIdLst.add(item.get("id").getAsString());
                                resTypeLst.add(item.get("spec_id").getAsString());
                                resNameLst.add(item.get("name").getAsString());
                            }
                        }
                        getMvpView().getPipelineListByResIdSuc(resIdLst,resTypeLst,resNameLst);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Forwards the support cables found for the geometry unchanged.
     */
    @Override
    public void findBraceCableListByGeom(Map<String, Object> params) {
        addTask(mGisMainProvider.findBraceCableListByGeom(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> data) {
                        getMvpView().findBraceCableListByGeomSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * The reply is ignored, and success is reported without data.
     */
    @Override
    public void deleteCableSection(Map<String, Object> params) {
        addTask(mGisMainProvider.deleteCableSection(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void _accept(Object data) {
                        getMvpView().deleteCableSectionSuc();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * resTypeId is captured so the view knows which type the returned specifications belong to.
     */
    @Override
    public void findModuleSpecificationByResType(final String resTypeId) {
        Map<String,Object> params = new HashMap<>();
        params.put("resTypeId",resTypeId);
        addTask(mGisMainProvider.findModuleSpecificationByResType(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<DesignTypeBean.ListBean>>() {
                    @Override
                    public void _accept(List<DesignTypeBean.ListBean> data) {
                        getMvpView().findModuleSpecificationByResTypeSuc(resTypeId,data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Takes no parameters and forwards the colour ranges unchanged.
     */
    @Override
    public void queryColorRange() {
        addTask(mGisMainProvider.queryColorRange()
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<QueryColorRangeBean>>() {
                    @Override
                    public void _accept(List<QueryColorRangeBean> data) {
                        getMvpView().queryColorRangeSuc(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 保存选中的筛选图层
     * @param listData
     */
    @Override
    public void saveMapFilter(List<LayerItem> listData) {
        // Stores each layer's choice locally under a key built from the fixed prefix plus its type
        // id. The loop runs on the calling thread, and success is reported right after the loop
        // finishes.
        for (LayerItem item : listData){
            SpUtils.encode("gis_menu_check_type_id_"+item.getTypeid(),item.getChoose());
        }
        getMvpView().saveMapFilterSuccess();
    }


    /**
     * 获取楼宇信息
     */
    @Override
    public void queryBuildingDetail(Map<String, Object> params) {
        // Forwards the building details unchanged.
        addTask(mGisMainProvider.queryBuildingDetail(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<BuildingDetailBean>>() {
                    @Override
                    public void _accept(List<BuildingDetailBean> detailBeans) {
                        getMvpView().queryBuildingDetail(detailBeans);
                    }
                }, new RxThrowableConsumer()));

    }

    /**
     * 根据 选中的楼宇 ID获取它关联箱体
     * @param params
     */
    @Override
    public void queryBoxType(Map<String, Object> params) {
        // Forwards the box types for the building unchanged.
        addTask(mGisMainProvider.queryBoxType(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<BoxTypeBean>() {
                    @Override
                    public void _accept(BoxTypeBean data) {
                        getMvpView().queryBoxType(data);
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * 范围查询 园区单元  楼宇单元
     * @param params
     */
    @Override
    public void queryCoveringBuilding(Map<String, Object> params) {
        // Forwards the park and building units found in range unchanged.
        addTask(mGisMainProvider.queryCoveringBuilding(params)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<List<GisAroundItemBean>>() {
                    @Override
                    public void _accept(List<GisAroundItemBean> detailBeans) {
                        getMvpView().queryCoveringBuilding(detailBeans);
                    }
                }, new RxThrowableConsumer()));

    }
}
