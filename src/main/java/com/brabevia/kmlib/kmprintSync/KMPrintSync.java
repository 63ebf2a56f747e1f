/*
 * Connects to one Bluetooth printer, lays out a page, and sends it. Calls go openPrinter, then
 * startJob, then any number of drawBitmap, then commitJob. openPrinter closes any earlier
 * connection first, so the callback hears Disconnected before Connected. startJob creates a white
 * page bitmap that later drawBitmap calls paint into. commitJob turns that page into the printer's
 * raster, turns it by the job's rotation, and sends it over the link.
 */
package com.brabevia.kmlib.kmprintSync;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brabevia.kmlib.kmcommon.bluetooth.BluetoothLink;
import com.brabevia.kmlib.kmcommon.bluetooth.TaskDataT20;
import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.device.PrinterDevice;
import com.brabevia.kmlib.kmcommon.device.SupportedPrinters;
import com.brabevia.kmlib.kmcommon.helper.PrintResult;
import com.brabevia.kmlib.kmcommon.helper.PrinterConnStatus;
import com.brabevia.kmlib.kmprinter.KMSimpleCallback;

import java.io.IOException;

/**
 * A T10 printer over its Bluetooth link. Pages are drawn at 8 dots per mm and sent as black and
 * white dots.
 */
public class KMPrintSync implements IKMPrintSync {
    private final SupportedPrinters printers;
    private final KMSimpleCallback callback;
    private PrinterDevice device;
    private BluetoothLink link;
    private Bitmap page;
    private Canvas canvas;
    private int rotation;

    public KMPrintSync(Activity activity, SupportedPrinters printers, KMSimpleCallback callback) {
        this.printers = printers;
        this.callback = callback;
    }

    @Override
    public PrintResult openPrinter(String name, String addr) {
        // The name is upper-cased before the check, so it matches in any case.
        if (name == null || !printers.isSupported(name.toUpperCase())) {
            return PrintResult.ConnectFail;
        }
        closePrinter();
        link = BluetoothLink.open(addr);
        if (link == null) {
            return PrintResult.ConnectFail;
        }
        device = new PrinterDevice(name, addr);
        device.checkType();
        device.setConnStatus(PrinterConnStatus.Connected);
        if (callback != null) {
            callback.onConnStateChange(device, PrinterConnStatus.Connected, null);
        }
        return PrintResult.IsOK;
    }

    @Override
    public void closePrinter() {
        // With no device this does nothing, so closing twice is harmless.
        if (device == null) {
            return;
        }
        link.close();
        device.setConnStatus(PrinterConnStatus.Disconnected);
        if (callback != null) {
            callback.onConnStateChange(device, PrinterConnStatus.Disconnected, null);
        }
        device = null;
    }

    @Override
    public void startJob(float wmm, float hmm, int density, int rotation) {
        this.rotation = rotation;
        // Sizes round to whole dots, with at least 1, e.g. 40 × 30 mm gives 320 × 240 and 0.05 mm
        // gives 1.
        page = Bitmap.createBitmap(Math.max(1, Math.round(wmm * 8)), Math.max(1, Math.round(hmm * 8)), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        canvas = new Canvas(page);
    }

    @Override
    public void drawBitmap(Bitmap bmp, int x, int y, int w, int h) {
        // Without a started job, the draw is skipped.
        if (canvas != null) {
            // Millimetres become dots and the bitmap is scaled into the box, e.g. x=5, y=2, w=30,
            // h=10 gives 40,16 to 280,96.
            canvas.drawBitmap(bmp, null, new RectF(x * 8, y * 8, (x + w) * 8, (y + h) * 8), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }

    @Override
    public PrintResult commitJob() {
        if (device == null || page == null) {
            return PrintResult.NotConnected;
        }
        // Millimetres are recovered by integer division, so 320 dots become 40 mm.
        Bitmap raster = TaskDataT20.printT20LabelTest(page, page.getWidth() / 8, page.getHeight() / 8, 1, 1);
        // Rotation 360 or 0 leaves the raster as is, while 90 or -90 gives a bitmap with width and
        // height swapped.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            raster = Bitmap.createBitmap(raster, 0, 0, raster.getWidth(), raster.getHeight(), matrix, true);
        }
        // The page is dropped before sending, so even after a failed send a new startJob is
        // needed.
        page = null;
        canvas = null;
        try {
            link.send(raster);
            return PrintResult.Success;
        } catch (IOException e) {
            Clog.e("T10 print: " + e.getMessage());
            return PrintResult.PrintFail;
        }
    }
}
