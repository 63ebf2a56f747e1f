package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one nearby resource: ids, type codes, a name, coordinates, a shape and related
 * work-order ids. It also holds a distance, two flags and an optional list of child items of the
 * same type. Position is held in three ways: x and y strings, a GeometryBean with point
 * coordinates or paths, and two PointInfoBean records named a and b. All three nested types are
 * Serializable like the item, so it can be serialized whole. clone gives a shallow copy, and
 * toString returns only the name.
 */
public class GisAroundItemBean implements Serializable, Cloneable {

    private String resid;
    private String typeId;
    private String resTypeId;
    private String typeName;
    private String name;
    private String no;
    private String id;
    private String crid;
    private String region;
    private String mntStateId;
    private String x;
    private String y;
    private String shape;
    private String type;
    private String woid;
    private String designWoId;
    /**
     * A double that reads 0.0 until set; this class never computes it.
     */
    private double distance;
    private boolean areaRes;
    /**
     * A settable flag defaulting to false, separate from areaRes, which has only a getter.
     */
    private boolean marked;
    /**
     * Child items of the same type, so the structure can nest to any depth. A null list means no
     * children here.
     */
    private List<GisAroundItemBean> list;
    /**
     * The geometry carries its own x and y, which are separate from this item's x and y fields,
     * and nothing keeps the two in step.
     */
    private GeometryBean geometry;
    /**
     * aPointInfo and bPointInfo are two separate coordinate records with their own setters.
     */
    private PointInfoBean aPointInfo;
    private PointInfoBean bPointInfo;

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public String getId() {
        return id;
    }

    public String getCrid() {
        return crid;
    }

    public String getRegion() {
        return region;
    }

    public String getMntStateId() {
        return mntStateId;
    }

    public void setMntStateId(String mntStateId) {
        this.mntStateId = mntStateId;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getShape() {
        return shape;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWoid() {
        return woid;
    }

    public String getDesignWoId() {
        return designWoId;
    }

    public void setDesignWoId(String designWoId) {
        this.designWoId = designWoId;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isAreaRes() {
        return areaRes;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public List<GisAroundItemBean> getList() {
        return list;
    }

    public GeometryBean getGeometry() {
        return geometry;
    }

    public void setGeometry(GeometryBean geometry) {
        this.geometry = geometry;
    }

    public PointInfoBean getaPointInfo() {
        return aPointInfo;
    }

    public void setaPointInfo(PointInfoBean aPointInfo) {
        this.aPointInfo = aPointInfo;
    }

    public PointInfoBean getbPointInfo() {
        return bPointInfo;
    }

    public void setbPointInfo(PointInfoBean bPointInfo) {
        this.bPointInfo = bPointInfo;
    }

    /**
     * A shallow copy: the list and the nested geometry are shared with the original.
     */
    @Override
    public GisAroundItemBean clone() {
        try {
            // The class implements Cloneable, so super.clone cannot throw here. The catch exists
            // only because the exception is checked.
            return (GisAroundItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The label shown for this resource in a MenuDialog list.
     */
    @Override
    public String toString() {
        // Returns null when name is unset.
        return name;
    }

    public static class GeometryBean implements Serializable {

        private String x;
        private String y;
        /**
         * Three levels: a list of paths, each a list of points, each a list of coordinate strings.
         */
        private List<List<List<String>>> paths;
        private SpatialReferenceBean spatialReference;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public List<List<List<String>>> getPaths() {
            return paths;
        }

        public void setPaths(List<List<List<String>>> paths) {
            this.paths = paths;
        }

        public SpatialReferenceBean getSpatialReference() {
            return spatialReference;
        }

        public static class SpatialReferenceBean implements Serializable {

            /**
             * An int, so it reads 0 when absent.
             */
            private int latestWkid;

            public int getLatestWkid() {
                return latestWkid;
            }
        }
    }

    public static class PointInfoBean implements Serializable {

        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
