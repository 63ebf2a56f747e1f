/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.TiledServiceLayer), which no registry serves: the base of the app's tile layers, keeping their tile scheme; no tiles are fetched or drawn (no network), the map view shows its graphics layers only. */
package com.esri.android.map;

import com.esri.core.geometry.Point;

public abstract class TiledServiceLayer extends Layer {

    private volatile TileInfo tileInfo;

    public TiledServiceLayer(String url) {
        super(url);
    }

    /** The image of one tile; subclasses fetch it from their service. */
    protected abstract byte[] getTile(int level, int col, int row) throws Exception;

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    protected void setTileInfo(TileInfo tileInfo) {
        this.tileInfo = tileInfo;
    }

    protected void clearTiles() {
        repaint();
    }

    /** A tile scheme: origin (top-left), the scale and resolution of each level, dpi and tile size. */
    public static class TileInfo {
        private final Point origin;
        private final double[] scales;
        private final double[] resolutions;
        private final int levels;
        private final int dpi;
        private final int tileWidth;
        private final int tileHeight;

        public TileInfo(Point origin, double[] scales, double[] resolutions, int levels, int dpi, int tileWidth, int tileHeight) {
            this.origin = origin;
            this.scales = scales;
            this.resolutions = resolutions;
            this.levels = levels;
            this.dpi = dpi;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
        }
    }
}
