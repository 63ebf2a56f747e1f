/*
 * Walks a view tree and plays the surface lifecycle a device would for each SurfaceView it finds,
 * since Robolectric never does this itself. Every registered SurfaceHolder callback gets
 * surfaceCreated, then the fake holder emits surfaceChanged with the view's current size. A view
 * that has not been laid out reports a size of 0 by 0.
 */
package com.selvizo.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/** The system creates the surface of each SurfaceView on screen, as a phone does once it shows (Robolectric does not). */
public final class Surfaces {

    private Surfaces() {
    }

    public static void create(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // The callbacks are copied first, so the loop never walks a list that a callback
            // changes while it runs.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            // Groups recurse, so a SurfaceView at any depth is reached; other leaf views are
            // skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                create(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
