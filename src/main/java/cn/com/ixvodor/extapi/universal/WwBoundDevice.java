package cn.com.ixvodor.extapi.universal;

/**
 * The printer the labels go to. With no printer, address and type are null.
 */
public class WwBoundDevice {
    private final String address;
    private final WwCommon.DeviceType deviceType;

    WwBoundDevice(String address, WwCommon.DeviceType deviceType) {
        this.address = address;
        this.deviceType = deviceType;
    }

    public String getAddress() {
        return address;
    }

    public WwCommon.DeviceType getDeviceType() {
        return deviceType;
    }
}
