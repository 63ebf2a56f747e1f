package cn.com.ixvodor.extapi.universal;

/**
 * The printer the labels go to. With no printer, name, address and type are null.
 */
public class WwBoundDevice {
    private final String name;
    private final String address;
    private final WwCommon.DeviceType deviceType;

    WwBoundDevice(String name, String address, WwCommon.DeviceType deviceType) {
        this.name = name;
        this.address = address;
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public WwCommon.DeviceType getDeviceType() {
        return deviceType;
    }
}
