/*
 * Forms a tree of items: each has a code, name, imgUrl, an int choose marker and a sub list of
 * children of the same type. Only name, choose and sub can be changed after construction, and
 * toString reports the name.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class SortItemBean {

    private String code;
    private String name;
    private String imgUrl;
    private int choose;
    private List<SortItemBean> sub;

    /**
     * Leaves every field at its default: code and name null, choose 0, sub null.
     */
    public SortItemBean() {
    }

    public SortItemBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public List<SortItemBean> getSub() {
        return sub;
    }

    public void setSub(List<SortItemBean> sub) {
        this.sub = sub;
    }

    /**
     * The label shown for this item in a MenuDialog list.
     */
    @Override
    public String toString() {
        // Returns null when no name was set, as after the no-argument constructor.
        return name;
    }
}
