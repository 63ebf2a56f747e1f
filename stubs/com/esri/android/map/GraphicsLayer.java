/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.GraphicsLayer), which no registry serves: keeps graphics under ids, draws them on its MapView's canvas as plain shapes and hit-tests them in screen pixels. */
package com.esri.android.map;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GraphicsLayer extends Layer {

    /** Ids are unique over all layers and never 0. */
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final float POINT_RADIUS_DP = 4;
    private static final float DEFAULT_MARKER_DP = 20;

    private final LinkedHashMap<Integer, Entry> graphics = new LinkedHashMap<>();

    private static final class Entry {
        final int id;
        Graphic graphic;
        boolean visible = true;

        Entry(int id, Graphic graphic) {
            this.id = id;
            this.graphic = graphic;
        }
    }

    public GraphicsLayer() {
        super(null);
    }

    public int addGraphic(Graphic graphic) {
        int id = IDS.incrementAndGet();
        synchronized (graphics) {
            graphics.put(id, new Entry(id, graphic));
        }
        repaint();
        return id;
    }

    public void updateGraphic(int id, Graphic graphic) {
        synchronized (graphics) {
            Entry entry = graphics.get(id);
            if (entry == null) {
                return;
            }
            entry.graphic = graphic;
        }
        repaint();
    }

    public void removeGraphic(int id) {
        synchronized (graphics) {
            graphics.remove(id);
        }
        repaint();
    }

    public void removeAll() {
        synchronized (graphics) {
            graphics.clear();
        }
        repaint();
    }

    public Graphic getGraphic(int id) {
        synchronized (graphics) {
            Entry entry = graphics.get(id);
            return entry == null ? null : entry.graphic;
        }
    }

    public void setGraphicVisible(int id, boolean visible) {
        synchronized (graphics) {
            Entry entry = graphics.get(id);
            if (entry == null) {
                return;
            }
            entry.visible = visible;
        }
        repaint();
    }

    /**
     * Ids of the shown graphics within tolerance pixels of screen point (x, y), bottom first:
     * points by distance to their marker, lines by distance to their segments, polygons by
     * containment or distance to their outline.
     */
    public int[] getGraphicIDs(float x, float y, int tolerance) {
        MapView view = mapView;
        List<Entry> shown = view == null ? Collections.<Entry>emptyList() : shownEntries(view);
        List<Integer> hits = new ArrayList<>();
        for (Entry entry : shown) {
            if (isHit(view, entry.graphic, x, y, tolerance)) {
                hits.add(entry.id);
            }
        }
        int[] ids = new int[hits.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = hits.get(i);
        }
        return ids;
    }

    /** Visible graphics in draw order (by draw order, then by when they were added). */
    private List<Entry> shownEntries(MapView view) {
        List<Entry> shown = new ArrayList<>();
        if (!isVisible() || !isVisibleAtScale(view.getScale())) {
            return shown;
        }
        synchronized (graphics) {
            for (Entry entry : graphics.values()) {
                if (entry.visible && entry.graphic != null && entry.graphic.getGeometry() != null) {
                    shown.add(entry);
                }
            }
        }
        Collections.sort(shown, (a, b) -> Integer.compare(a.graphic.getDrawOrder(), b.graphic.getDrawOrder()));
        return shown;
    }

    private boolean isHit(MapView view, Graphic graphic, float x, float y, int tolerance) {
        Geometry geometry = graphic.getGeometry();
        if (geometry instanceof Point) {
            RectF box = pointBox(view, (Point) geometry, graphic.getSymbol());
            if (box == null) {
                return false;
            }
            float dx = Math.max(Math.max(box.left - x, 0), x - box.right);
            float dy = Math.max(Math.max(box.top - y, 0), y - box.bottom);
            return Math.hypot(dx, dy) <= tolerance;
        }
        if (geometry instanceof MultiPath) {
            MultiPath multiPath = (MultiPath) geometry;
            boolean closed = geometry instanceof Polygon;
            boolean inside = false;
            for (int p = 0; p < multiPath.getPathCount(); p++) {
                float[] xy = screenPath(view, multiPath, p);
                int n = xy.length / 2;
                for (int i = 0; i < n; i++) {
                    int j = i + 1;
                    if (j == n) {
                        if (!closed) {
                            if (n == 1 && segmentDistance(x, y, xy[0], xy[1], xy[0], xy[1]) <= tolerance) {
                                return true;
                            }
                            break;
                        }
                        j = 0;
                    }
                    float x1 = xy[2 * i], y1 = xy[2 * i + 1], x2 = xy[2 * j], y2 = xy[2 * j + 1];
                    if (segmentDistance(x, y, x1, y1, x2, y2) <= tolerance) {
                        return true;
                    }
                    if (closed && (y1 > y) != (y2 > y) && x < (x2 - x1) * (y - y1) / (y2 - y1) + x1) {
                        inside = !inside;
                    }
                }
            }
            return inside;
        }
        return false;
    }

    private static double segmentDistance(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1, dy = y2 - y1;
        float lengthSq = dx * dx + dy * dy;
        float t = lengthSq == 0 ? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / lengthSq));
        return Math.hypot(px - (x1 + t * dx), py - (y1 + t * dy));
    }

    /** Screen box a point's symbol covers (a marker picture's bounds, else the point itself). */
    private static RectF pointBox(MapView view, Point point, Symbol symbol) {
        if (point.isEmpty()) {
            return null;
        }
        float sx = view.screenX(point.getX());
        float sy = view.screenY(point.getY());
        if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol marker = (PictureMarkerSymbol) symbol;
            float density = view.getResources().getDisplayMetrics().density;
            Drawable drawable = marker.getDrawable();
            float w = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_MARKER_DP * density;
            float h = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_MARKER_DP * density;
            float cx = sx + marker.getOffsetX() * density;
            float cy = sy - marker.getOffsetY() * density;
            return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
        return new RectF(sx, sy, sx, sy);
    }

    private static float[] screenPath(MapView view, MultiPath multiPath, int pathIndex) {
        int start = multiPath.getPathStart(pathIndex);
        int end = multiPath.getPathEnd(pathIndex);
        float[] xy = new float[2 * (end - start)];
        for (int i = start; i < end; i++) {
            Point p = multiPath.getPoint(i);
            xy[2 * (i - start)] = view.screenX(p.getX());
            xy[2 * (i - start) + 1] = view.screenY(p.getY());
        }
        return xy;
    }

    @Override
    protected void draw(Canvas canvas, MapView view) {
        float density = view.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Entry entry : shownEntries(view)) {
            Geometry geometry = entry.graphic.getGeometry();
            Symbol symbol = entry.graphic.getSymbol();
            paint.reset();
            paint.setAntiAlias(true);
            if (geometry instanceof Point) {
                drawPoint(canvas, view, (Point) geometry, symbol, paint, density);
            } else if (geometry instanceof MultiPath) {
                drawMultiPath(canvas, view, (MultiPath) geometry, symbol, paint, density);
            }
        }
    }

    private static void drawPoint(Canvas canvas, MapView view, Point point, Symbol symbol, Paint paint, float density) {
        RectF box = pointBox(view, point, symbol);
        if (box == null) {
            return;
        }
        if (symbol instanceof PictureMarkerSymbol && ((PictureMarkerSymbol) symbol).getDrawable() != null) {
            Drawable drawable = ((PictureMarkerSymbol) symbol).getDrawable();
            drawable.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            drawable.draw(canvas);
        } else if (symbol instanceof TextSymbol) {
            TextSymbol text = (TextSymbol) symbol;
            paint.setColor(text.getColor());
            paint.setTextSize(text.getSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = String.valueOf(text.getText()).split("\r?\n");
            float lineHeight = paint.getFontSpacing();
            float top = box.top - lineHeight * lines.length / 2 - paint.ascent();
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], box.left, top + i * lineHeight, paint);
            }
        } else {
            // Any point symbol that is not a picture marker or text, a SimpleMarkerSymbol
            // included, is drawn here as a fixed dark grey circle of 4 dp radius. ArcGIS instead
            // draws the marker with its own colour, size and style.
            paint.setColor(0xFF333333);
            canvas.drawCircle(box.left, box.top, POINT_RADIUS_DP * density, paint);
        }
    }

    private static void drawMultiPath(Canvas canvas, MapView view, MultiPath multiPath, Symbol symbol, Paint paint, float density) {
        boolean closed = multiPath instanceof Polygon;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        for (int p = 0; p < multiPath.getPathCount(); p++) {
            float[] xy = screenPath(view, multiPath, p);
            for (int i = 0; i < xy.length / 2; i++) {
                if (i == 0) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[2 * i], xy[2 * i + 1]);
                }
            }
            if (closed) {
                path.close();
            }
        }
        SimpleLineSymbol line = null;
        if (symbol instanceof FillSymbol) {
            FillSymbol fill = (FillSymbol) symbol;
            // This stub always fills with one solid colour, whatever the fill symbol's kind or
            // style. ArcGIS draws hatched fill styles with their hatch patterns.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill.getColor());
            canvas.drawPath(path, paint);
            line = fill.getOutline();
        } else if (symbol instanceof SimpleLineSymbol) {
            line = (SimpleLineSymbol) symbol;
        }
        if (line != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth() * density);
            // Only the DASH style gets a dash pattern in this stub. Every other style, DOT and
            // NULL included, is stroked as a solid line. ArcGIS draws each style's own pattern and
            // draws no line for NULL.
            paint.setPathEffect(line.getStyle() == SimpleLineSymbol.STYLE.DASH
                    ? new DashPathEffect(new float[]{4 * line.getWidth() * density, 3 * line.getWidth() * density}, 0) : null);
            canvas.drawPath(path, paint);
        }
    }
}
