/*
 * Turns corrigendum type codes "1" to "8" into localized names from string resources, and uses
 * isDelete to check whether a GisConstant facility type id is one of twelve listed types. It also
 * holds string codes for data sources, the shared process code and the process node ids.
 */
package com.selvizo.gis.constant;

import android.text.TextUtils;

import com.selvizo.common.app.App;
import com.selvizo.common.config.GisConstant;
import com.selvizo.gis.R;

public class CorrigendumConstant {

    //新增
    public static final String CORRIGENDUM_TYPE_1 = "1";
    //删除
    public static final String CORRIGENDUM_TYPE_2 = "2";
    //修改属性字段
    public static final String CORRIGENDUM_TYPE_3 = "3";
    //剪断
    public static final String CORRIGENDUM_TYPE_4 = "4";
    //合并
    public static final String CORRIGENDUM_TYPE_5 = "5";
    //修改边界
    public static final String CORRIGENDUM_TYPE_6 = "6";
    //挂累
    public static final String CORRIGENDUM_TYPE_7 = "7";
    //纠正
    public static final String CORRIGENDUM_TYPE_8 = "8";

    //纠错数据来源
    public static final String CORRIGENDUM_DATA_SOURCE_1 = "1";
    //纠错数据来源
    public static final String CORRIGENDUM_DATA_SOURCE_2 = "2";
    //纠错数据来源
    public static final String CORRIGENDUM_DATA_SOURCE_3 = "3";

    //纠错单统一流程编码
    public static final String CORRIGENDUM_PROCESS_CODE = "2000053";

    //审核开始节点
    public static final String CORRIGENDUM_PROCESS_START = "334990902604833109";
    //纠错修改节点
    public static final String CORRIGENDUM_PROCESS_MODIFY = "334991038189904215";
    //纠错审核节点
    public static final String CORRIGENDUM_PROCESS_AUDIT = "334990962260418902";
    //流程结束节点
    public static final String CORRIGENDUM_PROCESS_END = "334991075535987032";

    /**
     * Compares with the null-safe TextUtils.equals and reads strings through App.getContext(), so
     * the application context must be set up first. For example, "5" returns the corrigendum_merge
     * text.
     */
    public static String getCorrigendumTypeName(String key) {
        if (TextUtils.equals(key, CORRIGENDUM_TYPE_1)) {
            return App.getContext().getString(R.string.corrigendum_add);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_2)) {
            return App.getContext().getString(R.string.corrigendum_del);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_3)) {
            return App.getContext().getString(R.string.corrigendum_modify);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_4)) {
            return App.getContext().getString(R.string.corrigendum_cut);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_5)) {
            return App.getContext().getString(R.string.corrigendum_merge);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_6)) {
            return App.getContext().getString(R.string.corrigendum_modify_boundaries);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_7)) {
            return App.getContext().getString(R.string.corrigendum_gl);
        } else if (TextUtils.equals(key, CORRIGENDUM_TYPE_8)) {
            return App.getContext().getString(R.string.corrigendum_correction);
        }
        // A null key or any code outside "1" to "8" yields an empty string rather than an
        // exception.
        return "";
    }

    /**
     * Returns true when typeId equals any of the twelve GisConstant types listed below, and false
     * for every other value.
     */
    public static boolean isDelete(String typeId) {
        boolean isDel = TextUtils.equals(typeId, GisConstant.TYPE_LINE_GDD)
                || TextUtils.equals(typeId, GisConstant.TYPE_RJ)
                || TextUtils.equals(typeId, GisConstant.TYPE_LINE_GANDD)
                || TextUtils.equals(typeId, GisConstant.TYPE_DG)
                || TextUtils.equals(typeId, GisConstant.TYPE_LINE_ZMD)
                || TextUtils.equals(typeId, GisConstant.TYPE_BS)
                || TextUtils.equals(typeId, GisConstant.TYPE_LINE_GQD)
                || TextUtils.equals(typeId, GisConstant.TYPE_CD)
                || TextUtils.equals(typeId, GisConstant.TYPE_LINE_YSD)
                || TextUtils.equals(typeId, GisConstant.TYPE_YS)
                || TextUtils.equals(typeId, GisConstant.TYPE_GJJX)
                || TextUtils.equals(typeId, GisConstant.TYPE_GLD);
        return isDel;
    }
}
