/*
 * Stand-in for AMap location's AMapLocation (com.amap.api.location; the served jar keeps its state
 * in statics bound to the first Application of a JVM and asks AMap's servers): an Android fix in
 * AMap's coordinates (GCJ-02), or an error code with its text.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    /**
     * Nothing here sets the address, so it stays empty, while the SDK fills it from reverse
     * geocoding when the client option asks for an address.
     */
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(errorCode);
        parcel.writeString(errorInfo);
        parcel.writeString(locationDetail);
        parcel.writeInt(locationType);
        parcel.writeString(address);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(source));
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            location.locationDetail = source.readString();
            location.locationType = source.readInt();
            location.address = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
