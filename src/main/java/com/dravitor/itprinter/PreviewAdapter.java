/*
 * Supplies one preview row per PrintData to the ListView built by ITPrinter.showPreview. Each row
 * is a fixed-height image between two thin lines, showing the first preview bitmap the page gives
 * for the chosen label. A shared fallback image is shown when the page has no preview. Recycled
 * rows keep their ImageView in a Holder stored as the view's tag.
 */
package com.dravitor.itprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class PreviewAdapter extends BaseAdapter {
    List<PrintData> mDataList;
    private Context mContext;
    private String mType;

    public PreviewAdapter(Context context, List<PrintData> list, String type) {
        this.mContext = context;
        this.mDataList = list;
        this.mType = type;
    }

    /**
     * A null list yields zero rows, so getView, which reads mDataList directly, is never called in
     * that case.
     */
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public Object getItem(int position) {
        return mDataList != null ? mDataList.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PrintData obj = mDataList.get(position);

        Holder holder;
        if (convertView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // Converts 140 dp to pixels; at density 2 this gives 280 px, and the row height
            // becomes 280 + 2 × 2 = 284 px, leaving room for the two 1 px lines.
            int _140dp = (int) (140 * density);

            // 自定义的ListView item布局的根布局
            holder = new Holder();
            convertView = new LinearLayout(mContext);
            ((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
            convertView.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            _140dp + ((int) (1 * density)) * 2));
            // Lets a recycled row give back its Holder in the else branch below instead of
            // rebuilding the views.
            convertView.setTag(holder);

            View line0 = new View(mContext);
            line0.setBackgroundColor(Color.DKGRAY);
            line0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            ((LinearLayout)convertView).addView(line0);

            // 然后往根布局中添加预览图片控件
            holder.image = new ImageView(mContext);
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, _140dp));
            ((LinearLayout.LayoutParams) holder.image.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout)convertView).addView(holder.image);

            View line1 = new View(mContext);
            line1.setBackgroundColor(mContext.getResources().getColor(android.R.color.darker_gray));
            line1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            ((LinearLayout)convertView).addView(line1);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // mType is the label chosen in ITPrinter and may be null; only the first bitmap is shown
        // even when a page yields several.
        List<Bitmap> bmps = obj.getPreviewJobs(mType);
        Bitmap bmp = bmps != null && bmps.size() > 0 ? bmps.get(0) : getDefaultBitmap();
        holder.image.setImageBitmap(bmp);
        return convertView;
    }

    private Bitmap _defaultPage;
    /**
     * Loaded on first need and reused for every row without a preview in this adapter.
     */
    private Bitmap getDefaultBitmap() {
        if (_defaultPage == null) {
            _defaultPage = PrintUtils.getImage("NO_SUPPORTED.png");
        }
        return _defaultPage;
    }

    class Holder {
        ImageView image;
    }
}
