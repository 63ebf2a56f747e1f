/*
 * Holds one region entry of a region list and can be passed between Android components as a
 * Parcelable. getRegion_id may swap in the parent id, while getChooseRegion_id and equals use the
 * region_id field itself.
 */
package com.selvizo.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 地市列表
 */

public class StaffItemBean implements Parcelable {
    private boolean citypermission;
    private int has_sub;
    private String region_id;

    /**
     * 如果有上级地市ID且不等于451010000000000000000001，则返回上级地市ID，
     * 否则返回region_id
     */
    public String getRegion_id() {
        // Example: region_id "R2" with super_region_id "R1" returns "R1". If super_region_id is
        // null or empty, or equals the fixed id, it returns "R2". TextUtils.equals handles null
        // without throwing.
        if (!TextUtils.isEmpty(super_region_id) && !TextUtils.equals("451010000000000000000001", super_region_id)) {
            return super_region_id;
        } else return region_id;
    }


    /**
     * 真正选择的区域ID
     */
    public String getChooseRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    private String region_name;
    private String super_region_id;

    public boolean isCitypermission() {
        return citypermission;
    }

    public void setCitypermission(boolean citypermission) {
        this.citypermission = citypermission;
    }

    public int getHas_sub() {
        return has_sub;
    }

    public void setHas_sub(int has_sub) {
        this.has_sub = has_sub;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getSuper_region_id() {
        return super_region_id;
    }

    public void setSuper_region_id(String super_region_id) {
        this.super_region_id = super_region_id;
    }

    /**
     * Compares the raw region_id, region_name and super_region_id fields rather than getRegion_id.
     * It ignores citypermission and has_sub, so two entries that differ only in has_sub are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StaffItemBean bean = (StaffItemBean) o;
        return Objects.equals(region_id, bean.region_id) &&
                Objects.equals(region_name, bean.region_name) &&
                Objects.equals(super_region_id, bean.super_region_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(region_id, region_name, super_region_id);
    }

    @Override
    public String toString() {
        // Returns region_name alone, which is null when unset.
        return region_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: has_sub,
        // region_id, region_name, super_region_id. Reordering either side shifts every later
        // value.
        dest.writeInt(this.has_sub);
        dest.writeString(this.region_id);
        dest.writeString(this.region_name);
        dest.writeString(this.super_region_id);
    }

    public StaffItemBean() {
    }

    protected StaffItemBean(Parcel in) {
        this.has_sub = in.readInt();
        this.region_id = in.readString();
        this.region_name = in.readString();
        this.super_region_id = in.readString();
    }

    public static final Parcelable.Creator<StaffItemBean> CREATOR = new Parcelable.Creator<StaffItemBean>() {
        @Override
        public StaffItemBean createFromParcel(Parcel source) {
            return new StaffItemBean(source);
        }

        @Override
        public StaffItemBean[] newArray(int size) {
            return new StaffItemBean[size];
        }
    };
}
