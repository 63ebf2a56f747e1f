/* Part of the backend stand-in (the app's server can't be had): the topology service (api/topo of
   ServiceGisMain) - port use and device details, shelves, cards and ports with their states, the OLT
   chassis and panels and the ONU terminals that the port screens draw, and the three topology trees of
   an area or facility. Computed from the store's res, ports, shelves and cards (backend-data-gisports.json
   adds the area's boxes and splitters and the ports' states). */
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the api/topo routes from the shared in-memory store: register binds each path to a
 * handler that looks up res, ports, shelves and cards rows and builds JSON from them. ports copies
 * port rows and adds sub_* fields from the res row hung on each port; portRows and panelRows
 * reshape those into alias-keyed rows, which page wraps as a single page holding every row.
 * utilization counts ports whose opr_state_id is OCCUPIED, and color maps that share onto the
 * colorRanges bands by range2. olts climbs parentDeviceId up to eight hops to reach an OLT, and
 * inside gathers splitters one or two parentId levels below a facility.
 */
final class PortsApi {

    /** Port states as the app names them (PortVisibleUtils): free, reserved, occupied. */
    static final int FREE = 100721;
    static final int OCCUPIED = 100723;

    private static final String OLT = "1028200001";
    private static final String SPLITTER = "1020200006";

    private PortsApi() {
    }

    static void register() {
        route("api/topo/getTerminalUtilization", r -> utilization(r.need("resId")));
        route("api/topo/getDeviceInfoByDeviceId", r -> {
            JsonObject row = res(r.need("resId"));
            JsonObject parent = STORE.find("res", "resid", str(row, "parentDeviceId") == null ? str(row, "parentId") : str(row, "parentDeviceId"));
            JsonObject port = STORE.find("ports", "id", str(row, "parentPortId"));
            JsonObject out = obj("res_id", str(row, "resid"), "res_name", str(row, "name"), "res_no", str(row, "no"),
                    "res_type", str(row, "typeName"), "eqp_model_id", str(row, "eqpModelId"), "station_id", str(row, "parentId"),
                    "parent_id", str(parent, "resid"), "parent_name", str(parent, "name"), "parent_code", str(parent, "no"),
                    "parent_spec_id", str(parent, "resTypeId"), "parent_port_id", str(port, "id"),
                    "parent_port_name", str(port, "name"), "parent_port_code", str(port, "res_no"));
            out.addProperty("res_type_id", Long.parseLong(str(row, "resTypeId")));
            return out;
        });
        route("api/topo/getPortListByDeviceId", r -> ports(str(res(r.need("resId")), "resid"), null));
        route("api/topo/getShelfListByDeviceId", r -> array(STORE.where("shelves", "deviceId", str(res(r.need("resId")), "resid"))));
        route("api/topo/getCardListByShelfId", r -> {
            String shelf = r.need("shelfId");
            if (STORE.find("shelves", "shelfId", shelf) == null) {
                throw fail("机框不存在: " + shelf);
            }
            JsonArray out = new JsonArray();
            for (JsonObject card : STORE.where("cards", "shelfId", shelf)) {
                JsonObject item = card.deepCopy();
                item.add("ports", ports(null, str(card, "cardId")));
                out.add(item);
            }
            return out;
        });
        route("api/topo/getChassis", r -> Backend.Raw.json(chassis(res(r.need("resId")))));
        route("api/topo/getOltTerminal", r -> Backend.Raw.json(page(portRows(r))));
        route("api/topo/getOltDiffuserPanel", r -> Backend.Raw.json(page(panelRows(r))));
        route("api/topo/getSpOnuTermial", r -> {
            JsonObject onu = res(r.need("resId"));
            JsonObject out = new JsonObject();
            out.add("device", onu);
            out.add("ports", ports(str(onu, "resid"), null));
            return out;
        });
        route("api/topo/findNeighborhoodTopology", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject olt : olts(r.need("resId"))) {
                JsonArray pons = new JsonArray();
                for (JsonObject pon : STORE.where("ports", "super_res_id", str(olt, "resid"))) {
                    for (JsonObject first : STORE.where("res", "parentPortId", str(pon, "id"))) {
                        JsonObject item = obj("oltPonId", str(pon, "id"), "oltPonName", str(pon, "name"),
                                "firstPosId", str(first, "resid"), "firstPosName", str(first, "name"));
                        item.add("secondPosMapList", seconds(first, false));
                        pons.add(item);
                    }
                }
                JsonObject graph = obj("oltId", str(olt, "resid"), "oltName", str(olt, "name"));
                graph.add("oltPonList", pons);
                out.add(graph);
            }
            return out;
        });
        route("api/topo/findNeighborhoodTopologyForFirstPosId", r -> {
            JsonObject facility = res(r.need("resId"));
            JsonArray firsts = new JsonArray();
            Map<String, JsonObject> pons = new LinkedHashMap<>();
            for (JsonObject first : inside(facility)) {
                JsonObject pon = STORE.find("ports", "id", str(first, "parentPortId"));
                JsonObject olt = STORE.find("res", "resid", str(pon, "super_res_id"));
                if (!OLT.equals(str(olt, "resTypeId"))) {
                    continue;
                }
                JsonObject item = obj("firstPosId", str(first, "resid"), "firstPosName", str(first, "name"),
                        "oltPonId", str(pon, "id"), "oltPonName", str(pon, "name"), "colorValue", color(str(first, "resid")));
                item.add("secondPosList", seconds(first, true));
                firsts.add(item);
                pons.put(str(pon, "id"), obj("oltPonId", str(pon, "id"), "oltPonName", str(pon, "name"), "oltId", str(olt, "resid"),
                        "oltName", str(olt, "name"), "colorValue", color(str(olt, "resid"))));
            }
            JsonObject out = obj("facilityId", str(facility, "resid"), "facilityName", str(facility, "name"));
            out.add("firstPosList", firsts);
            out.add("oltPonList", array(new ArrayList<>(pons.values())));
            return out;
        });
        route("api/topo/findNeighborhoodFacilityInfoTopology", r -> {
            JsonObject area = res(r.need("resId"));
            List<JsonObject> facilities = new ArrayList<>();
            facilities.add(area);
            facilities.addAll(STORE.where("res", "parentId", str(area, "resid")));
            JsonArray out = new JsonArray();
            for (JsonObject facility : facilities) {
                JsonArray splitters = new JsonArray();
                for (JsonObject obd : STORE.where("res", row -> str(facility, "resid").equals(str(row, "parentId"))
                        && SPLITTER.equals(str(row, "resTypeId")))) {
                    splitters.add(obj("secondPosId", str(obd, "resid"), "secondPosName", str(obd, "name")));
                }
                if (splitters.size() > 0) {
                    JsonObject item = obj("facilityId", str(facility, "resid"), "facilityName", str(facility, "name"),
                            "colorValue", color(str(facility, "resid")));
                    item.add("secondPosMapList", splitters);
                    out.add(item);
                }
            }
            return out;
        });
    }

    /** Port use of a device: port count and share occupied. */
    static JsonObject utilization(String resId) {
        List<JsonObject> ports = STORE.where("ports", "super_res_id", str(res(resId), "resid"));
        long used = ports.stream().filter(p -> p.get("opr_state_id").getAsInt() == OCCUPIED).count();
        String share = ports.isEmpty() ? "0%" : Math.round(used * 100.0 / ports.size()) + "%";
        return obj("terCount", String.valueOf(ports.size()), "terminalUti", share);
    }

    /** Colour of the queryColorRange band (green, yellow, red) the resource's port use falls in. */
    private static String color(String resId) {
        int use = Integer.parseInt(utilization(resId).get("terminalUti").getAsString().replace("%", ""));
        String[] colors = {"#33CC66", "#FFCC00", "#FF3333"};
        List<JsonObject> ranges = STORE.all("colorRanges");
        for (int i = 0; i < ranges.size() && i < colors.length; i++) {
            if (use <= Integer.parseInt(str(ranges.get(i), "range2"))) {
                return colors[i];
            }
        }
        return colors[colors.length - 1];
    }

    /** The ports of a device or of a card, each with the device that hangs on it (sub_*), as TerminalsBean.DataBean. */
    private static JsonArray ports(String deviceId, String cardId) {
        JsonArray out = new JsonArray();
        for (JsonObject port : STORE.where("ports", p -> (deviceId == null || deviceId.equals(str(p, "super_res_id")))
                && (cardId == null || cardId.equals(str(p, "card_id"))))) {
            JsonObject item = port.deepCopy();
            JsonObject sub = STORE.find("res", "parentPortId", str(port, "id"));
            if (sub != null) {
                item.addProperty("sub_id", str(sub, "resid"));
                item.addProperty("sub_name", str(sub, "name"));
                item.addProperty("sub_code", str(sub, "no"));
                item.addProperty("sub_spec_id", str(sub, "resTypeId"));
            }
            out.add(item);
        }
        return out;
    }

    /** The devices on the ports of a splitter; with the facility they sit in when full. */
    private static JsonArray seconds(JsonObject first, boolean full) {
        JsonArray out = new JsonArray();
        for (JsonObject port : STORE.where("ports", "super_res_id", str(first, "resid"))) {
            for (JsonObject second : STORE.where("res", "parentPortId", str(port, "id"))) {
                JsonObject item = obj("secondPosId", str(second, "resid"), "secondPosName", str(second, "name"));
                if (full) {
                    JsonObject facility = STORE.find("res", "resid", str(second, "parentId"));
                    item.addProperty("parentPortId", str(port, "id"));
                    item.addProperty("parentPortName", str(port, "name"));
                    item.addProperty("facilityId", str(facility, "resid"));
                    item.addProperty("facilityName", str(facility, "name"));
                    item.addProperty("colorValue", color(str(second, "resid")));
                }
                out.add(item);
            }
        }
        return out;
    }

    /** The splitters in a facility or area: directly in it or in a facility inside it. */
    private static List<JsonObject> inside(JsonObject facility) {
        String id = str(facility, "resid");
        return STORE.where("res", row -> SPLITTER.equals(str(row, "resTypeId")) && (id.equals(str(row, "parentId"))
                || id.equals(str(STORE.find("res", "resid", str(row, "parentId")), "parentId"))));
    }

    /** The OLTs of a resource: itself if it is one, those inside it, and those feeding the splitters in it. */
    private static List<JsonObject> olts(String resId) {
        JsonObject row = res(resId);
        if (OLT.equals(str(row, "resTypeId"))) {
            List<JsonObject> out = new ArrayList<>();
            out.add(row);
            return out;
        }
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject olt : STORE.where("res", o -> resId.equals(str(o, "parentId")) && OLT.equals(str(o, "resTypeId")))) {
            out.put(str(olt, "resid"), olt);
        }
        for (JsonObject splitter : inside(row)) {
            JsonObject up = splitter;
            for (int hop = 0; up != null && !OLT.equals(str(up, "resTypeId")) && hop < 8; hop++) {
                up = STORE.find("res", "resid", str(up, "parentDeviceId"));
            }
            if (up != null) {
                out.put(str(up, "resid"), up);
            }
        }
        return new ArrayList<>(out.values());
    }

    /** The OLT as the chassis view reads it (OltChassisBean): shelves, a slot per card, the cards' ports. */
    private static JsonObject chassis(JsonObject device) {
        JsonObject out = obj("resId", str(device, "resid"), "resName", str(device, "name"), "resNo", str(device, "no"),
                "resTypeId", str(device, "resTypeId"), "resType", str(device, "typeName"));
        JsonArray shelves = new JsonArray();
        for (JsonObject shelf : STORE.where("shelves", "deviceId", str(device, "resid"))) {
            JsonObject shelfItem = obj("unitId", str(shelf, "shelfId"), "unitName", str(shelf, "name"), "unitNo", str(shelf, "no"));
            JsonArray slots = new JsonArray();
            for (JsonObject card : STORE.where("cards", "shelfId", str(shelf, "shelfId"))) {
                JsonObject cardItem = obj("unitId", str(card, "cardId"), "unitName", str(card, "name"), "unitNo", str(card, "slot"),
                        "cardModel", str(card, "cardType"));
                JsonArray ports = new JsonArray();
                for (JsonObject port : STORE.where("ports", "card_id", str(card, "cardId"))) {
                    JsonObject portItem = obj("resId", str(port, "id"), "resName", str(port, "name"), "resNo", str(port, "res_no"),
                            "cardId", str(card, "cardId"), "position", str(port, "position"), "portModelName", str(port, "port_type_name"));
                    portItem.addProperty("oprStateId", port.get("opr_state_id").getAsInt());
                    ports.add(portItem);
                }
                cardItem.add("portEntityList", ports);
                JsonArray cards = new JsonArray();
                cards.add(cardItem);
                JsonObject slot = obj("unitId", "slot-" + str(card, "cardId"), "unitName", "槽位" + str(card, "slot"), "unitNo", str(card, "slot"));
                slot.add("cardEntityList", cards);
                slots.add(slot);
            }
            shelfItem.add("slotEntityList", slots);
            shelves.add(shelfItem);
        }
        out.add("shelfEntityList", shelves);
        return out;
    }

    /** The device's ports (of one shelf when shelfId is given) as rows of the old table service (TerminalBean). */
    private static List<JsonObject> portRows(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : cards(r)) {
            for (JsonElement port : ports(null, str(card, "cardId"))) {
                rows.add(portRow(port.getAsJsonObject()));
            }
        }
        return rows;
    }

    /** The device's cards as panels (OltPanelBean), each with its ports in duankou. */
    private static List<JsonObject> panelRows(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : cards(r)) {
            JsonArray duankou = new JsonArray();
            for (JsonElement port : ports(null, str(card, "cardId"))) {
                duankou.add(portRow(port.getAsJsonObject()));
            }
            JsonObject row = obj("alias0", str(card, "cardId"), "alias1", str(card, "name"), "alias2", str(card, "slot"),
                    "alias3", str(card, "cardType"), "alias4", String.valueOf(duankou.size()));
            row.add("duankou", duankou);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> cards(Backend.Req r) {
        String device = str(res(r.need("resId")), "resid");
        String shelf = r.opt("shelfId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : STORE.where("shelves", "deviceId", device)) {
            if (shelf == null || shelf.isEmpty() || shelf.equals(str(s, "shelfId"))) {
                out.addAll(STORE.where("cards", "shelfId", str(s, "shelfId")));
            }
        }
        return out;
    }

    /** alias0 id, 1 name, 2 number, 3 card, 4 type, 5 state, 6 device on it, 7 its id, 8 its type. */
    private static JsonObject portRow(JsonObject port) {
        return obj("alias0", str(port, "id"), "alias1", str(port, "name"), "alias2", str(port, "res_no"),
                "alias3", str(port, "card_id"), "alias4", str(port, "port_type_name"), "alias5", str(port, "opr_state_id"),
                "alias6", str(port, "sub_name"), "alias7", str(port, "sub_id"), "alias8", str(port, "sub_spec_id"));
    }

    /** The old table service's envelope: a result flag, a message and one page of rows. */
    private static JsonObject page(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.addProperty("records", rows.size());
        data.addProperty("page", 1);
        data.add("rows", array(rows));
        JsonObject out = obj("resultStat", "SUCCESS", "mess", "成功");
        out.add("data", data);
        return out;
    }
}
