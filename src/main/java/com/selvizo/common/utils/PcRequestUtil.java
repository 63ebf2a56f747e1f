/*
 * Builds request-description maps for remote resource services; no request is made here. Each
 * static method returns a new HashMap with the endpoint path under "apiUrl" and the JSON body
 * under "paramsData". Methods using the shared callServerFunction paths also name the target
 * service and function. Most methods add keys telling the consumer how to read the reply: which
 * field marks success, where the payload sits and its format, and where the error text is. The
 * methods share no state, so they can be called in any order, and each returned map can be changed
 * by the caller.
 */
package com.selvizo.common.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.entity.TruncateSectRequest;

import java.util.HashMap;
import java.util.Map;

public class PcRequestUtil {
    //cable
    public static final String CABLE_RES_COMMON = "cable/rescommon/service/callServerFunction";

    //GIS
    public static final String GIS_RES_COMMON = "gis/rescommon/service/callServerFunction";

    /*通过段ID或者点ID获取AZ端资源*/
    public static Map<String, String> getAZPointResOfFacilitySect(JsonObject params) {
        // Sets none of the result-reading keys, so the consumer decides how to read this reply;
        // params must be non-null, because toString() is called on it.
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "CutOverService");
        map.put("paraFunName", "getAZPointResOfFacilitySect");
        map.put("paramsData", params.toString());
        return map;
    }

    /*复合段截断*/
    public static Map<String, String> truncateSect(TruncateSectRequest requestBean) {
        // The bean is written out through JsonUtil and read back as a Gson JsonObject, so
        // "paramsData" holds that object's JSON text.
        JsonObject object = JsonUtil.fromJson(JsonUtil.toJson(requestBean), JsonObject.class);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "OssFacilityService");
        map.put("paraFunName", "truncateSect");
        map.put("paramsData", object.toString());
        // This service reports success in "status" and returns its payload under "data" as an
        // object, the same reply shape that joinSect sets.
        map.put("resultFlag", "status");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        return map;
    }

    /*段上截断*/
    public static Map<String, String> falicitySectCut(JsonObject object) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardPutSectService");
        map.put("paraFunName", "falicitySectCut");
        map.put("paramsData", object.toString());
        // Replies from this service flag success in "ret", carry the payload as a string under
        // "data", and put the error text under "msg".
        map.put("resultFlag", "ret");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*点上截断*/
    public static Map<String, String> updateCableGraphics(String object) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardResEditService");
        map.put("paraFunName", "updateCableGraphics");
        // The caller's string goes into "paramsData" unchanged, so it must already be the JSON
        // text the service expects.
        map.put("paramsData", object);
        map.put("resultFlag", "ret");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }


    /*判断一个点是否可以截断*/
    public static Map<String, String> checkPointEnableCutOver(JsonObject params) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "FowardCutOverService");
        map.put("paraFunName", "checkPointEnableCutOver");
        map.put("paramsData", params.toString());
        // This service uses upper-case reply fields: success in "BOOL", the route list as an array
        // under "ROUTE", and the error text under "MSG".
        map.put("resultFlag", "BOOL");

        map.put("resultSuccessKey", "ROUTE");
        map.put("resultSuccessFormat", "array");
        map.put("resultErrorMsgKey", "MSG");
        return map;
    }

    /*接续*/
    public static Map<String, String> joinSect(JsonObject data) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "OssFacilityService");
        map.put("paraFunName", "joinSect");
        map.put("paramsData", data.toString());
        map.put("resultFlag", "status");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        return map;
    }

    /*保存甩站点*/
    public static Map<String, String> applyEdit(JsonObject data) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardMapService");
        map.put("paraFunName", "applyEdit");
        map.put("paramsData", data.toString());
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*根据段获取拓扑*/
    public static Map<String, String> resTopo(JsonObject data) {
        // Overload of resTopo(String): it calls the same service and function but asks for the
        // payload as "String", while the String overload asks for "object".
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardCableTopoService");
        map.put("paraFunName", "resTopo");
        map.put("paramsData", data.toString());
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*com.selvizo.common.model.entity.WorkOrderRequestBean
     * 根据点ID获取容段列表
     * */
    public static Map<String, String> getSupportSectByPointInfos(String bgnEqpId, String endEqpId) {
        JsonObject object = new JsonObject();
        object.addProperty("bgnEqpId", bgnEqpId);
        object.addProperty("endEqpId", endEqpId);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", CABLE_RES_COMMON);
        map.put("paraService", "FacilityInterfaceForGis");
        map.put("paraFunName", "getSupportSectByPointInfos");
        // Only here is the JSON wrapped in single quotes; for example, ids "A1" and "B2" give
        // '{"bgnEqpId":"A1","endEqpId":"B2"}'. Only the payload format is set, so the other reply
        // keys are left to the consumer.
        map.put("paramsData", "'" + object.toString() + "'");
        map.put("resultSuccessFormat", "array");
        return map;
    }

    /**
     * 绘制电子工单
     */
    public static Map<String, String> batchAdd(JsonObject object) {
        // The single object is wrapped in a one-element array, because this direct endpoint takes
        // a list; no service or function name is set, since the path itself names the operation.
        JsonArray array = new JsonArray();
        array.add(object);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", "gis/gis/resWorkOrder/batchAdd");
        map.put("paramsData", array.toString());
        map.put("resultFlag", "code");
        //返回值的格式："String","object","array"
        map.put("resultSuccessFormat", "string");
        //默认是data
        map.put("resultSuccessKey", "message");
        // Success text and error text are both read from "message".
        map.put("resultErrorMsgKey", "message");
        return map;
    }

    /*com.selvizo.common.model.entity.resWorkOrderBean
     *
     *cite 传&&&拼接的id*/
    public static Map<String, String> deleteByWoId(String woid, String resId) {
        // Both ids go into one JSON object. With "httpMethod" set to "get", the consumer has to
        // send these fields as a GET request rather than in a body.
        JsonObject object = new JsonObject();
        object.addProperty("woId", woid);
        object.addProperty("resId", resId);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", "gis/gis/resWorkOrder/deleteByWoId");
        map.put("paramsData", object.toString());
        // Only deleteByWoId and queryByWoId set "httpMethod"; every other map leaves the method to
        // the consumer's default.
        map.put("httpMethod", "get");
        map.put("resultFlag", "code");
        //返回值的格式："String","object","array"
        map.put("resultSuccessFormat", "array");
        //默认是data
        map.put("resultSuccessKey", "data");
        map.put("resultErrorMsgKey", "message");
        return map;
    }

    /*com.selvizo.common.model.entity.resWorkOrderBean
     *
     *查询*/
    public static Map<String, String> queryByWoId(String woid) {

        JsonObject object = new JsonObject();
        object.addProperty("woId", woid);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", "gis/gis/resWorkOrder/queryByWoId");
        map.put("paramsData", object.toString());
        map.put("httpMethod", "get");
        map.put("resultFlag", "code");
        //返回值的格式："String","object","array"
        map.put("resultSuccessFormat", "array");
        //默认是data
        map.put("resultSuccessKey", "data");
        map.put("resultErrorMsgKey", "message");
        //是否使用高德地图
        map.put("isGaodeFlag", ShopUtils.isUseBaseAmap() + "");
        return map;
    }

    /*com.selvizo.common.model.entity.PipeSectRequestBean
     *
     *施工区域查询sect_type_id*/
    public static Map<String, String> getPipeSectTypeByPoint(String beginTypeId, String endTypeId) {
        JsonObject object = new JsonObject();
        object.addProperty("beginTypeId", beginTypeId);
        object.addProperty("endTypeId", endTypeId);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardOssQueryService");
        map.put("paraFunName", "getPipeSectTypeByPoint");
        map.put("paramsData", object.toString());
        map.put("resultFlag", "ret");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*create_line_system_parm*/
    public static Map<String, String> getLineSystemParm(String resTypeId, String woId, String state, String regionId, String name) {
        // Builds {"resTypeId":..., "initProp":[...]}, where each initProp entry is a
        // {"code","propertyValue"} pair in this order: NAME=name, VERSION=woId, SPEC_ID=resTypeId,
        // REGION_ID=regionId, LIFE_STATE_ID=state. resTypeId is therefore sent twice.
        JsonObject object = new JsonObject();
        object.addProperty("resTypeId", resTypeId);
        JsonArray array = new JsonArray();
        JsonObject object1 = new JsonObject();
        object1.addProperty("code", "NAME");
        object1.addProperty("propertyValue", name);
        array.add(object1);
        JsonObject object2 = new JsonObject();
        object2.addProperty("code", "VERSION");
        object2.addProperty("propertyValue", woId);
        array.add(object2);
        JsonObject object3 = new JsonObject();
        object3.addProperty("code", "SPEC_ID");
        object3.addProperty("propertyValue", resTypeId);
        array.add(object3);
        JsonObject object4 = new JsonObject();
        object4.addProperty("code", "REGION_ID");
        object4.addProperty("propertyValue", regionId);
        array.add(object4);
        JsonObject object5 = new JsonObject();
        object5.addProperty("code", "LIFE_STATE_ID");
        object5.addProperty("propertyValue", state);
        array.add(object5);
        object.add("initProp", array);
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", "cable/cable/cblForOuterSys/createResByCode");
        map.put("paramsData", object.toString());
        // No "resultSuccessFormat" is set here, so the payload format falls to the consumer's
        // default.
        map.put("resultFlag", "status");
        //默认是data
        map.put("resultSuccessKey", "data");
        map.put("resultErrorMsgKey", "message");
        return map;
    }

    /*找路由*/
    public static Map<String, String> searchRoute(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardPutSectService");
        map.put("paraFunName", "searchRoute");
        // Like the other String-taking methods below, the JSON text is passed through unchanged
        // and is not checked.
        map.put("paramsData", json);
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*电子工单 电子工单入口 占用/释放光路*/
    public static Map<String, String> getOccupyInfo(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", CABLE_RES_COMMON);
        map.put("paraService", "FacilityCommonService");
        map.put("paraFunName", "getOccupyInfo");
        // Sent through the cable-side path, unlike the neighbouring work-order methods that go
        // through the GIS path.
        map.put("paramsData", json);
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "array");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*电子工单扫描/选择二维条码获取资源信息*/
    public static Map<String, String> batchDelOccupyRoute(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "OssFacilityService");
        map.put("paraFunName", "batchDelOccupyRoute");
        map.put("paramsData", json);
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*电子工单占用/释放光路、继续施工*/
    public static Map<String, String> batchOccupyCable(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "OssFacilityService");
        map.put("paraFunName", "batchOccupyCable");
        map.put("paramsData", json);
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        map.put("resultErrorMsgKey", "msg");
        return map;

    }

    /*根据段获取拓扑*/
    public static Map<String, String> resTopo(String json) {
        // String-body twin of resTopo(JsonObject); Java picks the overload from the argument type,
        // and this one reads the payload as an object.
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardCableTopoService");
        map.put("paraFunName", "resTopo");
        map.put("paramsData", json);
        map.put("resultFlag", "ret");
        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*重新生成光缆*/
    public static Map<String, String> regenerateCableGraphics(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "RegenerateCableService");
        map.put("paraFunName", "regenerateCableGraphics");
        map.put("paramsData", json);
        map.put("resultFlag", "ret");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "object");
        map.put("resultErrorMsgKey", "msg");
        return map;
    }

    /*更改光缆段长度*/
    public static Map<String, String> updateOptSectLength(String json, String mapId) {
        Map<String, String> map = new HashMap<>();
        map.put("apiUrl", GIS_RES_COMMON);
        map.put("paraService", "ForwardResEditService");
        map.put("paraFunName", "updateOptSectLength");
        map.put("paramsData", json);
        map.put("resultFlag", "ret");

        map.put("resultSuccessKey", "data");
        map.put("resultSuccessFormat", "String");
        map.put("resultErrorMsgKey", "msg");

        // Only this method sets "extParam"; mapId travels beside the JSON body, not inside it.
        map.put("extParam", mapId);
        return map;
    }
}
