package com.selvizo.ai.report;

import android.graphics.Color;

import androidx.annotation.Nullable;

/**
 * How report cells look, by column title.
 */
public class ReportTextUtils {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_GOOD = Color.parseColor("#19A15F");
    private static final int COLOR_BAD = Color.parseColor("#E5413D");

    /**
     * Results read red when they failed and green when they passed; everything else is plain.
     */
    public static int getTextColor(String title, String text) {
        if (title == null || text == null || !title.contains("结果")) {
            return COLOR_NORMAL;
        }
        if (text.contains("失败") || text.contains("不合格")) {
            return COLOR_BAD;
        }
        if (text.contains("成功") || text.contains("合格")) {
            return COLOR_GOOD;
        }
        return COLOR_NORMAL;
    }

    /**
     * The widest text a column holds when it is wider than its title, to size the column by;
     * null when the title is wide enough.
     */
    @Nullable
    public static String getPlaceholderText(String title) {
        if (title == null) {
            return null;
        }
        if (title.contains("时间")) {
            return "2000-00-00 00:00:00";
        }
        if (title.contains("图片")) {
            return "*查看图片";
        }
        return null;
    }
}
