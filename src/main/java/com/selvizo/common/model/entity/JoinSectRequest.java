/*
 * Describes a polyline geometry as nested string coordinates, a spatial reference id and a
 * geometry type. It has setters only, so nothing in this class reads its values.
 */
package com.selvizo.common.model.entity;

import java.util.List;

public class JoinSectRequest {

    /**
     * Three levels: a list of paths, each a list of points, each a list of coordinate strings.
     */
    private List<List<List<String>>> paths;
    private SpatialReferenceBean spatialReference;
    private String geometryType;

    public void setPaths(List<List<List<String>>> paths) {
        this.paths = paths;
    }

    public void setSpatialReference(SpatialReferenceBean spatialReference) {
        this.spatialReference = spatialReference;
    }

    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    public static class SpatialReferenceBean {

        private int wkid;

        public void setWkid(int wkid) {
            this.wkid = wkid;
        }
    }
}
