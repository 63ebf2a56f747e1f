/*
 * Draws a filled rounded box with a triangular arrow on its top or bottom edge, for use as a view
 * background. The Builder collects the colour and the arrow placement, and fixes the arrow size at
 * 6dp and the corner radius at 4dp from the screen density. Builder.apply creates the drawable,
 * sets it as the background and adds the arrow's height to the padding on that side.
 * onBoundsChange rebuilds one Path from the bounds, and draw only fills that path, so the shape
 * follows the latest bounds.
 */
package com.selvizo.gis.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Background with a rounded box and a small arrow on its top or bottom side (a drop-down popup
 * pointing at its anchor).
 */
public final class ArrowDrawable extends Drawable {

    /**
     * Holds the colour, alpha and colour filter; draw uses nothing else.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt in onBoundsChange and reused by draw; it stays empty until bounds are first set, so
     * nothing is drawn before then.
     */
    private final Path path = new Path();
    /**
     * Gravity.BOTTOM puts the arrow below the box; any other value, TOP included, puts it on top.
     */
    private final int arrowOrientation;
    /**
     * START or LEFT places the arrow near the left end, END or RIGHT near the right end; any other
     * value centres it.
     */
    private final int arrowGravity;
    private final int arrowSize;
    private final int radius;

    /**
     * Copies the builder's values, so builder changes made afterwards do not reach this drawable.
     */
    private ArrowDrawable(Builder builder) {
        paint.setColor(builder.backgroundColor);
        arrowOrientation = builder.arrowOrientation;
        arrowGravity = builder.arrowGravity;
        arrowSize = builder.arrowSize;
        radius = builder.radius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The box starts as the full bounds and is shrunk by arrowSize on the arrow's side, which
        // leaves that strip for the triangle.
        RectF box = new RectF(bounds);
        float tipX;
        // Cleared first, otherwise each bounds change would add another shape on top of the
        // previous one.
        path.reset();
        switch (arrowOrientation) {
            case Gravity.BOTTOM:
                // Example with arrowSize 18 and bounds bottom 300: the box ends at 282, the
                // arrow's base lies on 282 and its tip touches 300.
                box.bottom -= arrowSize;
                tipX = along(box.left, box.right);
                // The triangle's base is 2 * arrowSize wide and centred on tipX.
                path.moveTo(tipX - arrowSize, box.bottom);
                path.lineTo(tipX, bounds.bottom);
                path.lineTo(tipX + arrowSize, box.bottom);
                break;
            default:
                box.top += arrowSize;
                tipX = along(box.left, box.right);
                path.moveTo(tipX - arrowSize, box.top);
                path.lineTo(tipX, bounds.top);
                path.lineTo(tipX + arrowSize, box.top);
                break;
        }
        // Closes the triangle before the box is added as a separate contour of the same path.
        path.close();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
    }

    /** Where the arrow sits along its side: start, centre or end. */
    private float along(float start, float end) {
        // Example with radius 12, arrowSize 18 and a box from 0 to 200: START gives a tip at 30,
        // so the base runs from 12 to 48 and clears the rounded corner; END gives 170.
        if (arrowGravity == Gravity.START || arrowGravity == Gravity.LEFT) {
            return start + radius + arrowSize;
        } else if (arrowGravity == Gravity.END || arrowGravity == Gravity.RIGHT) {
            return end - radius - arrowSize;
        }
        // Centre case: with the same box the tip is at 100.
        return (start + end) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the box and the arrow is left uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {
        /**
         * Stays 0, a fully transparent colour, unless setBackgroundColor is called.
         */
        private int backgroundColor;
        /**
         * Default placement: arrow on top, centred.
         */
        private int arrowOrientation = Gravity.TOP;
        private int arrowGravity = Gravity.CENTER;
        private final int arrowSize;
        private final int radius;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Both sizes are dp values converted to pixels and truncated; at density 3 this gives
            // an arrow of 18 and a radius of 12.
            arrowSize = (int) (6 * density);
            radius = (int) (4 * density);
        }

        public Builder setArrowOrientation(int orientation) {
            arrowOrientation = orientation;
            return this;
        }

        public Builder setArrowGravity(int gravity) {
            arrowGravity = gravity;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** Sets the drawable as the view's background and keeps the content clear of the arrow. */
        public void apply(View view) {
            // A new drawable is built on each call, so settings changed after apply do not reach
            // views that were already set.
            view.setBackground(new ArrowDrawable(this));
            // The view's current padding is read and only the arrow side grows, so calling apply
            // twice on one view adds arrowSize twice.
            int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            // Uses the same BOTTOM-or-else rule as onBoundsChange, so the padding lands on the
            // side where the arrow is drawn.
            switch (arrowOrientation) {
                case Gravity.BOTTOM:
                    bottom += arrowSize;
                    break;
                default:
                    top += arrowSize;
                    break;
            }
            view.setPadding(left, top, right, bottom);
        }
    }
}
