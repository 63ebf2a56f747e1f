/* Part of the backend stand-in (the app's server can't be had): the GIS service (ServiceGisMain) - map
   configuration, searches around a point, resource details, notes, files, design drawing, cables, home-broadband
   devices and ports (the topology service is PortsApi), rectification and the corrigendum (KW) flow. */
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
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers request handlers, each under an api path, that read and change the shared store
 * through STORE, so a handler's writes (a moved point, a new design line, a threaded route, a
 * corrigendum binding) show up in later answers. Handlers look resources up through res or byId,
 * which throw fail for an unknown id or a type that does not match, and pass the geometric work
 * (nearest-first searches, support-section routes, point moves) to Geo. A cable section keeps the
 * ids of the support sections it runs through in a route array, which cablesAt, queryPipeListInfo
 * and the threading and unthreading handlers read or rewrite. Corrigendum orders step through
 * KW_TACHES, their resources are bound to them in kwRes, and the flow archives only when every
 * bound resource is marked archived.
 */
final class GisApi {

    private GisApi() {
    }

    static void register() {
        registerMap();
        registerDesign();
        registerCable();
        registerFamily();
        registerFlow();
        PcApi.register();
    }

    private static void registerMap() {
        route("api/gis/getBaseLayerList", GisApi::baseLayers);
        route("api/gis/qryGisResInfoByResId", r -> byId(r.need("resId"), r.opt("resTypeId")));
        route("api/gis/qryGisResInfoByResId2", r -> {
            JsonArray out = new JsonArray();
            out.add(byId(r.need("resId1"), r.opt("resTypeId1")));
            out.add(byId(r.need("resId2"), r.opt("resTypeId2")));
            return out;
        });
        route("api/gis/findByGeom", GisApi::findByGeom);
        route("api/gis/getReusltForPOI", r -> {
            String keyword = r.need("keyword");
            String region = r.need("regionId");
            List<JsonObject> hits = STORE.where("pois", p -> region.equals(str(p, "regionId")) && str(p, "name").contains(keyword));
            JsonObject result = new JsonObject();
            result.add("results", page(hits, r));
            JsonObject out = new JsonObject();
            out.add("result", result);
            return out;
        });
        route("api/gis/findBraceCableListByGeom", r -> array(Geo.near(Geo.inRegion(r.need("regionId"), Geo::isSupport),
                r.num("x"), r.num("y"), 30)));
        route("api/gis/queryAroundOltAndObdByGeom", r -> {
            // level-one splitters hang on OLTs, level-two splitters on level-one splitters
            boolean levelOne = "103098".equals(r.need("gradeId"));
            JsonArray out = new JsonArray();
            for (JsonObject row : Geo.near(Geo.inRegion(r.need("regionId"), row -> levelOne
                    ? "1028200001".equals(str(row, "resTypeId"))
                    : "1020200006".equals(str(row, "resTypeId")) && "103098".equals(str(row, "split"))), r.num("x"), r.num("y"), 2000)) {
                out.add(device(row));
            }
            return out;
        });
        route("api/gis/qryGisPipeLine", r -> {
            JsonObject out = new JsonObject();
            out.add("list", array(attached(res(r.need("resId")), true)));
            return out;
        });
        route("api/gis/getPipelineListByResId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject line : attached(res(r.need("resId")), true)) {
                out.add(obj("id", str(line, "resid"), "spec_id", str(line, "resTypeId"), "name", str(line, "name")));
            }
            return out;
        });
        route("api/gis/resXYGISCollect", r -> {
            JsonObject row = byId(r.need("resId"), r.opt("resTypeId"));
            if (Geo.isLine(row)) {
                throw fail("线资源不能采集坐标");
            }
            Geo.movePoint(STORE.find("res", "resid", str(row, "resid")), r.num("longitude"), r.num("latitude"));
            return "坐标采集成功";
        });
        route("api/gis/getOrderCount", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject wo : STORE.where("workOrders", "user_id", str(r.user, "user_id"))) {
                counts.merge(str(wo, "orderType"), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            counts.forEach((type, n) -> {
                JsonObject item = obj("orderType", type);
                item.addProperty("count", n);
                out.add(item);
            });
            return out;
        });
        route("api/gis/signBuildPoints", r -> {
            res(r.need("resId")).addProperty("signed", "1");
            return "标记成功";
        });
        route("api/gis/querySignBuildPoints", r -> array(Geo.inRegion(r.need("regionId"), row -> "1".equals(str(row, "signed")))));
        route("api/resCover/getCoverBuildsEdges", r -> {
            String box = str(res(r.need("resId")), "resid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rel : STORE.where("coverRels", "boxId", box)) {
                out.add(res(str(rel, "buildingId")));
            }
            return array(out);
        });
        route("api/resCover/buildRel4Enterprise", r -> array(STORE.where("enterprises", "buildingId", str(res(r.need("resId")), "resid"))));
        route("api/resCover/judgeViewType", r -> {
            List<JsonObject> rels = STORE.where("coverRels", "boxId", str(res(r.need("resId")), "resid"));
            if (rels.isEmpty()) {
                return null;
            }
            // one covered building opens its cross-section at once, several open the list
            return rels.size() == 1 ? obj("id", str(rels.get(0), "buildingId"), "showType", "1")
                    : obj("id", r.need("resId"), "showType", "0");
        });
        route("api/topo/queryColorRange", r -> array(STORE.all("colorRanges")));
        route("api/design/updateResNotes", r -> {
            byId(r.need("resId"), r.opt("resTypeId"));
            res(r.need("resId")).addProperty("notes", r.opt("notes", ""));
            return "便签已保存";
        });
        route("api/property/comboboxItems", r -> array(STORE.where("combobox", "propertyId", r.need("propertyId"))));
        route("api/property/propertiesText", r -> {
            JsonObject row = res(r.need("resId"));
            JsonArray out = new JsonArray();
            for (String[] p : new String[][]{{"RES_NAME", "name"}, {"RES_NO", "no"}, {"RES_TYPE_ID", "resTypeId"},
                    {"MNT_STATE_ID", "mntStateId"}, {"REGION_ID", "region"}, {"CREATOR_ID", "creatorId"}, {"NOTES", "notes"}}) {
                out.add(obj("code", p[0], "value", str(row, p[1])));
            }
            return out;
        });
        route("api/file/getFileRela", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rel : STORE.where("fileRels", "resId", str(res(r.need("resId")), "resid"))) {
                out.add(obj("url", Backend.start() + "api/file/download?id=" + str(rel, "fileId"), "desc", str(rel, "desc")));
            }
            return out;
        });
        route("api/file/createFileRela", r -> {
            String resId = str(res(r.need("resId")), "resid");
            String fileId = r.need("fileId");
            if (STORE.find("files", "id", fileId) == null) {
                throw fail("文件不存在: " + fileId);
            }
            // linking a file that is already linked saves its new caption
            JsonObject rel = STORE.find("fileRels", x -> resId.equals(str(x, "resId")) && fileId.equals(str(x, "fileId")));
            if (rel != null) {
                rel.addProperty("desc", r.opt("desc", ""));
                return "已保存";
            }
            STORE.add("fileRels", null, obj("resId", resId, "fileId", fileId, "desc", r.opt("desc", "")));
            return "已关联";
        });
        route("api/file/removeFileRela", r -> {
            String resId = r.need("resId");
            String fileId = r.need("fileId");
            if (STORE.remove("fileRels", rel -> resId.equals(str(rel, "resId")) && fileId.equals(str(rel, "fileId"))) == 0) {
                throw fail("没有这个关联");
            }
            return "已解除";
        });
    }

    /** The map configuration of a region: base map, resource service, extent and layers. */
    private static Object baseLayers(Backend.Req r) {
        JsonObject base = STORE.find("baseMaps", "regionId", r.need("regionId"));
        if (base == null) {
            throw fail("该地市没有地图配置");
        }
        JsonObject out = base.deepCopy();
        out.remove("regionId");
        out.addProperty("baseUrl", Backend.start() + str(base, "baseUrl"));
        out.addProperty("resUrl", Backend.start() + str(base, "resUrl"));
        List<JsonObject> layers = STORE.all("layers");
        out.add("layers", array(withLegend(base, layers)));
        // a design map starts with the layers a designer draws on
        out.add("filterLayers", array("1".equals(r.opt("isDesign")) ? withLegend(base, STORE.where("layers", "design", "true"))
                : Collections.emptyList()));
        return out;
    }

    /** Layers without an icon of their own show the resource service's legend swatch of their sublayer. */
    private static List<JsonObject> withLegend(JsonObject base, List<JsonObject> layers) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject layer : layers) {
            JsonObject copy = layer.deepCopy();
            if (str(copy, "img") == null || str(copy, "img").isEmpty()) {
                copy.addProperty("img", str(base, "resUrl") + "/legend?layer=" + str(copy, "seqno"));
            }
            out.add(copy);
        }
        return out;
    }

    private static JsonObject byId(String resId, String resTypeId) {
        JsonObject row = res(resId);
        if (resTypeId != null && !resTypeId.isEmpty() && !resTypeId.replace("gis", "").equals(str(row, "resTypeId"))) {
            throw fail("资源类型不符: " + resTypeId);
        }
        return row;
    }

    /** Identify (resources within distance of the point) or find (name or number contains the keyword). */
    private static Object findByGeom(Backend.Req r) {
        double x = r.num("x");
        double y = r.num("y");
        Set<String> types = Geo.types(r.opt("resTypeId"));
        List<JsonObject> hits;
        if ("find".equals(r.opt("searchType"))) {
            String keyword = r.need("keyword");
            hits = Geo.near(Geo.inRegion(r.need("regionId"), row -> Geo.typeOk(types, row)
                    && (str(row, "name").contains(keyword) || str(row, "no").contains(keyword))), x, y, Double.MAX_VALUE);
        } else {
            hits = Geo.near(Geo.inRegion(r.need("regionId"), row -> Geo.typeOk(types, row)), x, y, r.num("distance"));
        }
        JsonObject out = new JsonObject();
        out.add("list", page(hits, r));
        out.addProperty("x", r.need("x"));
        out.addProperty("y", r.need("y"));
        return out;
    }

    /** Rows begin..limit (limit is the end index, as the map screens send it). */
    static JsonArray page(List<JsonObject> rows, Backend.Req r) {
        int begin = Integer.parseInt(r.opt("begin", "0"));
        int end = Integer.parseInt(r.opt("limit", String.valueOf(begin + 20)));
        return array(rows.subList(Math.min(begin, rows.size()), Math.min(Math.max(end, begin), rows.size())));
    }

    /** Lines whose end is the point (supports only, or cable sections only). */
    static List<JsonObject> attached(JsonObject point, boolean supports) {
        String id = str(point, "resid");
        return STORE.where("res", l -> (supports ? Geo.isSupport(l) : "1121000002".equals(str(l, "resTypeId")))
                && (id.equals(str(l, "aPointId")) || id.equals(str(l, "bPointId"))));
    }

    /** Cable sections that end at the point or run through the support section (or a section at the point). */
    static List<JsonObject> cablesAt(JsonObject row) {
        List<String> through = new ArrayList<>();
        through.add(str(row, "resid"));
        if (!Geo.isLine(row)) {
            for (JsonObject s : attached(row, true)) {
                through.add(str(s, "resid"));
            }
        }
        String id = str(row, "resid");
        return STORE.where("res", l -> "1121000002".equals(str(l, "resTypeId"))
                && (id.equals(str(l, "aPointId")) || id.equals(str(l, "bPointId")) || l.has("route")
                && through.stream().anyMatch(t -> l.getAsJsonArray("route").contains(new JsonPrimitive(t)))));
    }

    /** A device as AroundOltAndObdBean. */
    private static JsonObject device(JsonObject row) {
        return obj("id", str(row, "resid"), "name", str(row, "name"), "specId", str(row, "resTypeId"));
    }

    private static void registerDesign() {
        route("api/design/queryDesignMenu", r -> array(STORE.all("designMenu")));
        route("api/design/findModuleSpecificationByResType", r -> array(STORE.where("moduleSpecs", "resTypeId", r.need("resTypeId"))));
        route("api/design/addDesignRes", GisApi::addDesignRes);
        route("api/design/removeDeviceEx", r -> {
            String resId = r.need("resId");
            if (STORE.remove("cables", c -> resId.equals(str(c, "resId")) && "design".equals(str(c, "state"))) > 0) {
                return "已删除";
            }
            JsonObject row = res(resId);
            if (!"100373".equals(str(row, "mntStateId"))) {
                throw fail("只能删除设计状态的资源");
            }
            STORE.remove("res", l -> resId.equals(str(l, "resid")) || Geo.isLine(l)
                    && (resId.equals(str(l, "aPointId")) || resId.equals(str(l, "bPointId"))));
            return "已删除";
        });
        route("api/design/getLastPointLocation", r -> {
            String woId = r.need("woId");
            List<JsonObject> drawn = STORE.where("res", row -> woId.equals(str(row, "woid")) && !Geo.isLine(row));
            if (drawn.isEmpty()) {
                return null;
            }
            JsonObject last = drawn.get(drawn.size() - 1);
            return obj("longitude", str(last, "x"), "latitude", str(last, "y"));
        });
        route("api/design/checkHasPipeLine", r -> {
            JsonObject from = res(r.need("resId"));
            List<JsonObject> there = Geo.near(Geo.inRegion(r.need("regionId"), row -> !Geo.isLine(row) && !str(row, "resid").equals(str(from, "resid"))),
                    r.num("longitude"), r.num("latitude"), 30);
            JsonObject out = new JsonObject();
            JsonArray rooms = new JsonArray();
            JsonArray line = new JsonArray();
            if (!there.isEmpty()) {
                JsonObject to = there.get(0);
                out.add("point", Geo.coPoint(to, Geo.opticalEnd(to)));
                for (JsonObject inside : STORE.where("res", "parentId", str(to, "resid"))) {
                    rooms.add(Geo.coPoint(inside, Geo.opticalEnd(inside)));
                }
                // a device inside a room is reached through the room's support sections
                List<List<JsonObject>> routes = Geo.routes(from.has("parentId") ? str(from, "parentId") : str(from, "resid"), str(to, "resid"));
                for (JsonObject s : routes.isEmpty() ? Collections.<JsonObject>emptyList() : routes.get(0)) {
                    line.add(obj("resid", str(s, "resid"), "resname", str(s, "name"), "typeid", str(s, "resTypeId")));
                }
            }
            out.add("roomList", rooms);
            out.add("line", line);
            // hasLine 0: support sections join the two points (the app takes line[0]); 1: a section must be drawn first
            out.addProperty("hasLine", line.size() > 0 ? 0 : 1);
            out.addProperty("skip", 0);
            out.add("supportLine", array(STORE.where("moduleSpecs", "resTypeId", "1111000001")));
            return out;
        });
        route("api/design/useOldResForOrder", r -> {
            String woId = workOrder(r.need("woId"));
            res(r.need("resId")).addProperty("woid", woId);
            return "已沿用";
        });
        route("api/design/qryOptSectLine", r -> {
            JsonArray out = new JsonArray();
            String start = str(res(r.need("startResId")), "resid");
            for (List<JsonObject> route : Geo.routes(start, str(res(r.need("endResId")), "resid"))) {
                // the route in order: each section (both ends' coordinates, comma-joined) and the point after it
                JsonArray beans = new JsonArray();
                String at = start;
                for (JsonObject s : route) {
                    JsonObject a = s.getAsJsonObject("aPointInfo");
                    JsonObject b = s.getAsJsonObject("bPointInfo");
                    beans.add(obj("resid", str(s, "resid"), "restypeid", str(s, "resTypeId"), "resname", str(s, "name"),
                            "restypename", str(s, "typeName"), "longitude", str(a, "x") + "," + str(b, "x"), "latitude", str(a, "y") + "," + str(b, "y")));
                    at = at.equals(str(s, "aPointId")) ? str(s, "bPointId") : str(s, "aPointId");
                    if (s != route.get(route.size() - 1)) {
                        JsonObject p = res(at);
                        beans.add(obj("resid", str(p, "resid"), "restypeid", str(p, "resTypeId"), "resname", str(p, "name"),
                                "restypename", str(p, "typeName"), "longitude", str(p, "x"), "latitude", str(p, "y")));
                    }
                }
                out.add(beans);
            }
            if (out.size() == 0) {
                throw fail("两点之间没有可用路由");
            }
            return out;
        });
        route("api/design/checkStartPointRes", r -> checkPoint(r, r.num("startPointLongitude"), r.num("startPointLatitude")));
        route("api/design/getRecentlyRes", r -> checkPoint(r, r.num("longitude"), r.num("latitude")));
        route("api/design/addCableLine", GisApi::addCable);
        route("api/design/getResEntities", r -> {
            String woId = r.need("woId");
            String type = r.opt("resTypeId");
            return array(STORE.where("cables", c -> woId.equals(str(c, "woId")) && (type == null || type.equals(str(c, "resTypeId")))));
        });
        route("api/res/opticalCableSystemSearch", r -> {
            String keyword = r.opt("keyword", "");
            String region = r.opt("regionId");
            return array(STORE.where("cables", c -> (str(c, "resName").contains(keyword) || str(c, "resNo").contains(keyword))
                    && (region == null || region.equals(str(c, "regionId")))));
        });
        route("api/design/createOptSect", GisApi::createOptSect);
    }

    /** Draws a design resource of the work order sent as version: a point (longitude/latitude hold map x/y) or a line between two points. */
    private static Object addDesignRes(Backend.Req r) {
        workOrder(r.need("version"));
        String typeId = r.need("resTypeId");
        JsonObject layer = STORE.find("layers", "typeid", typeId);
        String typeName = layer == null ? typeId : str(layer, "layername");
        String name = r.opt("inputName", typeName);
        JsonObject row;
        if (r.opt("longitude") != null) {
            double px = r.num("longitude");
            double py = r.num("latitude");
            String id = STORE.newId();
            row = obj("resid", id, "id", id, "resTypeId", typeId, "typeId", typeId, "typeName", typeName, "name", name,
                    "no", typeName + "-" + id, "shape", "Point", "region", r.need("regionId"), "mntStateId", "100373",
                    "notes", "", "designWoId", r.opt("version", ""));
            Geo.movePoint(row, px, py);
        } else {
            JsonObject a = endPoint(r, "start");
            JsonObject b = endPoint(r, "end");
            row = Geo.newLine(typeId, typeName, name, a, b);
            row.addProperty("designWoId", r.opt("version", ""));
        }
        row.addProperty("woid", r.opt("version", ""));
        row.addProperty("creatorId", str(r.user, "user_id"));
        if (r.opt("parentId") != null) {
            row.addProperty("parentId", r.opt("parentId"));
        }
        if (r.opt("dataIds") != null) {
            STORE.add("fileRels", null, obj("resId", str(row, "resid"), "fileId", r.opt("dataIds"), "desc", "现场照片"));
        }
        STORE.add("res", null, row);
        JsonObject out = obj("resId", str(row, "resid"), "x", str(row, "x"), "y", str(row, "y"), "resName", name,
                "resTypeId", typeId, "resObjectId", str(row, "resid"), "woId", r.opt("version", ""), "resNo", str(row, "no"));
        return out;
    }

    /** A line's end: the named point resource, or a new design point at the given map x/y. */
    private static JsonObject endPoint(Backend.Req r, String end) {
        String id = r.opt(end + "PointId");
        if (id != null && !id.isEmpty()) {
            return res(id);
        }
        String pid = STORE.newId();
        JsonObject point = obj("resid", pid, "id", pid, "resTypeId", "1010200003", "typeId", "1010200003",
                "typeName", "测点", "name", "测点-" + pid, "no", "CD-" + pid, "shape", "Point",
                "region", r.need("regionId"), "mntStateId", "100373", "notes", "", "woid", r.opt("version", ""));
        Geo.movePoint(point, r.num(end + "PointLongitude"), r.num(end + "PointLatitude"));
        return STORE.add("res", null, point);
    }

    /** What lies at a map point for laying a cable: the nearest facility, what it holds, and whether it can end a section. */
    private static Object checkPoint(Backend.Req r, double px, double py) {
        List<JsonObject> there = Geo.near(Geo.inRegion(r.need("regionId"), row -> !Geo.isLine(row)), px, py, 30);
        if (there.isEmpty()) {
            return null;
        }
        JsonObject at = there.get(0);
        JsonArray rooms = new JsonArray();
        for (JsonObject inside : STORE.where("res", "parentId", str(at, "resid"))) {
            rooms.add(Geo.coPoint(inside, Geo.opticalEnd(inside)));
        }
        JsonObject feature = new JsonObject();
        feature.add("attributes", Geo.coPoint(at, Geo.opticalEnd(at)));
        JsonObject out = new JsonObject();
        out.add("roomList", rooms);
        out.add("feature", feature);
        out.addProperty("startStop", Geo.opticalEnd(at) ? 0 : 1);
        return out;
    }

    private static String workOrder(String woId) {
        if (STORE.find("workOrders", "woId", woId) == null) {
            throw fail("工单不存在: " + woId);
        }
        return woId;
    }

    /** Creates an optical cable (system) from A to Z for a work order; answers {id, name}. */
    private static Object addCable(Backend.Req r) {
        String woId = workOrder(r.need("woId"));
        JsonObject a = res(r.need("aDeviceId"));
        JsonObject z = res(r.need("zDeviceId"));
        JsonObject owner = STORE.find("cables", "resId", r.need("netId"));
        String name = (owner == null ? "光缆" : str(owner, "resName")) + "-" + str(a, "name") + "-" + str(z, "name");
        JsonObject cable = STORE.add("cables", "resId", obj("resTypeId", "1211200002", "resType", "光缆", "resName", name,
                "beginId", str(a, "resid"), "beginTypeId", str(a, "resTypeId"), "beginType", str(a, "typeName"),
                "endId", str(z, "resid"), "endTypeId", str(z, "resTypeId"), "endType", str(z, "typeName"),
                "length", r.opt("length", "0"), "capacity", r.opt("capacity", ""), "regionId", r.need("regionId"),
                "woId", woId, "state", "design", "oprState", "设计", "oprStateId", "100373", "lockStateId", "0"));
        cable.addProperty("resNo", "GL-" + str(cable, "resId"));
        return obj("id", str(cable, "resId"), "name", name);
    }

    /** Lays a cable section from beginId to endId along the given support sections (lineInfo). */
    private static Object createOptSect(Backend.Req r) {
        JsonObject cable = STORE.find("cables", "resId", r.need("optId"));
        if (cable == null) {
            throw fail("光缆不存在: " + r.opt("optId"));
        }
        JsonObject a = res(r.need("beginId"));
        JsonObject z = res(r.need("endId"));
        JsonArray route = new JsonArray();
        for (JsonElement e : r.json("lineInfo").getAsJsonArray()) {
            route.add(str(res(str(e.getAsJsonObject(), "equipmentId")), "resid"));
        }
        JsonObject sect = Geo.newLine("1121000002", "光缆段", str(cable, "resName") + "(" + str(a, "name") + "-" + str(z, "name") + ")", a, z);
        sect.addProperty("cableId", str(cable, "resId"));
        sect.addProperty("capacity", r.opt("capacity", ""));
        sect.addProperty("woid", workOrder(r.need("woId")));
        sect.addProperty("crid", "cr-" + str(sect, "resid"));
        sect.add("route", route);
        STORE.add("res", null, sect);
        return obj("RES_ID", str(sect, "resid"), "RES_TYPE_ID", "1121000002", "RES_NAME", str(sect, "name"));
    }

    private static void registerCable() {
        route("api/opt/getCableListByFacilityId", r -> {
            JsonObject at = res(r.need("resId"));
            JsonObject out = new JsonObject();
            // cables running through the facility, each with its sections in "list"; sections ending here in headList
            Map<String, JsonObject> cables = new LinkedHashMap<>();
            List<JsonObject> heads = attached(at, false);
            for (JsonObject line : cablesAt(at)) {
                if (!heads.contains(line)) {
                    String cableId = str(line, line.has("cableId") ? "cableId" : "resid");
                    cables.computeIfAbsent(cableId, id -> {
                        JsonObject cable = obj("resid", id, "name", str(line, "name"));
                        cable.add("list", new JsonArray());
                        return cable;
                    }).getAsJsonArray("list").add(line);
                }
            }
            out.add("cableList", array(new ArrayList<>(cables.values())));
            out.add("headList", array(heads));
            return out;
        });
        route("api/opt/getCableListInfoByDeviceId", r -> array(cablesAt(res(r.need("resId")))));
        route("api/opt/getODFListByFacilityId", r -> array(STORE.where("res", "parentId", str(res(r.need("facilityId")), "resid"))));
        route("api/opt/queryPipeListInfo", r -> {
            JsonObject row = res(r.need("resId"));
            if (!row.has("route")) {
                return array(cablesAt(row));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : row.getAsJsonArray("route")) {
                out.add(res(id.getAsString()));
            }
            return array(out);
        });
        route("api/opt/createCableWareWithListInfo", r -> {
            // threads the cable section through the listed support sections
            JsonObject sect = res(r.need("resId"));
            JsonArray route = sect.has("route") ? sect.getAsJsonArray("route") : new JsonArray();
            for (JsonElement e : r.json("listInfo").getAsJsonArray()) {
                String line = str(res(str(e.getAsJsonObject(), "lineId")), "resid");
                if (!route.toString().contains("\"" + line + "\"")) {
                    route.add(line);
                }
            }
            sect.add("route", route);
            return "穿缆成功";
        });
        route("api/opt/delCablePipeLineRela", r -> {
            String crid = r.need("resId");
            JsonObject sect = STORE.find("res", "crid", crid);
            if (sect == null) {
                throw fail("没有这个穿缆关系: " + crid);
            }
            sect.add("route", new JsonArray());
            return "已断开";
        });
        route("api/cutover/deleteCableSection", r -> {
            JsonObject sect = res(r.need("resId"));
            if (!"1121000002".equals(str(sect, "resTypeId"))) {
                throw fail("不是光缆段: " + r.opt("resId"));
            }
            STORE.remove("res", row -> row == sect);
            return "已删除";
        });
    }

    private static void registerFamily() {
        route("api/familyaddr/getObdParentInfo", r -> {
            JsonObject obd = res(r.need("id"));
            JsonObject port = STORE.find("ports", "id", str(obd, "parentPortId"));
            JsonObject parent = STORE.find("res", "resid", str(obd, "parentDeviceId"));
            return obj("pportid", str(port, "id"), "pportname", str(port, "name"), "pname", str(parent, "name"),
                    "split", str(obd, "split"));
        });
        route("api/familyaddr/modifyObdParentInfo", r -> {
            JsonObject obd = res(r.need("id"));
            JsonObject parent = res(r.need("parentId"));
            JsonObject port = STORE.find("ports", "id", r.need("parentPortId"));
            if (port == null || !str(parent, "resid").equals(str(port, "super_res_id"))) {
                throw fail("端子不属于该设备");
            }
            JsonObject old = STORE.find("ports", "id", str(obd, "parentPortId"));
            if (old != null) {
                old.addProperty("opr_state_id", PortsApi.FREE);
            }
            port.addProperty("opr_state_id", PortsApi.OCCUPIED);
            obd.addProperty("parentDeviceId", str(parent, "resid"));
            obd.addProperty("parentPortId", str(port, "id"));
            return "上游设备已修改";
        });
        route("api/familyaddr/modifyObdSplitLevel", r -> {
            String split = r.need("split");
            if (!"103098".equals(split) && !"103096".equals(split)) {
                throw fail("分光级别无效: " + split);
            }
            res(r.need("id")).addProperty("split", split);
            return "分光级别已修改";
        });
        route("api/familyaddr/getEqpPortList", r -> array(STORE.where("ports", "super_res_id", str(res(r.need("id")), "resid"))));
        route("api/familyaddr/getEqpListByPortId", r -> {
            // the upstream device: the one the port belongs to
            JsonArray out = new JsonArray();
            out.add(device(res(str(port(r.need("portId")), "super_res_id"))));
            return out;
        });
        route("api/familyaddr/getEqpListByParentPortId", r -> devicesOnPort(r.need("parentPortId")));
        route("api/familyaddr/getBuildRelaAddressInfo", r -> {
            JsonObject row = res(r.need("id"));
            String address = str(row, "address");
            return obj("name", address == null ? str(row, "name") : address);
        });
        route("api/familyaddr/modifyBuildInfo", r -> {
            // the trace screen sends resId, resTypeId and build, the new border as [{webx,weby,x,y}]
            JsonObject building = res(r.need("resId"));
            JsonArray path = new JsonArray();
            for (JsonElement p : r.json("build").getAsJsonArray()) {
                JsonArray xy = new JsonArray();
                xy.add(Geo.fmt(p.getAsJsonObject().get("webx").getAsDouble()));
                xy.add(Geo.fmt(p.getAsJsonObject().get("weby").getAsDouble()));
                path.add(xy);
            }
            JsonArray paths = new JsonArray();
            paths.add(path);
            JsonObject geometry = new JsonObject();
            geometry.add("paths", paths);
            geometry.add("spatialReference", Geo.wkid());
            building.add("geometry", geometry);
            return "边界已修改";
        });
        for (String name : new String[]{"updateOptSectLength", "searchRoute", "resTopo", "regenerateCableGraphics",
                "batchOccupyCable", "getOccupyInfo", "batchDelOccupyRoute"}) {
            route("api/familyaddr/" + name, r -> PcApi.direct(name, r.json("paramsData")));
        }
    }

    private static JsonObject port(String portId) {
        JsonObject port = STORE.find("ports", "id", portId);
        if (port == null) {
            throw fail("端子不存在: " + portId);
        }
        return port;
    }

    private static JsonArray devicesOnPort(String portId) {
        port(portId);
        JsonArray out = new JsonArray();
        for (JsonObject row : STORE.where("res", "parentPortId", portId)) {
            out.add(device(row));
        }
        return out;
    }

    private static void registerFlow() {
        route("api/resDilatation/rectifyDeviation", r -> {
            JsonObject row = res(r.need("resId"));
            double[] before = Geo.toMercator(r.num("beforeX"), r.num("beforeY"));
            double[] after = Geo.toMercator(r.num("updateX"), r.num("updateY"));
            double moved = Math.hypot(after[0] - before[0], after[1] - before[1]) * Geo.scale(after[1]);
            if (moved > 500) {
                throw new Backend.Fail(Backend.SHOWDIALOG, "纠偏距离" + Math.round(moved) + "米，超过500米，请核实");
            }
            JsonObject out = obj("resId", str(row, "resid"), "boxName", r.opt("boxName", str(row, "name")));
            out.addProperty("distance", Math.round(moved * 100) / 100.0);
            return out;
        });
        route("api/resDilatation/saveRectifyDeviation", r -> {
            JsonObject row = res(r.need("resId"));
            double[] after = Geo.toMercator(r.num("updateX"), r.num("updateY"));
            Geo.movePoint(row, after[0], after[1]);
            STORE.add("rectifications", "id", obj("resId", str(row, "resid"), "iomOrderId", r.opt("iomOrderId", ""),
                    "notes", r.opt("notes", ""), "updateX", r.need("updateX"), "updateY", r.need("updateY")));
            return "纠偏已保存";
        });
        route("api/flow/corrigendum/generalKwQueryWoRes", r -> array(STORE.where("kwRes", "woId", kwOrder(r).get("woId").getAsString())));
        route("api/flow/corrigendum/generalKwQryOrderByRes", r -> {
            String resId = r.need("resId");
            JsonObject rel = STORE.find("kwRes", "resId", resId);
            return rel == null ? null : applyBean(STORE.find("workOrders", "woId", str(rel, "woId")), str(rel, "operationId"));
        });
        route("api/flow/corrigendum/generalKwResApply", r -> {
            JsonObject row = res(r.need("resId"));
            // the user's open corrigendum order, or a new one
            JsonObject wo = STORE.find("workOrders", row2 -> "corrigendum".equals(str(row2, "orderType"))
                    && "doing".equals(str(row2, "state")) && str(r.user, "user_id").equals(str(row2, "user_id")));
            if (wo == null) {
                wo = STORE.add("workOrders", "orderId", obj("orderType", "corrigendum", "state", "doing", "tacheCode", "fc_kw_station_01",
                        "tacheId", KW_TACHES[0][1], "user_id", str(r.user, "user_id"), "regionId", str(row, "region"), "orderTitle", str(row, "name") + "勘误"));
                wo.addProperty("woId", "KW-" + str(wo, "orderId"));
            }
            String woId = str(wo, "woId");
            if (STORE.find("kwRes", k -> str(row, "resid").equals(str(k, "resId")) && woId.equals(str(k, "woId"))) == null) {
                STORE.add("kwRes", null, obj("woId", woId, "resId", str(row, "resid"), "resTypeId", str(row, "resTypeId"),
                        "resName", str(row, "name"), "operationId", r.opt("operationId", "2"), "note", ""));
            }
            return applyBean(wo, r.opt("operationId", "2"));
        });
        route("api/flow/corrigendum/generalKwResRollback", r -> {
            JsonObject wo = kwOrder(r);
            String resId = r.need("resId");
            if (STORE.remove("kwRes", k -> resId.equals(str(k, "resId")) && str(wo, "woId").equals(str(k, "woId"))) == 0) {
                throw fail("工单中没有该资源");
            }
            return "已回退";
        });
        route("api/flow/corrigendum/generalKwResArchive", r -> {
            JsonObject wo = kwOrder(r);
            String resId = r.need("resId");
            JsonObject rel = STORE.find("kwRes", k -> resId.equals(str(k, "resId")) && str(wo, "woId").equals(str(k, "woId")));
            if (rel == null) {
                throw fail("工单中没有该资源");
            }
            rel.addProperty("archived", "1");
            return "已归档";
        });
        route("api/flow/corrigendum/generalKwSaveResMember", r -> {
            JsonObject wo = kwOrder(r);
            for (JsonElement e : r.json("resList").getAsJsonArray()) {
                JsonObject bean = e.getAsJsonObject();
                // a member is a map resource or a cable (system)
                JsonObject cable = STORE.find("cables", "resId", str(bean, "resId"));
                JsonObject row = cable == null ? res(str(bean, "resId"))
                        : obj("resid", str(cable, "resId"), "resTypeId", str(cable, "resTypeId"), "name", str(cable, "resName"));
                STORE.remove("kwRes", k -> str(row, "resid").equals(str(k, "resId")) && str(wo, "woId").equals(str(k, "woId")));
                STORE.add("kwRes", null, obj("woId", str(wo, "woId"), "resId", str(row, "resid"), "resTypeId", str(row, "resTypeId"),
                        "resName", str(row, "name"), "operationId", str(bean, "operationId"), "note", str(bean, "note")));
            }
            return "已保存";
        });
        route("api/flow/corrigendum/generalKwGetOrderInfo", r -> {
            JsonObject wo = kwOrder(r);
            JsonObject tache = obj("id", str(wo, "tacheId"), "tacheCode", str(wo, "tacheCode"), "tacheName",
                    kwTache(str(wo, "tacheCode"))[2], "tacheType", "manual");
            JsonObject out = obj("woId", str(wo, "woId"), "orderId", str(wo, "orderId"), "orderTitle", str(wo, "orderTitle"),
                    "orderState", str(wo, "state"), "areaId", str(wo, "regionId"), "createDate", str(wo, "createDate"),
                    "applyMan", str(wo, "user_id"), "orderCode", str(wo, "orderId"));
            out.add("tache", tache);
            return out;
        });
        route("api/flow/corrigendum/generalKwFlowArchive", r -> {
            JsonObject wo = kwOrder(r);
            for (JsonObject rel : STORE.where("kwRes", "woId", str(wo, "woId"))) {
                if (!"1".equals(str(rel, "archived"))) {
                    throw new Backend.Fail(Backend.SHOWDIALOG, "还有资源未归档: " + str(rel, "resName"));
                }
            }
            wo.addProperty("state", "done");
            wo.addProperty("tacheCode", KW_TACHES[3][0]);
            wo.addProperty("tacheId", KW_TACHES[3][1]);
            return "流程已归档";
        });
    }

    /** The steps of a corrigendum order: step code, step id (as the app's CorrigendumManager knows them), name. */
    static final String[][] KW_TACHES = {{"fc_kw_station_01", "334990902604833109", "勘误申请"},
            {"fc_kw_station_02", "334990962260418902", "勘误审核"}, {"fc_kw_station_03", "334991038189904215", "勘误修改"},
            {"fc_kw_station_04", "334991075535987032", "勘误结束"}};

    private static String[] kwTache(String code) {
        for (String[] tache : KW_TACHES) {
            if (tache[0].equals(code)) {
                return tache;
            }
        }
        return new String[]{code, null, code};
    }

    /** The corrigendum work order named by orderId or woId. */
    private static JsonObject kwOrder(Backend.Req r) {
        String id = r.opt("orderId", r.opt("woId", r.opt("WORK_ORDER_ID")));
        if (id == null) {
            throw fail("缺少参数 orderId");
        }
        JsonObject wo = STORE.find("workOrders", row -> id.equals(str(row, "orderId")) || id.equals(str(row, "woId")));
        if (wo == null) {
            throw fail("工单不存在: " + id);
        }
        return wo;
    }

    /** The order a resource is bound to, with the name of the user who bound it. */
    private static JsonObject applyBean(JsonObject wo, String optType) {
        return obj("orderId", str(wo, "orderId"), "woId", str(wo, "woId"), "tacheCode", str(wo, "tacheCode"),
                "userName", str(STORE.find("users", "user_id", str(wo, "user_id")), "user_name"), "optType", optType);
    }
}
