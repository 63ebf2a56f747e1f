/*
 * Entity that GisSearchRecordBeanDao stores as one row of GIS_SEARCH_RECORD_BEAN.
 */
package com.selvizo.common.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword of the GIS screens; type tells the search box it belongs to.
 */
@Entity
public class GisSearchRecordBean {

    /**
     * A null id lets the AUTOINCREMENT column assign one on insert, after which the DAO writes it
     * back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    /**
     * Primitive fields map to NOT NULL columns, so time and type are always stored, as 0 if never
     * set.
     */
    private long time;
    private int type;

    /**
     * Full constructor the DAO uses when reading a cursor row.
     */
    public GisSearchRecordBean(Long id, String name, long time, int type) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.type = type;
    }

    public GisSearchRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
