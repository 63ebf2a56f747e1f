package com.brabevia.kmlib.kmcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Images as Base64 text, optionally with a data-URL header.
 */
public class Base64Utils {
    private static final String HEADER = "data:image/png;base64,";

    public static Bitmap stringToBitmap(String str) {
        int comma = str.startsWith("data:") ? str.indexOf(',') : -1;
        byte[] bytes = Base64.decode(str.substring(comma + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap, boolean withHeader) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        String text = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        return withHeader ? HEADER + text : text;
    }
}
