package com.selvizo.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * The number in plain decimal form, never in exponent form (12958175.5, not 1.29581755E7).
     */
    public static String double2String(double value) {
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * A latitude or longitude rounded half-up to 6 decimals.
     */
    public static String formatLatLongt6(double value) {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Colours part of text: with searchKey true every occurrence of key, otherwise the characters
     * from start to end.
     */
    public static CharSequence highlight(String text, String key, @ColorInt int color, int start, int end, boolean searchKey) {
        SpannableString spannable = new SpannableString(text);
        if (searchKey) {
            if (TextUtils.isEmpty(key)) {
                return spannable;
            }
            int index = text.indexOf(key);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(key, index + key.length());
            }
        } else {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
