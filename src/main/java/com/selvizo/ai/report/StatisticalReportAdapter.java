/*
 * Renders each row of report data as a horizontal strip of fixed-width TextViews, one per column,
 * inside a recycled row layout. The cells of a row are created on its first bind and reused
 * afterwards, so the column count comes from the width list given to the constructor. Columns
 * whose title contains "图片" become clickable links that open the cell's URL in an image viewer.
 * Other cells show their text, coloured by ReportTextUtils from the column title and value.
 */
package com.selvizo.ai.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.ai.R;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Each item is one table row: a list of cell strings indexed by column.
 */
public class StatisticalReportAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    private final Context mContext;
    /**
     * Width for each column; its size sets how many cells a row gets, so each row list and the
     * title list must be at least this long.
     */
    private final List<Integer> mTextViewWidthList;
    /**
     * Column titles, index-aligned with the widths and with each row's cells.
     */
    private final List<String> mTitleList;

    public StatisticalReportAdapter(Context context, List<List<String>> data, List<String> titleList, List<Integer> textViewWidthList) {
        super(R.layout.item_statistical_report, data);
        mContext = context;
        mTextViewWidthList = textViewWidthList;
        mTitleList = titleList;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, List<String> item) {
        LinearLayout container = helper.getView(R.id.container);
        // Even and odd positions get different backgrounds, which stripes the table.
        if (helper.getAdapterPosition() % 2 == 0) {
            container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            container.setBackgroundColor(Color.parseColor("#F3F5F9"));
        }
        int childCount = container.getChildCount();
        // An empty container means the row view is new, so cells are built; otherwise the existing
        // children are rebound in place.
        if (childCount == 0) {
            for (int i = 0; i < mTextViewWidthList.size(); i++) {
                String text = item.get(i);
                String title = mTitleList.get(i);
                int width = mTextViewWidthList.get(i);
                TextView textView = createDefaultTextView();
                // A fixed width per column keeps cells aligned across all rows.
                textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                // An image column with an empty value falls through to plain text, so no link
                // appears when there is no picture.
                if (!TextUtils.isEmpty(text) && isImageUrlColumn(i)) {
                    textView.setText(createImageSpannableString());
                    textView.setTextColor(Color.parseColor("#3662EC"));
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity for this click to work.
                    textView.setOnClickListener(view -> ImageViewer.load(text).imageLoader(new GlideImageLoader())
                            .error(R.drawable.ic_load_img_failed).start((Activity) mContext));
                } else {
                    textView.setText(text);
                    textView.setTextColor(ReportTextUtils.getTextColor(title, text));
                }
                container.addView(textView);
            }
        } else {
            // This path assumes the recycled container already holds one TextView per column from
            // its first bind.
            for (int i = 0; i < mTextViewWidthList.size(); i++) {
                String text = item.get(i);
                String title = mTitleList.get(i);
                TextView textView = (TextView) container.getChildAt(i);
                if (!TextUtils.isEmpty(text) && isImageUrlColumn(i)) {
                    textView.setText(createImageSpannableString());
                    textView.setTextColor(Color.parseColor("#3662EC"));
                    textView.setOnClickListener(view -> ImageViewer.load(text).imageLoader(new GlideImageLoader())
                            .error(R.drawable.ic_load_img_failed).start((Activity) mContext));
                } else {
                    textView.setText(text);
                    // Clears a listener left by an image row previously bound to this recycled
                    // view; without this a plain cell could still open an old image.
                    textView.setOnClickListener(null);
                    textView.setTextColor(ReportTextUtils.getTextColor(title, text));
                }
            }
        }
    }

    @NonNull
    private TextView createDefaultTextView() {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        // Two lines with an ellipsis on overflow keep every row the same height.
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * A column counts as an image column only if its title is non-empty and contains "图片".
     */
    private boolean isImageUrlColumn(int i) {
        if (i > mTitleList.size()) {
            return false;
        }
        if (TextUtils.isEmpty(mTitleList.get(i))) {
            return false;
        }
        return mTitleList.get(i).contains("图片");
    }

    private SpannableString createImageSpannableString() {
        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_picture);
        SpannableString spanString = new SpannableString("*查看图片");
        // The span covers only the first character "*", so an icon replaces it and the remaining
        // text appears beside the icon.
        spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


}
