/*
 * Holds one offline record as a greenDAO entity that is also Serializable; every field except
 * choose is a column.
 */
package com.selvizo.common.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * An offline record (resource type, photo path, position, map); choose is the list's selection
 * flag and is not stored.
 */
@Entity
public class OffLineBean implements Serializable {

    /**
     * Fixes the serialized form's version, so instances written earlier still read back while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Left null before insert so the table assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private int type;
    private long time;
    private String typeName;
    private String path;
    /**
     * Coordinates are kept as text; callers must parse them for any arithmetic.
     */
    private String lat;
    private String lon;
    private String map;
    /**
     * Not a column, so it is never stored, and each instance read from the database starts at 0.
     */
    @Transient
    private int choose;

    /**
     * Covers only the stored fields; choose keeps its default.
     */
    public OffLineBean(Long id, int type, long time, String typeName, String path, String lat,
                       String lon, String map) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.typeName = typeName;
        this.path = path;
        this.lat = lat;
        this.lon = lon;
        this.map = map;
    }

    public OffLineBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return this.lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMap() {
        return this.map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    /**
     * Holds only the list's selection state; changing it needs no database write.
     */
    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
