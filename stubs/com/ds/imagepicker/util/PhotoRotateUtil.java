/* Stand-in for the com.ds.imagepicker library, which no registry serves: turns a photo upright by its EXIF orientation, into a temporary file. */
package com.ds.imagepicker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PhotoRotateUtil {

    private static final String DIR = "rotate";

    private PhotoRotateUtil() {
    }

    /** The path of the upright copy, or path itself when the photo needs no turn. */
    public static String rotate(Context context, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return path;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        File out = TempFiles.newFile(context, DIR);
        try (OutputStream os = new FileOutputStream(out)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getPath();
    }

    /** Deletes the turned copy at path, or all of them when path is empty. */
    public static void clearTempPicture(Context context, String path) {
        TempFiles.clear(context, DIR, path);
    }
}
