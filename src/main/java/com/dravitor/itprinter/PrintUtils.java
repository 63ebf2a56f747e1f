package com.dravitor.itprinter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class PrintUtils {

    /**
     * An image shipped with the printer classes under /com/dravitor/image/, or null when there is
     * none of that name.
     */
    public static Bitmap getImage(String name) {
        try (InputStream in = PrintUtils.class.getResourceAsStream("/com/dravitor/image/" + name)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
