/*
 * Inflates a two-text row into itself, laid out horizontally and centred vertically. The name and
 * content come from XML attributes, and setName and setContent replace them later from code.
 */
package com.selvizo.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.common.R;

/**
 * A settings row: a name on the left and a value on the right (attributes lcv_name, lcv_content).
 */
public class LineControllerView extends LinearLayout {

    private final TextView mNameView;
    private final TextView mContentView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root attaches the inflated views to this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this);
        mNameView = findViewById(R.id.tv_lcv_name);
        mContentView = findViewById(R.id.tv_lcv_content);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        // An attribute left out of the XML yields null from getString, which leaves that text
        // empty.
        mNameView.setText(array.getString(R.styleable.LineControllerView_lcv_name));
        mContentView.setText(array.getString(R.styleable.LineControllerView_lcv_content));
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        array.recycle();
    }

    public void setName(String name) {
        mNameView.setText(name);
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }
}
