/*
 * Describes one map layer with nine string fields and an int choose flag, and gives it value
 * semantics: equals and hashCode use the same nine strings, and clone makes a field-by-field copy.
 * Because both use the same fields, equal items hash alike, so items work as HashSet or HashMap
 * keys as long as they are not changed while stored.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.Objects;

public class LayerItem implements Cloneable, Serializable {

    private String img;
    private String seqno;
    private String mapid; // 地图ID
    private String layername; // 图层名称
    private String layertype;
    private String geometrytype;
    private String tablename; // 数据源表名
    private String typeid; // 资源类型id
    private String layergroup; // 图层分组

    /**
     * choose starts at 1 for every new instance, including ones Gson builds through the implicit
     * no-argument constructor, so a JSON record without a choose key reads back 1, not 0.
     */
    private int choose = 1;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getMapid() {
        return mapid;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String layername) {
        this.layername = layername;
    }

    public String getLayertype() {
        return layertype;
    }

    public void setLayertype(String layertype) {
        this.layertype = layertype;
    }

    public String getGeometrytype() {
        return geometrytype;
    }

    public void setGeometrytype(String geometrytype) {
        this.geometrytype = geometrytype;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getLayergroup() {
        return layergroup;
    }

    public void setLayergroup(String layergroup) {
        this.layergroup = layergroup;
    }

    /**
     * Object.clone copies each field into a new LayerItem that shares the same String objects.
     * Strings are immutable and choose is a primitive, so later setter calls on either copy leave
     * the other unchanged. Being protected, clone is callable only from this package or from
     * subclasses.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain LayerItem, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        LayerItem layerItem = (LayerItem) o;
        // choose is left out, so two items that differ only in choose, say 1 and 0, are equal and
        // hash the same.
        return Objects.equals(seqno, layerItem.seqno)
                && Objects.equals(mapid, layerItem.mapid)
                && Objects.equals(layername, layerItem.layername)
                && Objects.equals(layertype, layerItem.layertype)
                && Objects.equals(geometrytype, layerItem.geometrytype)
                && Objects.equals(tablename, layerItem.tablename)
                && Objects.equals(typeid, layerItem.typeid)
                && Objects.equals(layergroup, layerItem.layergroup)
                && Objects.equals(img, layerItem.img);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seqno, mapid, layername, layertype, geometrytype, tablename, typeid, layergroup, img);
    }
}
