/*
 * Stand-in for DothanTech's printer interface (com.dothantech.printer.IDzPrinter, part of the LPAPI vendor
 * SDK that no registry serves): the printers it lists are the phone's bonded Bluetooth devices, and the
 * printer at the far end is com.selvizo.host.BluetoothPrinter.
 */
package com.dothantech.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public interface IDzPrinter {

    enum PrinterState {
        Disconnected, Connected
    }

    enum PrintProgress {
        Success, Failed
    }

    /** Progress notes of the SDK; this stand-in has none to give. */
    enum ProgressInfo {
    }

    class PrinterAddress {
        public final String shownName;
        public final String macAddress;

        public PrinterAddress(String shownName, String macAddress) {
            this.shownName = shownName;
            this.macAddress = macAddress;
        }
    }

    /** Details of a discovered printer; this stand-in discovers through the bonded list only. */
    final class PrinterInfo {
    }

    class Factory {
        /** The printer models this SDK drives. */
        static final String SUPPORTED = "^SY-.*;^iT-.*;^LN-.*";

        static boolean autoDisconnect;

        public static boolean isPrinterSupported(String name) {
            return isPrinterSupported(name, SUPPORTED);
        }

        /** patterns: regular expressions separated by ';', any of which found in the name matches. */
        public static boolean isPrinterSupported(String name, String patterns) {
            if (name == null) {
                return false;
            }
            for (String p : patterns.split(";")) {
                if (!p.isEmpty() && Pattern.compile(p).matcher(name).find()) {
                    return true;
                }
            }
            return false;
        }

        /** With auto disconnect on, the link is closed after each print. */
        public static void enableAutoDisconnect(boolean enable) {
            autoDisconnect = enable;
        }

        /** The paired printers of that name (case ignored), or all of them for null or "". */
        public static Iterable<PrinterAddress> getAllPrinters(String name) {
            List<PrinterAddress> list = new ArrayList<>();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
            if (devices != null) {
                for (BluetoothDevice device : devices) {
                    String shown = device.getName();
                    if (shown != null && (name == null || name.isEmpty() || name.equalsIgnoreCase(shown))) {
                        list.add(new PrinterAddress(shown, device.getAddress()));
                    }
                }
            }
            return list;
        }

        public static boolean isAutoDisconnect() {
            return autoDisconnect;
        }
    }
}
