/* Part of the backend stand-in (the app's server can't be had): the pictures of the ArcGIS map services
   (<service>/export, as a dynamic map service layer asks for them): the region's resources of the shown
   sublayers that pass the sublayer definitions, drawn into the asked box with one symbol per resource type, and
   each sublayer's symbol as a legend swatch (<service>/legend?layer=id). */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;
import static com.selvizo.host.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves PNG pictures for every service in GisMapApi.MAP_SERVICES. register routes each service's
 * export and legend paths. export draws the stored resources of the map's region, chosen by
 * sublayer and definition, into the asked bbox and size; a service matched only by baseUrl gets a
 * blank picture. legend draws one sublayer's swatch.
 */
final class GisExportApi {

    /** One colour per sublayer (by its id), so that resource types tell apart. */
    private static final int[] COLORS = {0xC62828, 0x6D4C41, 0x2E7D32, 0x1565C0, 0xEF6C00, 0x6A1B9A, 0x00838F, 0xAD1457,
            0x9E9D24, 0x283593, 0x8D6E63, 0x00695C, 0xF9A825, 0x37474F, 0xD84315, 0x558B2F};
    private static final int MARKER = 12;
    private static final Pattern TYPE_IDS = Pattern.compile("typeid\\s+in\\s*\\(([^)]*)\\)", Pattern.CASE_INSENSITIVE);
    private static final Pattern MAP_ID = Pattern.compile("mapid\\s*=\\s*'?([\\w-]+)'?", Pattern.CASE_INSENSITIVE);

    private GisExportApi() {
    }

    static void register() {
        System.setProperty("java.awt.headless", "true");
        for (String service : GisMapApi.MAP_SERVICES) {
            route(service + "/export", r -> export(service, r));
            route(service + "/legend", r -> legend(service, r));
        }
    }

    /** The services' pictures and legend swatches, which the map layers and image views fetch without the app's token. */
    static boolean isExport(String name) {
        int slash = name.lastIndexOf('/');
        return slash > 0 && ("/export".equals(name.substring(slash)) || "/legend".equals(name.substring(slash)))
                && Arrays.asList(GisMapApi.MAP_SERVICES).contains(name.substring(0, slash));
    }

    /** The symbol of one sublayer (parameter layer: its id) as a small picture. */
    private static Backend.Raw legend(String service, Backend.Req r) {
        // ArcGIS answers legend with JSON listing every sublayer's swatches; this stub instead
        // takes one layer id and returns only that sublayer's swatch as a PNG.
        String id = r.need("layer");
        JsonObject layer = STORE.find("layers", "seqno", id);
        if (layer == null || STORE.find("baseMaps", "resUrl", service) == null) {
            throw new Backend.Fail(Backend.ERROR, "没有这个图层: " + id, 404);
        }
        int size = 36;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = new Color(COLORS[(Integer.parseInt(id) - 1) % COLORS.length]);
        String type = String.valueOf(str(layer, "geometrytype"));
        if ("polyline".equals(type)) {
            g.setColor(color);
            g.setStroke(new BasicStroke(5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawLine(4, size - 4, size - 4, 4);
        } else if ("polygon".equals(type)) {
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 60));
            g.fillRect(4, 4, size - 8, size - 8);
            g.setColor(color);
            g.setStroke(new BasicStroke(3f));
            g.drawRect(4, 4, size - 8, size - 8);
        } else {
            Shape marker = marker(Integer.parseInt(id), size / 2.0, size / 2.0, size - 12);
            g.setColor(color);
            g.fill(marker);
        }
        g.dispose();
        return png(image);
    }

    private static Backend.Raw export(String service, Backend.Req r) {
        JsonObject map = STORE.find("baseMaps", row -> service.equals(str(row, "baseUrl")) || service.equals(str(row, "resUrl")));
        if (map == null) {
            throw new Backend.Fail(Backend.ERROR, "没有这个地图服务: " + service, 404);
        }
        double[] box = numbers(r.need("bbox"), 4);
        double[] size = numbers(r.need("size"), 2);
        int width = (int) size[0];
        int height = (int) size[1];
        if (width <= 0 || height <= 0 || width > 4096 || height > 4096 || box[2] <= box[0] || box[3] <= box[1]) {
            throw fail("bbox 或 size 不对");
        }
        // The picture is always a PNG. The f, format, transparent, dpi and spatial reference
        // parameters that ArcGIS export reads are ignored here, so no JSON answer is ever given.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (service.equals(str(map, "resUrl"))) {
            // Only the show: form is read. ArcGIS also takes hide:, include: and exclude:, which
            // here show every sublayer.
            Set<String> shown = shownLayers(r.opt("layers"));
            JsonObject defs = r.opt("layerDefs", "").isEmpty() ? new JsonObject() : JsonParser.parseString(r.opt("layerDefs")).getAsJsonObject();
            List<JsonObject> rows = Geo.inRegion(str(map, "regionId"), row -> true);
            // areas under lines, lines under points
            for (String shape : new String[]{"Polygon", "Polyline", "Point"}) {
                for (JsonObject layer : STORE.all("layers")) {
                    String id = str(layer, "seqno");
                    // ArcGIS layerDefs accept any where clause. Here only a typeid in list and a
                    // mapid equality are read, and any other text lets the sublayer through.
                    if ((shown != null && !shown.contains(id)) || !passes(defs.has(id) ? defs.get(id).getAsString() : null, layer)) {
                        continue;
                    }
                    for (JsonObject row : rows) {
                        if (str(layer, "typeid").equals(str(row, "resTypeId")) && shape.equals(shapeOf(row))) {
                            draw(g, row, shape, new Color(COLORS[(Integer.parseInt(id) - 1) % COLORS.length]),
                                    Integer.parseInt(id), box, width, height);
                        }
                    }
                }
            }
        }
        g.dispose();
        return png(image);
    }

    private static Backend.Raw png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Backend.Raw(out.toByteArray(), "image/png");
    }

    /** "show:1,2,3" gives those sublayer ids; no parameter shows them all. */
    private static Set<String> shownLayers(String layers) {
        if (layers == null || !layers.startsWith("show:")) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (String id : layers.substring("show:".length()).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A sublayer definition of the forms the app writes: "typeid in ('a','b')", "... and mapid=m", "mapid=m". */
    private static boolean passes(String definition, JsonObject layer) {
        if (definition == null) {
            return true;
        }
        Matcher types = TYPE_IDS.matcher(definition);
        if (types.find()) {
            Set<String> ids = new HashSet<>();
            for (String id : types.group(1).split(",")) {
                ids.add(id.replace("'", "").trim());
            }
            if (!ids.contains(str(layer, "typeid"))) {
                return false;
            }
        }
        Matcher mapId = MAP_ID.matcher(definition);
        return !mapId.find() || mapId.group(1).equals(str(layer, "mapid"));
    }

    private static String shapeOf(JsonObject row) {
        JsonObject geometry = row.getAsJsonObject("geometry");
        if (geometry == null || !geometry.has("paths")) {
            return "Point";
        }
        // an area's border is in paths too
        return Geo.isLine(row) ? "Polyline" : "Polygon";
    }

    private static void draw(Graphics2D g, JsonObject row, String shape, Color color, int layerId, double[] box, int width, int height) {
        double sx = width / (box[2] - box[0]);
        double sy = height / (box[3] - box[1]);
        if ("Point".equals(shape)) {
            double x = (Geo.x(row) - box[0]) * sx;
            double y = (box[3] - Geo.y(row)) * sy;
            Shape marker = marker(layerId, x, y, MARKER);
            g.setColor(color);
            g.fill(marker);
            g.setColor(Color.WHITE);
            g.setStroke(new BasicStroke(1.5f));
            g.draw(marker);
            return;
        }
        JsonObject geometry = row.getAsJsonObject("geometry");
        Path2D path = new Path2D.Double();
        for (JsonElement part : geometry.getAsJsonArray("paths")) {
            JsonArray points = part.getAsJsonArray();
            for (int i = 0; i < points.size(); i++) {
                double x = (points.get(i).getAsJsonArray().get(0).getAsDouble() - box[0]) * sx;
                double y = (box[3] - points.get(i).getAsJsonArray().get(1).getAsDouble()) * sy;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if ("Polygon".equals(shape)) {
                path.closePath();
            }
        }
        if ("Polygon".equals(shape)) {
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 60));
            g.fill(path);
        }
        g.setColor(color);
        g.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.draw(path);
    }

    /** Circle, square, triangle or diamond, by sublayer id. */
    private static Shape marker(int layerId, double x, double y, double size) {
        double h = size / 2.0;
        switch ((layerId - 1) % 4) {
            case 1:
                return new Rectangle2D.Double(x - h, y - h, size, size);
            case 2: {
                Path2D triangle = new Path2D.Double();
                triangle.moveTo(x, y - h - 1);
                triangle.lineTo(x + h + 1, y + h);
                triangle.lineTo(x - h - 1, y + h);
                triangle.closePath();
                return triangle;
            }
            case 3: {
                Path2D diamond = new Path2D.Double();
                diamond.moveTo(x, y - h - 1);
                diamond.lineTo(x + h + 1, y);
                diamond.lineTo(x, y + h + 1);
                diamond.lineTo(x - h - 1, y);
                diamond.closePath();
                return diamond;
            }
            default:
                return new Ellipse2D.Double(x - h, y - h, size, size);
        }
    }

    private static double[] numbers(String text, int count) {
        String[] parts = text.split(",");
        if (parts.length != count) {
            throw fail("参数格式不对: " + text);
        }
        double[] out = new double[count];
        try {
            for (int i = 0; i < count; i++) {
                out[i] = Double.parseDouble(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            throw fail("参数不是数字: " + text);
        }
        return out;
    }
}
