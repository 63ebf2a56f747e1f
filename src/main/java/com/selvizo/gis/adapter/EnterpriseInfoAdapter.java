/*
 * Renders a table with one row per List<String>, giving each column a TextView sized by the widths
 * passed to the constructor, and stripes the row backgrounds. The number of columns comes from the
 * width list, not from each row, so every row list needs at least as many cells as there are
 * widths.
 */
package com.selvizo.gis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

import java.util.List;

/**
 * 政企资源  表格显示
 */
public class EnterpriseInfoAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    private final Context mContext;
    /**
     * Holds the pixel width of each column, in column order. Its size sets how many cells are read
     * from every row.
     */
    private final List<Integer> mTextViewWidthList;

    public EnterpriseInfoAdapter(Context context, List<List<String>> data, List<Integer> textViewWidthList) {
        super(R.layout.item_enterprise_info, data);
        mContext = context;
        mTextViewWidthList = textViewWidthList;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        LinearLayout view = helper.getView(R.id.container);
        // Backgrounds alternate by adapter position: rows 0, 2 and 4 are white, and rows 1 and 3
        // are light grey.
        if (helper.getAdapterPosition() % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            view.setBackgroundColor(Color.parseColor("#F3F5F9"));
        }
        // A fresh container gets its TextViews built once. A recycled container already has them,
        // so only their text is replaced and no views are added.
        if (view.getChildCount() == 0) {
            for (int i = 0; i < mTextViewWidthList.size(); i++) {
                String content = item.get(i);
                int width = mTextViewWidthList.get(i);
                TextView tv = createDefaultTextView();
                tv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                tv.setText(content);
                view.addView(tv);
            }
        } else {
            // This reuse assumes every row in the table has the same column count, since it
            // addresses children by column index.
            for (int i = 0; i < mTextViewWidthList.size(); i++) {
                String content = item.get(i);
                TextView tv = (TextView) view.getChildAt(i);
                tv.setText(content);
            }
        }
    }

    /**
     * Each cell is centred at 13sp and held to two lines, and longer text ends with an ellipsis.
     */
    private TextView createDefaultTextView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
