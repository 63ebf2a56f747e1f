package com.brabevia.kmlib.kmcommon.draws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text drawn in dot-font style (no anti-aliasing) into a w x h pixel box at 8 dots per mm.
 * fontSize, cellSpace and lineSpace are in mm, and scale multiplies them all.
 */
public class DrawsText {
    public int fontBold;
    public int fontUnderline;
    public int fontItalic;
    /** 0 top, 1 middle, 2 bottom. */
    public int vertAlignMode;
    /** 0 left, 1 centre, 2 right, 3 justified. */
    public int horzAlignMode;
    /** 0 one line, 1 wrapped. */
    public int textMode;
    /** 0 none, 1 half a line, 2 a whole line, 3 lineSpace mm between lines. */
    public int lineSpaceMode;
    public float scale = 1;
    public float fontSize;
    public float cellSpace;
    public float lineSpace;
    /** Space before each paragraph after the first, in mm. */
    public float sectionSpace;
    /** Shrinks the font until the text fits the box. */
    public boolean chkAdjust;
    /** Let the bitmap take the height or the width of the text instead of the box. */
    public boolean autoHeight;
    public boolean autoWidth;
    public Typeface fontType;
    public Bitmap originBmp;

    private final int width;
    private final int height;
    private final int rotation;
    private final String content;

    public DrawsText(int w, int h, int rotation, String content) {
        this.width = w;
        this.height = h;
        this.rotation = rotation;
        this.content = content;
    }

    /** Lays the text out and draws it into originBmp (unturned; rotation turns the box). */
    public void buildBitmap() {
        boolean turned = rotation == 90 || rotation == 270;
        int boxW = Math.max(1, turned ? height : width);
        int boxH = Math.max(1, turned ? width : height);
        float dots = 8f * scale;

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        if (fontType != null) {
            paint.setTypeface(fontType);
        }
        paint.setFakeBoldText(fontBold != 0);
        paint.setTextSkewX(fontItalic != 0 ? -0.25f : 0);
        paint.setUnderlineText(fontUnderline != 0);

        String text = textMode == 0 ? content.replace("\r", "").replace("\n", " ") : content.replace("\r", "");
        if (sectionSpace > 0) {
            text = text.replace("\n", "\n\n");
        }
        Layout.Alignment align = horzAlignMode == 1 ? Layout.Alignment.ALIGN_CENTER
                : horzAlignMode == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        float size = fontSize * dots;
        StaticLayout layout;
        do {
            paint.setTextSize(size);
            if (paint.getTextSize() > 0) {
                paint.setLetterSpacing(cellSpace * dots / paint.getTextSize());
            }
            float extra;
            switch (lineSpaceMode) {
                case 1:
                    extra = size / 2;
                    break;
                case 2:
                    extra = size;
                    break;
                case 3:
                    extra = lineSpace * dots;
                    break;
                default:
                    extra = 0;
                    break;
            }
            int layoutW = textMode == 0 || autoWidth
                    ? Math.max(boxW, (int) Math.ceil(Layout.getDesiredWidth(text, paint))) : boxW;
            layout = new StaticLayout(text, paint, layoutW, align, 1f, extra, false);
            if (horzAlignMode == 3 && android.os.Build.VERSION.SDK_INT >= 26) {
                layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutW)
                        .setLineSpacing(extra, 1f).setIncludePad(false)
                        .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD).build();
            }
            size -= 1;
        } while (chkAdjust && layout.getHeight() > boxH && size > 8);

        int outW = autoWidth ? layout.getWidth() : boxW;
        int outH = autoHeight ? Math.max(1, layout.getHeight()) : boxH;
        originBmp = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originBmp);
        float top = 0;
        if (!autoHeight && vertAlignMode == 1) {
            top = (outH - layout.getHeight()) / 2f;
        } else if (!autoHeight && vertAlignMode == 2) {
            top = outH - layout.getHeight();
        }
        canvas.translate(0, top);
        layout.draw(canvas);
    }
}
