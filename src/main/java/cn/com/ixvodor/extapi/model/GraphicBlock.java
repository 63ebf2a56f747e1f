package cn.com.ixvodor.extapi.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image from the app's assets, named by graphic, stretched over width x height mm.
 */
public class GraphicBlock extends Block {
    public float width;
    public float height;
    public String graphic;

    private final Context context;

    public GraphicBlock(Context context) {
        this.context = context;
    }

    /** The image, or null when the assets hold none of that name. */
    public Bitmap getBitmap() {
        try (InputStream in = context.getAssets().open(graphic)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
