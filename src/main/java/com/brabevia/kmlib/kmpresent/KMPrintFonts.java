package com.brabevia.kmlib.kmpresent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/**
 * The label fonts by name, loaded from the app's assets as fonts/NAME.ttf. A name with no font
 * file uses the system font.
 */
public class KMPrintFonts {
    private static final String[] NAMES = {"font_kaima_heiti"};
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static void init(Context context) {
        for (String name : NAMES) {
            if (!fonts.containsKey(name)) {
                Typeface font;
                try {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                } catch (RuntimeException e) {
                    font = Typeface.DEFAULT;
                }
                fonts.put(name, font);
            }
        }
    }

    public static Typeface getFont(String name) {
        Typeface font = fonts.get(name);
        return font == null ? Typeface.DEFAULT : font;
    }

    public static void setFont(TextPaint paint, String name) {
        paint.setTypeface(getFont(name));
    }
}
