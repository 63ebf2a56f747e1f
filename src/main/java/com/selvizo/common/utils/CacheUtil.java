/*
 * Empties the app's cache folders by deleting their contents depth first, leaving the folders
 * themselves in place.
 */
package com.selvizo.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {

    private CacheUtil() {
    }

    /**
     * Deletes everything in the app's internal cache folder and, when mounted, its external one.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    /**
     * Null or non-directory input is ignored.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and that folder is then skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because File.delete fails on a non-empty folder; any delete
                // that fails is ignored.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
