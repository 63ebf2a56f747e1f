/* Stand-in for the com.ds.imagepicker library, which no registry serves: writes a smaller JPEG copy of a picture (longest side at most 1280 px) into a temporary file. */
package com.ds.imagepicker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CompressorUtil {

    private static final String DIR = "compress";
    private static final int MAX_SIDE = 1280;

    private CompressorUtil() {
    }

    /** The path of the compressed copy, or path itself when it is no picture. */
    public static String compress(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = TempFiles.newFile(context, DIR);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out.getPath();
    }

    /** Deletes the compressed copy at path, or all of them when path is empty. */
    public static void clearTempPicture(Context context, String path) {
        TempFiles.clear(context, DIR, path);
    }
}
