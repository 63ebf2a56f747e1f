/*
 * Bridges GIS and resource-design calls from the GisMainProvider interface to the ServiceGisMain
 * Retrofit interface, registered with ARouter under a path so other modules reach it through the
 * interface. Every query method gets the service through getApi() and returns the service's stream
 * unchanged, with no caching, retries or error mapping here. Most methods pass a parameter map
 * straight through. A few unpack a SearchGisPerimeterEntity into positional arguments, or take
 * plain id strings. Results come either as a BaseResponse-wrapped Flowable or, for several device
 * queries, as a raw ResponseBody Observable.
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceGisMain;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.AiBrandCheckBean;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.BoxTypeBean;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.BuildingDetailBean;
import com.selvizo.common.model.response.CableBean;
import com.selvizo.common.model.response.CheckOpticalData;
import com.selvizo.common.model.response.ComboxItem;
import com.selvizo.common.model.response.CorrigendumInfoBean;
import com.selvizo.common.model.response.DesignGisPipeLineData;
import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundForPoiBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisOrderItemBean;
import com.selvizo.common.model.response.GisPipeLineBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.KwResApplyBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.QueryColorRangeBean;
import com.selvizo.common.model.response.RectificationResBean;
import com.selvizo.common.model.response.ResDetailBean;
import com.selvizo.common.model.response.ShelfCardsBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.model.response.TopologicalGraphBean;
import com.selvizo.common.model.response.TopologicalGraphBoxBean;
import com.selvizo.common.model.response.TopologicalGraphPosBean;
import com.selvizo.common.model.response.UploadImgItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@Route(path = "/common/provider_gis_main")
public class GisMainProviderImpl implements GisMainProvider {


    /**
     * Builds a ServiceGisMain from RetrofitManager's client on each call. Every request therefore
     * uses whatever client that manager returns at that moment, and no service instance is held
     * between methods.
     */
    private ServiceGisMain getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceGisMain.class);
    }

    @Override
    public Flowable<BaseResponse<GisResData>> getBaseLayerList(Map<String, String> params) {
        // params is forwarded as given. Callers must supply every key the service method needs,
        // since nothing is added, removed or checked here.
        return getApi().getBaseLayerList(params);
    }

    @Override
    public Flowable<BaseResponse<String>> resXYGISCollect(SearchGisPerimeterEntity entity) {
        // The eight entity fields map by position onto the service arguments, so this order must
        // match ServiceGisMain.resXYGISCollect. Swapping two fields of the same type, such as X
        // and Y, would still compile but send the wrong values. A null entity throws
        // NullPointerException here.
        return getApi().resXYGISCollect(
                entity.getRegionId(),
                entity.getResTypeId(),
                entity.getResNo(),
                entity.getResName(),
                entity.getResId(),
                entity.getX(),
                entity.getY(),
                entity.getOrderId()
        );
    }

    @Override
    public Flowable<BaseResponse<GisAroundItemBean>> qryGisResInfoByResId(SearchGisPerimeterEntity entity) {
        // ShopUtils.isUseBaseAmap() is evaluated at each call, so whatever it returns at that
        // moment is sent along with the region, type and id.
        return getApi().qryGisResInfoByResId(entity.getRegionId(), entity.getResTypeId(), entity.getResId(), ShopUtils.isUseBaseAmap());
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> qryGisResInfoByResId2(SearchGisPerimeterEntity entity) {
        // Sends two type/id pairs plus the same isUseBaseAmap flag as qryGisResInfoByResId. The
        // first pair comes from getResTypeId and getResId, the second from getResTypeId2 and
        // getResId2. The payload is a list rather than a single item.
        return getApi().qryGisResInfoByResId2(entity.getRegionId(), entity.getResTypeId(), entity.getResId(),entity.getResTypeId2(), entity.getResId2(), ShopUtils.isUseBaseAmap());
    }

    @Override
    public Flowable<BaseResponse<List<GisOrderItemBean>>> getOrderCount() {
        // Has no parameters, so nothing from the caller shapes this request.
        return getApi().getOrderCount();
    }

    @Override
    public Flowable<BaseResponse<String>> throughCable(Map<String, String> params) {
        return getApi().throughCable(params);
    }

    @Override
    public Flowable<BaseResponse<GisPipeLineBean>> qryGisPipeLine(Map<String, String> params) {
        return getApi().qryGisPipeLine(params);
    }

    @Override
    public Flowable<BaseResponse<GisAroundByGeomData>> findByGeom(Map<String, String> params) {
        return getApi().findByGeom(params);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> queryPipeListInfo(Map<String, String> params) {
        return getApi().queryPipeListInfo(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> delCablePipeLineRel(Map<String, String> params) {
        return getApi().delCablePipeLineRel(params);
    }

    /**
     * Unlike the string maps above, this map takes Object values, so non-string entries reach the
     * service method without conversion here.
     */
    @Override
    public Flowable<BaseResponse<AddDesignBean>> addDesignRes(Map<String, Object> params) {
        return getApi().addDesignRes(params);
    }

    @Override
    public Flowable<UploadImgItem> uploadFile(RequestBody description, MultipartBody.Part file) {
        // Returns UploadImgItem directly rather than inside a BaseResponse, so callers read the
        // outcome from that item itself. Both multipart pieces must be built before the call.
        return getApi().uploadFile(description, file);
    }

    @Override
    public Flowable<BaseResponse<Object>> useOldResForOrder(Map<String, String> parmas) {
        return getApi().useOldResForOrder(parmas);
    }

    @Override
    public Flowable<BaseResponse<CheckOpticalData>> checkStartPointRes(Map<String, String> parmas) {
        // Takes a string map while checkOpticalCable below takes Object values, though both yield
        // CheckOpticalData.
        return getApi().checkStartPointRes(parmas);
    }

    @Override
    public Flowable<BaseResponse<CheckOpticalData>> checkOpticalCable(Map<String, Object> parmas) {
        return getApi().checkOpticalCable(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> createOpticalCable(Map<String, String> parmas) {
        // The JsonObject payload is left unparsed for the caller to read.
        return getApi().createOpticalCable(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> deleteRes(Map<String, String> parmas) {
        return getApi().deleteRes(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> qryOpticalCableList(Map<String, String> parmas) {
        // The payload is typed as Object, so callers must cast or convert it themselves.
        return getApi().qryOpticalCableList(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<FileBean>>> getFileRel(Map<String, String> parmas) {
        // Yields FileBean entries. removeFileRel and createFileRel further down take the same kind
        // of string map.
        return getApi().getFileRel(parmas);
    }

    @Override
    public Flowable<BaseResponse<GisAroundForPoiBean>> getResultForPoi(Map<String, String> parmas) {
        return getApi().getResultForPoi(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> addMark(Map<String, String> parmas) {
        return getApi().addMark(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> getCableListInfoByDeviceId(Map<String, String> parmas) {
        return getApi().getCableListInfoByDeviceId(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<DesignTypeBean>>> queryDesignMenu(Map<String, String> params) {
        return getApi().queryDesignMenu(params);
    }

    @Override
    public Flowable<BaseResponse<CableBean>> getCableListByFacilityId(Map<String, String> params) {
        return getApi().getCableListByFacilityId(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> removeFileRel(Map<String, String> params) {
        return getApi().removeFileRel(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> createFileRel(Map<String, String> params) {
        return getApi().createFileRel(params);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> getODFListByFacilityId(Map<String, String> parms) {
        return getApi().getODFListByFacilityId(parms);
    }

    @Override
    public Flowable<BaseResponse<DesignGisPipeLineData>> qryDesignGisPipeLine(Map<String, String> params) {
        return getApi().qryDesignGisPipeLine(params);
    }

    @Override
    public Flowable<BaseResponse<List<OCOwerBean>>> qryOCOwerList(Map<String, String> params) {
        return getApi().qryOCOwerList(params);
    }

    @Override
    public Flowable<BaseResponse<DesignLastPoint>> getLastPointLocation(Map<String, String> params) {
        return getApi().getLastPointLocation(params);
    }

    @Override
    public Flowable<BaseResponse<List<List<DesignBean>>>> qryOptSectLine(Map<String, Object> params) {
        // The nested list is returned as the service delivers it, without flattening. Any grouping
        // of DesignBean items comes from the response.
        return getApi().qryOptSectLine(params);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> createOptSect(Map<String, Object> params) {
        // Takes the same Object map type as qryOptSectLine but returns the result as an unparsed
        // JsonObject.
        return getApi().createOptSect(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> signBuildPoints(Map<String, String> params) {
        return getApi().signBuildPoints(params);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> querySignBuildPoints(Map<String, String> params) {
        return getApi().querySignBuildPoints(params);
    }

    @Override
    public Flowable<BaseResponse<OBDParentInfoBean>> getObdParentInfo(Map<String, Object> params) {
        return getApi().getObdParentInfo(params);
    }

    @Override
    public Flowable<BaseResponse<BuildRelAddressBean>> getBuildRelAddressInfo(Map<String, Object> params) {
        return getApi().getBuildRelAddressInfo(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> modifyObdSplitLevel(Map<String, Object> params) {
        // This and modifyObdParentInfo below carry an Object payload that the caller must
        // interpret.
        return getApi().modifyObdSplitLevel(params);
    }

    @Override
    public Flowable<BaseResponse<Object>> modifyObdParentInfo(Map<String, Object> params) {
        return getApi().modifyObdParentInfo(params);
    }

    @Override
    public Flowable<BaseResponse<List<AroundOltAndObdBean>>> queryAroundOltAndObdByGeom(Map<String, Object> params) {
        return getApi().queryAroundOltAndObdByGeom(params);
    }

    @Override
    public Flowable<BaseResponse<List<EqpPortBean>>> getEqpPortList(Map<String, Object> params) {
        return getApi().getEqpPortList(params);
    }

    @Override
    public Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByPortId(Map<String, Object> params) {
        // This and getEqpListByParentPortId below return AroundOltAndObdBean lists, the same type
        // as queryAroundOltAndObdByGeom, so their results can be handled alike.
        return getApi().getEqpListByPortId(params);
    }

    @Override
    public Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByParentPortId(Map<String, Object> parmas) {
        return getApi().getEqpListByParentPortId(parmas);
    }

    @Override
    public Flowable<BaseResponse<CorrigendumInfoBean>> generalKwGetOrderInfo(Map<String, Object> parmas) {
        // Opens the generalKw group. Each of its calls takes an Object map and forwards it
        // unchanged.
        return getApi().generalKwGetOrderInfo(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> generalKwSaveResMember(Map<String, Object> parmas) {
        return getApi().generalKwSaveResMember(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<KwResBean>>> generalKwQueryWoRes(Map<String, Object> parmas) {
        return getApi().generalKwQueryWoRes(parmas);
    }

    @Override
    public Flowable<BaseResponse<KwResApplyBean>> generalKwResApply(Map<String, Object> parmas) {
        // Shares the KwResApplyBean payload type with generalKwQryOrderByRes below.
        return getApi().generalKwResApply(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> generalKwResRollback(Map<String, Object> parmas) {
        return getApi().generalKwResRollback(parmas);
    }

    @Override
    public Flowable<BaseResponse<RectificationResBean>> rectifyDeviation(Map<String, Object> parmas) {
        return getApi().rectifyDeviation(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> saveRectifyDeviation(Map<String, Object> parmas) {
        return getApi().saveRectifyDeviation(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> modifyBuildInfo(Map<String, Object> parmas) {
        return getApi().modifyBuildInfo(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> generalKwResArchive(Map<String, Object> parmas) {
        return getApi().generalKwResArchive(parmas);
    }

    @Override
    public Flowable<BaseResponse<Object>> generalKwFlowArchive(Map<String, Object> parmas) {
        return getApi().generalKwFlowArchive(parmas);
    }

    @Override
    public Flowable<BaseResponse<KwResApplyBean>> generalKwQryOrderByRes(Map<String, Object> parmas) {
        return getApi().generalKwQryOrderByRes(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<ResDetailBean>>> propertiesText(Map<String, Object> parmas) {
        return getApi().propertiesText(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonArray>> getOccupyInfo(Map<String, Object> parmas) {
        // The JsonArray payload is left unparsed. The JsonObject calls that follow likewise leave
        // their payload for the caller to read.
        return getApi().getOccupyInfo(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> searchRoute(Map<String, Object> parmas) {
        return getApi().searchRoute(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> batchDelOccupyRoute(Map<String, Object> parmas) {
        return getApi().batchDelOccupyRoute(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> batchOccupyCable(Map<String, Object> parmas) {
        return getApi().batchOccupyCable(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> resTopo(Map<String, Object> parmas) {
        return getApi().resTopo(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> regenerateCableGraphics(Map<String, Object> parmas) {
        return getApi().regenerateCableGraphics(parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonObject>> updateOptSectLength(Map<String, Object> parmas) {
        return getApi().updateOptSectLength(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<OCOwerBean>>> opticalCableSystemSearch(Map<String, Object> parmas) {
        return getApi().opticalCableSystemSearch(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<ComboxItem>>> comboboxItems(Map<String, Object> parmas) {
        return getApi().comboboxItems(parmas);
    }

    @Override
    public Flowable<BaseResponse<AiBrandCheckBean>> aiBrandCheck(MultipartBody.Part file, Map<String, Object> parmas) {
        // Sends the file part and the map in one request. The part must already carry its form
        // name and body when passed in.
        return getApi().aiBrandCheck(file, parmas);
    }

    @Override
    public Flowable<BaseResponse<JsonArray>> getPipelineListByResId(Map<String, Object> parmas) {
        return getApi().getPipelineListByResId(parmas);
    }

    @Override
    public Observable<ResponseBody> aiIntfComparmAll(MultipartBody.Part file, Map<String, Object> parmas) {
        // Takes the same inputs as aiBrandCheck but yields the raw ResponseBody, so the caller
        // parses the body itself instead of getting a BaseResponse.
        return getApi().aiIntfComparmAll(file,parmas);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> findBraceCableListByGeom(Map<String, Object> parmas) {
        return getApi().findBraceCableListByGeom(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<TopologicalGraphBean>>> findNeighborhoodTopology(Map<String, Object> parmas) {
        return getApi().findNeighborhoodTopology(parmas);
    }

    @Override
    public Flowable<BaseResponse<TopologicalGraphPosBean>> findNeighborhoodTopologyForFirstPosId(Map<String, Object> parmas) {
        return getApi().findNeighborhoodTopologyForFirstPosId(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<TopologicalGraphBoxBean>>> findNeighborhoodFacilityInfoTopology(Map<String, Object> parmas) {
        return getApi().findNeighborhoodFacilityInfoTopology(parmas);
    }

    @Override
    public Observable<ResponseBody> getOltDiffuserPanel(String deviceId, String shelfId) {
        // Two plain strings replace a map here. Their order, deviceId then shelfId, must match the
        // service method.
        return getApi().getOltDiffuserPanel(deviceId,shelfId);
    }

    @Override
    public Observable<ResponseBody> getTerminalUtilization(String deviceId, String statType) {
        // Raw-body variant. getTerminalUtilizationNew below sends the same two strings but returns
        // a typed TerminalsUtilizationBean.
        return getApi().getTerminalUtilization(deviceId,statType);
    }

    @Override
    public Flowable<BaseResponse<TerminalsUtilizationBean>> getTerminalUtilizationNew(String deviceId, String statType) {
        return getApi().getTerminalUtilizationNew(deviceId,statType);
    }

    @Override
    public Flowable<BaseResponse<DeviceInfoBean>> getDeviceInfoByDeviceIdNew(String resId) {
        return getApi().getDeviceInfoByDeviceIdNew(resId);
    }

    @Override
    public Flowable<BaseResponse<List<TerminalsBean.DataBean>>> getPortListByDeviceIdNew(String deviceId) {
        // Typed counterpart of getPortListByDeviceId, returning TerminalsBean.DataBean entries
        // instead of a raw body.
        return getApi().getPortListByDeviceIdNew(deviceId);
    }

    @Override
    public Flowable<BaseResponse<List<QueryColorRangeBean>>> queryColorRange() {
        // Has no parameters. The whole result comes back as a list of QueryColorRangeBean.
        return getApi().queryColorRange();
    }

    @Override
    public Observable<ResponseBody> getShelfListByDeviceId(String deviceId) {
        return getApi().getShelfListByDeviceId(deviceId);
    }

    @Override
    public Observable<ResponseBody> getPortListByDeviceId(String deviceId) {
        return getApi().getPortListByDeviceId(deviceId);
    }

    @Override
    public Flowable<BaseResponse<List<ShelfCardsBean.DataBean>>> getCardListByShelfId(String deviceId) {
        // Whatever id string the caller passes goes to getCardListByShelfId as its only argument.
        return getApi().getCardListByShelfId(deviceId);
    }

    @Override
    public Observable<ResponseBody> getOltTerminal(String deviceId, String shelfId) {
        return getApi().getOltTerminal(deviceId,shelfId);
    }

    @Override
    public Observable<ResponseBody> getSpOnuTermial(String resId,String specClass) {
        // resId and specClass are passed in that order, and the raw body is returned for the
        // caller to parse.
        return getApi().getSpOnuTermial(resId, specClass);
    }

    @Override
    public Observable<ResponseBody> getChassis(String resId, String moduleId) {
        return getApi().getChassis(resId, moduleId);
    }

    @Override
    public Flowable<BaseResponse<Object>> deleteCableSection(Map<String, Object> parms) {
        return getApi().deleteCableSection(parms);
    }

    @Override
    public Flowable<BaseResponse<List<DesignTypeBean.ListBean>>> findModuleSpecificationByResType(Map<String, Object> parms) {
        // Returns DesignTypeBean.ListBean items, the nested type of the DesignTypeBean list that
        // queryDesignMenu yields.
        return getApi().findModuleSpecificationByResType(parms);
    }

    @Override
    public Flowable<BaseResponse<List<BuildingDetailBean>>> queryBuildingDetail(Map<String, Object> parmas) {
        return getApi().queryBuildingDetail(parmas);
    }

    @Override
    public Flowable<BaseResponse<BoxTypeBean>> queryBoxType(Map<String, Object> parmas) {
        return getApi().queryBoxType(parmas);
    }

    @Override
    public Flowable<BaseResponse<List<GisAroundItemBean>>> queryCoveringBuilding(Map<String, Object> parmas) {
        return getApi().queryCoveringBuilding(parmas);
    }


    /**
     * Empty, so the provider is usable as soon as it is constructed, and no Context is kept.
     */
    @Override
    public void init(Context context) {

    }
}
