/*
 * Shows a table made of a header row and a RecyclerView body, and keeps their two horizontal
 * scroll views at the same scroll offset. Header cell widths come from measured title text. When
 * all titles plus padding fit in the content width, the spare space is split across the cells;
 * otherwise each cell gets its text width plus fixed padding and the row scrolls. The content
 * width is known only after the runnable posted from onFinishInflate runs, so the update methods
 * act at once when it is set and otherwise post themselves. The computed cell widths are kept in
 * mTextViewWidthList and exposed through getTextViewWidthList.
 */
package com.selvizo.common.ui.view.table;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.R;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableView extends FrameLayout implements TableScrollView.OnScrollChangeListener {
    private static final int FIRST_SCREEN_MAX_TITLE = 4;
    private final TableScrollView mTitleScrollView;
    private final TableScrollView mContentScrollView;
    private final RecyclerView mContentRecyclerView;
    /**
     * Pixel width of each header cell in title order; cleared and refilled on every title update.
     */
    private final List<Integer> mTextViewWidthList = new ArrayList<>();
    /**
     * Width available to the header, the view width minus start and end padding; it stays 0 until
     * the posted measurement runs.
     */
    private int mContentWidth;
    private TextView mMeasureTextView;
    /**
     * Maps a title to a substitute text that is measured in its place, so a cell can be sized for
     * text other than the text it shows.
     */
    private Map<String, String> mPlaceholderTitleMap = new HashMap<>();

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.layout_statistical_report_view, this);
        mTitleScrollView = findViewById(R.id.hsv_report_title);
        mContentScrollView = findViewById(R.id.hsv_report_content);
        mContentRecyclerView = findViewById(R.id.rv_report_content);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentScrollView.setOnScrollViewListener(this);
        mTitleScrollView.setOnScrollViewListener(this);
        // Posted so that getWidth is read after layout; until this runs, mContentWidth is still 0.
        post(() -> {
            mContentWidth = getWidth() - getPaddingStart() - getPaddingEnd();
            isInitContentWidth = true;
        });
    }

    private boolean isInitContentWidth = false;

    @Override
    public void onScrollChange(View scrollView, int l, int t, int oldL, int oldT) {
        if (scrollView == mContentScrollView) {
            mTitleScrollView.scrollTo(l, t);
        } else if (scrollView == mTitleScrollView) {
            mContentScrollView.scrollTo(l, t);
        }
    }

    /**
     * Before the width is known, the update is deferred with post, as the measurement queued in
     * onFinishInflate was.
     */
    public void updateTitleView(List<String> titleList, Map<String, String> placeholderTitleMap) {
        if (isInitContentWidth) {
            updateTitleViewImmediately(titleList, placeholderTitleMap);
        } else {
            postUpdateTitleView(titleList, placeholderTitleMap);
        }
    }
    public void postUpdateTitleView(List<String> titleList, Map<String, String> placeholderTitleMap) {
        post(() -> {
            updateTitleViewImmediately(titleList, placeholderTitleMap);
        });
    }

    public void updateTitleViewImmediately(List<String> titleList, Map<String, String> placeholderTitleMap) {
        // Null or empty titles leave the current header untouched.
        if (titleList == null || titleList.isEmpty()) {
            KLog.w("StatisticalReportView", "titleList is null or empty!");
            return;
        }

        // 1.配置占位符
        if (placeholderTitleMap != null) {
            // The caller's map is kept by reference. A null argument clears the current map, so
            // stale substitutes do not affect measuring.
            mPlaceholderTitleMap = placeholderTitleMap;
        } else {
            mPlaceholderTitleMap.clear();
        }

        // 2.清除标题view
        mTitleScrollView.removeAllViews();

        // 3.生成标题view
        float textViewTotalWidth = getAllTitleTextTotalWidth(titleList);
        LinearLayout entireTitleView = createDefaultTitleContainerView();
        // Example: three titles measuring 100, 150 and 200 px total 450. If dp2px(20) is 40, then
        // 3 × 40 + 450 = 570, and with a content width of 1000 the fixed layout is chosen.
        if (titleList.size() * SizeUtils.dp2px(20) + textViewTotalWidth < mContentWidth) {
            // 首屏都不需要滚动即可展示完毕的处理
            addFixedTitle(entireTitleView, titleList, textViewTotalWidth);
        } else {
            // 首屏需要滚动页面才可展示完毕的处理
            addScrollableTitle(entireTitleView, titleList);
        }
        mTitleScrollView.addView(entireTitleView);
    }


    public void updateContentView(BaseQuickAdapter<List<String>, BaseViewHolder> contentAdapter) {
        if (isInitContentWidth) {
            updateContentViewImmediately(contentAdapter);
        } else {
            postUpdateContentView(contentAdapter);
        }
    }

    public void postUpdateContentView(BaseQuickAdapter<List<String>, BaseViewHolder> contentAdapter) {
        post(() -> {
            updateContentViewImmediately(contentAdapter);
        });
    }

    public void updateContentViewImmediately(BaseQuickAdapter<List<String>, BaseViewHolder> contentAdapter) {
        // A new LinearLayoutManager is set on each call before the adapter replaces the previous
        // one.
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Returns the live list, not a copy, so its contents change whenever the titles are updated.
     */
    public List<Integer> getTextViewWidthList() {
        return mTextViewWidthList;
    }

    private LinearLayout createDefaultTitleContainerView() {
        LinearLayout entireTitleView = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        entireTitleView.setLayoutParams(layoutParams);
        entireTitleView.setOrientation(LinearLayout.HORIZONTAL);
        entireTitleView.setBackgroundColor(Color.parseColor("#88ACF9"));
        return entireTitleView;
    }

    private TextView createDefaultTextView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return textView;
    }

    /**
     * 首折滚动条未超出范围的处理
     *
     * @param titleContainerView 标题容器
     * @param titleList          表头列表
     * @param textViewTotalWidth 标题文字总宽度
     */
    private void addFixedTitle(ViewGroup titleContainerView, List<String> titleList, float textViewTotalWidth) {
        mTextViewWidthList.clear();
        int widthTotal = 0;
        // Spare width is shared equally; for the example above, split is (1000 − 450) / 3 ≈
        // 183.33.
        float split = (mContentWidth - textViewTotalWidth) / (titleList.size());
        for (int i = 0; i < titleList.size(); i++) {
            String itemTitle = titleList.get(i);
            TextView textView = createDefaultTextView();
            textView.setText(itemTitle);
            int textViewWidth;
            if (i < titleList.size() - 1) {
                // The cast truncates: 100 + 183.33 gives 283 and 150 + 183.33 gives 333, so the
                // first two cells total 616.
                textViewWidth = (int) (getTextWidth(itemTitle) + split);
                widthTotal += textViewWidth;
            } else {
                // 最后一个将剩余总宽度填满，避免四舍五入而产生的差异
                textViewWidth = mContentWidth - widthTotal;
            }
            // In the example the last cell receives 1000 − 616 = 384, so the recorded widths add
            // up exactly to mContentWidth.
            mTextViewWidthList.add(textViewWidth);
            // Every header cell is 40 dp tall.
            ViewGroup.LayoutParams paramsText = new LinearLayout.LayoutParams(textViewWidth, SizeUtils.dp2px(40));
            textView.setLayoutParams(paramsText);
            titleContainerView.addView(textView);
        }
    }

    /**
     * 首折滚动条超出范围的处理
     *
     * @param titleContainerView 标题容器
     * @param titleList          表头列表
     */
    private void addScrollableTitle(ViewGroup titleContainerView, List<String> titleList) {
        mTextViewWidthList.clear();
        for (String itemTitle : titleList) {
            TextView item = createDefaultTextView();
            item.setText(itemTitle);
            // Each cell is its measured text width plus 36 dp of padding, so the row can exceed
            // the content width and scroll.
            int textWidth = getTextWidth(itemTitle) + SizeUtils.dp2px(36);
            mTextViewWidthList.add(textWidth);
            ViewGroup.LayoutParams paramsText = new LinearLayout.LayoutParams(textWidth, SizeUtils.dp2px(40));
            item.setLayoutParams(paramsText);
            titleContainerView.addView(item);
        }
    }


    /**
     * One hidden TextView is created lazily and reused only for its Paint, so measurements use the
     * same 12 sp text settings as the real cells.
     */
    private TextView getMeasureTextView() {
        if (mMeasureTextView == null) {
            mMeasureTextView = createDefaultTextView();
        }
        return mMeasureTextView;
    }

    private int getTextWidth(String text) {
        String textPlaceholder = mPlaceholderTitleMap.get(text);
        // Measures the placeholder when one is mapped, otherwise the title itself; the float width
        // is truncated to int.
        return (int) (textPlaceholder == null ? getMeasureTextView().getPaint().measureText(text) : getMeasureTextView().getPaint().measureText(textPlaceholder));
    }

    /**
     * Sums the truncated per-title widths, so the total agrees with the per-cell values that
     * addFixedTitle measures later.
     */
    private float getAllTitleTextTotalWidth(List<String> titleList) {
        float totalWidth = 0;
        for (String itemTitle : titleList) {
            totalWidth += getTextWidth(itemTitle);
        }
        return totalWidth;
    }
}
