/*
 * Draws a bitmap marker under the tabs that slides in step with a ViewPager's scrolling. On each
 * page-scroll callback, setupWithViewPager's listener stores the position and offset and calls
 * updateIndicatorPosition. That method reads TabLayout's internal tab strip by reflection and
 * blends the current and next tab bounds into a left/right span. setIndicatorPosition stores the
 * span and requests a redraw only when it changes. dispatchDraw then paints the bitmap centred in
 * that span before the tabs themselves.
 */
package com.selvizo.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvizo.common.R;

import java.lang.reflect.Field;

public class SlidingTabLayout extends TabLayout {
    private static final String TAG = "SlidingTabLayout";
    /**
     * Gap in pixels between the bottom edge of this view and the bottom of the marker bitmap.
     */
    private int indicatorPaddingBottom = 15;
    /**
     * Left and right of -1 mean "no indicator", and dispatchDraw skips the bitmap until a real
     * span is set.
     */
    private float mIndicatorLeft = -1;
    private int mIndicatorRight = -1;
    private int mInitTranslationY;
    private int mInitTranslationX;
    /**
     * Stays -1 until the first scroll callback; getChildAt(-1) returns null, so the span is reset
     * to -1/-1.
     */
    private int mSelectedPosition = -1;
    private float mSelectionOffset;


    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor loads the bitmap; with the one-argument constructor mSlideIcon
        // stays null and dispatchDraw just draws the tabs.
        mSlideIcon = BitmapFactory.decodeResource(getResources(), R.drawable.main_icon_tab_strip);
        mInitTranslationY = getBottom() - getTop()-  mSlideIcon.getHeight();


    }

    /**
     * 设置指示器位置
     *
     * @param position 当前铺满box的fragment下标index
     * @param offset   比例
     */
    public void setIndicatorPositionFromTabPosition(int position, float offset) {

        mSelectedPosition = position;
        mSelectionOffset = offset;
        updateIndicatorPosition();

    }


    /**
     * 更新位置信息
     */
    private void updateIndicatorPosition() {

        final LinearLayout tabStrip = getTabStrip();
        if (tabStrip == null) {
            return;
        }
        final View selectedTitle = tabStrip.getChildAt(mSelectedPosition);

        int left, right;
        if (selectedTitle != null && selectedTitle.getWidth() > 0) {
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();

            // Blends toward the next tab while a swipe is in progress, e.g. offset 0.25 with tabs
            // 0–100 and 100–200 gives left 25, right 125.
            if (mSelectionOffset > 0f && mSelectedPosition < (tabStrip.getChildCount() - 1)) {
                // Draw the selection partway between the tabs
                View nextTitle = tabStrip.getChildAt(mSelectedPosition + 1);
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
            }
        } else {
            // A missing or unmeasured tab clears the span so no marker is drawn.
            left = right = -1;
        }
        setIndicatorPosition(left, right);
    }


    void setIndicatorPosition(int left, int right) {
        // Skipping unchanged spans avoids a redraw on every scroll callback that lands on the same
        // pixels.
        if (left != mIndicatorLeft || right != mIndicatorRight) {
            mIndicatorLeft = left;
            mIndicatorRight = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    private Paint mSelectedIndicatorPaint = new Paint();
    private Bitmap mSlideIcon;


    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSlideIcon == null) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        // Draws only for a non-empty span that starts at or right of zero.
        if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft) {
            canvas.translate(mIndicatorLeft, getBottom() - getTop() - mSlideIcon.getHeight() - indicatorPaddingBottom);
            // Centres the bitmap in the span, e.g. a 120-pixel span and a 40-pixel icon give an x
            // offset of 40.
            int left = (int) ((mIndicatorRight - mIndicatorLeft - mSlideIcon.getWidth()) / 2f);
            canvas.drawBitmap(mSlideIcon, left, 0, mSelectedIndicatorPaint);
        }
        canvas.restore();
        // Children are drawn after the bitmap, so tab views paint over the marker where they
        // overlap.
        super.dispatchDraw(canvas);
    }

    /**
     * Returns null if TabLayout has no field named "slidingTabIndicator" or reading it fails,
     * which stops updateIndicatorPosition early. Each call also turns off child clipping on the
     * strip.
     */
    public LinearLayout getTabStrip() {
        Field f_tabStrip = null;
        try {
            f_tabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
        }

        LinearLayout mTabStrip = null;
        if (f_tabStrip != null) {
            f_tabStrip.setAccessible(true);
            try {
                mTabStrip = (LinearLayout) f_tabStrip.get(this);
                if (mTabStrip != null) {
                    mTabStrip.setClipChildren(false);
                }

            } catch (IllegalAccessException e) {
            }
        }

        return mTabStrip;
    }


    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // The base wiring runs first, so tab selection still follows the pager and this listener
        // is added alongside it.
        super.setupWithViewPager(viewPager);

        if (viewPager == null) {
            return;

        }
        // Add our custom OnPageChangeListener to the ViewPager
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // positionOffset runs from 0 toward 1 as the next page slides in, and becomes the
                // blend factor.
                setIndicatorPositionFromTabPosition(position, positionOffset);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }
}
