/*
 * Builds design-point type lists from JSON files read through JsonUtil and parsed with Gson into
 * DesignTypeBean lists. getInitData picks one of two files by type and marks the first entry
 * checked. initData groups types under label keys in an insertion-ordered map and stores that map
 * in the caller's map under param.
 */
package com.selvizo.gis.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.utils.JsonUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DesignUtil {
    /**
     * 设计点初始数据
     */
    public static List<DesignTypeBean> getInitData(Context mContext, int type) {
        KLog.d("online_design initData start");
        String data;
        List<DesignTypeBean> list;
        // Type 0 reads the grouped file and drops every entry whose typeid is "1028200001"; any
        // other type reads the offline file unchanged.
        if (type == 0) {
            data = JsonUtil.getJsonFileToString(mContext, "json/design_res_group_type.json");
            list = new Gson().fromJson(data, new TypeToken<List<DesignTypeBean>>() {
            }.getType());

            // An explicit Iterator allows removal during the loop, where a for-each loop would
            // throw ConcurrentModificationException.
            for (Iterator<DesignTypeBean> iterator = list.iterator(); iterator.hasNext();) {
                DesignTypeBean designTypeBean = iterator.next();
                if (designTypeBean.getTypeid().equals("1028200001")) {
                    iterator.remove();
                }
            }

        } else {
            data = JsonUtil.getJsonFileToString(mContext, "json/design_res_type_offline.json");
            list = new Gson().fromJson(data, new TypeToken<List<DesignTypeBean>>() {
            }.getType());
        }

        if (list != null && list.get(0) != null) {
            // The first type starts out selected.
            list.get(0).setChecked(true);
        }
        return list;
    }

    /**
     * 初始化数据
     */
    private static void initData(Context mContext, Map<String, Map<String, List<DesignTypeBean>>>datas,int posi,String param, String... statisticStr) {
        String data = JsonUtil.getJsonFileToString(mContext, "json/design_res_type.json");
        List<DesignTypeBean> list = new Gson().fromJson(data, new TypeToken<List<DesignTypeBean>>() {
        }.getType());
        // LinkedHashMap keeps keys in insertion order, which is yellow, green, red 1 and then red
        // 2 when labels are given.
        Map<String, List<DesignTypeBean>> map_level = new LinkedHashMap<>();

        List<DesignTypeBean> red1s = new ArrayList<>();  //红1
        List<DesignTypeBean> red2s = new ArrayList<>();  //红2
        List<DesignTypeBean> yellows = new ArrayList<>();
        List<DesignTypeBean> gteen = new ArrayList<>();
        // Without labels, a single 全部 key maps to the yellow list. With labels, statisticStr[0] to
        // [3] name the yellow, green, red 1 and red 2 groups, and a group is added only when it is
        // non-empty.
        if (statisticStr.length == 0) {
            map_level.put("全部", yellows);
        } else {
            if (yellows.size() > 0)
                map_level.put(statisticStr[0], yellows);
            if (gteen.size() > 0)
                map_level.put(statisticStr[1], gteen);
            if (red1s.size() > 0)
                map_level.put(statisticStr[2], red1s);
            if (red2s.size() > 0)
                map_level.put(statisticStr[3], red2s);
        }
        datas.put(param,map_level);
    }
}
