/* Part of the backend stand-in (the app's server can't be had): map resources of the store and the geometry the
   answers are computed with. Coordinates are Web Mercator metres (EPSG:3857), as the map's xyType says. */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Geo {

    static final double EARTH = 6378137.0;

    private Geo() {
    }

    /** The map resource with this id; an unknown id gives the error envelope. */
    static JsonObject res(String id) {
        JsonObject row = STORE.find("res", "resid", id);
        if (row == null) {
            throw fail("资源不存在: " + id);
        }
        return row;
    }

    static double x(JsonObject row) {
        return Double.parseDouble(str(row, "x"));
    }

    static double y(JsonObject row) {
        return Double.parseDouble(str(row, "y"));
    }

    /** Ground metres per map metre at this y (Web Mercator stretches with latitude). */
    static double scale(double y) {
        return Math.cos(Math.atan(Math.sinh(y / EARTH)));
    }

    static double[] toLonLat(double x, double y) {
        return new double[]{Math.toDegrees(x / EARTH), Math.toDegrees(Math.atan(Math.sinh(y / EARTH)))};
    }

    static double[] toMercator(double lon, double lat) {
        return new double[]{Math.toRadians(lon) * EARTH,
                Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH};
    }

    /** Map distance from (px, py) to the resource: to its point, its nearest line segment, or 0 inside its area (border in paths). */
    static double dist(JsonObject row, double px, double py) {
        JsonObject geometry = row.getAsJsonObject("geometry");
        if (geometry != null && geometry.has("paths")) {
            return toParts(geometry.getAsJsonArray("paths"), px, py, !isLine(row));
        }
        return Math.hypot(x(row) - px, y(row) - py);
    }

    private static double toParts(JsonArray parts, double px, double py, boolean area) {
        double best = Double.MAX_VALUE;
        boolean inside = false;
        for (JsonElement part : parts) {
            JsonArray pts = part.getAsJsonArray();
            for (int i = 1; i < pts.size(); i++) {
                double ax = pts.get(i - 1).getAsJsonArray().get(0).getAsDouble();
                double ay = pts.get(i - 1).getAsJsonArray().get(1).getAsDouble();
                double bx = pts.get(i).getAsJsonArray().get(0).getAsDouble();
                double by = pts.get(i).getAsJsonArray().get(1).getAsDouble();
                best = Math.min(best, segment(px, py, ax, ay, bx, by));
                if ((ay > py) != (by > py) && px < (bx - ax) * (py - ay) / (by - ay) + ax) {
                    inside = !inside;
                }
            }
        }
        return area && inside ? 0 : best;
    }

    private static double segment(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax;
        double dy = by - ay;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
        return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }

    /** A copy of the resource with its ground distance (metres) from the point. */
    static JsonObject withDistance(JsonObject row, double px, double py) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("distance", Math.round(dist(row, px, py) * scale(py) * 100) / 100.0);
        return copy;
    }

    /** The resources of a known region that pass the test. */
    static List<JsonObject> inRegion(String regionId, Predicate<JsonObject> test) {
        if (STORE.find("regions", "region_id", regionId) == null) {
            throw fail("没有这个地市: " + regionId);
        }
        return STORE.where("res", row -> regionId.equals(str(row, "region")) && test.test(row));
    }

    /** Resources within maxDist (map metres) of the point, nearest first, each with its distance. */
    static List<JsonObject> near(List<JsonObject> rows, double px, double py, double maxDist) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (dist(row, px, py) <= maxDist) {
                out.add(withDistance(row, px, py));
            }
        }
        out.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        return out;
    }

    /** The type ids of a comma list; empty means any type. */
    static Set<String> types(String csv) {
        return csv == null || csv.isEmpty() ? new HashSet<>() : new HashSet<>(Arrays.asList(csv.split(",")));
    }

    static boolean typeOk(Set<String> types, JsonObject row) {
        return types.isEmpty() || types.contains(str(row, "resTypeId"));
    }

    static boolean isLine(JsonObject row) {
        return "Polyline".equals(str(row, "shape"));
    }

    /** Support sections (pipes, poles, lead-ups, buried, wall) as opposed to cable sections. */
    static boolean isSupport(JsonObject row) {
        return isLine(row) && str(row, "resTypeId").startsWith("1111");
    }

    /** The resource in the COPointRes form the design screens read; points is WKT "POINT ( x y )". */
    static JsonObject coPoint(JsonObject row, boolean canEnd) {
        JsonObject out = new JsonObject();
        out.addProperty("resid", str(row, "resid"));
        out.addProperty("resname", str(row, "name"));
        out.addProperty("resno", str(row, "no"));
        out.addProperty("typeid", str(row, "resTypeId"));
        out.addProperty("objectid", str(row, "resid"));
        out.addProperty("woid", str(row, "woid"));
        out.addProperty("mnt_state_id", str(row, "mntStateId"));
        out.addProperty("startStop", canEnd ? 0 : 1);
        JsonObject points = new JsonObject();
        points.addProperty("type", "point");
        points.addProperty("value", "POINT ( " + str(row, "x") + " " + str(row, "y") + " )");
        out.add("points", points);
        return out;
    }

    /** Types an optical cable section can start or end at. */
    static boolean opticalEnd(JsonObject row) {
        return Arrays.asList("1010100001", "1020200001", "1020200002", "1020200003", "1020200004", "1020200006",
                "1028200001").contains(str(row, "resTypeId"));
    }

    /** Support-section routes from a to z (each a list of sections in order), shortest first, at most three. */
    static List<List<JsonObject>> routes(String a, String z) {
        List<JsonObject> sections = STORE.where("res", Geo::isSupport);
        List<List<JsonObject>> found = new ArrayList<>();
        walk(a, z, sections, new ArrayList<>(), new HashSet<>(Arrays.asList(a)), found);
        found.sort(Comparator.comparingInt(List::size));
        return found.subList(0, Math.min(3, found.size()));
    }

    private static void walk(String at, String z, List<JsonObject> sections, List<JsonObject> path, Set<String> seen,
                             List<List<JsonObject>> found) {
        if (at.equals(z)) {
            found.add(new ArrayList<>(path));
            return;
        }
        if (path.size() > 12) {
            return;
        }
        for (JsonObject s : sections) {
            String next = at.equals(str(s, "aPointId")) ? str(s, "bPointId") : at.equals(str(s, "bPointId")) ? str(s, "aPointId") : null;
            if (next != null && seen.add(next)) {
                path.add(s);
                walk(next, z, sections, path, seen, found);
                path.remove(path.size() - 1);
                seen.remove(next);
            }
        }
    }

    /** A two-point polyline resource (support or cable section) between two point resources. */
    static JsonObject newLine(String typeId, String typeName, String name, JsonObject a, JsonObject b) {
        JsonObject line = new JsonObject();
        String id = STORE.newId();
        line.addProperty("resid", id);
        line.addProperty("id", id);
        line.addProperty("resTypeId", typeId);
        line.addProperty("typeId", typeId);
        line.addProperty("typeName", typeName);
        line.addProperty("name", name);
        line.addProperty("no", typeName + "-" + id);
        line.addProperty("shape", "Polyline");
        line.addProperty("region", str(a, "region"));
        line.addProperty("mntStateId", "100373");
        line.addProperty("notes", "");
        line.addProperty("aPointId", str(a, "resid"));
        line.addProperty("bPointId", str(b, "resid"));
        line.addProperty("aPointType", str(a, "resTypeId"));
        line.addProperty("bPointType", str(b, "resTypeId"));
        setLine(line, x(a), y(a), x(b), y(b));
        return line;
    }

    /** Sets a line resource's geometry, end points, middle and length from its two ends. */
    static void setLine(JsonObject line, double ax, double ay, double bx, double by) {
        line.addProperty("x", fmt((ax + bx) / 2));
        line.addProperty("y", fmt((ay + by) / 2));
        line.add("aPointInfo", xy(ax, ay));
        line.add("bPointInfo", xy(bx, by));
        line.addProperty("length", fmt(Math.hypot(ax - bx, ay - by) * scale((ay + by) / 2)));
        JsonArray path = new JsonArray();
        path.add(pair(ax, ay));
        path.add(pair(bx, by));
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject geometry = new JsonObject();
        geometry.add("paths", paths);
        geometry.add("spatialReference", wkid());
        line.add("geometry", geometry);
    }

    /** Moves a point resource and the ends of the lines attached to it. */
    static void movePoint(JsonObject row, double px, double py) {
        row.addProperty("x", fmt(px));
        row.addProperty("y", fmt(py));
        JsonObject geometry = new JsonObject();
        geometry.addProperty("x", fmt(px));
        geometry.addProperty("y", fmt(py));
        geometry.add("spatialReference", wkid());
        row.add("geometry", geometry);
        String id = str(row, "resid");
        for (JsonObject line : STORE.where("res", l -> isLine(l) && (id.equals(str(l, "aPointId")) || id.equals(str(l, "bPointId"))))) {
            JsonObject a = STORE.find("res", "resid", str(line, "aPointId"));
            JsonObject b = STORE.find("res", "resid", str(line, "bPointId"));
            setLine(line, x(a), y(a), x(b), y(b));
        }
    }

    static JsonObject xy(double px, double py) {
        JsonObject out = new JsonObject();
        out.addProperty("x", fmt(px));
        out.addProperty("y", fmt(py));
        return out;
    }

    private static JsonArray pair(double px, double py) {
        JsonArray out = new JsonArray();
        out.add(fmt(px));
        out.add(fmt(py));
        return out;
    }

    static JsonObject wkid() {
        JsonObject sr = new JsonObject();
        sr.addProperty("wkid", 3857);
        sr.addProperty("latestWkid", 3857);
        return sr;
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
