/* Part of the backend stand-in (the app's server can't be had): api/pub/commonPcPost, the proxy to back-office
   functions that PcRequestUtil describes (apiUrl or paraService.paraFunName, paramsData, and how to read the reply:
   resultFlag, resultSuccessKey, resultSuccessFormat, resultErrorMsgKey), with the back-office functions the app
   calls (section merge and truncation, map edits, cable routes and occupation, work-order marks, line systems). */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;
import static com.selvizo.host.backend.Geo.res;
import static com.selvizo.host.backend.Store.array;
import static com.selvizo.host.backend.Store.str;
import static com.selvizo.host.backend.UserApi.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

final class PcApi {

    private static final Map<String, Function<String, JsonElement>> FUNCTIONS = new HashMap<>();

    private PcApi() {
    }

    static void register() {
        route("api/pub/commonPcPost", PcApi::commonPcPost);
        FUNCTIONS.put("CutOverService.getAZPointResOfFacilitySect", p -> {
            JsonObject sect = support(json(p).getAsJsonObject().get("supportSectId").getAsString());
            JsonObject out = new JsonObject();
            out.add("startRes", az(res(str(sect, "aPointId"))));
            out.add("endRes", az(res(str(sect, "bPointId"))));
            return out;
        });
        FUNCTIONS.put("OssFacilityService.truncateSect", PcApi::truncateSect);
        FUNCTIONS.put("ForwardPutSectService.falicitySectCut", p -> {
            JsonObject in = json(p).getAsJsonObject();
            JsonObject cable = res(str(in, "optId"));
            JsonArray route = new JsonArray();
            boolean cut = false;
            for (JsonElement id : cable.has("route") ? cable.getAsJsonArray("route") : new JsonArray()) {
                if (id.getAsString().equals(str(in, "delSectId"))) {
                    route.add(str(in, "newSectId1"));
                    route.add(str(in, "newSectId2"));
                    cut = true;
                } else {
                    route.add(id);
                }
            }
            if (!cut) {
                return reply(false, null, "光缆段不经过被截断的支撑段");
            }
            cable.add("route", route);
            return reply(true, "光缆已改走新支撑段", null);
        });
        FUNCTIONS.put("ForwardResEditService.updateCableGraphics", p -> {
            // "mapId,[ids]"
            JsonArray ids = JsonParser.parseString(p.substring(p.indexOf(',') + 1)).getAsJsonArray();
            for (JsonElement id : ids) {
                regenerate(res(id.getAsString()));
            }
            return reply(true, ids.size() + "条光缆图形已更新", null);
        });
        FUNCTIONS.put("FowardCutOverService.checkPointEnableCutOver", p -> {
            JsonObject point = res(json(p).getAsJsonObject().get("resId").getAsString());
            List<JsonObject> sects = GisApi.attached(point, true);
            JsonObject out = new JsonObject();
            if (sects.size() != 2 || !str(sects.get(0), "resTypeId").equals(str(sects.get(1), "resTypeId"))) {
                out.addProperty("BOOL", false);
                out.addProperty("MSG", "该点连接" + sects.size() + "条支撑段，只有连接两条同类支撑段的点可以合并");
                return out;
            }
            JsonArray route = new JsonArray();
            route.add(az(res(other(sects.get(0), point))));
            route.add(az(sects.get(0)));
            route.add(az(point));
            route.add(az(sects.get(1)));
            route.add(az(res(other(sects.get(1), point))));
            out.addProperty("BOOL", true);
            out.add("ROUTE", route);
            return out;
        });
        FUNCTIONS.put("OssFacilityService.joinSect", PcApi::joinSect);
        FUNCTIONS.put("ForwardMapService.applyEdit", PcApi::applyEdit);
        FUNCTIONS.put("ForwardCableTopoService.resTopo", p -> {
            JsonObject row = res(json(p).getAsJsonObject().get("resId").getAsString());
            if (!Geo.isLine(row)) {
                return reply(false, null, "不是线资源");
            }
            JsonObject topo = obj("resId", str(row, "resid"), "aPointId", str(row, "aPointId"), "bPointId", str(row, "bPointId"));
            topo.add("cables", ids(GisApi.cablesAt(row)));
            return reply(true, topo, null);
        });
        FUNCTIONS.put("FacilityInterfaceForGis.getSupportSectByPointInfos", p -> {
            JsonObject in = json(p).getAsJsonObject();
            String a = str(res(str(in, "bgnEqpId")), "resid");
            String b = str(res(str(in, "endEqpId")), "resid");
            JsonArray out = new JsonArray();
            for (JsonObject s : STORE.where("res", s -> Geo.isSupport(s) && (a.equals(str(s, "aPointId")) && b.equals(str(s, "bPointId"))
                    || b.equals(str(s, "aPointId")) && a.equals(str(s, "bPointId"))))) {
                out.add(obj("RESNAME", str(s, "name"), "resid", str(s, "resid"), "restypeid", str(s, "resTypeId")));
            }
            return out;
        });
        FUNCTIONS.put("gis/gis/resWorkOrder/batchAdd", p -> {
            for (JsonElement e : json(p).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                if (STORE.find("workOrders", "woId", str(in, "woId")) == null) {
                    return coded(500, null, "工单不存在: " + str(in, "woId"));
                }
                STORE.remove("woMarks", m -> str(in, "woId").equals(str(m, "woid")) && str(in, "resId").equals(str(m, "resid")));
                STORE.add("woMarks", null, obj("woid", str(in, "woId"), "resid", str(in, "resId"), "restypeid", str(in, "resTypeId"),
                        "resname", str(in, "resName"), "latitude", str(in, "latitude"), "longitude", str(in, "longitude"),
                        "resFlag", str(in, "resFlag")));
            }
            return coded(200, null, "添加成功");
        });
        FUNCTIONS.put("gis/gis/resWorkOrder/deleteByWoId", p -> {
            JsonObject in = json(p).getAsJsonObject();
            int n = STORE.remove("woMarks", m -> str(in, "woId").equals(str(m, "woid")) && str(in, "resId").equals(str(m, "resid")));
            return n == 0 ? coded(500, null, "工单中没有该标记") : coded(200, null, "删除成功");
        });
        FUNCTIONS.put("gis/gis/resWorkOrder/queryByWoId", p -> {
            String woId = json(p).getAsJsonObject().get("woId").getAsString();
            // the marks as DesignMarkBean reads them: ids and names upper-case, coordinates lower-case
            JsonArray out = new JsonArray();
            for (JsonObject m : STORE.where("woMarks", "woid", woId)) {
                out.add(obj("WOID", str(m, "woid"), "RESID", str(m, "resid"), "RESTYPEID", str(m, "restypeid"),
                        "RESNAME", str(m, "resname"), "latitude", str(m, "latitude"), "longitude", str(m, "longitude")));
            }
            return coded(200, out, "");
        });
        FUNCTIONS.put("ForwardOssQueryService.getPipeSectTypeByPoint", p -> {
            JsonObject in = json(p).getAsJsonObject();
            String a = str(in, "beginTypeId");
            String b = str(in, "endTypeId");
            JsonObject rule = STORE.find("sectTypes", t -> a.equals(str(t, "beginTypeId")) && b.equals(str(t, "endTypeId"))
                    || b.equals(str(t, "beginTypeId")) && a.equals(str(t, "endTypeId")));
            return rule == null ? reply(false, null, "这两类设施之间不能生成支撑段") : reply(true, str(rule, "sectTypeId"), null);
        });
        FUNCTIONS.put("cable/cable/cblForOuterSys/createResByCode", p -> {
            JsonObject in = json(p).getAsJsonObject();
            Map<String, String> props = new HashMap<>();
            for (JsonElement e : in.getAsJsonArray("initProp")) {
                props.put(str(e.getAsJsonObject(), "code"), str(e.getAsJsonObject(), "propertyValue"));
            }
            String name = props.get("NAME");
            if (name == null || name.isEmpty()) {
                return status(false, null, "名称不能为空");
            }
            if (STORE.find("cables", c -> name.equals(str(c, "resName")) && String.valueOf(props.get("VERSION")).equals(str(c, "woId"))) != null) {
                return status(false, null, "名称已存在: " + name);
            }
            JsonObject cable = STORE.add("cables", "resId", obj("resTypeId", str(in, "resTypeId"), "resType", "光缆系统",
                    "resName", name, "woId", props.get("VERSION"), "regionId", props.get("REGION_ID"),
                    "oprStateId", props.get("LIFE_STATE_ID"), "state", "design"));
            cable.addProperty("resNo", "XT-" + str(cable, "resId"));
            JsonObject data = new JsonObject();
            JsonArray lst = new JsonArray();
            lst.add(str(cable, "resId"));
            data.add("resIdLst", lst);
            return status(true, data, null);
        });
        FUNCTIONS.put("ForwardPutSectService.searchRoute", PcApi::searchRoute);
        FUNCTIONS.put("FacilityCommonService.getOccupyInfo", p -> {
            JsonObject support = support(json(p).getAsJsonObject().get("resObjectId").getAsString());
            JsonArray out = new JsonArray();
            for (JsonObject cable : GisApi.cablesAt(support)) {
                JsonObject item = obj("SECT_ID", str(cable, "resid"), "SECT_NAME", str(cable, "name"), "SECT_NO", str(cable, "no"),
                        "SECT_TYPE", "光缆段", "OPT_SECT_ID", str(cable, "resid"), "LINE_ID", str(cable, "cableId"),
                        "RES_ID", str(support, "resid"), "RES_NAME", str(support, "name"), "RES_NO", str(support, "no"),
                        "RES_TYPE", str(support, "typeName"), "OPT_NO", str(cable, "no"));
                item.addProperty("SECT_TYPE_ID", 1121000002L);
                item.addProperty("TYPE_ID", Long.parseLong(str(support, "resTypeId")));
                item.addProperty("CAPACITY", Integer.parseInt(str(cable, "capacity") == null ? "0" : str(cable, "capacity")));
                item.addProperty("USEDNUM", GisApi.cablesAt(support).size());
                out.add(item);
            }
            return reply(true, out, null);
        });
        FUNCTIONS.put("OssFacilityService.batchDelOccupyRoute", p -> occupy(json(p).getAsJsonObject(), "delSectList", "routeList", false));
        FUNCTIONS.put("OssFacilityService.batchOccupyCable", p -> occupy(json(p).getAsJsonObject(), "addSectList", "newRouteList", true));
        FUNCTIONS.put("RegenerateCableService.regenerateCableGraphics", p -> {
            JsonObject row = res(json(p).getAsJsonObject().get("resId").getAsString());
            regenerate(row);
            return reply(true, obj("resId", str(row, "resid"), "length", str(row, "length")), null);
        });
        FUNCTIONS.put("ForwardResEditService.updateOptSectLength", p -> {
            JsonArray in = json(p).getAsJsonArray();
            for (JsonElement e : in) {
                regenerate(res(str(e.getAsJsonObject(), "resId")));
            }
            return reply(true, in.size() + "条光缆段长度已更新", null);
        });
    }

    /** The proxy: runs the function, checks its flag and hands on the part and shape the caller asked for. */
    private static Object commonPcPost(Backend.Req r) {
        String api = r.need("apiUrl");
        String name = api.endsWith("callServerFunction") ? r.need("paraService") + "." + r.need("paraFunName") : api;
        Function<String, JsonElement> function = FUNCTIONS.get(name);
        if (function == null) {
            throw fail("后台没有这个服务: " + name);
        }
        String params = r.need("paramsData");
        if (params.length() > 1 && params.startsWith("'") && params.endsWith("'")) {
            params = params.substring(1, params.length() - 1);
        }
        JsonElement reply = function.apply(params);
        String flag = r.opt("resultFlag");
        if (flag != null && !truthy(reply.getAsJsonObject().get(flag))) {
            String msgKey = r.opt("resultErrorMsgKey");
            throw fail(msgKey == null || str(reply.getAsJsonObject(), msgKey) == null ? "后台处理失败" : str(reply.getAsJsonObject(), msgKey));
        }
        String key = r.opt("resultSuccessKey");
        JsonElement data = key == null ? reply : reply.getAsJsonObject().get(key);
        data = data == null ? JsonNull.INSTANCE : data;
        String format = r.opt("resultSuccessFormat", "").toLowerCase();
        if (format.equals("string") && !data.isJsonNull() && !data.isJsonPrimitive()) {
            data = new JsonPrimitive(data.toString());
        } else if (format.equals("array") && !data.isJsonNull() && !data.isJsonArray()
                || format.equals("object") && !data.isJsonNull() && !data.isJsonObject()) {
            throw fail("后台结果不是" + format + ": " + name);
        }
        return data;
    }

    /** The same functions as plain endpoints (api/familyaddr/...): the reply's data, or its msg as the error. */
    static Object direct(String funName, JsonElement params) {
        for (Map.Entry<String, Function<String, JsonElement>> f : FUNCTIONS.entrySet()) {
            if (f.getKey().endsWith("." + funName)) {
                JsonObject reply = f.getValue().apply(params.toString()).getAsJsonObject();
                if (!truthy(reply.get("ret"))) {
                    throw fail(str(reply, "msg"));
                }
                return reply.get("data");
            }
        }
        throw fail("后台没有这个服务: " + funName);
    }

    private static boolean truthy(JsonElement flag) {
        if (flag == null || !flag.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = flag.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        String text = p.getAsString();
        return text.equals("200") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("success");
    }

    private static JsonElement json(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw fail("paramsData 不是JSON");
        }
    }

    /** Back-office reply in the ret/data/msg form. */
    private static JsonObject reply(boolean ok, Object data, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("ret", ok);
        out.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : new JsonPrimitive(data.toString()));
        out.addProperty("msg", msg);
        return out;
    }

    /** Reply in the status/data/message form. */
    private static JsonObject status(boolean ok, JsonElement data, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        out.addProperty("message", message);
        return out;
    }

    /** Reply in the code/data/message form (the work-order service). */
    private static JsonObject coded(int code, JsonElement data, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject support(String id) {
        JsonObject sect = res(id);
        if (!Geo.isSupport(sect)) {
            throw fail("不是支撑段: " + id);
        }
        return sect;
    }

    private static String other(JsonObject sect, JsonObject point) {
        return str(point, "resid").equals(str(sect, "aPointId")) ? str(sect, "bPointId") : str(sect, "aPointId");
    }

    /** A resource in the upper-case form of the back office. */
    private static JsonObject az(JsonObject row) {
        return obj("RES_ID", str(row, "resid"), "RES_NO", str(row, "no"), "RES_NAME", str(row, "name"),
                "RES_TYPE", str(row, "typeName"), "RES_TYPE_ID", str(row, "resTypeId"));
    }

    private static JsonArray ids(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(str(row, "resid"));
        }
        return out;
    }

    /** A new section's attributes in the form applyEdit takes back. */
    private static JsonObject attributes(JsonObject line) {
        return obj("resId", str(line, "resid"), "resName", str(line, "name"), "resNo", str(line, "no"),
                "aPointId", str(line, "aPointId"), "bPointId", str(line, "bPointId"), "aPointType", str(line, "aPointType"),
                "bPointType", str(line, "bPointType"), "length", str(line, "length"), "typeId", str(line, "resTypeId"));
    }

    /** Plans the cut of a support section at a new point: two new sections; cables through it are named in SECT. */
    private static JsonElement truncateSect(String p) {
        JsonObject in = json(p).getAsJsonObject();
        JsonObject src = support(str(in, "srcSectId"));
        JsonObject start = res(str(in, "startResId"));
        JsonObject end = res(str(in, "endResId"));
        JsonObject mid = res(str(in, "midResId"));
        if (!(str(start, "resid").equals(str(src, "aPointId")) && str(end, "resid").equals(str(src, "bPointId")))) {
            return status(false, null, "起止资源与支撑段不符");
        }
        String type = str(src, "resTypeId");
        JsonObject first = STORE.add("res", null, Geo.newLine(type, str(src, "typeName"), str(start, "name") + "-" + str(mid, "name"), start, mid));
        JsonObject second = STORE.add("res", null, Geo.newLine(type, str(src, "typeName"), str(mid, "name") + "-" + str(end, "name"), mid, end));
        JsonObject add = new JsonObject();
        add.add("firstFacilitySect", attributes(first));
        add.add("secondFacilitySect", attributes(second));
        add.add("midRes", obj("resId", str(mid, "resid"), "resName", str(mid, "name"), "resNo", str(mid, "no"), "typeId", str(mid, "resTypeId")));
        JsonArray sect = new JsonArray();
        for (JsonObject cable : GisApi.cablesAt(src)) {
            sect.add(obj("RES_ID", str(cable, "resid"), "RES_TYPE_ID", str(cable, "resTypeId")));
        }
        JsonArray del = new JsonArray();
        del.add(obj("resId", str(src, "resid"), "typeId", type));
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("msg", "截断方案已生成");
        data.add("add", add);
        data.add("SECT", sect);
        data.add("del", del);
        return status(true, data, null);
    }

    /** Merges the two sections of a ROUTE [A, sect1, P, sect2, B] into one section A-B. */
    private static JsonElement joinSect(String p) {
        JsonArray route = json(p).getAsJsonObject().getAsJsonArray("routeList");
        JsonObject data = new JsonObject();
        if (route == null || route.size() != 5) {
            data.addProperty("FLAG", false);
            data.addProperty("MSG", "合并路由不完整");
            return status(true, data, null);
        }
        JsonObject a = res(str(route.get(0).getAsJsonObject(), "RES_ID"));
        JsonObject s1 = support(str(route.get(1).getAsJsonObject(), "RES_ID"));
        JsonObject point = res(str(route.get(2).getAsJsonObject(), "RES_ID"));
        JsonObject s2 = support(str(route.get(3).getAsJsonObject(), "RES_ID"));
        JsonObject b = res(str(route.get(4).getAsJsonObject(), "RES_ID"));
        JsonObject merged = STORE.add("res", null, Geo.newLine(str(s1, "resTypeId"), str(s1, "typeName"), str(a, "name") + "-" + str(b, "name"), a, b));
        JsonArray sect = new JsonArray();
        for (JsonObject cable : GisApi.cablesAt(s1)) {
            JsonArray newRoute = new JsonArray();
            for (JsonElement id : cable.getAsJsonArray("route")) {
                String s = id.getAsString();
                if (s.equals(str(s1, "resid"))) {
                    newRoute.add(str(merged, "resid"));
                } else if (!s.equals(str(s2, "resid"))) {
                    newRoute.add(id);
                }
            }
            cable.add("route", newRoute);
            sect.add(obj("RES_ID", str(cable, "resid"), "RES_TYPE_ID", str(cable, "resTypeId")));
        }
        JsonArray add = new JsonArray();
        add.add(attributes(merged));
        JsonArray del = new JsonArray();
        del.add(az(s1));
        del.add(az(s2));
        del.add(az(point));
        data.addProperty("FLAG", true);
        data.addProperty("MSG", "合并方案已生成");
        data.add("ADD", add);
        data.add("DEL", del);
        data.add("SECT", sect);
        return status(true, data, null);
    }

    /** Map edit: deleteOne removes a feature; adds puts features (geometry + attributes) on the map. */
    private static JsonElement applyEdit(String p) {
        JsonObject in = json(p).getAsJsonObject();
        if (in.has("deleteOne")) {
            String id = str(in, "deleteOne");
            if (STORE.remove("res", row -> id.equals(str(row, "resid"))) == 0) {
                return reply(false, null, "要素不存在: " + id);
            }
            return reply(true, "已删除", null);
        }
        JsonArray adds = in.getAsJsonArray("adds");
        if (adds == null || adds.size() == 0) {
            return reply(false, null, "没有要编辑的要素");
        }
        for (JsonElement e : adds) {
            JsonObject attributes = e.getAsJsonObject().getAsJsonObject("attributes");
            JsonArray path = e.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("paths").get(0).getAsJsonArray();
            JsonArray first = path.get(0).getAsJsonArray();
            JsonArray last = path.get(path.size() - 1).getAsJsonArray();
            JsonObject line = STORE.find("res", "resid", str(attributes, "resId"));
            if (line == null) {
                JsonObject a = res(str(attributes, "aPointId"));
                JsonObject b = res(str(attributes, "bPointId"));
                JsonObject layer = STORE.find("layers", "typeid", str(attributes, "typeId"));
                line = Geo.newLine(str(attributes, "typeId"), layer == null ? "支撑段" : str(layer, "layername"), str(attributes, "resName"), a, b);
                line.addProperty("resid", str(attributes, "resId"));
                line.addProperty("id", str(attributes, "resId"));
                STORE.add("res", null, line);
            }
            Geo.setLine(line, first.get(0).getAsDouble(), first.get(1).getAsDouble(), last.get(0).getAsDouble(), last.get(1).getAsDouble());
        }
        return reply(true, adds.size() + "个要素已添加", null);
    }

    /** Routes between two resources, in the form RelocationCableBean.parseRoute reads: points, lines, then info. */
    static JsonElement searchRoute(String p) {
        JsonObject in = json(p).getAsJsonObject();
        JsonObject begin = res(str(in, "bgnId"));
        JsonObject end = res(str(in, "endId"));
        JsonArray routes = new JsonArray();
        for (List<JsonObject> sections : Geo.routes(str(begin, "resid"), str(end, "resid"))) {
            JsonArray items = new JsonArray();
            JsonObject at = begin;
            double length = 0;
            items.add(routePoint(at));
            for (JsonObject s : sections) {
                JsonObject line = obj("resId", str(s, "resid"), "resTypeId", str(s, "resTypeId"), "resName", str(s, "name"),
                        "resNo", str(s, "no"), "no", str(s, "no"), "aPointId", str(s, "aPointId"), "bPointId", str(s, "bPointId"),
                        "aPointTypeId", str(s, "aPointType"), "bPointTypeId", str(s, "bPointType"), "availability", "可用");
                line.addProperty("length", Double.parseDouble(str(s, "length")));
                line.addProperty("len", Double.parseDouble(str(s, "length")));
                items.add(line);
                length += Double.parseDouble(str(s, "length"));
                at = res(other(s, at));
                items.add(routePoint(at));
            }
            JsonObject info = obj("routeLength", Geo.fmt(length), "routeAvality", "可用");
            info.addProperty("routeNodes", sections.size() + 1);
            items.add(info);
            routes.add(items);
        }
        if (routes.size() == 0) {
            return reply(false, null, "两点之间没有可用路由");
        }
        JsonObject data = new JsonObject();
        data.add("route", routes);
        return reply(true, data, null);
    }

    private static JsonObject routePoint(JsonObject row) {
        double[] lonLat = Geo.toLonLat(Geo.x(row), Geo.y(row));
        JsonObject out = obj("resId", str(row, "resid"), "resTypeId", str(row, "resTypeId"), "resName", str(row, "name"),
                "resNo", str(row, "no"), "no", str(row, "no"));
        out.addProperty("x", Geo.x(row));
        out.addProperty("y", Geo.y(row));
        out.addProperty("px", lonLat[0]);
        out.addProperty("py", lonLat[1]);
        return out;
    }

    /** Takes the listed cable sections off (or puts them onto) the listed support sections. */
    private static JsonElement occupy(JsonObject in, String cablesKey, String routeKey, boolean add) {
        JsonArray cables = in.getAsJsonArray(cablesKey);
        JsonArray supports = in.getAsJsonArray(routeKey);
        if (cables == null || supports == null) {
            return reply(false, null, "缺少" + cablesKey + "或" + routeKey);
        }
        for (JsonElement c : cables) {
            JsonObject cable = res(str(c.getAsJsonObject(), "resId"));
            List<String> route = new ArrayList<>();
            for (JsonElement id : cable.has("route") ? cable.getAsJsonArray("route") : new JsonArray()) {
                route.add(id.getAsString());
            }
            for (JsonElement s : supports) {
                String id = str(support(str(s.getAsJsonObject(), "resId")), "resid");
                route.remove(id);
                if (add) {
                    route.add(id);
                }
            }
            JsonArray out = new JsonArray();
            inPathOrder(cable, route).forEach(out::add);
            cable.add("route", out);
        }
        return reply(true, obj("count", String.valueOf(cables.size())), null);
    }

    /** The route's support sections in path order from the cable's A end; sections off that path follow as they were. */
    private static List<String> inPathOrder(JsonObject cable, List<String> route) {
        List<String> left = new ArrayList<>(route);
        List<String> out = new ArrayList<>();
        JsonObject at = res(str(cable, "aPointId"));
        for (int i = 0; i < left.size(); i++) {
            JsonObject s = res(left.get(i));
            if (str(at, "resid").equals(str(s, "aPointId")) || str(at, "resid").equals(str(s, "bPointId"))) {
                out.add(left.remove(i));
                at = res(other(s, at));
                i = -1;
            }
        }
        out.addAll(left);
        return out;
    }

    /** Redraws a cable section along its route (A, then the far end of each support section) and sums its length. */
    static void regenerate(JsonObject cable) {
        if (!Geo.isLine(cable)) {
            throw fail("不是线资源: " + str(cable, "resid"));
        }
        JsonObject at = res(str(cable, "aPointId"));
        JsonArray path = new JsonArray();
        path.add(pair(at));
        double length = 0;
        for (JsonElement id : cable.has("route") ? cable.getAsJsonArray("route") : new JsonArray()) {
            JsonObject s = res(id.getAsString());
            String next = other(s, at);
            if (next.equals(str(at, "resid"))) {
                continue;
            }
            length += Double.parseDouble(str(s, "length"));
            at = res(next);
            path.add(pair(at));
        }
        JsonObject end = res(str(cable, "bPointId"));
        if (!str(at, "resid").equals(str(end, "resid"))) {
            length += Math.hypot(Geo.x(at) - Geo.x(end), Geo.y(at) - Geo.y(end)) * Geo.scale(Geo.y(end));
            path.add(pair(end));
        }
        JsonArray paths = new JsonArray();
        paths.add(path);
        cable.getAsJsonObject("geometry").add("paths", paths);
        cable.addProperty("length", Geo.fmt(length));
    }

    private static JsonArray pair(JsonObject row) {
        JsonArray out = new JsonArray();
        out.add(str(row, "x"));
        out.add(str(row, "y"));
        return out;
    }

    /** AI label check: reads the code printed on the photographed label ("key:value;key:value"). */
    static JsonObject label(Backend.Req r, String part) {
        Backend.Part file = r.files.isEmpty() ? null : r.files.containsKey(part) ? r.files.get(part) : r.files.values().iterator().next();
        if (file == null) {
            throw fail("缺少图片");
        }
        String text;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (image == null) {
                throw fail("图片无法读取");
            }
            int w = image.getWidth();
            int h = image.getHeight();
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w))))).getText();
        } catch (NotFoundException e) {
            throw fail("未识别到标签");
        } catch (IOException e) {
            throw fail("图片无法读取");
        }
        JsonObject content = new JsonObject();
        for (String pair : text.split("[;；\n]")) {
            String[] kv = pair.split("[:：=]", 2);
            if (kv.length == 2) {
                content.addProperty(kv[0].trim(), kv[1].trim());
            }
        }
        JsonObject retData = new JsonObject();
        retData.add("label_content", content);
        JsonObject out = new JsonObject();
        out.add("ret_data", retData);
        return out;
    }
}
