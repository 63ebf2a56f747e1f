package com.selvizo.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The model is a URL, a local path or a drawable resource id.
 */
public class GlideUtil {

    private GlideUtil() {
    }

    public static void loadImage(Object model, ImageView imageView) {
        Glide.with(imageView).load(model).into(imageView);
    }

    /**
     * Crops to the view and rounds the corners by radius dp.
     */
    public static void loadImage(Object model, ImageView imageView, int radius) {
        int px = DimenUtil.dp2px(imageView.getContext(), radius);
        Glide.with(imageView).load(model)
                .transform(new CenterCrop(), new RoundedCorners(px))
                .into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Empties Glide's memory cache now and its disk cache on a worker thread.
     */
    public static void clearAll(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
