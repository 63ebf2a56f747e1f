/* Stand-in for jenly1314 ImageViewer (com.king.image.imageviewer), which no registry serves: loads one image into an ImageView. */
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    /** data: a URL, path, Uri, resource id... errorResId: shown when loading fails, 0 for none. */
    void loadImage(Context context, ImageView imageView, Object data, int errorResId);
}
