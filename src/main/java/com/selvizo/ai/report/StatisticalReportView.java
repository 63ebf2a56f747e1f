/*
 * Builds a scrollable statistics table: a header row of title cells above a RecyclerView of data
 * rows, each inside its own TableScrollView. updateView fills the header first, which measures
 * every title and records one width per column in mTextViewWidthList, then hands that list to the
 * adapter so the data cells can line up under the titles. Headers either stretch to fill the
 * content width exactly or keep padded natural widths and scroll. The view is its own listener on
 * both scroll views, so a horizontal scroll of either one is copied to the other.
 */
package com.selvizo.ai.report;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selvizo.ai.R;
import com.selvizo.common.ui.view.table.TableScrollView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class StatisticalReportView extends FrameLayout implements TableScrollView.OnScrollChangeListener {
    private static final int FIRST_SCREEN_MAX_TITLE = 4;
    /**
     * Pixel width of each header cell in column order, cleared and rebuilt on every header update.
     */
    private final List<Integer> mTextViewWidthList = new ArrayList<>();
    private final TableScrollView mTitleScrollView;
    private final RecyclerView mContentRecyclerView;
    private final TableScrollView mContentScrollView;
    private TextView mMeasureTextView;
    /**
     * Screen width minus this view's horizontal padding, set only in onFinishInflate; the
     * fixed-layout check and width split both use it.
     */
    private int mContentWidth;

    public StatisticalReportView(@NonNull Context context) {
        this(context, null);
    }

    public StatisticalReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticalReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StatisticalReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates the layout into this view, so the three children are found by id right after.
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
        mContentWidth = ScreenUtils.getAppScreenWidth() - getPaddingStart() - getPaddingEnd();
    }

    @Override
    public void onScrollChange(View scrollView, int l, int t, int oldL, int oldT) {
        if (scrollView == mContentScrollView) {
            mTitleScrollView.scrollTo(l, t);
        } else if (scrollView == mTitleScrollView) {
            mContentScrollView.scrollTo(l, t);
        }
    }

    /**
     * Does nothing, apart from a warning, when either list is null or empty.
     */
    public void updateView(List<List<String>> dataList, List<String> titleList) {
        if (titleList == null || titleList.isEmpty()) {
            KLog.w("StatisticalReportView", "titleList is null or empty!");
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            KLog.w("StatisticalReportView", "dataList is null or empty!");
            return;
        }
        // The header must be built before the content, because it fills mTextViewWidthList before
        // the adapter receives that list.
        updateTitleView(titleList);
        updateContentView(dataList, titleList);
    }

    /**
     * Replaces the whole header. With a 1000px content width, 4 titles and 20dp = 40px, the
     * threshold is 1000 - 160 = 840, so titles measuring 600px in total take the fixed layout and
     * 900px take the scrollable one.
     */
    public void updateTitleView(List<String> titleList) {
        mTitleScrollView.removeAllViews();
        //1.计算第一屏标题总长度
        float firstScreenTextTotalWidth = getFirstScreenTextTotalWidth(titleList);
        //2.创建TableTitle容器
        LinearLayout tableTitleContainerView = createDefaultTitleContainerView();
        //3.添加每路TableTitle到容器中
        if (firstScreenTextTotalWidth < mContentWidth - titleList.size() * SizeUtils.dp2px(20)) {
            addFixedTitle(tableTitleContainerView, titleList, firstScreenTextTotalWidth);
        } else {
            addScrollableTitle(tableTitleContainerView, titleList);
        }
        //4.添加容器到ScrollView中
        mTitleScrollView.addView(tableTitleContainerView);
    }

    /**
     * A new adapter and layout manager are set on each call.
     */
    public void updateContentView(List<List<String>> dataList, List<String> titleList) {
        StatisticalReportAdapter adapter = new StatisticalReportAdapter(getContext(), dataList, titleList, mTextViewWidthList);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRecyclerView.setAdapter(adapter);
    }

    private TextView createDefaultTextView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Size is in sp, since the single-argument setTextSize uses that unit.
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return textView;
    }

    private LinearLayout createDefaultTitleContainerView() {
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setBackgroundColor(Color.parseColor("#88ACF9"));
        return titleContainer;
    }

    /**
     * Stretches the columns to fill exactly mContentWidth. Each column gets its text width plus an
     * equal share of the spare space, and the last column gets whatever remains. Example: content
     * 1000px, four titles of 150px, extension (1000 - 600) / 4 = 100, so the first three are 250
     * each and the last is 1000 - 750 = 250.
     */
    private void addFixedTitle(ViewGroup tableTitleContainerView, List<String> titleList, float firstScreenTextTotalWidth) {
        mTextViewWidthList.clear();
        float extensionWidth = (mContentWidth - firstScreenTextTotalWidth) / titleList.size();
        int lastTextViewWidthTotal = 0;
        for (int i = 0; i < titleList.size(); i++) {
            String tableTitle = titleList.get(i);
            TextView tableTitleTextView = createDefaultTextView();
            tableTitleTextView.setText(tableTitle);
            int titleTextViewWidth;
            if (i < titleList.size() - 1) {
                titleTextViewWidth = (int) (getTextWidth(tableTitle) + extensionWidth);
                lastTextViewWidthTotal += titleTextViewWidth;
            } else {
                // the last column takes the remaining width
                titleTextViewWidth = mContentWidth - lastTextViewWidthTotal;
            }
            mTextViewWidthList.add(titleTextViewWidth);
            tableTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(titleTextViewWidth, SizeUtils.dp2px(40)));
            tableTitleContainerView.addView(tableTitleTextView);
        }
    }

    /**
     * Each column is its text width plus 36dp of padding, so the row may run wider than the screen
     * and scroll.
     */
    private void addScrollableTitle(ViewGroup tableTitleContainerView, List<String> titleList) {
        mTextViewWidthList.clear();
        for (String tableTitle : titleList) {
            TextView tableTitleTextView = createDefaultTextView();
            tableTitleTextView.setText(tableTitle);
            int titleTextViewWidth = getTextWidth(tableTitle) + SizeUtils.dp2px(36);
            mTextViewWidthList.add(titleTextViewWidth);
            tableTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(titleTextViewWidth, SizeUtils.dp2px(40)));
            tableTitleContainerView.addView(tableTitleTextView);
        }
    }

    /**
     * One TextView is created lazily and reused, so every measurement uses the same paint as the
     * real title cells.
     */
    private TextView getMeasureTextView() {
        if (mMeasureTextView == null) {
            mMeasureTextView = createDefaultTextView();
        }
        return mMeasureTextView;
    }

    /**
     * Measures the text returned by ReportTextUtils.getPlaceholderText when it is not null,
     * otherwise the title itself. The result is truncated to whole pixels.
     */
    private int getTextWidth(String tableTitle) {
        String exceedText = ReportTextUtils.getPlaceholderText(tableTitle);
        return (int) (exceedText == null ? getMeasureTextView().getPaint().measureText(tableTitle) : getMeasureTextView().getPaint().measureText(exceedText));
    }

    /**
     * Sums the measured width of every title in the list, with no padding added, to feed the
     * fixed-or-scrollable choice.
     */
    private float getFirstScreenTextTotalWidth(List<String> titleList) {
        float firstScreenTextTotalLength = 0.0F;
        for (String tableTitle : titleList) {
            float v = getMeasureTextView().getPaint().measureText(tableTitle);
            firstScreenTextTotalLength += v;
        }
        return firstScreenTextTotalLength;
    }
}
