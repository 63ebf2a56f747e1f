/*
 * Supplies fixed in-memory lists for the main module's screens: function tiles, grouped news
 * cards, hot product names and conference tabs. Each method builds a new ArrayList on every call,
 * so a caller can change its copy without affecting later calls. The entries are fixed in the
 * code, with no loading or network access.
 */
package com.selvizo.main;

import com.selvizo.main.home.bean.MainFunctionBean;

import java.util.ArrayList;
import java.util.List;

public class Datas {
    /**
     * Seven fixed strings, returned in insertion order.
     */
    public static List<String> getSimpleMockData() {
        List<String> simpleList = new ArrayList<>();

        simpleList.add("64whh4s6");
        simpleList.add("33");
        simpleList.add("4433");
        simpleList.add("t5t");
        simpleList.add("y4y");
        simpleList.add("115t554t1");
        simpleList.add("y4wy6");

        return simpleList;

    }

    /**
     * Eight tiles, each pairing a background drawable, an icon drawable and a label. Backgrounds
     * repeat across tiles: for example, function5 backs both the fourth and the fifth entry.
     */
    public static List<MainFunctionBean> getHomeFunctionData() {
        List<MainFunctionBean> datas = new ArrayList<>();
        datas.add(new MainFunctionBean(R.drawable.main_icon_function3, R.drawable.main_icon_function_zhhzy, "智慧资源"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function2, R.drawable.main_icon_function_bss, "BSS"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function1, R.drawable.main_icon_function_sjgc, "数据工厂"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function5, R.drawable.main_icon_function_zhhchs, "智慧城市"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function5, R.drawable.main_icon_function_hjsw, "环境水务"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function4, R.drawable.main_icon_function_jdy, "党建云"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function2, R.drawable.main_icon_function_gyhlw, "工业互联网"));
        datas.add(new MainFunctionBean(R.drawable.main_icon_function1, R.drawable.main_icon_function_ai_factory, "AI工厂"));
        return datas;
    }

    /**
     * Returns three groups of three cards, each card holding one image and one text. Each group
     * rotates the three block backgrounds (1,2,3 then 2,3,1 then 3,1,2), so every group starts
     * with a different image.
     */
    public static List<List<MainFunctionBean>> getHomeNewsData() {
        List<List<MainFunctionBean>> datas = new ArrayList<>();

        List<MainFunctionBean> datas_1 = new ArrayList<>();
        datas_1.add(new MainFunctionBean(R.drawable.main_bg_block1, "运营商数字化5G管理一体式解决方案"));
        datas_1.add(new MainFunctionBean(R.drawable.main_bg_block2, "BSS3.0开启新经济管理模式"));
        datas_1.add(new MainFunctionBean(R.drawable.main_bg_block3, "大数据发布全新智能套件产品"));
        datas.add(datas_1);


        List<MainFunctionBean> datas_2 = new ArrayList<>();
        datas_2.add(new MainFunctionBean(R.drawable.main_bg_block2, "鲸智数据工厂是以“智能视图”为核心的企业数据一站式生产平台。"));
        datas_2.add(new MainFunctionBean(R.drawable.main_bg_block3, "通过开放的智能平台，以数据智能和机器智能技术挖掘数据价值"));
        datas_2.add(new MainFunctionBean(R.drawable.main_bg_block1, "基于城市大脑的算力和数据资源支撑，为各智能应用提供良性循环的生态环境"));
        datas.add(datas_2);

        List<MainFunctionBean> datas_3 = new ArrayList<>();
        datas_3.add(new MainFunctionBean(R.drawable.main_bg_block3, "基于阿里云飞天平台，为城市大脑提供充足的计算能力，具备极致弹性，支持全量城市数据的实时计算。"));
        datas_3.add(new MainFunctionBean(R.drawable.main_bg_block1, "全网数据实时汇聚，让数据真正成为资源。保障数据安全，提升数据质量，通过数据调度实现数据价值；"));
        datas_3.add(new MainFunctionBean(R.drawable.main_bg_block2, "城市大脑的总体架构包括城市一体化计算平台、数据资源平台、IT服务平台、机器智能平台以及各智能应用，同时构建生态合作体系。"));
        datas.add(datas_3);

        return datas;
    }


    /**
     * Four product names, returned as plain labels in this order.
     */
    public static List<String> getHomeHotProductData() {
        List<String> datas = new ArrayList<>();
        datas.add("OSS");
        datas.add("BSS");
        datas.add("数据工厂");
        datas.add("智慧城市");
        return datas;
    }

    /**
     * Each tab title is padded with three spaces on each side, so the extra tab spacing comes from
     * the text itself.
     */
    public static List<String> getConferenceTab() {
        List<String> datas = new ArrayList<>();
        datas.add("   OSS   ");
        datas.add("   BSS   ");
        datas.add("   大数据   ");
        datas.add("   城市大脑   ");
        datas.add("   智慧交通   ");
        return datas;
    }

    /**
     * Six strings, "1" through "6" in order, which is one more than the five titles from
     * getConferenceTab.
     */
    public static List<String> getConferenceTabData() {
        List<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("2");
        datas.add("3");
        datas.add("4");
        datas.add("5");
        datas.add("6");
        return datas;
    }
}
