/*
 * Describes a line shape with two end points x1,y1 and x2,y2 as strings, a size, a shape name and
 * a resource type id, plus five lists of string lists under numeric JSON keys. Gson binds each
 * numeric key to its field through @SerializedName, because a Java field name cannot begin with a
 * digit; the _$ prefix only makes the name legal. Each of those lists is null when its key is
 * absent from the JSON.
 */
package com.selvizo.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignTypeLineBean {

    private String shape;
    /**
     * Primitive int, so a missing size reads as 0.
     */
    private int size;
    private String x1;
    private String y1;
    private String x2;
    private String y2;
    private String resTypeId;
    /**
     * Each inner list is a row of strings, for example [["a","b"],["c"]] gives two rows of
     * different length, since nothing here fixes the row width. Gson skips JSON keys with no
     * matching field, so a further numeric key needs its own annotated field to be kept.
     */
    @SerializedName("1111092001")
    private List<List<String>> _$1111092001;
    @SerializedName("1111000001")
    private List<List<String>> _$1111000001;
    @SerializedName("1111000004")
    private List<List<String>> _$1111000004;
    @SerializedName("1111000002")
    private List<List<String>> _$1111000002;
    @SerializedName("1111000003")
    private List<List<String>> _$1111000003;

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

    public String getX1() {
        return x1;
    }

    public void setX1(String x1) {
        this.x1 = x1;
    }

    public String getY1() {
        return y1;
    }

    public void setY1(String y1) {
        this.y1 = y1;
    }

    public String getX2() {
        return x2;
    }

    public void setX2(String x2) {
        this.x2 = x2;
    }

    public String getY2() {
        return y2;
    }

    public void setY2(String y2) {
        this.y2 = y2;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public List<List<String>> get_$1111092001() {
        return _$1111092001;
    }

    public void set_$1111092001(List<List<String>> _$1111092001) {
        this._$1111092001 = _$1111092001;
    }

    public List<List<String>> get_$1111000001() {
        return _$1111000001;
    }

    public void set_$1111000001(List<List<String>> _$1111000001) {
        this._$1111000001 = _$1111000001;
    }

    public List<List<String>> get_$1111000004() {
        return _$1111000004;
    }

    public void set_$1111000004(List<List<String>> _$1111000004) {
        this._$1111000004 = _$1111000004;
    }

    public List<List<String>> get_$1111000002() {
        return _$1111000002;
    }

    public void set_$1111000002(List<List<String>> _$1111000002) {
        this._$1111000002 = _$1111000002;
    }

    public List<List<String>> get_$1111000003() {
        return _$1111000003;
    }

    public void set_$1111000003(List<List<String>> _$1111000003) {
        this._$1111000003 = _$1111000003;
    }
}
