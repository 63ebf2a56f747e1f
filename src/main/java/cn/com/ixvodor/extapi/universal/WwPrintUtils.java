/*
 * Each Label becomes an upright white bitmap sized from its mm dimensions, its blocks drawn in
 * array order by per-type routines that all place content through begin. previewPrint draws every
 * label for a scrollable dialog; pressing print draws them again without the preview image, turns
 * each to its paper direction and sends it over a Bluetooth link to the first matching paired
 * printer. The singleton holds the latest caller's context and the open link, which print replaces
 * each time and leaves open until closeConnection. Each print run calls the callback once.
 */
package cn.com.ixvodor.extapi.universal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.com.ixvodor.extapi.imp.IPrintLabelCallback;
import cn.com.ixvodor.extapi.model.BarcodeBlock;
import cn.com.ixvodor.extapi.model.Block;
import cn.com.ixvodor.extapi.model.GraphicBlock;
import cn.com.ixvodor.extapi.model.Label;
import cn.com.ixvodor.extapi.model.QrcodeBlock;
import cn.com.ixvodor.extapi.model.TextBlock;

import com.brabevia.kmlib.kmcommon.bluetooth.BluetoothLink;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Draws labels at 8 dots per mm, previews them and prints them on the bound printer over its
 * Bluetooth link.
 */
public class WwPrintUtils {
    private static final String TAG = "WwPrintUtils";
    /**
     * Every mm value is multiplied by this: a 50 x 30 mm label becomes a 400 x 240 dot bitmap.
     */
    private static final float DOTS_PER_MM = 8f;

    /** When set, the preview shows each label turned the way it runs on the paper. */
    public static boolean previewFollowPaperDirection = true;
    /**
     * Only gates logging of the exception behind a print failure.
     */
    public static boolean ifDebug = false;

    private static WwPrintUtils instance;

    /**
     * Replaced on every getInstance call, so dialogs, toasts and assets use the context passed
     * most recently.
     */
    private Context context;
    private BluetoothLink link;

    private WwPrintUtils() {
    }

    /** The one instance; its dialogs and assets go through the context of the latest call. */
    public static WwPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WwPrintUtils();
        }
        instance.context = context;
        return instance;
    }

    /**
     * Shows the labels and prints them when the user presses 打印. An empty list is an error at
     * once; cancelling prints nothing and reports nothing. The user is told when no printer is paired.
     */
    public void previewPrint(final List<Label> labels, final IPrintLabelCallback callback) {
        // callback must not be null: it is called here without a check.
        if (labels == null || labels.isEmpty()) {
            callback.OnPrintErrorEvent(WwCommon.PrintResult.NoLabel);
            return;
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Label label : labels) {
            Bitmap bmp;
            // An IllegalArgumentException means a label could not be drawn, for example a side
            // that rounds to 0 dots (0.05 mm gives 0.4, rounded to 0) or an unencodable code; no
            // dialog is shown then.
            try {
                bmp = drawLabel(label, true);
            } catch (IllegalArgumentException e) {
                callback.OnPrintErrorEvent(WwCommon.PrintResult.PrintFailed);
                return;
            }
            if (previewFollowPaperDirection) {
                bmp = turn(bmp, label.oritention);
            }
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setPadding(0, 8, 0, 8);
            image.setImageBitmap(bmp);
            list.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // print runs from the button's click and reads the labels list as it is at that moment.
        new AlertDialog.Builder(context)
                .setTitle("打印预览")
                .setView(scroll)
                .setPositiveButton("打印", (dialog, which) -> print(labels, callback))
                .setNegativeButton("取消", null)
                .show();
    }

    private void print(List<Label> labels, IPrintLabelCallback callback) {
        // Looked up again at every print, so a printer paired after the preview is found.
        WwBoundDevice device = WwBoundDeviceUtils.getWwBoundDevice();
        if (device.getAddress() == null) {
            Toast.makeText(context, "未检测到打印机", Toast.LENGTH_LONG).show();
            callback.OnPrintErrorEvent(WwCommon.PrintResult.NoDevice);
            return;
        }
        // Any link left from an earlier print is closed before a new one opens, so at most one is
        // held.
        closeConnection();
        link = BluetoothLink.open(device.getAddress());
        // A null link from open is reported as ConnectFailed.
        if (link == null) {
            callback.OnPrintErrorEvent(WwCommon.PrintResult.ConnectFailed);
            return;
        }
        // A failure stops the loop: labels already sent are not resent, the rest are skipped, and
        // the link stays open.
        try {
            // Each label is redrawn without its preview image and turned to its paper direction
            // before sending.
            for (Label label : labels) {
                link.send(turn(drawLabel(label, false), label.oritention));
            }
        } catch (IOException | IllegalArgumentException e) {
            if (ifDebug) {
                Log.d(TAG, "print failed", e);
            }
            callback.OnPrintErrorEvent(WwCommon.PrintResult.PrintFailed);
            return;
        }
        callback.OnPrintSuccessEvent();
    }

    /** Closes the link to the printer, if one is open. */
    public void closeConnection() {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    /** The upright label; for the preview over its preview image, when the assets hold it. */
    private Bitmap drawLabel(Label label, boolean preview) {
        // Both sides round to whole dots, e.g. 62.5 mm to 500.
        Bitmap bmp = Bitmap.createBitmap(px(label.labelWidth), px(label.labelHeight), Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is transparent; filling it white gives the blocks a white ground
        // in preview and print.
        bmp.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bmp);
        // The preview image is stretched over the whole label and drawn first, so blocks cover it;
        // a missing asset is skipped.
        if (preview && label.previewGraphicName != null) {
            Bitmap back = asset(label.previewGraphicName);
            if (back != null) {
                canvas.drawBitmap(back, null, new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), null);
            }
        }
        // Later blocks draw over earlier ones; a null array gives a blank label, and blocks of
        // other types are skipped.
        if (label.blocks != null) {
            for (Block block : label.blocks) {
                if (block instanceof TextBlock) {
                    drawText(canvas, (TextBlock) block);
                } else if (block instanceof QrcodeBlock) {
                    drawQrcode(canvas, (QrcodeBlock) block);
                } else if (block instanceof BarcodeBlock) {
                    drawBarcode(canvas, (BarcodeBlock) block);
                } else if (block instanceof GraphicBlock) {
                    drawGraphic(canvas, (GraphicBlock) block);
                }
            }
        }
        return bmp;
    }

    private Bitmap asset(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Lays the text out in its box; with needResize or the shrink format the font gets smaller
     * until the text fits the box height.
     */
    private void drawText(Canvas canvas, TextBlock block) {
        if (block.content == null || block.content.isEmpty()) {
            return;
        }
        // At 90 or 270 degrees the layout box swaps sides so it fills the block's box once turned:
        // maxW 40 and maxH 10 at 90 lay out 80 dots wide and 320 tall.
        boolean turned = degrees(block.oritention) % 180 != 0;
        int boxW = px(turned ? block.maxH : block.maxW);
        int boxH = px(turned ? block.maxW : block.maxH);
        boolean shrink = block.textFormat == WwCommon.WwTextFormat.wwTextFormatShrink;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        Layout.Alignment align = block.horizontalAlignment == WwCommon.HorizontalAlignment.Center
                ? Layout.Alignment.ALIGN_CENTER
                : block.horizontalAlignment == WwCommon.HorizontalAlignment.Right
                ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        // Starts at fontSize mm in dots and, when allowed, shrinks by a tenth per pass while the
        // text is taller than the box: 24, 21.6, 19.44 and on. It stops once the next size would
        // be 4 dots or less, or when boxH is 0; text still too tall is then clipped.
        float size = block.fontSize * DOTS_PER_MM;
        StaticLayout layout;
        do {
            paint.setTextSize(size);
            // The indent is measured at the current size, so it is rebuilt on every pass.
            CharSequence text = shrink && block.shrinkIdentify != null
                    ? hangingIndent(block.content, block.shrinkIdentify, paint) : block.content;
            float extra = block.lineOffset * DOTS_PER_MM;
            layout = new StaticLayout(text, paint, Math.max(1, boxW), align, 1f, extra, false);
            size *= 0.9f;
        } while ((block.needResize || shrink) && boxH > 0 && layout.getHeight() > boxH && size > 4);
        // Text taller than the box gets a negative top when centred or bottom-aligned: boxH 80 and
        // height 100 give -10 and -20, so the clip cuts it at both ends or at the top.
        float top = 0;
        if (block.verticalAlignment == WwCommon.VerticalAlignment.Center) {
            top = (boxH - layout.getHeight()) / 2f;
        } else if (block.verticalAlignment == WwCommon.VerticalAlignment.Bottom) {
            top = boxH - layout.getHeight();
        }
        begin(canvas, block, block.maxW, block.maxH, boxW, boxH);
        // The clip and both translations are undone by restore, matching the save in begin.
        canvas.clipRect(0, 0, boxW, boxH);
        canvas.translate(0, top);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Lines that wrap inside a paragraph start under the text that follows the identifier. */
    private static CharSequence hangingIndent(String content, String identify, TextPaint paint) {
        SpannableString text = new SpannableString(content);
        int start = 0;
        // The -1 limit keeps trailing empty paragraphs and +1 skips the newline, so start stays
        // the offset of each paragraph in content.
        for (String paragraph : content.split("\n", -1)) {
            int at = paragraph.indexOf(identify);
            if (at >= 0) {
                int rest = (int) paint.measureText(paragraph, 0, at + identify.length());
                text.setSpan(new LeadingMarginSpan.Standard(0, rest), start, start + paragraph.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            start += paragraph.length() + 1;
        }
        return text;
    }

    private void drawQrcode(Canvas canvas, QrcodeBlock block) {
        if (block.content == null || block.content.isEmpty()) {
            return;
        }
        // UTF-8 lets non-ASCII content encode; margin 0 leaves no quiet zone, so the modules fill
        // the whole square.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            // A requested size of 0 x 0 gives a matrix of one cell per module.
            matrix = new QRCodeWriter().encode(block.content, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            // Content the writer cannot encode ends as IllegalArgumentException, which
            // previewPrint and print report as PrintFailed.
            throw new IllegalArgumentException(e);
        }
        int side = px(block.width);
        // Cells are fractional so the code spans exactly the side: 20 mm is 160 dots, and a
        // 25-module code gets 6.4 dots per cell.
        float cell = (float) side / matrix.getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        begin(canvas, block, block.width, block.width, side, side);
        for (int my = 0; my < matrix.getHeight(); my++) {
            for (int mx = 0; mx < matrix.getWidth(); mx++) {
                if (matrix.get(mx, my)) {
                    canvas.drawRect(mx * cell, my * cell, (mx + 1) * cell, (my + 1) * cell, paint);
                }
            }
        }
        canvas.restore();
    }

    private void drawBarcode(Canvas canvas, BarcodeBlock block) {
        if (block.content == null || block.content.isEmpty()) {
            return;
        }
        // One entry per module, true for dark; an IllegalArgumentException from the encoder
        // reaches the callers as PrintFailed.
        boolean[] bars = new Code128Writer().encode(block.content);
        int boxW = px(block.width);
        int boxH = px(block.height);
        // Modules are stretched across the whole width: 40 mm is 320 dots, so 80 modules get 4
        // dots each.
        float cell = (float) boxW / bars.length;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        begin(canvas, block, block.width, block.height, boxW, boxH);
        for (int i = 0; i < bars.length; i++) {
            if (bars[i]) {
                canvas.drawRect(i * cell, 0, (i + 1) * cell, boxH, paint);
            }
        }
        canvas.restore();
    }

    private void drawGraphic(Canvas canvas, GraphicBlock block) {
        // The asset is read and decoded again on every draw; without it nothing is drawn.
        Bitmap bmp = block.getBitmap();
        if (bmp == null) {
            return;
        }
        // Sides swap at 90 or 270 degrees, as for text, so the turned image fills the block's box.
        boolean turned = degrees(block.oritention) % 180 != 0;
        int boxW = px(turned ? block.height : block.width);
        int boxH = px(turned ? block.width : block.height);
        begin(canvas, block, block.width, block.height, boxW, boxH);
        canvas.drawBitmap(bmp, null, new RectF(0, 0, boxW, boxH), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
    }

    /** Moves the canvas so that content of boxW x boxH dots, turned by the block, fills its box. */
    private static void begin(Canvas canvas, Block block, float width, float height, int boxW, int boxH) {
        canvas.save();
        canvas.translate((block.x + width / 2) * DOTS_PER_MM, (block.y + height / 2) * DOTS_PER_MM);
        canvas.rotate(degrees(block.oritention));
        canvas.translate(-boxW / 2f, -boxH / 2f);
    }

    /**
     * Returns the same bitmap for 0 degrees or no orientation; otherwise a filtered turned copy
     * whose sides swap at 90 and 270, e.g. 400 x 240 becomes 240 x 400.
     */
    private static Bitmap turn(Bitmap bmp, WwCommon.Oritention oritention) {
        int deg = degrees(oritention);
        if (deg == 0) {
            return bmp;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(deg);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    private static int degrees(WwCommon.Oritention oritention) {
        return oritention == null ? 0 : oritention.degrees;
    }

    /**
     * Rounds to the nearest dot: 12.3 mm is 98.4, giving 98.
     */
    private static int px(float mm) {
        return Math.round(mm * DOTS_PER_MM);
    }
}
