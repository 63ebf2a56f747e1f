/*
 * Host stand-in for a Bluetooth label printer paired with the phone and the link to it: a JVM has no
 * radio. The one printer that exists is the one named by pair(name), which the start driver or a test
 * calls; by default none is paired, so the printer SDKs find no printer. Pairing enters the printer in
 * the emulated phone's bonded Bluetooth devices (Robolectric's adapter), where the SDKs look for it.
 * The app's printer code opens the printer's RFCOMM socket; the host's ShadowPrinterDevice hands what
 * arrives on it to receive(). The Dothan SDK stand-in connects and prints here directly. Connecting
 * needs that bond, and each page the printer prints is written as a PNG under the folder named by
 * -Dprinter.out (default target/printed).
 */
package com.selvizo.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class BluetoothPrinter {

    private static final Set<String> connected = new HashSet<>();
    private static int pageCount;

    private BluetoothPrinter() {
    }

    /** Pairs the phone with the printer of this name (and nothing else); null unpairs. */
    public static synchronized void pair(String name) {
        connected.clear();
        Set<BluetoothDevice> bonded = new HashSet<>();
        try {
            Method extract = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class);
            if (name != null) {
                Class<?> shadowDevice = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice");
                BluetoothDevice device = (BluetoothDevice) shadowDevice.getMethod("newInstance", String.class)
                        .invoke(null, addressOf(name));
                Object shadow = extract.invoke(null, device);
                shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
                bonded.add(device);
            }
            Object adapter = extract.invoke(null, BluetoothAdapter.getDefaultAdapter());
            adapter.getClass().getMethod("setBondedDevices", Set.class).invoke(adapter, bonded);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("pairing needs the emulated phone (Robolectric)", e);
        }
    }

    /** The Bluetooth address the printer of this name answers on. */
    public static String addressOf(String name) {
        int h = name.hashCode();
        return String.format(Locale.US, "DC:0D:30:%02X:%02X:%02X", (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
    }

    /** The name of the paired printer at this address; null when none answers there. */
    public static synchronized String nameAt(String address) {
        BluetoothDevice device = bonded(address);
        return device == null ? null : device.getName();
    }

    /**
     * Prints what the phone sends the printer of this name over its serial port link, until the link
     * closes or breaks off: each ESC/POS raster image (GS v 0 m, width in bytes and height in dots as
     * two little-endian bytes each, then a bit a dot, a set bit black) is a page. Other bytes are passed over.
     */
    public static void receive(String name, InputStream link) {
        DataInputStream in = new DataInputStream(new BufferedInputStream(link));
        try {
            for (int b = in.read(); b >= 0; b = in.read()) {
                if (b != 0x1D || in.readUnsignedByte() != 'v' || in.readUnsignedByte() != '0') {
                    continue;
                }
                in.readUnsignedByte(); // m, the dot size: always normal here
                int bytes = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                int height = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                byte[] dots = new byte[bytes * height];
                in.readFully(dots);
                int[] pixels = new int[dots.length * 8];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (dots[i / 8] & 0x80 >> i % 8) != 0 ? Color.BLACK : Color.WHITE;
                }
                save(name, Bitmap.createBitmap(pixels, bytes * 8, height, Bitmap.Config.ARGB_8888));
            }
        } catch (IOException e) {
            // the link broke off (the phone's side went away without closing it) or a page could not be kept
        }
    }

    /** Opens the link to the printer at this address; false when no bonded printer answers there. */
    public static synchronized boolean connect(String address) {
        if (bonded(address) == null) {
            return false;
        }
        connected.add(address);
        return true;
    }

    public static synchronized void disconnect(String address) {
        connected.remove(address);
    }

    public static synchronized boolean isConnected(String address) {
        return connected.contains(address) && bonded(address) != null;
    }

    /** Prints one page on the connected printer at this address and returns the PNG it became. */
    public static synchronized File print(String address, Bitmap page) throws IOException {
        if (!isConnected(address)) {
            throw new IOException("printer " + address + " is not connected");
        }
        return save(bonded(address).getName(), page);
    }

    private static synchronized File save(String printer, Bitmap page) throws IOException {
        File dir = folder();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = printer.replaceAll("[^A-Za-z0-9_-]", "_");
        File file = new File(dir, String.format(Locale.US, "%s_%d_%03d.png", name, System.currentTimeMillis(), ++pageCount));
        File part = new File(dir, file.getName() + ".part"); // whole pages only under the page's name
        try (OutputStream out = new FileOutputStream(part)) {
            if (!page.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode the page");
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        return file;
    }

    /** Where the printed pages go. */
    public static File folder() {
        return new File(System.getProperty("printer.out", "target/printed"));
    }

    private static BluetoothDevice bonded(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        for (BluetoothDevice device : devices == null ? Collections.<BluetoothDevice>emptySet() : devices) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }
}
