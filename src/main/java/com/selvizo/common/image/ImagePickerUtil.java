/*
 * Lets the user pick one image with the system ACTION_GET_CONTENT picker and hands it back as a
 * one-item LocalMedia list. select sends the intent through the RequestFragment attached to the
 * activity. Its callback accepts only this request code with a successful result, then
 * toLocalMedia streams the chosen content URI into a timestamped file under the cache's picker
 * folder and fills the LocalMedia from that copy. A cancel, missing data or any copy failure ends
 * without calling the listener.
 */
package com.selvizo.common.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.selvizo.common.ui.base.fragment.RequestFragment;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture through Android's own picker. The picture is copied into the app's cache, and
 * the listener gets it as a LocalMedia whose real path is that copy.
 */
public class ImagePickerUtil {

    /**
     * Matched against the code the RequestFragment callback reports, so results of other requests
     * are ignored.
     */
    private static final int REQUEST_PICK = 0x1101;

    public interface OnSelectListener {
        void onSelect(List<LocalMedia> list);
    }

    private ImagePickerUtil() {
    }

    /**
     * Opens the picker; nothing happens when the user cancels.
     */
    public static void select(Activity activity, OnSelectListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The cast requires a FragmentActivity; any other Activity subclass throws
        // ClassCastException here.
        RequestFragment.getFragment((FragmentActivity) activity).requestIntent(REQUEST_PICK, intent, (requestCode, resultCode, data) -> {
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            LocalMedia media = toLocalMedia(activity, data.getData());
            if (media != null) {
                List<LocalMedia> list = new ArrayList<>();
                list.add(media);
                listener.onSelect(list);
            }
        });
    }

    private static LocalMedia toLocalMedia(Activity activity, Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        String mimeType = resolver.getType(uri);
        // Example: "image/png" maps to "png"; an unknown type, or one with no mapped extension,
        // falls back to "jpg" in the file name below.
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(activity.getCacheDir(), "picker");
        File file = new File(dir, System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        // The folder must exist before FileOutputStream opens the file, or the copy would fail
        // with an IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            KLog.e(e);
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setFileName(file.getName());
        // Read after the try block has closed both streams, so the length counts every copied
        // byte.
        media.setSize(file.length());
        return media;
    }
}
