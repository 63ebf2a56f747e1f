/*
 * Shows a list of label previews as rows built in code. Each row is a vertical LinearLayout
 * holding a picture and a centred white caption. getView creates a row only when the list gives it
 * no recycled one, and then fills either kind from the item at that position. The row whose
 * position equals current gets a blue background.
 */
package com.brabevia.kmlib.kmpresent;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview rows: each label's picture over the line about its current text; the current row
 * is highlighted.
 */
public class PreViewAdapter extends BaseAdapter {
    private List<KMPrintPreviewItem> list;
    private final Context context;
    /**
     * Starts at 0, so the first row is highlighted until setCurrentItem is called.
     */
    private int current;

    public PreViewAdapter(List<KMPrintPreviewItem> list, Context context) {
        // A null list becomes an empty one here, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<KMPrintPreviewItem>() : list;
        this.context = context;
    }

    public void setList(List<KMPrintPreviewItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Neither this nor setCurrentItem calls notifyDataSetChanged, so shown rows keep their old
     * look until the caller triggers a redraw.
     */
    public void setItem(int position, KMPrintPreviewItem item) {
        list.set(position, item);
    }

    public void setCurrentItem(int position) {
        current = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KMPrintPreviewItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its two children, so only the values are set on it below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(8, 8, 8, 8);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            // The picture must be added first and the caption second, because binding finds them
            // as child 0 and child 1.
            row.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView info = new TextView(context);
            info.setTextSize(12);
            info.setTextColor(Color.WHITE);
            info.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(info);
        }
        KMPrintPreviewItem item = list.get(position);
        ((ImageView) row.getChildAt(0)).setImageBitmap(item.bmp);
        ((TextView) row.getChildAt(1)).setText(item.misc);
        row.setBackgroundColor(position == current ? 0xFF3A6EA5 : Color.TRANSPARENT);
        return row;
    }
}
