/*
 * Holds an integer rectangle as four public edges, with copy, arithmetic and mapping through an
 * android.graphics.Matrix. A box can come from a View's layout position, be shifted or scaled by
 * another box or a factor, and be mapped forward or back using only the matrix's scale and
 * translation entries. Most operations return a new box, while setValues, clear and invert change
 * this one.
 */
package com.dorvalin.treeview.util;

import android.graphics.Matrix;
import android.view.View;

public class ViewBox {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public ViewBox() {

    }

    /**
     * Reads the View's layout position relative to its parent, so any matrix or translation
     * applied at draw time is not included.
     */
    public ViewBox(View view) {
        this(view.getTop(), view.getLeft(), view.getBottom(), view.getRight());
    }

    /**
     * Argument order is top, left, bottom, right, while setValues(int...) takes right before
     * bottom, so each call site must match its own signature.
     */
    public ViewBox(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public void setValues(ViewBox viewBox) {
        this.top = viewBox.top;
        this.left = viewBox.left;
        this.right = viewBox.right;
        this.bottom = viewBox.bottom;
    }

    public void setValues(int top, int left, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public static ViewBox getViewBox(View view) {
        return new ViewBox(view);
    }


    //scaleX, sckewX, transX
    //sckewY, scaleY, transY
    //pers0,  pers1,  pers2
    public ViewBox convert(Matrix matrix) {
        // Maps each edge as x*scaleX + transX or y*scaleY + transY and ignores skew and
        // perspective; for example, scaleX 2 and transX 10 turn left 5 into 20. The int casts
        // truncate toward zero, so 2.7 becomes 2.
        float[] f = new float[9];
        matrix.getValues(f);

        float a = f[Matrix.MSCALE_X];
        float b = f[Matrix.MTRANS_X];
        float c = f[Matrix.MTRANS_Y];
        float d = f[Matrix.MSCALE_Y];

        float top1 = top * d + c;
        float left1 = left * a + b;
        float right1 = right * a + b;
        float bottom1 = bottom * d + c;
        return new ViewBox((int) top1, (int) left1, (int) bottom1, (int) right1);
    }

    public ViewBox invert(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);

        float a = f[Matrix.MSCALE_X];
        float b = f[Matrix.MTRANS_X];
        float c = f[Matrix.MTRANS_Y];
        float d = f[Matrix.MSCALE_Y];

        // Solves the same linear map backwards for each edge; for example, with scaleX 2 and
        // transX 10, left 20 becomes (20 - 10) / 2 = 5.
        float top1 = (this.top - c) / d;
        float left1 = (this.left - b) / a;
        float right1 = (this.right - b) / a;
        float bottom1 = (this.bottom - c) / d;

        int top2 = (int) top1;
        int left2 = (int) left1;
        int bottom2 = (int) bottom1;
        int right2 = (int) right1;
        // Writes the inverted edges into this box as well as returning a new copy, so calling
        // invert twice on the same box applies the inverse twice.
        setValues(top2, left2, right2, bottom2);
        return new ViewBox(top2, left2, bottom2, right2);
    }

    public boolean contain(ViewBox child) {
        // Every edge test is inclusive, so a box contains an equal box, and a null child is never
        // contained.
        return child != null && top <= child.top && left <= child.left && right >= child.right && bottom >= child.bottom;
    }

    public ViewBox multiply(float scale) {
        // Scales about the origin rather than the box centre: {t:10 l:20 b:30 r:40} times 0.5
        // gives {t:5 l:10 b:15 r:20}.
        return new ViewBox((int) (top * scale), (int) (left * scale), (int) (bottom * scale), (int) (right * scale));
    }

    public ViewBox add(ViewBox viewBox) {
        // With a null argument this returns the same instance rather than a copy, so later changes
        // to the result also change the receiver.
        if (viewBox == null) {
            return this;
        }
        return new ViewBox(top + viewBox.top, left + viewBox.left, bottom + viewBox.bottom, right + viewBox.right);
    }

    public ViewBox subtract(ViewBox viewBox) {
        // Same null rule as add: the receiver itself comes back.
        if (viewBox == null) {
            return this;
        }
        return new ViewBox(top - viewBox.top, left - viewBox.left, bottom - viewBox.bottom, right - viewBox.right);
    }

    /**
     * No edge order is enforced, so this goes negative when bottom lies above top; getWidth
     * behaves the same way.
     */
    public int getHeight() {
        return bottom - top;
    }

    public int getWidth() {
        return right - left;
    }

    public void clear() {
        top = 0;
        left = 0;
        right = 0;
        bottom = 0;
    }

    @Override
    public String toString() {
        // Prints in top, left, bottom, right order, the same order as the four-argument
        // constructor.
        return "{" +
                "t:" + top +
                " l:" + left +
                " b:" + bottom +
                " r:" + right +
                '}';
    }
}
