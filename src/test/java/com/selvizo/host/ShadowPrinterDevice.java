/*
 * Host part (not app code): stands in for the radio behind a Bluetooth device's serial port (RFCOMM)
 * socket, which a JVM does not have. Each socket is a link of its own (Robolectric's one keeps a single
 * socket for all devices); at the address of the paired printer (com.selvizo.host.BluetoothPrinter) a
 * reader hands what the app writes to the printer, anywhere else connecting fails as no device answers.
 */
package com.selvizo.host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowPrinterDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice real;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket link = Shadow.extract(socket);
        String printer = BluetoothPrinter.nameAt(real.getAddress());
        if (printer == null) {
            link.setConnectException(new IOException("no device answers at " + real.getAddress()));
            socket.close();
        } else {
            Thread reader = new Thread(() -> BluetoothPrinter.receive(printer, link.getOutputStreamSink()), printer);
            reader.setDaemon(true);
            reader.start();
        }
        return socket;
    }
}
