/* Stand-in for the com.ds.imagepicker library, which no registry serves: the picker's temporary picture folders in the app's cache. */
package com.ds.imagepicker.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public final class TempFiles {

    private TempFiles() {
    }

    /** cache/imagepicker/name, made if missing. */
    public static File dir(Context context, String name) {
        File dir = new File(new File(context.getCacheDir(), "imagepicker"), name);
        dir.mkdirs();
        return dir;
    }

    public static File newFile(Context context, String dirName) throws IOException {
        return File.createTempFile("IMG_", ".jpg", dir(context, dirName));
    }

    /** Deletes the file at path when it lies in the folder, or every file there when path is empty. */
    static void clear(Context context, String dirName, String path) {
        File dir = dir(context, dirName);
        if (TextUtils.isEmpty(path)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } else {
            File file = new File(path);
            if (dir.equals(file.getParentFile())) {
                file.delete();
            }
        }
    }
}
