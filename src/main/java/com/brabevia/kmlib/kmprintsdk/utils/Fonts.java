package com.brabevia.kmlib.kmprintsdk.utils;

/**
 * The font size steps, in points from the largest down, and their Chinese names.
 */
public class Fonts {
    public static float[] fontSizePaund = {72, 60, 48, 42, 36, 26, 24, 22, 18, 16, 15, 14, 12, 10.5f, 9, 7.5f, 6.5f, 5.5f, 5};
    private static final String[] names = {"72磅", "60磅", "48磅", "初号", "小初", "一号", "小一", "二号", "小二", "三号",
            "小三", "四号", "小四", "五号", "小五", "六号", "小六", "七号", "八号"};

    /** The index of the step nearest to pt. */
    public static int getFontPoundIdx(float pt) {
        int best = 0;
        for (int i = 1; i < fontSizePaund.length; i++) {
            if (Math.abs(fontSizePaund[i] - pt) < Math.abs(fontSizePaund[best] - pt)) {
                best = i;
            }
        }
        return best;
    }

    /** The name of the step pt is on, or pt in points when it is between steps. */
    public static String getFontSizeNameByPaund(float pt) {
        int idx = getFontPoundIdx(pt);
        if (Math.abs(fontSizePaund[idx] - pt) < 0.01f) {
            return names[idx];
        }
        return pt + "磅";
    }
}
