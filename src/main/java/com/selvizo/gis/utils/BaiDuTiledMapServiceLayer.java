package com.selvizo.gis.utils;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

/**
 * Baidu base map tiles in BD-09 Mercator metres (the map's "baidu" base type). Baidu numbers its
 * tiles from the origin (0,0) with rows growing northwards; level z has a resolution of
 * 2^(18-z) metres per pixel.
 */
public class BaiDuTiledMapServiceLayer extends TiledServiceLayer {
    private static final int LEVELS = 20;
    private static final double ORIGIN = 33554432;
    /** Only the road map (BD_C) is used. */
    private final TianDiTuTiledMapServiceType mapType;

    public BaiDuTiledMapServiceLayer(TianDiTuTiledMapServiceType mapType) {
        super("");
        this.mapType = mapType;
        try {
            getServiceExecutor().submit(this::initLayer);
        } catch (RejectedExecutionException e) {
        }
    }

    @Override
    protected void initLayer() {
        double[] scales = new double[LEVELS];
        double[] resolutions = new double[LEVELS];
        for (int i = 0; i < LEVELS; i++) {
            resolutions[i] = Math.pow(2, 18 - i);
            scales[i] = resolutions[i] * 96 / 0.0254;
        }
        // Tile rows are counted here from the top-left corner of the extent.
        setTileInfo(new TileInfo(new Point(-ORIGIN, ORIGIN), scales, resolutions, LEVELS, 96, 256, 256));
        setFullExtent(new Envelope(-ORIGIN, -ORIGIN, ORIGIN, ORIGIN));
        setDefaultSpatialReference(SpatialReference.create(102100));
        super.initLayer();
    }

    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {
        // Baidu's own tile numbers: x from the origin eastwards, y from the origin northwards.
        int tiles = (int) (ORIGIN / (256 * Math.pow(2, 18 - level)));
        int x = col - tiles;
        int y = tiles - row - 1;
        String url = "http://online" + (Math.abs(x) % 4 + 1) + ".map.bdimg.com/onlinelabel/?qt=tile&x=" + x + "&y=" + y
                + "&z=" + level + "&styles=pl&scaler=1&p=1";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
