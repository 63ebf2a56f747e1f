/*
 * Provides an ArcGIS TiledServiceLayer whose tiles are downloaded over HTTP from a web map tile
 * service in Web Mercator. Construction can schedule initLayer on the layer's service executor.
 * initLayer builds a 22-level tile scheme, the world extent and spatial reference 3857, then hands
 * off to the base class. The base class asks getTile for each level, column and row, and getTile
 * downloads the image bytes from the address built by getTianDiMapUrl. refresh re-runs the
 * reinitialize hook and clears cached tiles on the same executor.
 */
package com.selvizo.gis.utils;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.UserCredentials;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

public class GaodeTiledMapServiceLayer extends TiledServiceLayer {
    private TileInfo gaodeTileInfo;
    /**
     * Sent as the style query parameter of every tile address; the no-argument constructor uses 7.
     */
    private int _mapType;

    public GaodeTiledMapServiceLayer() {
        this(7, null, true);
    }

    public GaodeTiledMapServiceLayer(int mapType) {
        this(mapType, null, true);
    }

    public GaodeTiledMapServiceLayer(int mapType, UserCredentials usercredentials) {
        this(mapType, usercredentials, true);
    }

    public GaodeTiledMapServiceLayer(int mapType, UserCredentials usercredentials, boolean init) {
        // Empty because tile addresses are built per tile in getTianDiMapUrl rather than from a
        // service URL.
        super("");
        this._mapType = mapType;
        this.setCredentials(usercredentials);
        if (init) {
            try {
                // Initialization runs asynchronously on the layer's executor. A rejected
                // submission is caught and ignored, so initLayer is not run.
                this.getServiceExecutor().submit(new Runnable() {
                    final GaodeTiledMapServiceLayer layer = GaodeTiledMapServiceLayer.this;

                    @Override
                    public final void run() {
                        this.layer.initLayer();
                    }
                });
            } catch (RejectedExecutionException rejectedexecutionexception) {
            }
        }
    }

    public int getMapType() {
        return this._mapType;
    }

    @Override
    protected void initLayer() {
        // When getID() is 0, this pass only creates the native handle and sets the status from
        // that constant; tile info is not built.
        if (getID() == 0L) {
            nativeHandle = create();
            changeStatus(OnStatusChangedListener.STATUS.fromInt(0xfffffc18));
        } else {
            buildTileInfo();
            //创建的范围Envelope对象
            setFullExtent(new Envelope(-20037508.342787D, -20037508.342787D, 20037508.342787D, 20037508.342787D));
            // 设置此图层的坐标参考系 WKID=3857
            setDefaultSpatialReference(SpatialReference.create(3857));
            // Base initialization must come last, after tile info, full extent and spatial
            // reference are set.
            super.initLayer();
        }
    }

    public void refresh() {
        try {
            this.getServiceExecutor().submit(new Runnable() {
                final GaodeTiledMapServiceLayer layer = GaodeTiledMapServiceLayer.this;

                @Override
                public final void run() {
                    // Skipped for a layer that has not finished initializing. If reinitialize
                    // throws, the error is logged and clearTiles is not reached.
                    if (layer.isInitialized()) {
                        try {
                            layer.reinitialize();
                            layer.clearTiles();
                        }
                        catch (Exception exception) {
                            Log.e("ArcGIS", (new StringBuilder()).append("Re-initialization of the layer failed.").toString(), exception);
                        }
                    }
                }
            });
        }
        catch (RejectedExecutionException rejectedexecutionexception) {
            return;
        }
    }

    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {
        byte bytes[];
        bytes = null;
        HttpURLConnection httpConnection = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            // The whole tile is buffered in memory, copied 1024 bytes at a time until read returns
            // no more data.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            URL url = new URL(getTianDiMapUrl(level, col, row));
            byte[] data = new byte[1024];
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.connect();
            bufferedInputStream = new BufferedInputStream(httpConnection.getInputStream());
            int seg;
            while ((seg = bufferedInputStream.read(data)) > 0) {
                stream.write(data, 0, seg);
            }
            bufferedInputStream.close();
            httpConnection.disconnect();
            return stream.toByteArray();

        } catch (Exception e) {
            // Any failure is printed, and the method returns null instead of throwing.
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return bytes;
    }

    @Override
    public TileInfo getTileInfo() {
        return gaodeTileInfo;
    }

    private String getTianDiMapUrl(int level, int col, int row) {
        // Column modulo 4 spreads requests over four numbered hosts: col 5 gives 5 % 4 + 1 = 2,
        // and col 8 gives 1.
        return "https://webst0" + (col % 4 + 1) + ".is.autonavi.com/appmaptile?lang=zh_cn&size=1&style=" + _mapType + "&x=" + col + "&y=" + row + "&z=" + level;
    }

    private void buildTileInfo() {
        // The tile origin is the top-left corner of the Web Mercator square, whose half-width is
        // 20037508.342787 metres.
        Point point = new Point(-20037508.342787,
                20037508.342787);
        double[] lods;
        double[] resolutions;
        int levels = 22;
        int tileWidth = 256;
        int tileHeight = 256;
        lods = new double[levels];
        resolutions = new double[levels];
        // Each level halves both values. Level 0 is 156543.033928 metres per pixel at scale
        // 591657527.591555, level 1 is 78271.516964 at 295828763.7957775, and so on down to level
        // 21.
        double res = 156543.033928;
        double scale = 591657527.591555;
        int i = 0;
        while (i < levels) {
            resolutions[i] = res;
            res /= 2;
            lods[i] = scale;
            scale /= 2;
            i++;
        }

        // 96 is the DPI, and tiles are 256 by 256 pixels.
        gaodeTileInfo = new TileInfo(point, lods, resolutions, levels, 96, tileWidth, tileHeight);
        setTileInfo(gaodeTileInfo);
    }

    // 重新初始化时无需额外处理
    final void reinitialize() throws Exception {
    }

}
