/*
 * Passes each scroll change on to one optional listener, after the base class has handled it.
 */
package com.selvizo.common.ui.view.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling, so a table's header and body can scroll
 * together.
 */
public class TableScrollView extends HorizontalScrollView {

    /**
     * l and t are the new horizontal and vertical scroll offsets; oldL and oldT are the previous
     * ones.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int l, int t, int oldL, int oldT);
    }

    /**
     * Only one listener is kept: each set replaces the last, and null stops the reports.
     */
    private OnScrollChangeListener mListener;

    public TableScrollView(Context context) {
        super(context);
    }

    public TableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the view's scroll position is already updated when the
        // listener reads it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
