/*
 * A single shared instance keeps the current code until setCode changes it. Each call to
 * createBitmap draws that same code with new random placement, colours and lines. A fresh code
 * therefore needs setCode(null) or an empty code before drawing.
 */
package com.selvizo.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The image captcha of the login screen: it keeps one code and draws that code as a bitmap with
 * noise lines, and the screen checks the typed text against getCode.
 */
public class CodeUtils {

    /**
     * 36 characters over 4 places give 36^4 = 1,679,616 possible codes.
     */
    private static final char[] CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 52;
    private static final int LINE_COUNT = 6;

    private static CodeUtils instance;

    private final Random random = new Random();
    private String code;

    private CodeUtils() {
    }

    /**
     * Created lazily; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Draws the kept code; when none is kept, a random one is made and kept first.
     */
    public Bitmap createBitmap() {
        if (code == null || code.isEmpty()) {
            code = createCode();
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // Splits the width into one slot per character plus one spare: 200 / (4 + 1) = 40 px.
        float step = (float) WIDTH / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // The slant is random in [-0.3, 0.3).
            paint.setTextSkewX(random.nextFloat() * 0.6f - 0.3f);
            // x = 40 × (i + 0.5) plus 0 to 9, so the first character starts at 20–29 and the
            // fourth at 140–149, leaving room on the right for the glyph widths.
            float x = step * (i + 0.5f) + random.nextInt(10);
            // The baseline is 40 + 17.33 plus -5 to 5, so between about 52.3 and 62.3 in the 80 px
            // height.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        // The lines are drawn after the text, so they cross the characters.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    private int randomColor() {
        // Each channel stays below 160 so strokes remain dark against the light grey (238)
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
