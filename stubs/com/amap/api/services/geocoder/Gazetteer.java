/*
 * Part of the AMap search stand-in (not an AMap class): AMap's geocoding servers can't be reached, so
 * the answers come from a small gazetteer of one area of Changsha that ships with the stand-in
 * (com/amap/api/services/gazetteer.json: townships, roads, street numbers and places in AMap
 * coordinates).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Gazetteer {

    private static final double EARTH_RADIUS = 6371008.8;
    private static Gazetteer instance;

    private String province;
    private String city;
    private String citycode;
    private String district;
    private double[] center;
    private double coverRadius;
    private List<Named> townships;
    private List<Road> roads;
    private List<Numbered> streetNumbers;
    private List<Named> pois;

    private static final class Named {
        String name;
        double[] at;
    }

    private static final class Road {
        String name;
        List<double[]> line;
    }

    private static final class Numbered {
        String street;
        String number;
        double[] at;
    }

    private Gazetteer() {
    }

    static synchronized Gazetteer get() {
        if (instance == null) {
            try (InputStream in = Gazetteer.class.getResourceAsStream("/com/amap/api/services/gazetteer.json")) {
                instance = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Gazetteer.class);
            } catch (Exception e) {
                throw new IllegalStateException("gazetteer.json not on the class path", e);
            }
        }
        return instance;
    }

    /**
     * The address of a point: its township (nearest township centre), the nearest street number and
     * the roads within the radius, nearest first. Outside the covered area every part is empty.
     */
    RegeocodeAddress regeocode(LatLonPoint point, float radius) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        if (distance(lat, lon, center) > coverRadius) {
            return new RegeocodeAddress("", "", "", "", "", null, new ArrayList<>());
        }
        Named township = null;
        for (Named t : townships) {
            if (township == null || distance(lat, lon, t.at) < distance(lat, lon, township.at)) {
                township = t;
            }
        }
        Numbered nearest = null;
        for (Numbered n : streetNumbers) {
            double d = distance(lat, lon, n.at);
            if (d <= radius && (nearest == null || d < distance(lat, lon, nearest.at))) {
                nearest = n;
            }
        }
        List<Road> near = new ArrayList<>();
        for (Road r : roads) {
            if (lineDistance(lat, lon, r.line) <= radius) {
                near.add(r);
            }
        }
        Collections.sort(near, Comparator.comparingDouble(r -> lineDistance(lat, lon, r.line)));
        List<RegeocodeRoad> roadList = new ArrayList<>();
        for (Road r : near) {
            roadList.add(new RegeocodeRoad(r.name));
        }
        String prefix = province + city + district + township.name;
        String rest = nearest != null ? nearest.street + nearest.number : near.isEmpty() ? "" : near.get(0).name;
        StreetNumber streetNumber = nearest == null ? null : new StreetNumber(nearest.street, nearest.number);
        return new RegeocodeAddress(prefix + rest, province, city, district, township.name, streetNumber, roadList);
    }

    /**
     * Places whose name matches the address, best first: an exact name, then a name the address
     * contains (longest first), then a name that contains the address. Leading province, city,
     * district and township names are dropped; an address of only those names gives the area centre.
     * A city other than this one (by name or city code) matches nothing.
     */
    List<GeocodeAddress> geocode(String address, String cityName) {
        List<GeocodeAddress> result = new ArrayList<>();
        if (address == null || (cityName != null && !cityName.isEmpty()
                && !city.startsWith(cityName) && !cityName.equals(citycode))) {
            return result;
        }
        String q = address.trim();
        List<String> prefixes = new ArrayList<>();
        prefixes.add(province);
        prefixes.add(city);
        prefixes.add(district);
        for (Named t : townships) {
            prefixes.add(t.name);
        }
        boolean area = false;
        for (String p : prefixes) {
            if (q.startsWith(p)) {
                q = q.substring(p.length());
                area = true;
            }
        }
        if (q.isEmpty()) {
            if (area) {
                result.add(new GeocodeAddress(new LatLonPoint(center[0], center[1])));
            }
            return result;
        }
        List<String> labels = new ArrayList<>();
        List<double[]> points = new ArrayList<>();
        for (Named p : pois) {
            labels.add(p.name);
            points.add(p.at);
        }
        for (Numbered n : streetNumbers) {
            labels.add(n.street + n.number);
            points.add(n.at);
        }
        for (Road r : roads) {
            labels.add(r.name);
            points.add(r.line.get(r.line.size() / 2));
        }
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (rank(q, labels.get(i)) < 3) {
                found.add(i);
            }
        }
        final String query = q;
        Collections.sort(found, (a, b) -> {
            int c = Integer.compare(rank(query, labels.get(a)), rank(query, labels.get(b)));
            return c != 0 ? c : Integer.compare(labels.get(b).length(), labels.get(a).length());
        });
        for (int i : found) {
            result.add(new GeocodeAddress(new LatLonPoint(points.get(i)[0], points.get(i)[1])));
        }
        return result;
    }

    private static int rank(String query, String label) {
        if (query.equals(label)) {
            return 0;
        }
        if (query.contains(label)) {
            return 1;
        }
        return label.contains(query) ? 2 : 3;
    }

    /** Metres from a point to another, on a plane tangent at the first (exact enough within a city). */
    private static double distance(double lat, double lon, double[] at) {
        double[] p = project(lat, lon, at);
        return Math.hypot(p[0], p[1]);
    }

    /** Metres from a point to the nearest part of a polyline. */
    private static double lineDistance(double lat, double lon, List<double[]> line) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < line.size(); i++) {
            double[] a = project(lat, lon, line.get(i));
            double[] b = project(lat, lon, line.get(i + 1));
            double dx = b[0] - a[0];
            double dy = b[1] - a[1];
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(a[0] * dx + a[1] * dy) / len2));
            best = Math.min(best, Math.hypot(a[0] + t * dx, a[1] + t * dy));
        }
        return best;
    }

    private static double[] project(double lat, double lon, double[] at) {
        double x = Math.toRadians(at[1] - lon) * EARTH_RADIUS * Math.cos(Math.toRadians(lat));
        double y = Math.toRadians(at[0] - lat) * EARTH_RADIUS;
        return new double[]{x, y};
    }
}
