/*
 * Models parts of a cable-section and routing response and turns a JSON route payload into typed
 * objects. CableSectionBean is a flat record whose fields carry Gson @SerializedName keys in upper
 * case. RouteBean is an empty common supertype, so the three route element types (a line, a point
 * and a summary) can share one list. parseRoute walks the "route" array of arrays. For each
 * element it probes the keys to pick one of those three classes, and it returns one inner list per
 * inner array, in the same order.
 */
package com.selvizo.common.model.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.selvizo.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RelocationCableBean {

    /**
     * Flat record of one section. Gson fills the annotated fields from the upper-case keys, and
     * any key absent from the JSON leaves its field at the Java default: null for strings, 0 for
     * the int and long fields.
     */
    public static class CableSectionBean {
        @SerializedName("OPT_SECT_ID")
        private String opt_sect_id;
        @SerializedName("RES_NAME")
        private String res_name;
        @SerializedName("LINE_ID")
        private String line_id;
        @SerializedName("RES_NO")
        private String res_no;
        @SerializedName("CAPACITY")
        private int capacity;
        @SerializedName("SECT_NO")
        private String sect_no;
        @SerializedName("RES_ID")
        private String res_id;
        @SerializedName("USEDNUM")
        private int usednum;
        /**
         * Both type ids are long, so a numeric id too large for int still fits. A missing key
         * reads back as 0, which looks the same as a real 0.
         */
        @SerializedName("SECT_TYPE_ID")
        private long sect_type_id;
        @SerializedName("TYPE_ID")
        private long type_id;
        @SerializedName("SUBPOLE_STATE")
        private String subpole_state;
        @SerializedName("RES_TYPE")
        private String res_type;
        @SerializedName("PIPEPOLE_SEQUENCE")
        private int pipepole_sequence;
        @SerializedName("SUBPOLE_SEQUENCE")
        private int subpole_sequence;
        @SerializedName("SECT_TYPE")
        private String sect_type;
        @SerializedName("SECT_ID")
        private String sect_id;
        @SerializedName("PIPEPOLE_STATE")
        private String pipepole_state;
        @SerializedName("SECT_NAME")
        private String sect_name;
        private String OPT_NO;
        private String OPT_LEVEL;

        public void setOpt_sect_id(String opt_sect_id) {
            this.opt_sect_id = opt_sect_id;
        }

        public String getOpt_sect_id() {
            return opt_sect_id;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public String getRes_name() {
            return res_name;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setRes_no(String res_no) {
            this.res_no = res_no;
        }

        public String getRes_no() {
            return res_no;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setSect_no(String sect_no) {
            this.sect_no = sect_no;
        }

        public String getSect_no() {
            return sect_no;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public String getRes_id() {
            return res_id;
        }

        public void setUsednum(int usednum) {
            this.usednum = usednum;
        }

        public int getUsednum() {
            return usednum;
        }

        public void setSect_type_id(long sect_type_id) {
            this.sect_type_id = sect_type_id;
        }

        public long getSect_type_id() {
            return sect_type_id;
        }

        public void setType_id(long type_id) {
            this.type_id = type_id;
        }

        public long getType_id() {
            return type_id;
        }

        public void setSubpole_state(String subpole_state) {
            this.subpole_state = subpole_state;
        }

        public String getSubpole_state() {
            return subpole_state;
        }

        public void setRes_type(String res_type) {
            this.res_type = res_type;
        }

        public String getRes_type() {
            return res_type;
        }

        public void setSubpole_sequence(int subpole_sequence) {
            this.subpole_sequence = subpole_sequence;
        }

        public int getSubpole_sequence() {
            return subpole_sequence;
        }

        public void setPipepole_sequence(int pipepole_sequence) {
            this.pipepole_sequence = pipepole_sequence;
        }

        public int getPipepole_sequence() {
            return pipepole_sequence;
        }

        public void setSect_type(String sect_type) {
            this.sect_type = sect_type;
        }

        public String getSect_type() {
            return sect_type;
        }

        public void setSect_id(String sect_id) {
            this.sect_id = sect_id;
        }

        public String getSect_id() {
            return sect_id;
        }

        public void setPipepole_state(String pipepole_state) {
            this.pipepole_state = pipepole_state;
        }

        public String getPipepole_state() {
            return pipepole_state;
        }

        public void setSect_name(String sect_name) {
            this.sect_name = sect_name;
        }

        public String getSect_name() {
            return sect_name;
        }

        public String getOPT_NO() {
            return OPT_NO;
        }

        public void setOPT_NO(String OPT_NO) {
            this.OPT_NO = OPT_NO;
        }

        public String getOPT_LEVEL() {
            return OPT_LEVEL;
        }

        public void setOPT_LEVEL(String OPT_LEVEL) {
            this.OPT_LEVEL = OPT_LEVEL;
        }

        /**
         * USED_PERCENT is kept as text, and nothing here computes it from usednum and capacity.
         */
        public String getUSED_PERCENT() {
            return USED_PERCENT;
        }

        public void setUSED_PERCENT(String USED_PERCENT) {
            this.USED_PERCENT = USED_PERCENT;
        }

        private String USED_PERCENT;
    }

    /**
     * Has no members. It serves as the common element type of the lists parseRoute builds, so
     * reading any field needs an instanceof check or a cast to the concrete subclass.
     */
    public static class RouteBean {
    }

    /**
     * A line element between two points. parseRoute chooses this class when the element's aPointId
     * probe yields a non-empty string.
     */
    public static class RouteChildLine extends RouteBean {
        private String no;
        private String resName;
        private String availability;
        private String bPointId;
        private String bPointTypeId;
        private String aPointId;
        private String aPointTypeId;
        private String resTypeId;
        /**
         * len and length are separate boxed fields, each null when its key is missing, so a caller
         * must null-check before unboxing to double.
         */
        private Double len;
        private String resNo;
        private Double length;
        private String resId;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getbPointId() {
            return bPointId;
        }

        public void setbPointId(String bPointId) {
            this.bPointId = bPointId;
        }

        public String getaPointId() {
            return aPointId;
        }

        public void setaPointId(String aPointId) {
            this.aPointId = aPointId;
        }

        public String getResTypeId() {
            return resTypeId;
        }

        public void setResTypeId(String resTypeId) {
            this.resTypeId = resTypeId;
        }

        public Double getLen() {
            return len;
        }

        public void setLen(Double len) {
            this.len = len;
        }

        public String getResNo() {
            return resNo;
        }

        public void setResNo(String resNo) {
            this.resNo = resNo;
        }

        public String getbPointTypeId() {
            return bPointTypeId;
        }

        public void setbPointTypeId(String bPointTypeId) {
            this.bPointTypeId = bPointTypeId;
        }

        public Double getLength() {
            return length;
        }

        public void setLength(Double length) {
            this.length = length;
        }

        public String getAvailability() {
            return availability;
        }

        public void setAvailability(String availability) {
            this.availability = availability;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }
    }

    /**
     * Summary element of a route. parseRoute chooses it whenever neither the aPointId probe nor
     * the x probe yields a non-empty string, so any object that matches neither test lands here
     * and its fields may stay unset.
     */
    public static class RouteChildInfo extends RouteBean {
        private String routeLength;
        private String routeAvality;
        /**
         * As a primitive int it can never be null, and its default is 0.
         */
        private int routeNodes;

        public String getRouteLength() {
            return routeLength;
        }

        public void setRouteLength(String routeLength) {
            this.routeLength = routeLength;
        }

        public String getRouteAvality() {
            return routeAvality;
        }

        public void setRouteAvality(String routeAvality) {
            this.routeAvality = routeAvality;
        }

        public int getRouteNodes() {
            return routeNodes;
        }

        public void setRouteNodes(int routeNodes) {
            this.routeNodes = routeNodes;
        }
    }

    /**
     * A point element, chosen by parseRoute when aPointId reads empty and x reads non-empty. An
     * object carrying both keys becomes a RouteChildLine instead, because the aPointId test runs
     * first.
     */
    public static class RouteChildPoint extends RouteBean {
        private String no;
        private String resName;
        private String resTypeId;
        private String resNo;
        /**
         * The coordinates are boxed Doubles, x with px and y with py. Any of them may be null, so
         * unboxing one without a check can throw NullPointerException.
         */
        private Double x;
        private Double px;
        private Double y;
        private Double py;
        private String resId;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getResTypeId() {
            return resTypeId;
        }

        public void setResTypeId(String resTypeId) {
            this.resTypeId = resTypeId;
        }

        public String getResNo() {
            return resNo;
        }

        public void setResNo(String resNo) {
            this.resNo = resNo;
        }

        public Double getX() {
            return x;
        }

        public void setX(Double x) {
            this.x = x;
        }

        public Double getPx() {
            return px;
        }

        public void setPx(Double px) {
            this.px = px;
        }

        public Double getY() {
            return y;
        }

        public void setY(Double y) {
            this.y = y;
        }

        public Double getPy() {
            return py;
        }

        public void setPy(Double py) {
            this.py = py;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }


    }


    /**
     * Returns a new list, never null: it is empty when "route" is missing or empty, and otherwise
     * holds one inner list per route. Example:
     * {"route":[[{"aPointId":"A"},{"x":1.5},{"routeNodes":2}],[]]} yields two lists. The first
     * holds a RouteChildLine, a RouteChildPoint and a RouteChildInfo in that order; the second is
     * empty.
     */
    public static List<List<RouteBean>> parseRoute(JsonObject result) {
        List<List<RouteBean>> routeList = new ArrayList<>();
        // Gson's getAsJsonArray returns null when the key is absent and throws ClassCastException
        // when "route" holds something other than an array.
        JsonArray routes = result.getAsJsonArray("route");
        if (routes == null)
            return routeList;
        if (routes.size() == 0)
            return routeList;
        // Each entry of routes must itself be an array. getAsJsonArray throws
        // IllegalStateException otherwise, which ends the whole parse.
        for (int i = 0; i < routes.size(); i++) {
            JsonArray items = routes.get(i).getAsJsonArray();
            // The inner list is added before its items are read, so an empty inner array still
            // gets its place and index i of routeList always matches index i of routes.
            List<RouteBean> childList = new ArrayList<>();
            routeList.add(childList);

            if (items == null)
                continue;
            if (items.size() == 0)
                continue;
            for (int j = 0; j < items.size(); j++) {
                // Each item must be a JSON object, or getAsJsonObject throws. The object is turned
                // back into text with toString for each key probe and again for fromJson, so one
                // item is serialised two or three times.
                JsonObject object = items.get(j).getAsJsonObject();
                // items with aPointId are lines, items with x are points, the rest is route info
                if (!JsonUtil.getString(object.toString(), "aPointId").isEmpty()) {
                    RouteChildLine child = JsonUtil.fromJson(object.toString(), RouteChildLine.class);
                    childList.add(child);
                } else if (!JsonUtil.getString(object.toString(), "x").isEmpty()) {
                    RouteChildPoint child = JsonUtil.fromJson(object.toString(), RouteChildPoint.class);
                    childList.add(child);
                } else {
                    // Reached whenever neither probe yields a non-empty string.
                    RouteChildInfo child = JsonUtil.fromJson(object.toString(), RouteChildInfo.class);
                    childList.add(child);
                }
            }
        }
        return routeList;
    }


}
