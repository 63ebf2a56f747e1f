/*
 * Declares the map-side service contract that other modules obtain through ARouter as an
 * IProvider. It covers resource lookup around points and geometries, cable and pipeline drawing,
 * topology, device panels, file links and maintenance resource orders. Most calls take a loose
 * parameter map and return a Flowable of BaseResponse wrapping a typed bean or a Gson JsonObject
 * or JsonArray, so the key names live only in the implementation. Several device queries return an
 * Observable of the raw ResponseBody, which the caller must read once and close. Those queries
 * have a typed Flowable counterpart that returns beans that are already parsed.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.http.response.BaseResponse;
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

import retrofit2.http.QueryMap;

/**
 * gis 主地图 接口
 */
public interface GisMainProvider extends IProvider {
    /**
     *  资源渲染多边形
     */
    Flowable<BaseResponse<GisResData>> getBaseLayerList(Map<String, String> params);

    /**
     * 通过resId获取资源信息
     */
    Flowable<BaseResponse<GisAroundItemBean>> qryGisResInfoByResId(SearchGisPerimeterEntity param);

    /**
     * 通过未知资源类型的resId获取资源信息
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> qryGisResInfoByResId2(SearchGisPerimeterEntity param);

    /**
     * 上传文件
     */
    Flowable<UploadImgItem> uploadFile(RequestBody requestBody, MultipartBody.Part file);

    /**
     *  获取业务办理数量
     */
    Flowable<BaseResponse<List<GisOrderItemBean>>> getOrderCount();

    /**
     * 获取资源备注信息
     */
    Flowable<BaseResponse<GisPipeLineBean>> qryGisPipeLine(Map<String, String> params);

    /**
     * 获取计划图纸信息
     */
    Flowable<BaseResponse<DesignGisPipeLineData>> qryDesignGisPipeLine(Map<String, String> params);

    /**
     * 保存备注
     */
    Flowable<BaseResponse<Object>> addMark(Map<String, String> params);

    /**
     * 获取点位周边资源
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> querySignBuildPoints(Map<String, String> params);

    /**
     * 标记点位
     */
    Flowable<BaseResponse<Object>> signBuildPoints(Map<String, String> params);

    /**
     * 获取管道信息
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> queryPipeListInfo(Map<String, String> params);

    /**
     * 查询与传入位置相交的资源
     */
    Flowable<BaseResponse<GisAroundByGeomData>> findByGeom(Map<String, String> params);

    /**
     * 获取存客光缆信息以及跳接信息
     */
    Flowable<BaseResponse<CheckOpticalData>> checkOpticalCable(Map<String, Object> params);

    /**
     * 获取存客光缆对应管道信息
     */
    Flowable<BaseResponse<Object>> qryOpticalCableList(Map<String, String> params);

    /**
     * 根据点位resId获取电缆
     */
    Flowable<BaseResponse<CableBean>> getCableListByFacilityId(Map<String, String> params);

    /**
     * 获取存客光缆
     */
    Flowable<BaseResponse<List<OCOwerBean>>> qryOCOwerList(Map<String, String> params);

    /**
     * 光缆系统查询
     */
    Flowable<BaseResponse<List<OCOwerBean>>> opticalCableSystemSearch(Map<String, Object> params);

    /**
     * 检测存客光缆首端是否为光交设备
     */
    Flowable<BaseResponse<CheckOpticalData>>  checkStartPointRes(Map<String, String> params);

    /**
     * 获取子表单或者属性信息
     */
    Flowable<BaseResponse<List<ResDetailBean>>> propertiesText(Map<String, Object> params);

    /**
     * 获取下拉框选项
     */
    Flowable<BaseResponse<List<ComboxItem>>> comboboxItems(Map<String, Object> params);

    /**
     * 查询资源周边
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> queryCoveringBuilding(Map<String, Object> params);

    /**
     *  计划占用管道
     */
    Flowable<BaseResponse<JsonObject>> batchOccupyCable(Map<String, Object> params);

    /**
     * 批量删除计划占用光缆
     */
    Flowable<BaseResponse<JsonObject>> batchDelOccupyRoute(Map<String, Object> params);

    /**
     *    占用信息
     */
    Flowable<BaseResponse<JsonArray>> getOccupyInfo(Map<String, Object> params);

    /**
     * 创建新光缆接口
     */
    Flowable<BaseResponse<JsonObject>> createOpticalCable(Map<String, String> params);

    /**
     * 删除光缆
     */
    Flowable<BaseResponse<Object>> deleteCableSection(@QueryMap Map<String, Object> params);


    /**
     * 删除点位
     */
    Flowable<BaseResponse<Object>> deleteRes(Map<String, String> params);

    /**
     * 保存光缆制图信息接口
     */
    Flowable<BaseResponse<JsonObject>> createOptSect(Map<String, Object> params);

    /**
     * 更新光缆路由，包括改变长度
     */
    Flowable<BaseResponse<JsonObject>> updateOptSectLength(Map<String, Object> params);

    /**
     * 根据点位信息进行topo连接
     */
    Flowable<BaseResponse<JsonObject>> searchRoute(Map<String, Object> params);

    /**
     *  删除跳接信息接口
     */
    Flowable<BaseResponse<Object>> delCablePipeLineRel(Map<String, String> params);

    /**
     * 光缆拓扑重制接口
     */
    Flowable<BaseResponse<JsonObject>> resTopo(Map<String, Object> params);

    /**
     *   查询拓扑图
     */
    Flowable<BaseResponse<List<TopologicalGraphBean>>> findNeighborhoodTopology(Map<String, Object> params);

    /**
     * 根据端口获取设备列表
     */
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByPortId(Map<String, Object> params);

    /**
     * Shares its result type with getEqpListByPortId. The keys this call expects in params are set
     * by the implementing provider, not by this interface.
     */
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByParentPortId(Map<String, Object> params);

    /**
     * 获取端子利用率
     */
    Observable<ResponseBody> getTerminalUtilization(String parentId, String deviceId );
    /**
     * Typed counterpart of getTerminalUtilization above: it takes the same two id arguments, but
     * the reply arrives parsed into a TerminalsUtilizationBean instead of a raw body the caller
     * must read and close.
     */
    Flowable<BaseResponse<TerminalsUtilizationBean>> getTerminalUtilizationNew(String parentId, String deviceId );

    /**
     * 根据设备ID获取设备框体信息
     */
    Observable<ResponseBody> getShelfListByDeviceId(String deviceId);
    /**
     * Takes the same single device id as getShelfListByDeviceId but yields a parsed DeviceInfoBean
     * rather than a raw ResponseBody.
     */
    Flowable<BaseResponse<DeviceInfoBean>> getDeviceInfoByDeviceIdNew(String deviceId);
    /**
     * 获取端口列表
     */
    Observable<ResponseBody> getPortListByDeviceId(String deviceId);
    /**
     * Parsed form of getPortListByDeviceId: the element type is the nested TerminalsBean.DataBean,
     * so callers receive the list without unwrapping an outer TerminalsBean.
     */
    Flowable<BaseResponse<List<TerminalsBean.DataBean>>> getPortListByDeviceIdNew(String deviceId);


    /**
     * 修改代维的终端信息
     */
    Flowable<BaseResponse<RectificationResBean>> rectifyDeviation(Map<String, Object> params);

    /**
     * 提交代维属性
     */
    Flowable<BaseResponse<Object>> saveRectifyDeviation(Map<String, Object> params);

    /**
     * 根据位置获取光缆列表
     */
    Flowable<BaseResponse<String>> throughCable(Map<String, String> params);

    /**
     * 资源坐标采集
     */
    Flowable<BaseResponse<String>> resXYGISCollect(SearchGisPerimeterEntity param);

    /**
     * 获取设备槽位卡子对象信息
     */
    Observable<ResponseBody> getChassis(String portId, String shelfId);

    /**
     * Typed lookup by shelf id that yields ShelfCardsBean.DataBean items directly; unlike
     * getChassis it takes no port id and needs no manual parsing of a body.
     */
    Flowable<BaseResponse<List<ShelfCardsBean.DataBean>>> getCardListByShelfId(String shelfId);

    /**
     * 获取网元端口列表
     */
    Observable<ResponseBody> getOltTerminal(String ynkNetWorkId, String type);

    /**
     * 获取分路器分歧面板对象信息
     */
    Observable<ResponseBody> getOltDiffuserPanel(String netId, String type);

    /**
     * 根据网元id获取网元分光器信息
     */
    Observable<ResponseBody> getSpOnuTermial(String netId, String type);

    /**
     * 根据资源id获取管道列表
     */
    Flowable<BaseResponse<JsonArray>> getPipelineListByResId(Map<String, Object> params);

    /**
     * 获取最新点位坐标
     */
    Flowable<BaseResponse<DesignLastPoint>> getLastPointLocation(Map<String, String> params);

    /**
     * 创建图纸
     */
    Flowable<BaseResponse<AddDesignBean>> addDesignRes(Map<String, Object> params);

    /**
     * 为点位关联和移除文件
     */
    Flowable<BaseResponse<Object>> createFileRel(Map<String, String> params);
    /**
     * Counterpart of createFileRel above: both take string-only params and return an untyped
     * Object payload, so callers get nothing modeled beyond the BaseResponse envelope.
     */
    Flowable<BaseResponse<Object>> removeFileRel(Map<String, String> params);


    /**
     * Returns a list, so one query may match several buildings. Params values are Objects, so
     * callers can pass numbers without converting them to strings.
     */
    Flowable<BaseResponse<List<BuildingDetailBean>>> queryBuildingDetail(Map<String, Object> params);

    /**
     * Yields a single BuildRelAddressBean, unlike the list from queryBuildingDetail.
     */
    Flowable<BaseResponse<BuildRelAddressBean>> getBuildRelAddressInfo(Map<String, Object> params);

    /**
     * Write call with an untyped Object payload, so the caller receives no updated building model.
     */
    Flowable<BaseResponse<Object>> modifyBuildInfo(Map<String, Object> params);

    /**
     * Lists FileBean entries and takes the same string-only params shape as createFileRel and
     * removeFileRel.
     */
    Flowable<BaseResponse<List<FileBean>>> getFileRel(Map<String, String> params);

    /**
     * Returns one BoxTypeBean, not a list.
     */
    Flowable<BaseResponse<BoxTypeBean>> queryBoxType(Map<String, Object> params);

    /**
     * 查询图闪设备上下联
     */
    Flowable<BaseResponse<List<TopologicalGraphBoxBean>>> findNeighborhoodFacilityInfoTopology(Map<String, Object> params);

    /**
     * Reads an OBDParentInfoBean. The two modify calls below take the same Object-valued params
     * shape.
     */
    Flowable<BaseResponse<OBDParentInfoBean>> getObdParentInfo(Map<String, Object> params);

    /**
     * Returns no model, like modifyObdParentInfo, so a caller that needs the updated state has to
     * query getObdParentInfo again.
     */
    Flowable<BaseResponse<Object>> modifyObdSplitLevel(Map<String, Object> params);

    Flowable<BaseResponse<Object>> modifyObdParentInfo(Map<String, Object> params);

    /**
     * Unlike findNeighborhoodTopology, which returns a list of TopologicalGraphBean, this returns
     * a single TopologicalGraphPosBean.
     */
    Flowable<BaseResponse<TopologicalGraphPosBean>> findNeighborhoodTopologyForFirstPosId(Map<String, Object> params);

    /**
     * Returns GisAroundItemBean items, the item type of the around-resource queries above, and
     * takes string-only params.
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> getCableListInfoByDeviceId(Map<String, String> params);

    /**
     * Same item type and params shape as getCableListInfoByDeviceId.
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> getODFListByFacilityId(Map<String, String> params);

    /**
     * 查询绘图图例
     */
    Flowable<BaseResponse<List<DesignTypeBean.ListBean>>> findModuleSpecificationByResType(Map<String, Object> params);

    /**
     * Returns parsed EqpPortBean items. Compare getPortListByDeviceId, which yields a raw body,
     * and its typed TerminalsBean.DataBean variant.
     */
    Flowable<BaseResponse<List<EqpPortBean>>> getEqpPortList(Map<String, Object> params);


    /**
     * 回滚代维资源
     */
    Flowable<BaseResponse<Object>> generalKwResRollback(Map<String, Object> params);

    /**
     * Geometry-based query that returns the same AroundOltAndObdBean type as the two port-based
     * equipment lookups above.
     */
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> queryAroundOltAndObdByGeom(Map<String, Object> params);

    /**
     * Sends a multipart file part together with an Object-valued params map and returns a parsed
     * AiBrandCheckBean.
     */
    Flowable<BaseResponse<AiBrandCheckBean>> aiBrandCheck(MultipartBody.Part file, Map<String, Object> params);

    /**
     * Takes the same inputs as aiBrandCheck, but the reply is a raw ResponseBody that the
     * subscriber must read once and close.
     */
    Observable<ResponseBody> aiIntfComparmAll(MultipartBody.Part file, Map<String, Object> params);

    /**
     * Nested list result: the outer list holds inner lists of DesignBean, so callers iterate two
     * levels.
     */
    Flowable<BaseResponse<List<List<DesignBean>>>> qryOptSectLine(Map<String, Object> params);

    /**
     * 新增代维资源申请
     */
    Flowable<BaseResponse<KwResApplyBean>>  generalKwResApply(Map<String, Object> params);


    /**
     * Shares the KwResApplyBean result type with generalKwResApply.
     */
    Flowable<BaseResponse<KwResApplyBean>> generalKwQryOrderByRes(Map<String, Object> params);

    /**
     * Like generalKwFlowArchive and generalKwResArchive, this write takes Object-valued params and
     * returns an untyped Object payload.
     */
    Flowable<BaseResponse<Object>> generalKwSaveResMember(Map<String, Object> params);

    Flowable<BaseResponse<Object>> generalKwFlowArchive(Map<String, Object> params);

    /**
     * Returns a list of KwResBean items.
     */
    Flowable<BaseResponse<List<KwResBean>>> generalKwQueryWoRes(Map<String, Object> params);

    Flowable<BaseResponse<Object>> generalKwResArchive(Map<String, Object> params);

    /**
     * Returns a single CorrigendumInfoBean.
     */
    Flowable<BaseResponse<CorrigendumInfoBean>> generalKwGetOrderInfo(Map<String, Object> params);

    /**
     * The result is a Gson JsonObject, so fields are read by key at the call site with no
     * compile-time checking.
     */
    Flowable<BaseResponse<JsonObject>> regenerateCableGraphics(Map<String, Object> params);

    /**
     * Along with getOrderCount, one of only two calls here that take no arguments, so any
     * filtering is left to the implementation.
     */
    Flowable<BaseResponse<List<QueryColorRangeBean>>> queryColorRange();

    /**
     * Geometry-keyed lookup that returns GisAroundItemBean items, the shared item type of the
     * around-resource queries.
     */
    Flowable<BaseResponse<List<GisAroundItemBean>>> findBraceCableListByGeom(Map<String, Object> params);

    /**
     * Takes string-only params and returns a list of the outer DesignTypeBean, whereas
     * findModuleSpecificationByResType returns its nested ListBean items.
     */
    Flowable<BaseResponse<List<DesignTypeBean>>> queryDesignMenu(Map<String, String> params);

    /**
     * String-keyed write that returns an untyped Object payload.
     */
    Flowable<BaseResponse<Object>> useOldResForOrder(Map<String, String> params);

    /**
     * 根据坐标或者条件，查询周边的列表
     */
    Flowable<BaseResponse<GisAroundForPoiBean>> getResultForPoi(Map<String, String> params);
}
