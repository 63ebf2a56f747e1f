/* Stand-in for jenly1314 ImageViewer (com.king.image.imageviewer), which no registry serves: shows an image full screen in a dialog; a tap closes it. */
package com.king.image.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.image.imageviewer.loader.ImageLoader;

public final class ImageViewer {

    private final Object data;
    private ImageLoader imageLoader;
    private int errorResId;

    private ImageViewer(Object data) {
        this.data = data;
    }

    public static ImageViewer load(Object data) {
        return new ImageViewer(data);
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewer error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * Shows the one image in a full-screen Dialog holding a plain ImageView, with no zoom or
     * paging, where the library starts its own viewer activity.
     */
    public void start(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageLoader.loadImage(activity, imageView, data, errorResId);
        dialog.show();
    }
}
