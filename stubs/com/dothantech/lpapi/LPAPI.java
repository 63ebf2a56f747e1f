/*
 * Stand-in for DothanTech's label printing API (com.dothantech.lpapi.LPAPI, a vendor SDK that no registry
 * serves): it draws each job onto Android bitmaps at 8 dots per mm (zxing core lays out the QR codes and
 * barcodes), and prints through the link to the paired Bluetooth printer, which is the host's stand-in
 * com.selvizo.host.BluetoothPrinter. Print progress reaches the callback on the main thread.
 */
package com.dothantech.lpapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

import com.dothantech.printer.IDzPrinter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.host.BluetoothPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class LPAPI {

    private static final float DOTS_PER_MM = 8f;
    /** Barcode type code for Code 128. */
    private static final int BARCODE_CODE128 = 60;

    public interface Callback {
        void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info);

        void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo);

        void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

        void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData,
                             IDzPrinter.PrintProgress progress, Object addiInfo);
    }

    public static final class Factory {
        private Factory() {
        }

        public static LPAPI createInstance(Callback callback) {
            return new LPAPI(callback);
        }
    }

    private final Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IDzPrinter.PrinterAddress printer;

    private int background = Color.WHITE;
    private boolean fontWrap = true;
    private int horizontalAlignment;
    private int verticalAlignment;
    private int itemOrientation;

    private boolean inJob;
    private double jobWidth;
    private double jobHeight;
    private int jobOrientation;
    private Bitmap page;
    private Canvas canvas;
    private final List<Bitmap> pages = new ArrayList<>();

    private LPAPI(Callback callback) {
        this.callback = callback;
    }

    // ---- printers

    public List<IDzPrinter.PrinterAddress> getAllPrinterAddresses(String name) {
        List<IDzPrinter.PrinterAddress> list = new ArrayList<>();
        for (IDzPrinter.PrinterAddress address : IDzPrinter.Factory.getAllPrinters(name)) {
            list.add(address);
        }
        return list;
    }

    /** Opens the paired printer of that name. */
    public boolean openPrinter(String name) {
        // Connects on the calling thread and returns the result, unlike the SDK's openPrinter,
        // which only starts an asynchronous connect (the SDK's openPrinterSync is the one that
        // waits).
        for (IDzPrinter.PrinterAddress address : IDzPrinter.Factory.getAllPrinters(name)) {
            return openPrinterByAddressSync(address);
        }
        return false;
    }

    public boolean openPrinterByAddressSync(IDzPrinter.PrinterAddress address) {
        if (printer != null && !printer.macAddress.equals(address.macAddress)) {
            closePrinter();
        }
        if (!BluetoothPrinter.connect(address.macAddress)) {
            return false;
        }
        printer = address;
        notifyState(address, IDzPrinter.PrinterState.Connected);
        return true;
    }

    public void closePrinter() {
        if (printer != null) {
            BluetoothPrinter.disconnect(printer.macAddress);
            notifyState(printer, IDzPrinter.PrinterState.Disconnected);
            printer = null;
        }
    }

    /** Stops the job being built; pages already sent have been printed. */
    public void cancel() {
        abortJob();
    }

    private void notifyState(final IDzPrinter.PrinterAddress address, final IDzPrinter.PrinterState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStateChange(address, state);
            }
        });
    }

    // ---- printing

    public boolean printBitmap(Bitmap bitmap, Bundle param) {
        // The Bundle of print settings, such as the number of copies, is ignored here, unlike the
        // SDK, which applies it.
        return send(Collections.singletonList(bitmap), bitmap);
    }

    /** Ends the job and prints its pages; the callback hears once for the whole job. */
    public boolean commitJob() {
        if (!endJob()) {
            return false;
        }
        // No print settings reach this job either. All pages are written on the calling thread
        // before this returns, whereas the SDK's print calls return at once and report through the
        // callback later.
        return send(new ArrayList<>(pages), null);
    }

    private boolean send(List<Bitmap> bitmaps, final Object printData) {
        final IDzPrinter.PrinterAddress target = printer;
        boolean ok = target != null;
        try {
            for (int i = 0; ok && i < bitmaps.size(); i++) {
                BluetoothPrinter.print(target.macAddress, bitmaps.get(i));
            }
        } catch (IOException e) {
            ok = false;
        }
        if (IDzPrinter.Factory.isAutoDisconnect()) {
            closePrinter();
        }
        final IDzPrinter.PrintProgress progress = ok ? IDzPrinter.PrintProgress.Success : IDzPrinter.PrintProgress.Failed;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onPrintProgress(target, printData, progress, null);
            }
        });
        return ok;
    }

    // ---- jobs and pages

    public void setBackground(int color) {
        background = color;
    }

    public void setDrawParam(String name, boolean value) {
        // Only FONT_WRAP is honoured; every other parameter name is ignored here, unlike the SDK,
        // which takes further drawing parameters.
        if ("FONT_WRAP".equals(name)) {
            fontWrap = value;
        }
    }

    /** orientation: the page is turned this many degrees clockwise for the printer. */
    public boolean startJob(double width, double height, int orientation) {
        abortJob();
        jobWidth = width;
        jobHeight = height;
        jobOrientation = orientation;
        inJob = true;
        return true;
    }

    public boolean startPage() {
        if (!inJob) {
            return false;
        }
        endPage();
        page = Bitmap.createBitmap(px(jobWidth), px(jobHeight), Bitmap.Config.ARGB_8888);
        page.eraseColor(background);
        canvas = new Canvas(page);
        return true;
    }

    public boolean endPage() {
        if (page == null) {
            return false;
        }
        Bitmap done = page;
        if (jobOrientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(jobOrientation);
            done = Bitmap.createBitmap(page, 0, 0, page.getWidth(), page.getHeight(), matrix, true);
        }
        pages.add(done);
        page = null;
        canvas = null;
        return true;
    }

    public boolean endJob() {
        if (!inJob) {
            return false;
        }
        endPage();
        inJob = false;
        return true;
    }

    public void abortJob() {
        inJob = false;
        page = null;
        canvas = null;
        pages.clear();
    }

    public List<Bitmap> getJobPages() {
        return new ArrayList<>(pages);
    }

    /** Drawing goes to the open page, which the first item of a job opens. */
    private boolean ensurePage() {
        return canvas != null || startPage();
    }

    // ---- items

    public void setItemHorizontalAlignment(int alignment) {
        horizontalAlignment = alignment;
    }

    public void setItemVerticalAlignment(int alignment) {
        verticalAlignment = alignment;
    }

    public void setItemOrientation(int orientation) {
        itemOrientation = orientation;
    }

    public boolean drawText(String text, double x, double y, double width, double height, double fontHeight) {
        return drawTextRegular(text, x, y, width, height, fontHeight, 0);
    }

    /** style bits: 1 bold, 2 italic, 4 underline, 8 strike-through. */
    public boolean drawTextRegular(String text, double x, double y, double width, double height, double fontHeight,
                                   int style) {
        return drawTextRegular(text, x, y, width, height, fontHeight, style, 0);
    }

    /** lineSpace: extra space between lines, in mm. */
    public boolean drawTextRegular(String text, double x, double y, double width, double height, double fontHeight,
                                   int style, double lineSpace) {
        return drawTextBox(text, x, y, width, height, fontHeight, style, 0, lineSpace);
    }

    /** indent: the first line starts this far in, in mm. */
    public boolean drawTextWithIndent(String text, double x, double y, double width, double height,
                                      double fontHeight, int style, double indent) {
        return drawTextBox(text, x, y, width, height, fontHeight, style, indent, 0);
    }

    /**
     * Lays the text out in the box with the item alignments, wrapping at the box width when FONT_WRAP is
     * on, and makes the font smaller until the text fits the box height (a height of 0 sets no limit).
     */
    private boolean drawTextBox(String text, double x, double y, double width, double height, double fontHeight,
                                int style, double indent, double lineSpace) {
        if (text == null || text.isEmpty() || !ensurePage()) {
            return false;
        }
        boolean turned = itemOrientation == 90 || itemOrientation == 270;
        int boxW = px(turned ? height : width);
        int boxH = px(turned ? width : height);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText((style & 1) != 0);
        paint.setTextSkewX((style & 2) != 0 ? -0.25f : 0);
        paint.setUnderlineText((style & 4) != 0);
        paint.setStrikeThruText((style & 8) != 0);
        SpannableString content = new SpannableString(text);
        if (indent != 0) {
            content.setSpan(new LeadingMarginSpan.Standard(px(indent), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        Layout.Alignment align = horizontalAlignment == 1 ? Layout.Alignment.ALIGN_CENTER
                : horizontalAlignment == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        float size = (float) (fontHeight * DOTS_PER_MM);
        StaticLayout layout;
        do {
            paint.setTextSize(size);
            int layoutW = fontWrap ? boxW : Math.max(boxW, (int) Math.ceil(Layout.getDesiredWidth(content, paint)));
            layout = new StaticLayout(content, paint, Math.max(1, layoutW), align, 1f, (float) (lineSpace * DOTS_PER_MM), false);
            size *= 0.9f;
        } while (boxH > 0 && layout.getHeight() > boxH && size > 4);
        float top = 0;
        if (boxH > 0 && verticalAlignment == 1) {
            top = (boxH - layout.getHeight()) / 2f;
        } else if (boxH > 0 && verticalAlignment == 2) {
            top = boxH - layout.getHeight();
        }
        beginItem(x, y, width, height, boxW, boxH);
        if (boxH > 0) {
            canvas.clipRect(0, 0, boxW, boxH);
        }
        canvas.translate(0, top);
        layout.draw(canvas);
        canvas.restore();
        return true;
    }

    public boolean draw2DQRCode(String text, double x, double y, double size) {
        if (text == null || text.isEmpty() || !ensurePage()) {
            return false;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            return false;
        }
        int side = px(size);
        float cell = (float) side / matrix.getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        beginItem(x, y, size, size, side, side);
        for (int my = 0; my < matrix.getHeight(); my++) {
            for (int mx = 0; mx < matrix.getWidth(); mx++) {
                if (matrix.get(mx, my)) {
                    canvas.drawRect(mx * cell, my * cell, (mx + 1) * cell, (my + 1) * cell, paint);
                }
            }
        }
        canvas.restore();
        return true;
    }

    /** A Code 128 barcode (type 60) filling the box, with its text under the bars when textHeight is set. */
    public boolean draw1DBarcode(String text, int type, double x, double y, double width, double height,
                                 double textHeight) {
        // Any barcode type other than Code 128 returns false here, while the SDK also draws its
        // other barcode types.
        if (text == null || text.isEmpty() || type != BARCODE_CODE128 || !ensurePage()) {
            return false;
        }
        boolean[] bars;
        try {
            bars = new Code128Writer().encode(text);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int boxW = px(width);
        int boxH = px(height);
        float barH = px(height - textHeight);
        float cell = (float) boxW / bars.length;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        beginItem(x, y, width, height, boxW, boxH);
        for (int i = 0; i < bars.length; i++) {
            if (bars[i]) {
                canvas.drawRect(i * cell, 0, (i + 1) * cell, barH, paint);
            }
        }
        if (textHeight > 0) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize((float) (textHeight * DOTS_PER_MM * 0.9));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, boxW / 2f, boxH - textPaint.descent(), textPaint);
        }
        canvas.restore();
        return true;
    }

    public boolean drawBitmap(Bitmap bitmap, double x, double y, double width, double height) {
        if (bitmap == null || !ensurePage()) {
            return false;
        }
        boolean turned = itemOrientation == 90 || itemOrientation == 270;
        int boxW = px(turned ? height : width);
        int boxH = px(turned ? width : height);
        beginItem(x, y, width, height, boxW, boxH);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, boxW, boxH), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
        return true;
    }

    /** Moves the canvas so that an item of boxW x boxH dots, turned by the item orientation, fills the box. */
    private void beginItem(double x, double y, double width, double height, int boxW, int boxH) {
        canvas.save();
        canvas.translate((float) ((x + width / 2) * DOTS_PER_MM), (float) ((y + height / 2) * DOTS_PER_MM));
        canvas.rotate(itemOrientation);
        canvas.translate(-boxW / 2f, -boxH / 2f);
    }

    // ---- shapes

    public boolean drawRectangle(double x, double y, double width, double height, double lineWidth) {
        if (!ensurePage()) {
            return false;
        }
        canvas.drawRect(mm(x), mm(y), mm(x + width), mm(y + height), stroke(lineWidth));
        return true;
    }

    public boolean drawRoundRectangle(double x, double y, double width, double height, double cornerWidth,
                                      double cornerHeight, double lineWidth) {
        if (!ensurePage()) {
            return false;
        }
        canvas.drawRoundRect(new RectF(mm(x), mm(y), mm(x + width), mm(y + height)), mm(cornerWidth), mm(cornerHeight),
                stroke(lineWidth));
        return true;
    }

    public boolean drawEllipse(double x, double y, double width, double height, double lineWidth) {
        if (!ensurePage()) {
            return false;
        }
        canvas.drawOval(new RectF(mm(x), mm(y), mm(x + width), mm(y + height)), stroke(lineWidth));
        return true;
    }

    public boolean drawLine(double x1, double y1, double x2, double y2, double lineWidth) {
        if (!ensurePage()) {
            return false;
        }
        canvas.drawLine(mm(x1), mm(y1), mm(x2), mm(y2), stroke(lineWidth));
        return true;
    }

    /** A line of dashes dashLength long with gaps gapLength long. */
    public boolean drawDashLine2(double x1, double y1, double x2, double y2, double lineWidth, double dashLength,
                                 double gapLength) {
        if (!ensurePage()) {
            return false;
        }
        Paint paint = stroke(lineWidth);
        paint.setPathEffect(new DashPathEffect(new float[]{mm(dashLength), mm(gapLength)}, 0));
        canvas.drawLine(mm(x1), mm(y1), mm(x2), mm(y2), paint);
        return true;
    }

    private static Paint stroke(double lineWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mm(lineWidth));
        return paint;
    }

    private static float mm(double mm) {
        return (float) (mm * DOTS_PER_MM);
    }

    private static int px(double mm) {
        return Math.round((float) (mm * DOTS_PER_MM));
    }
}
