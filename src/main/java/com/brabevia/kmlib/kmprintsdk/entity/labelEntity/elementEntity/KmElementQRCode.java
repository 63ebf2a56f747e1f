/*
 * Draws an element's value as a QR code on the label canvas. The code is fitted into a square
 * whose side is the smaller of the element's width and height, then rotated and centred in that
 * square. It records where the code landed in m_realtop and m_realheight.
 */
package com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brabevia.kmlib.kmcommon.common.KMBitmap;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelEntity;
import com.brabevia.kmlib.kmprintsdk.utils.Dimension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * A QR code of the value, as large as the element box allows, at its top left.
 */
public class KmElementQRCode extends KmElementBase {

    @Override
    public void drawPreView(Canvas canvas, String value, LabelEntity labelEntity) {
        // A null or empty value, or one the encoder rejects, draws nothing and leaves m_realtop
        // and m_realheight unchanged.
        if (value == null || value.isEmpty()) {
            return;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            // Asking for size 0 with margin 0 makes the writer return one matrix cell per module,
            // so the code can be scaled by a whole number below.
            matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            return;
        }
        int side = Dimension.mm2px(Math.min(ElementWidth, ElementHeight));
        // Integer scale per module. A 160-dot side and a 25-module code give cell 6 and a 150-dot
        // bitmap. A code with more modules than the side has dots still gets cell 1 and extends
        // past the side.
        int cell = Math.max(1, side / matrix.getWidth());
        Bitmap bmp = Bitmap.createBitmap(cell * matrix.getWidth(), cell * matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        Canvas qr = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    qr.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
                }
            }
        }
        bmp = KMBitmap.bmpRotate(bmp, Rotation);
        m_realtop = Dimension.mm2px(ElementTop);
        m_realheight = bmp.getHeight();
        // Centres the code within the square. In the example above, (160 − 150) / 2 = 5 dots in
        // from the element's left and from its top.
        int left = Dimension.mm2px(ElementLeft) + (side - bmp.getWidth()) / 2;
        canvas.drawBitmap(bmp, left, m_realtop + (side - bmp.getHeight()) / 2, null);
    }
}
