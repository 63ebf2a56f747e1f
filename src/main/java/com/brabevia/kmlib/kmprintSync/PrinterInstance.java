package com.brabevia.kmlib.kmprintSync;

import android.graphics.Bitmap;
import android.os.Handler;

import com.brabevia.kmlib.kmcommon.bluetooth.BluetoothLink;
import com.brabevia.kmlib.kmcommon.bluetooth.TaskDataT20;
import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.device.PrinterDevice;
import com.brabevia.kmlib.kmcommon.helper.PrintProgress;
import com.brabevia.kmlib.kmcommon.helper.PrinterConnStatus;
import com.brabevia.kmlib.kmcommon.helper.PrinterRespond;
import com.brabevia.kmlib.kmcommon.helper.PrinterStatus;
import com.brabevia.kmlib.kmprinter.KMSimpleCallback;

import java.io.IOException;

/**
 * The T20 printer in use, over its Bluetooth link. Its answers reach the callback, through the
 * handler when one is given, else on the calling thread or the status thread.
 */
public class PrinterInstance {
    private static PrinterInstance instance;

    private final PrinterDevice device;
    private final Handler handler;
    private final KMSimpleCallback callback;
    private BluetoothLink link;

    private PrinterInstance(PrinterDevice device, Handler handler, KMSimpleCallback callback) {
        this.device = device;
        this.handler = handler;
        this.callback = callback;
    }

    /** Makes the printer of device the one in use. */
    public static PrinterInstance getBluetoothInstance(PrinterDevice device, Handler handler, KMSimpleCallback callback) {
        instance = new PrinterInstance(device, handler, callback);
        return instance;
    }

    public static PrinterInstance getInstance() {
        return instance;
    }

    public static void freeInstance() {
        instance = null;
    }

    public boolean openConnection() {
        link = BluetoothLink.open(device.getAddr());
        if (link == null) {
            return false;
        }
        device.setConnStatus(PrinterConnStatus.Connected);
        notifyConn(PrinterConnStatus.Connected);
        return true;
    }

    public void closeConnection() {
        if (link != null) {
            link.close();
        }
        device.setConnStatus(PrinterConnStatus.Disconnected);
        notifyConn(PrinterConnStatus.Disconnected);
    }

    /** Asks the printer for its state; the answer comes to onPrinterStateChange. */
    public void chkPrinterStatusAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PrinterStatus status = link != null && link.isConnected()
                        ? PrinterStatus.IsOK : PrinterStatus.Disconnected;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPrinterStateChange(device, status, null);
                    }
                });
            }
        }, "T20 status").start();
    }

    /**
     * Prints page index of total; bmp is the label at 8 dots per mm and is not kept after the call.
     * onPrintProgress hears the page number when the page is out, onPrinterStateChange when it failed.
     */
    public void printT20Label(Bitmap bmp, int wmm, int hmm, int total, final int index) {
        final Bitmap raster = TaskDataT20.printT20LabelTest(bmp, wmm, hmm, 1, 1);
        try {
            if (link == null) {
                throw new IOException("not connected");
            }
            link.send(raster);
        } catch (IOException e) {
            Clog.e("T20 print " + index + "/" + total + ": " + e.getMessage());
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onPrinterStateChange(device, PrinterStatus.Fail, null);
                }
            });
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onPrinterRespond(device, PrinterRespond.PageDone, index);
                callback.onPrintProgress(device, raster, PrintProgress.Printed, index);
            }
        });
    }

    private void notifyConn(final PrinterConnStatus status) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onConnStateChange(device, status, null);
            }
        });
    }

    private void deliver(Runnable call) {
        if (callback == null) {
            return;
        }
        if (handler != null) {
            handler.post(call);
        } else {
            call.run();
        }
    }
}
