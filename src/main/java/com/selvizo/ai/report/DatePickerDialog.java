/*
 * Two Calendars hold the range, and mEditing points at the one the date wheel changes. Tapping the
 * start or end label makes that calendar the edited one and moves the wheel to its date. Each
 * wheel change writes year, month and day into the edited calendar, and showDates redraws both
 * labels and highlights the edited one. edit and showDates use views created in onCreateView, so
 * they need it to have run first. Neither button closes the sheet itself; both only call the
 * listener.
 */
package com.selvizo.ai.report;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.ai.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet for a date range: the start or the end, whichever is picked above, follows the
 * date wheel.
 */
public class DatePickerDialog extends BottomBaseDialog<DatePickerDialog> {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Compared by identity in showDates. It starts at the start date, which matches the wheel's
     * first position set in onCreateView.
     */
    private Calendar mEditing = mStart;
    private TextView tvStart;
    private TextView tvEnd;
    private DatePicker dpDate;
    private OnListener mListener;

    public DatePickerDialog(Context context, Date startDate, Date endDate) {
        super(context);
        // setTime keeps the time of day. The wheel's set(year, month, day) changes only the date
        // fields, so that time reaches onSure unchanged.
        mStart.setTime(startDate);
        mEnd.setTime(endDate);
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_dialog_date_picker, null);
        tvStart = view.findViewById(R.id.tv_date_start);
        tvEnd = view.findViewById(R.id.tv_date_end);
        dpDate = view.findViewById(R.id.dp_date);
        tvStart.setOnClickListener(v -> edit(mStart));
        tvEnd.setOnClickListener(v -> edit(mEnd));
        view.findViewById(R.id.tv_date_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        view.findViewById(R.id.tv_date_sure).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSure(mStart.getTime(), mEnd.getTime());
            }
        });
        // The wheel and Calendar both count months from 0, so no conversion is needed; 5 March is
        // month 2 in both.
        dpDate.init(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH), mStart.get(Calendar.DAY_OF_MONTH),
                (picker, year, month, day) -> {
                    // Writes into whichever calendar is being edited at the moment of the change,
                    // not the one that was edited when the listener was created.
                    mEditing.set(year, month, day);
                    showDates();
                });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        showDates();
    }

    private void edit(Calendar date) {
        // mEditing is switched before updateDate. That way, if the wheel reports the change, the
        // chosen calendar's own date is written back to it and not copied into the other calendar.
        mEditing = date;
        dpDate.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        showDates();
    }

    private void showDates() {
        tvStart.setText(TimeUtils.date2String(mStart.getTime(), DATE_PATTERN));
        tvEnd.setText(TimeUtils.date2String(mEnd.getTime(), DATE_PATTERN));
        // Looked up on each redraw; the edited date uses the accent colour and the other one grey.
        int picked = ContextCompat.getColor(mContext, R.color.colorAccent);
        int other = ContextCompat.getColor(mContext, R.color.ai_text_grey);
        tvStart.setTextColor(mEditing == mStart ? picked : other);
        tvEnd.setTextColor(mEditing == mEnd ? picked : other);
    }

    public interface OnListener {

        void onCancel();

        void onSure(Date startDate, Date endDate);
    }

    /** Slides the sheet up from the bottom edge. */
    public static class SlideBottomEnter extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
            // Starting a full screen height down keeps the sheet out of view whatever its own
            // height.
            float height = view.getResources().getDisplayMetrics().heightPixels;
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", height, 0));
        }
    }

    /** Slides the sheet down out of the screen. */
    public static class SlideBottomExit extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
            float height = view.getResources().getDisplayMetrics().heightPixels;
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, height));
        }
    }
}
