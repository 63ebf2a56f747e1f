/*
 * Holds what one parent-to-child line needs. GysoTreeView builds one for each pair on every draw,
 * passes it to the adapter's onDrawLine, and then to the chosen line or to its own elbow.
 */
package com.dorvalin.treeview.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What a line between a parent node and one of its children is drawn with.
 */
public class DrawInfo {

    private final Canvas canvas;
    /**
     * The view's shared line paint, so changes made while drawing one line carry over to later
     * lines.
     */
    private final Paint paint;
    private final TreeViewHolder<?> fromHolder;
    private final TreeViewHolder<?> toHolder;

    public DrawInfo(Canvas canvas, Paint paint, TreeViewHolder<?> fromHolder, TreeViewHolder<?> toHolder) {
        this.canvas = canvas;
        this.paint = paint;
        this.fromHolder = fromHolder;
        this.toHolder = toHolder;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public TreeViewHolder<?> getFromHolder() {
        return fromHolder;
    }

    public TreeViewHolder<?> getToHolder() {
        return toHolder;
    }
}
