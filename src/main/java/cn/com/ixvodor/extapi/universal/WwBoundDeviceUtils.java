package cn.com.ixvodor.extapi.universal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Locale;
import java.util.Set;

public class WwBoundDeviceUtils {

    /**
     * The first paired Bluetooth printer of a known model (its name starts with P30, P31, P50 or
     * P51). Never null: with no such printer the device has no address or type.
     */
    public static WwBoundDevice getWwBoundDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                String name = device.getName();
                for (WwCommon.DeviceType type : WwCommon.DeviceType.values()) {
                    if (name != null && name.toLowerCase(Locale.US).startsWith(type.name())) {
                        return new WwBoundDevice(device.getAddress(), type);
                    }
                }
            }
        }
        return new WwBoundDevice(null, null);
    }
}
