/* Stand-in for the com.ds.imagepicker library, which no registry serves: offers camera or gallery through Android intents, then hands the picked pictures on as paths of upright, compressed temporary JPEG files. */
package com.ds.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ds.imagepicker.util.CompressorUtil;
import com.ds.imagepicker.util.PhotoRotateUtil;
import com.ds.imagepicker.util.TempFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * show() offers camera or gallery, and the camera path first asks for the CAMERA permission, so
 * the host activity must forward onRequestPermissionsResult and onActivityResult here for either
 * path to finish; results with other request codes are ignored. A camera shot counts only when its
 * file is non-empty, and gallery picks are copied into files of their own, at most maxSelectLimit
 * of them. Each picture is then turned upright and compressed, every file written is kept in
 * tempFiles for clearTempPicture(), and the listener, if set, gets the paths or onCancel on
 * refusal, failure or an empty result.
 */
public class ImagePickerView {

    private static final int REQUEST_CAMERA = 0x7A01;
    private static final int REQUEST_GALLERY = 0x7A02;
    private static final int REQUEST_CAMERA_PERMISSION = 0x7A03;

    private final Activity activity;
    private OnImageChoiceListener listener;
    private int maxSelectLimit = 1;
    private File cameraFile;
    /** Every file this picker wrote, for clearTempPicture(). */
    private final List<File> tempFiles = new ArrayList<>();

    public ImagePickerView(Activity activity) {
        this.activity = activity;
    }

    public void setOnImageChoiceListener(OnImageChoiceListener listener) {
        this.listener = listener;
    }

    public ImagePickerView setMaxSelectLimit(int maxSelectLimit) {
        this.maxSelectLimit = maxSelectLimit;
        return this;
    }

    /** Lets the user choose between the camera and the gallery. */
    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                })
                .setOnCancelListener(dialog -> cancel())
                .show();
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            cameraFile = TempFiles.newFile(activity, "camera");
        } catch (IOException e) {
            cancel();
            return;
        }
        tempFiles.add(cameraFile);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectLimit > 1);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            cancel();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            cancel();
            return;
        }
        List<String> paths = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile == null || cameraFile.length() == 0) {
                    cancel();
                    return;
                }
                paths.add(prepare(cameraFile.getPath()));
            } else {
                for (Uri uri : pickedUris(data)) {
                    if (paths.size() == maxSelectLimit) {
                        break;
                    }
                    paths.add(prepare(copy(uri).getPath()));
                }
            }
        } catch (IOException e) {
            cancel();
            return;
        }
        if (paths.isEmpty()) {
            cancel();
        } else if (listener != null) {
            listener.onPickerImages(paths);
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies a picked picture into a file of its own. */
    private File copy(Uri uri) throws IOException {
        File file = TempFiles.newFile(activity, "pick");
        tempFiles.add(file);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Turns the picture upright and compresses it; returns the file to hand on. */
    private String prepare(String path) throws IOException {
        String upright = PhotoRotateUtil.rotate(activity, path);
        if (!upright.equals(path)) {
            tempFiles.add(new File(upright));
        }
        String compressed = CompressorUtil.compress(activity, upright);
        if (!compressed.equals(upright)) {
            tempFiles.add(new File(compressed));
        }
        return compressed;
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Deletes every temporary file this picker wrote. */
    public void clearTempPicture() {
        for (File file : tempFiles) {
            file.delete();
        }
        tempFiles.clear();
    }

    public interface OnImageChoiceListener {

        void onPickerImages(List<String> imgList);

        void onCancel();
    }
}
