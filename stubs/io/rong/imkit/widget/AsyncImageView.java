/*
 * Stand-in for RongCloud IMKit 4.x's AsyncImageView (io.rong.imkit.widget), which no registry here
 * serves: an ImageView that shows a default image and loads an avatar from a Uri (through Glide).
 * The host reaches no network but its own, so avatars on outside hosts keep the default image.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String imageUri, int defaultResId) {
        Uri uri = imageUri == null ? null : Uri.parse(imageUri);
        boolean outside = uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && !"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost());
        if (uri == null || outside) {
            if (defaultResId != 0) {
                setImageResource(defaultResId);
            }
            return;
        }
        Glide.with(this).load(uri).placeholder(defaultResId).error(defaultResId).into(this);
    }
}
