/*
 * Declares the Retrofit endpoints the client uses for GIS map resources, network topology,
 * home-broadband routing, design resources, file relations and a correction workflow. Retrofit
 * builds the implementation at runtime from the annotations, so the interface holds no state and
 * no logic. Each method issues an HTTP POST to a path resolved against the base URL of the
 * Retrofit instance that creates it. Most parameters travel in the URL query string through @Query
 * or @QueryMap, even though the verb is POST; only the @Body and @Multipart methods put data in
 * the request body. Most replies are wrapped in BaseResponse and deserialized into beans, while
 * ResponseBody, JsonObject and JsonArray results leave parsing to the caller.
 */
package com.selvizo.common.http.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignTypeBean;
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
import com.selvizo.common.model.response.GisPerimeterData;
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

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method returns an RxJava 2 Flowable or Observable, so the Retrofit instance needs an
 * RxJava 2 call adapter. With that adapter, the request is sent when the stream is subscribed, and
 * each new subscription sends it again.
 */
public interface ServiceGisMain {

    //根据资源类型查询模块规格
    @POST("api/design/findModuleSpecificationByResType")
    Flowable<BaseResponse<List<DesignTypeBean.ListBean>>> findModuleSpecificationByResType(@QueryMap Map<String, Object> map);

    /**
     * 添加便签信息
     * objType	是	string	gis资源id
     * resTypeId	是	string	资源类型id
     * notes	是	string	便签信息
     */
    @POST("api/design/updateResNotes")
    Flowable<BaseResponse<Object>> addMark(@QueryMap Map<String, String> map);

    @POST("api/topo/findNeighborhoodFacilityInfoTopology")
    Flowable<BaseResponse<List<TopologicalGraphBoxBean>>> findNeighborhoodFacilityInfoTopology(@QueryMap Map<String, Object> map);

    /**
     * Returns TopologicalGraphBean entries, while the call above returns TopologicalGraphBoxBean
     * entries and the one below returns a single TopologicalGraphPosBean.
     */
    @POST("api/topo/findNeighborhoodTopology")
    Flowable<BaseResponse<List<TopologicalGraphBean>>> findNeighborhoodTopology(@QueryMap Map<String, Object> map);

    /**
     * 查询gis图形位置接口
     */
    @POST("api/topo/findNeighborhoodTopologyForFirstPosId")
    Flowable<BaseResponse<TopologicalGraphPosBean>> findNeighborhoodTopologyForFirstPosId(@QueryMap Map<String, Object> map);

    /**
     * 查询附近资源
     *  regionId 区信息   resTypeId  distance keyword x y  limit  geometry
     * @return
     */
    @POST("api/gis/qryGisNearResInfo")
    Flowable<BaseResponse<GisAroundByGeomData>> qryGisNearResInfo(@Query("regionId") String regionId,@Query("resTypeId") String resTypeId,@Query("distance") String distance,@Query("keyword") String keyword,
                                                           @Query("x") String x, @Query("y") String y, @Query("state") String state,@Query("limit") String limit, @Query("geometry") String geometry);

    /**
     * 根据指定ID查询GIS资源详细
     * regionId   resTypeId   resId  isGaodeFlag 是否高德地图
     */
    @POST("api/gis/qryGisResInfoByResId")
    Flowable<BaseResponse<GisAroundItemBean>> qryGisResInfoByResId(@Query("regionId") String regionId, @Query("resTypeId") String resTypeId, @Query("resId") String resId,@Query("isGaodeFlag") boolean isGaodeFlag);


    /**
     * 根据指定ID查询GIS资源详细
     * regionId
     * resTypeId1
     * resId1
     * resTypeId2
     * resId2
     */
    @POST("api/gis/qryGisResInfoByResId2")
    Flowable<BaseResponse<List<GisAroundItemBean>>> qryGisResInfoByResId2(@Query("regionId") String regionId, @Query("resTypeId1") String resTypeId1, @Query("resId1") String resId1,@Query("resTypeId2") String resTypeId2, @Query("resId2") String resId2, @Query("isGaodeFlag") boolean isGaodeFlag);


    /**
     * 根据起始地址点ID查询关联路线ID
     *  resId   resTypeId
     */
    @POST("api/gis/qryPipPointInfo")
    Flowable<BaseResponse<GisAroundByGeomData>> qryPipPointInfo(@Query("resId") String resId, @Query("resTypeId") String resTypeId);

    /**
     *根据路线ID查询路由信息
     *resId   resTypeId
     */
    @POST("api/gis/qryPipRouteResList")
    Flowable<BaseResponse<GisAroundByGeomData>> qryPipRouteResList(@Query("resId") String resId, @Query("resTypeId") String resTypeId);


    /**
     * 根据光缆段ID查询路由
     */
    @POST("api/gis/qryOptSectRouteList")
    Flowable<BaseResponse<GisAroundByGeomData>> qryOptSectRouteList(@Query("optSectId") String optSectId);

    @POST("api/gis/queryAroundByGeom")
    Flowable<BaseResponse<GisAroundByGeomData>> queryAroundByGeom(@Query("regionId") String regionId, @Query("resTypeId") String resTypeId,
               @Query("distance") String distance,@Query("keyword") String keyword, @Query("x") String x, @Query("y") String y,
               @Query("state") String state,@Query("limit") String limit, @Query("geometry") String geometry);

    /**
     * The two familyaddr calls below deserialize into the same AroundOltAndObdBean list, but they
     * look equipment up by parent port id or by port id instead of by geometry.
     */
    @POST("api/gis/queryAroundOltAndObdByGeom")
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> queryAroundOltAndObdByGeom(@QueryMap Map<String, Object> map);

    @POST("api/familyaddr/getEqpListByParentPortId")
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByParentPortId(@QueryMap Map<String, Object> map);

    @POST("api/familyaddr/getEqpListByPortId")
    Flowable<BaseResponse<List<AroundOltAndObdBean>>> getEqpListByPortId(@QueryMap Map<String, Object> map);

    /**
     * Unlike the typed geometry searches above, this one takes a String map, so the caller decides
     * which keys are sent. The reply is still GisAroundByGeomData.
     */
    @POST("api/gis/findByGeom")
    Flowable<BaseResponse<GisAroundByGeomData>> findByGeom(@QueryMap Map<String, String> map);

    /**
     * Port entries come back as EqpPortBean. The map values are sent with their string form, as in
     * the other Object maps.
     */
    @POST("api/familyaddr/getEqpPortList")
    Flowable<BaseResponse<List<EqpPortBean>>> getEqpPortList(@QueryMap Map<String, Object> map);

    /**
     * Returns GisPipeLineBean. The call after it posts to design/checkHasPipeLine and returns the
     * different DesignGisPipeLineData type.
     */
    @POST("api/gis/qryGisPipeLine")
    Flowable<BaseResponse<GisPipeLineBean>> qryGisPipeLine(@QueryMap Map<String, String> map);

    //查询是否包含管道
    @POST("api/design/checkHasPipeLine")
    Flowable<BaseResponse<DesignGisPipeLineData>> qryDesignGisPipeLine(@QueryMap Map<String, String> map);

    // 获取基础图层数据
    @POST("api/gis/getBaseLayerList")
    Flowable<BaseResponse<GisResData>> getBaseLayerList(@QueryMap Map<String, String> map);

    /**
     * Only regionId and resTypeId are sent, and a null argument drops that parameter from the URL.
     */
    @POST("api/gis/getGisLayerInfo")
    Flowable<BaseResponse<GisAroundByGeomData>> getGisLayerInfo(@Query("regionId") String regionId, @Query("resTypeId") String resTypeId);

    /**
     * Same nine query parameters as queryAroundByGeom, but the reply deserializes into
     * GisPerimeterData instead of GisAroundByGeomData.
     */
    @POST("api/gis/query")
    Flowable<BaseResponse<GisPerimeterData>> query(@Query("regionId") String regionId,@Query("resTypeId") String resTypeId, @Query("distance") String distance,@Query("keyword") String keyword,
                                                          @Query("x") String x, @Query("y") String y, @Query("state") String state,@Query("limit") String limit, @Query("geometry") String geometry);

    /**
     * The path string, not the method name, decides which endpoint is hit, so the two may be
     * spelled differently.
     */
    @POST("api/gis/getReusltForPOI")
    Flowable<BaseResponse<GisAroundForPoiBean>> getResultForPoi(@QueryMap Map<String, String> map);

    //更新光缆段长度
    @POST("api/familyaddr/updateOptSectLength")
    Flowable<BaseResponse<JsonObject>> updateOptSectLength(@QueryMap Map<String, Object> map);
    //家宽路由
    @POST("api/familyaddr/searchRoute")
    Flowable<BaseResponse<JsonObject>> searchRoute(@QueryMap Map<String, Object> map);

    //资源拓扑关系
    @POST("api/familyaddr/resTopo")
    Flowable<BaseResponse<JsonObject>> resTopo(@QueryMap Map<String, Object> map);
    //重新生成图形
    @POST("api/familyaddr/regenerateCableGraphics")
    Flowable<BaseResponse<JsonObject>> regenerateCableGraphics(@QueryMap Map<String, Object> map);
    /**
     * Batch occupy returns a raw JsonObject, so callers read its fields by key with no bean to
     * check them.
     */
    @POST("api/familyaddr/batchOccupyCable")
    Flowable<BaseResponse<JsonObject>> batchOccupyCable(@QueryMap Map<String, Object> map);
    /**
     * The occupancy data comes back as a JsonArray rather than a typed list.
     */
    @POST("api/familyaddr/getOccupyInfo")
    Flowable<BaseResponse<JsonArray>> getOccupyInfo(@QueryMap Map<String, Object> map);
    //家宽删除路由
    @POST("api/familyaddr/batchDelOccupyRoute")
    Flowable<BaseResponse<JsonObject>> batchDelOccupyRoute(@QueryMap Map<String, Object> map);
    //家宽管道接口
    @POST("api/gis/getPipelineListByResId")
    Flowable<BaseResponse<JsonArray>> getPipelineListByResId(@QueryMap Map<String, Object> map);
    //家宽创建光缆
    @POST("api/design/createOptSect")
    Flowable<BaseResponse<JsonObject>> createOptSect(@QueryMap Map<String, Object> map);
    //家宽保存
    @POST("api/gis/resXYGISCollect")
    Flowable<BaseResponse<String>> resXYGISCollect(@Query("regionId") String regionId, @Query("resTypeId") String resTypeId,
                                                   @Query("resNo") String resNo, @Query("resName") String resName, @Query("resId") String resId, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("orderId") String orderId);

    /**
     * The edit call after this sends its map as the request body through the registered converter,
     * not as query parameters like this lookup.
     */
    @POST("api/familyaddr/getBuildRelaAddressInfo")
    Flowable<BaseResponse<BuildRelAddressBean>> getBuildRelAddressInfo(@QueryMap Map<String, Object> map);
    //家宽修改地址
    @POST("api/familyaddr/modifyBuildInfo")
    Flowable<BaseResponse<Object>> modifyBuildInfo(@Body Map<String, Object> map);
    /**
     * Posts to resCover/judgeViewType and yields a BoxTypeBean.
     */
    @POST("api/resCover/judgeViewType")
    Flowable<BaseResponse<BoxTypeBean>> queryBoxType(@QueryMap Map<String, Object> map);
    /**
     * Posts to opt/createCableWareWithListInfo, and the payload inside BaseResponse is a plain
     * String.
     */
    @POST("api/opt/createCableWareWithListInfo")
    Flowable<BaseResponse<String>> throughCable(@QueryMap Map<String, String> map);
    /**
     * Reads the OBD parent data. modifyObdParentInfo and modifyObdSplitLevel below write values
     * back and each return an untyped Object payload.
     */
    @POST("api/familyaddr/getObdParentInfo")
    Flowable<BaseResponse<OBDParentInfoBean>> getObdParentInfo(@QueryMap Map<String, Object> map);
    //家宽保存OBD
    @POST("api/familyaddr/modifyObdParentInfo")
    Flowable<BaseResponse<Object>> modifyObdParentInfo(@QueryMap Map<String, Object> map);
    //家宽保存OBD级别
    @POST("api/familyaddr/modifyObdSplitLevel")
    Flowable<BaseResponse<Object>> modifyObdSplitLevel(@QueryMap Map<String, Object> map);
    //家宽智能分析
    @Multipart
    @POST("api/ai/aiIntfComparmAll")
    Observable<ResponseBody> aiIntfComparmAll(@Part MultipartBody.Part file, @QueryMap Map<String, Object> map);
    /**
     * The payload is a single CableBean, not a list, even though the lookup is by facility.
     */
    @POST("api/opt/getCableListByFacilityId")
    Flowable<BaseResponse<CableBean>>getCableListByFacilityId(@QueryMap Map<String, String> map);
    /**
     * The chassis, panel and terminal calls return an Observable of the raw ResponseBody rather
     * than a BaseResponse bean, so the caller parses the payload itself.
     */
    @POST("api/topo/getChassis")
    Observable<ResponseBody> getChassis(@Query("resId") String resId, @Query("type") String type);
    @POST("api/topo/getOltDiffuserPanel")
    Observable<ResponseBody> getOltDiffuserPanel(@Query("resId") String resId, @Query("shelfId") String shelfId);
    @POST("api/topo/getOltTerminal")
    Observable<ResponseBody> getOltTerminal(@Query("resId") String resId, @Query("shelfId") String shelfId);
    /**
     * Same facility-id lookup style as getCableListByFacilityId, but the reply is a list of
     * GisAroundItemBean.
     */
    @POST("api/opt/getODFListByFacilityId")
    Flowable<BaseResponse<List<GisAroundItemBean>>> getODFListByFacilityId(@QueryMap Map<String, String> map);
    /**
     * Posts to design/getRecentlyRes, and the reply uses the same CheckOpticalData bean as
     * checkStartPointRes.
     */
    @POST("api/design/getRecentlyRes")
    Flowable<BaseResponse<CheckOpticalData>> checkOpticalCable(@QueryMap Map<String, Object> map);
    /**
     * Typed device lookup; only resId is sent.
     */
    @POST("api/topo/getDeviceInfoByDeviceId")
    Flowable<BaseResponse<DeviceInfoBean>> getDeviceInfoByDeviceIdNew(@Query("resId") String resId);
    /**
     * qryOpticalCableList below shares this path. This variant parses the data into
     * CheckOpticalData, while that one keeps it as an untyped Object.
     */
    @POST("api/design/checkStartPointRes")
    Flowable<BaseResponse<CheckOpticalData>>checkStartPointRes(@QueryMap Map<String, String> map);
    //机架板卡列表查询
    @POST("api/topo/getCardListByShelfId")
    Flowable<BaseResponse<List<ShelfCardsBean.DataBean>>> getCardListByShelfId(@Query("shelfId") String shelfId);
    /**
     * This endpoint takes its type under the key resType, where the utilization calls use type.
     */
    @POST("api/topo/getSpOnuTermial")
    Observable<ResponseBody> getSpOnuTermial(@Query("resId") String resId, @Query("resType") String resType);
    /**
     * The shelf list is returned raw; its shelf ids are the kind of value getCardListByShelfId
     * takes.
     */
    @POST("api/topo/getShelfListByDeviceId")
    Observable<ResponseBody> getShelfListByDeviceId(@Query("resId") String resId);
    /**
     * This call and getTerminalUtilizationNew hit the same path with the same parameters. The
     * first hands back the raw body, and the second lets the converter build
     * TerminalsUtilizationBean, so a change in the server fields affects them differently.
     */
    @POST("api/topo/getTerminalUtilization")
    Observable<ResponseBody> getTerminalUtilization(@Query("resId") String resId, @Query("type") String type);
    @POST("api/topo/getTerminalUtilization")
    Flowable<BaseResponse<TerminalsUtilizationBean>> getTerminalUtilizationNew(@Query("resId") String resId, @Query("type") String type);
    /**
     * Same pairing as the utilization calls: a raw body here, and a List of TerminalsBean.DataBean
     * from the New variant.
     */
    @POST("api/topo/getPortListByDeviceId")
    Observable<ResponseBody> getPortListByDeviceId(@Query("resId") String resId);
    @POST("api/topo/getPortListByDeviceId")
    Flowable<BaseResponse<List<TerminalsBean.DataBean>>> getPortListByDeviceIdNew(@Query("resId") String resId);
    /**
     * The map is serialized by the converter into the POST body rather than the query string, and
     * the reply stays an untyped JsonObject.
     */
    @POST("api/design/addCableLine")
    Flowable<BaseResponse<JsonObject>> createOpticalCable(@Body Map<String, String> map);
    /**
     * Design resources are added with query parameters, and the reply is parsed into
     * AddDesignBean.
     */
    @POST("api/design/addDesignRes")
    Flowable<BaseResponse<AddDesignBean>> addDesignRes(@QueryMap Map<String, Object> map);


    /****************** form-data请求 ******************/

    @Multipart
    @POST("api/ai/aiBrandCheck")
    Flowable<BaseResponse<AiBrandCheckBean>> aiBrandCheck(@Part MultipartBody.Part file, @QueryMap Map<String, Object> map);
    //上传文件
    @Multipart
    @POST("api/file/uploadFile")
    Flowable<UploadImgItem> uploadFile(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Takes no parameters, so the POST carries neither a query string nor a body.
     */
    @POST("api/gis/getOrderCount")
    Flowable<BaseResponse<List<GisOrderItemBean>>> getOrderCount();

    /**
     * The String map is sent as query parameters, and the last point comes back as
     * DesignLastPoint.
     */
    @POST("api/design/getLastPointLocation")
    Flowable<BaseResponse<DesignLastPoint>> getLastPointLocation(@QueryMap Map<String, String> map);

    /**
     * Returns whole DesignTypeBean entries, while findModuleSpecificationByResType returns only
     * nested DesignTypeBean.ListBean items.
     */
    @POST("api/design/queryDesignMenu")
    Flowable<BaseResponse<List<DesignTypeBean>>> queryDesignMenu(@QueryMap Map<String, String> map);

    /**
     * Only resId is sent, and the reply is GisAroundByGeomData.
     */
    @POST("api/gis/qryGisOptPipe")
    Flowable<BaseResponse<GisAroundByGeomData>> qryGisOptPipe(@Query("resId") String resId);

    /**
     * The cable and brace-cable geometry searches share the same reply shape, a list of
     * GisAroundItemBean.
     */
    @POST("api/gis/findCableListByGeom")
    Flowable<BaseResponse<List<GisAroundItemBean>>> findCableListByGeom(@QueryMap Map<String, Object> map);

    @POST("api/gis/findBraceCableListByGeom")
    Flowable<BaseResponse<List<GisAroundItemBean>>> findBraceCableListByGeom(@QueryMap Map<String, Object> maps);

    //查询光缆段路由详情接口
    @POST("api/gis/qryOptSectRouteInfoForMap")
    Flowable<BaseResponse<GisAroundByGeomData>> qryOptSectRouteInfoForMap(@Query("regionId") String regionId, @Query("resId") String resId);

    /**
     * The reply payload is an untyped Object.
     */
    @POST("api/design/useOldResForOrder")
    Flowable<BaseResponse<Object>> useOldResForOrder(@QueryMap Map<String, String> map);

    /**
     * Device-based counterpart of the facility cable lookups; it returns GisAroundItemBean
     * entries.
     */
    @POST("api/opt/getCableListInfoByDeviceId")
    Flowable<BaseResponse<List<GisAroundItemBean>>> getCableListInfoByDeviceId(@QueryMap Map<String, String> map);

    //文件相关请求
    @POST("api/file/getFileRela")
    Flowable<BaseResponse<List<FileBean>>> getFileRel(@QueryMap Map<String, String> map);

    /**
     * Creating and removing a file relation both return an untyped Object payload. uploadFile,
     * unlike the calls here, is parsed straight into UploadImgItem with no BaseResponse wrapper.
     */
    @POST("api/file/createFileRela")
    Flowable<BaseResponse<Object>> createFileRel(@QueryMap Map<String, String> params);

    @POST("api/file/removeFileRela")
    Flowable<BaseResponse<Object>> removeFileRel(@QueryMap Map<String, String> params);

    //删除设计资源
    @POST("api/design/removeDeviceEx")
    Flowable<BaseResponse<Object>> deleteRes(@QueryMap Map<String, String> params);

    /**
     * Each property comes back as a ResDetailBean. The combobox call below supplies the choices
     * for these properties.
     */
    @POST("api/property/propertiesText")
    Flowable<BaseResponse<List<ResDetailBean>>> propertiesText(@QueryMap Map<String, Object> params);

    //属性下拉框接口

    /**
     *   regionId	是	string	地市信息
     *   resTypeId	是	string	资源类型ID
     *   propKey	是	string	属性名称KEY
     *   floorKey	是	string	明细 1 基本信息，2 设计信息 3 图形信息
     *   isGisCombox	是	string	是否查询gis专有的下拉列表: 1 是 0 否
     * @param map
     * @return
     */
    @POST("api/property/comboboxItems")
    Flowable<BaseResponse<List<ComboxItem>>> comboboxItems(@QueryMap Map<String, Object> map);

    /**
     * Shares the checkStartPointRes path with the earlier method of that name but discards typing,
     * returning an Object payload.
     */
    @POST("api/design/checkStartPointRes")
    Flowable<BaseResponse<Object>> qryOpticalCableList(@QueryMap Map<String, String> map);

    /**
     * 光缆系统搜索
     *   sysCode = AMS 进行AMS的光缆查询
     *   sysCode = DPS 进行DPS的光缆查询
     */
    @POST("api/res/opticalCableSystemSearch")
    Flowable<BaseResponse<List<OCOwerBean>>> opticalCableSystemSearch(@QueryMap Map<String, Object> map);

    /**
     * Posts to design/getResEntities and reuses the OCOwerBean list type of
     * opticalCableSystemSearch, but with a String map.
     */
    @POST("api/design/getResEntities")
    Flowable<BaseResponse<List<OCOwerBean>>> qryOCOwerList(@QueryMap Map<String, String> map);

    /**
     * Posts to resCover/getCoverBuildsEdges, and each building comes back as a GisAroundItemBean.
     */
    @POST("api/resCover/getCoverBuildsEdges")
    Flowable<BaseResponse<List<GisAroundItemBean>>> queryCoveringBuilding(@QueryMap Map<String, Object> map);

    /**
     * Marking points returns an untyped Object. querySignBuildPoints below reads them back as
     * GisAroundItemBean entries.
     */
    @POST("api/gis/signBuildPoints")
    Flowable<BaseResponse<Object>> signBuildPoints(@QueryMap Map<String, String> map);

    @POST("api/gis/querySignBuildPoints")
    Flowable<BaseResponse<List<GisAroundItemBean>>> querySignBuildPoints(@QueryMap Map<String, String> map);

    /**
     * Pipe entries are returned as GisAroundItemBean rather than a pipe-specific bean.
     */
    @POST("api/opt/queryPipeListInfo")
    Flowable<BaseResponse<List<GisAroundItemBean>>> queryPipeListInfo(@QueryMap Map<String, String> map);

    //修改位置
    @POST("api/gis/modifyBaseInfo")
    Flowable<BaseResponse<GisAroundByGeomData>> modifyBaseInfo(@Query("resId") String resId, @Query("op") String op);

    /**
     * This endpoint names its parameters typeId and id, not resTypeId and resId as most others do.
     */
    @POST("api/gis/qryBaseInfo")
    Flowable<BaseResponse<GisAroundByGeomData>> qryBaseInfo(@Query("typeId") String typeId, @Query("id") String id);

    /**
     * Only the ip parameter is sent, and the reply reuses GisAroundByGeomData.
     */
    @POST("api/gis/qryArcgisToken")
    Flowable<BaseResponse<GisAroundByGeomData>> qryArcgisToken(@Query("ip") String ip);

    /**
     * Takes no parameters, so the POST carries neither a query string nor a body.
     */
    @POST("api/topo/queryColorRange")
    Flowable<BaseResponse<List<QueryColorRangeBean>>> queryColorRange();

    //校准接口
    @POST("api/resDilatation/rectifyDeviation")
    Flowable<BaseResponse<RectificationResBean>> rectifyDeviation(@QueryMap Map<String, Object> map);

    /**
     * Posts to resCover/buildRel4Enterprise and returns BuildingDetailBean entries.
     */
    @POST("api/resCover/buildRel4Enterprise")
    Flowable<BaseResponse<List<BuildingDetailBean>>> queryBuildingDetail(@QueryMap Map<String, Object> map);

    /**
     * Deletion reports only an untyped Object payload.
     */
    @POST("api/cutover/deleteCableSection")
    Flowable<BaseResponse<Object>> deleteCableSection(@QueryMap Map<String, Object> map);

    /**
     * Sends back a correction. The rectifyDeviation call above returns its result as
     * RectificationResBean.
     */
    @POST("api/resDilatation/saveRectifyDeviation")
    Flowable<BaseResponse<Object>> saveRectifyDeviation(@QueryMap Map<String, Object> map);

    /**
     * The data is a list of lists, so each inner list is a separate group of DesignBean items.
     */
    @POST("api/design/qryOptSectLine")
    Flowable<BaseResponse<List<List<DesignBean>>>> qryOptSectLine(@QueryMap Map<String, Object> map);

    /**
     * The relation removal returns an untyped Object payload.
     */
    @POST("api/opt/delCablePipeLineRela")
    Flowable<BaseResponse<Object>> delCablePipeLineRel(@QueryMap Map<String, String> map);

    /**
     * Corrigendum workflow calls start here. Apply and qryOrderByRes both return KwResApplyBean,
     * and the archive, rollback, member-save and flow-archive calls return an untyped Object.
     */
    @POST("api/flow/corrigendum/generalKwResApply")
    Flowable<BaseResponse<KwResApplyBean>> generalKwResApply(@QueryMap Map<String, Object> map);

    @POST("api/flow/corrigendum/generalKwResArchive")
    Flowable<BaseResponse<Object>> generalKwResArchive(@QueryMap Map<String, Object> map);

    @POST("api/flow/corrigendum/generalKwResRollback")
    Flowable<BaseResponse<Object>> generalKwResRollback(@QueryMap Map<String, Object> map);

    @POST("api/flow/corrigendum/generalKwSaveResMember")
    Flowable<BaseResponse<Object>> generalKwSaveResMember(@QueryMap Map<String, Object> map);

    /**
     * Order details come back as CorrigendumInfoBean.
     */
    @POST("api/flow/corrigendum/generalKwGetOrderInfo")
    Flowable<BaseResponse<CorrigendumInfoBean>> generalKwGetOrderInfo(@QueryMap Map<String, Object> map);

    /**
     * Work-order resources are returned as a list of KwResBean.
     */
    @POST("api/flow/corrigendum/generalKwQueryWoRes")
    Flowable<BaseResponse<List<KwResBean>>> generalKwQueryWoRes(@QueryMap Map<String, Object> map);

    @POST("api/flow/corrigendum/generalKwQryOrderByRes")
    Flowable<BaseResponse<KwResApplyBean>> generalKwQryOrderByRes(@QueryMap Map<String, Object> map);

    /**
     * The reply is an untyped Object payload.
     */
    @POST("api/flow/corrigendum/generalKwFlowArchive")
    Flowable<BaseResponse<Object>> generalKwFlowArchive(@QueryMap Map<String, Object> map);
}
