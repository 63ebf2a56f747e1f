/* Part of the backend stand-in (the app's server can't be had): what the GIS map screens ask for besides
   ServiceGisMain's GisApi endpoints - the ArcGIS map services the map layers read their description from
   (<url>?f=json: sublayers, spatial reference, extent) and the home-broadband route search
   (api/familyaddr/searchRoute, answered by the same route search as the back-office function). */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;
import static com.selvizo.host.backend.Store.str;
import static com.selvizo.host.backend.UserApi.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class GisMapApi {

    /** The map services of the data file's regions (base map and resource layers), open to the map layers. */
    static final String[] MAP_SERVICES = {"arcgis/rest/services/base_cs/MapServer", "arcgis/rest/services/res_cs/MapServer"};

    private GisMapApi() {
    }

    static void register() {
        for (String service : MAP_SERVICES) {
            route(service, r -> mapService(service));
        }
        route("api/familyaddr/searchRoute", r -> {
            JsonObject reply = PcApi.searchRoute(r.need("paramsData")).getAsJsonObject();
            if (!reply.get("ret").getAsBoolean()) {
                throw fail(str(reply, "msg"));
            }
            return reply.get("data");
        });
    }

    /** The service description of a region's map service: the resource service lists one sublayer per layer seqno. */
    private static Backend.Raw mapService(String service) {
        JsonObject map = STORE.find("baseMaps", row -> service.equals(str(row, "baseUrl")) || service.equals(str(row, "resUrl")));
        if (map == null) {
            throw new Backend.Fail(Backend.ERROR, "没有这个地图服务: " + service, 404);
        }
        JsonArray layers = new JsonArray();
        if (service.equals(str(map, "resUrl"))) {
            for (JsonObject layer : STORE.all("layers")) {
                JsonObject sub = obj("name", str(layer, "layername"), "geometryType", str(layer, "geometrytype"));
                sub.addProperty("id", Integer.parseInt(str(layer, "seqno")));
                sub.addProperty("defaultVisibility", true);
                layers.add(sub);
            }
        }
        JsonObject reference = new JsonObject();
        reference.addProperty("wkid", Integer.parseInt(str(map, "xyType")));
        reference.addProperty("latestWkid", Integer.parseInt(str(map, "xyType")));
        JsonObject out = new JsonObject();
        out.add("layers", layers);
        out.add("spatialReference", reference);
        out.add("fullExtent", map.get("bounds"));
        return Backend.Raw.json(out);
    }
}
