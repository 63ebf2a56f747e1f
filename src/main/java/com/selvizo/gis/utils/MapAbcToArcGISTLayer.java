/*
 * An ArcGIS tiled layer that serves AMap road tiles on a fixed local tiling scheme. The
 * constructor stores the URL and name, then calls initLayer. initLayer sets the spatial reference,
 * the full extent, the tile origin and a 13-level table of scales and spans. ArcGIS then calls
 * getTile for each visible tile, which downloads the image bytes for that level, column and row.
 */
package com.selvizo.gis.utils;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.HashMap;
import java.util.Map;

public class MapAbcToArcGISTLayer extends TiledServiceLayer {

    /**
     * Both lodSpans and lodScales halve from one level to the next, and lodScales.length fixes how
     * many levels TileInfo exposes.
     */
    private static final double[] res = {0.0011159643937610616, 0.0022319287875221233, 0.0044638575750442465, 0.008927715150088493, 0.017855430300176986, 0.03571086060035397, 0.07142172120070794, 0.1428434424014159, 0.2856868848028318, 0.5713737696056636, 1.143547539211327, 2.287295078422654, 4.574490156845308};
    private static final double[] lodSpans = {896.0859375, 448.04296875, 224.02148437, 112.0107421875, 56.00537109375, 28.002685546875, 14.0013427734375, 7.00067138671875, 3.50033569335937, 1.75016784667968, 0.875083923339843, 0.4375419616699215, 0.2187709808349608};
    private static final double[] lodScales = {3386781.496062992, 1693390.748031496, 846695.374015748, 423347.687007874, 211673.843503937, 105836.92175196858, 52918.46087598425, 26459.23043799213, 13229.61521899604, 6614.807609498003, 3307.403804749013, 1653.701902374507, 826.8509511872533};
    public static final int initWithDpi = 96;

    private String layername = null;
    private String layerurl = null;

    private int WKID = 2436;

    public MapAbcToArcGISTLayer(String url, String layername) {
        super(url);

        this.layerurl = url;
        this.layername = layername;

        initLayer();
    }

    @Override
    protected void initLayer() {
        // A native handle is created only when the layer has none yet.
        if (getID() == 0) {
            nativeHandle = create(); // Native layer handle.
        }

        try {
            setDefaultSpatialReference(SpatialReference.create(WKID));

            double left = 371987.18334;
            double top = 423400.07714;
            double right = 624459.12036;
            double bottom = 252920.58593;
            Envelope fullExtent = new Envelope(left, bottom, right, top);
            setFullExtent(fullExtent);
            Point orign = new Point(0.0, 458793.07714);
            int tileSize = 256;
            TileInfo localTileInfo = new TileInfo(orign, lodScales, lodSpans, lodScales.length, initWithDpi, tileSize, tileSize);
            setTileInfo(localTileInfo);
            // Any exception during setup is printed and swallowed, so the layer may remain without
            // tile info instead of failing construction.
            super.initLayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {
        int x = col;
        int y = row;

        // max_y is computed but never used in the request below.
        int max_y = (int) Math.floor(res[level] * 458400.07714 / 256);

        // The column picks one of four server hosts. For example, col 6 gives 6 % 4 = 2, so idx is
        // 3. This spreads neighbouring tiles across the hosts.
        int idx = (x % 4) + 1;

        // Column, row and level pass through unchanged as x, y and z.
        String url = "http://webrd0" + idx + ".is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=8" + "&x="
                + x + "&y=" + (y) + "&z=" + level;

        byte[] b = null;

        Map<String, String> headers = new HashMap<String, String>();

        b = com.esri.core.internal.io.handler.a_2.a(url, headers);

        return b;
    }

}
