/*
 * Carries the attributes of a designed resource, either as a point with latitude and longitude or
 * as a segment. A segment has start and end coordinates plus the id and type id of each end. The
 * class also holds project, region, map, material and life-state details. It has no logic, every
 * accessor passes its field straight through, and unlike DesignBean it is not Serializable.
 */
package com.selvizo.common.model.entity;

public class PoleDesignRes {

    /**
     * Point position kept as text, null until set; callers parse it before computing anything.
     */
    private String latitude;
    private String longitude;

    private String version;
    private String materialId;
    private String lifeStateId;

    private String mapId;
    /**
     * A single String despite the plural name; any splitting into separate ids happens outside
     * this class.
     */
    private String dataIds;
    private String projectId;

    /**
     * Free text; nothing here checks it against the coordinate fields.
     */
    private String shape;

    /**
     * A primitive int, so it is 0 when never set.
     */
    private int size;

    private String regionId;
    /**
     * These four endpoint coordinates describe a line and are independent of the point latitude
     * and longitude above. Nothing ties the two sets together, so a caller fills whichever set
     * fits the resource.
     */
    private String startPointLongitude;
    private String startPointLatitude;
    private String endPointLongitude;
    private String endPointLatitude;
    private String instTempId;//图层ID
    /**
     * Type id of this resource itself, separate from startPointTypeId and endPointTypeId, which
     * belong to its two ends.
     */
    private String resTypeId;

    /**
     * Each end is named by an id and a type id that are set separately; a caller filling one end
     * needs both.
     */
    private String startPointId;
    private String startPointTypeId;
    private String endPointId;
    private String endPointTypeId;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getStartPointLongitude() {
        return startPointLongitude;
    }

    public void setStartPointLongitude(String startPointLongitude) {
        this.startPointLongitude = startPointLongitude;
    }

    public String getStartPointLatitude() {
        return startPointLatitude;
    }

    public void setStartPointLatitude(String startPointLatitude) {
        this.startPointLatitude = startPointLatitude;
    }

    public String getEndPointLongitude() {
        return endPointLongitude;
    }

    public void setEndPointLongitude(String endPointLongitude) {
        this.endPointLongitude = endPointLongitude;
    }

    public String getEndPointLatitude() {
        return endPointLatitude;
    }

    public void setEndPointLatitude(String endPointLatitude) {
        this.endPointLatitude = endPointLatitude;
    }

    public String getInstTempId() {
        return instTempId;
    }

    public void setInstTempId(String instTempId) {
        this.instTempId = instTempId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDataIds() {
        return dataIds;
    }

    public void setDataIds(String dataIds) {
        this.dataIds = dataIds;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getLifeStateId() {
        return lifeStateId;
    }

    public void setLifeStateId(String lifeStateId) {
        this.lifeStateId = lifeStateId;
    }

    public String getStartPointId() {
        return startPointId;
    }

    public void setStartPointId(String startPointId) {
        this.startPointId = startPointId;
    }

    public String getStartPointTypeId() {
        return startPointTypeId;
    }

    public void setStartPointTypeId(String startPointTypeId) {
        this.startPointTypeId = startPointTypeId;
    }

    public String getEndPointId() {
        return endPointId;
    }

    public void setEndPointId(String endPointId) {
        this.endPointId = endPointId;
    }

    public String getEndPointTypeId() {
        return endPointTypeId;
    }

    public void setEndPointTypeId(String endPointTypeId) {
        this.endPointTypeId = endPointTypeId;
    }
}
