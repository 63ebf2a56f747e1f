/*
 * Route path constants for ARouter, grouped by feature into nested interfaces whose fields are
 * implicitly public static final. ARouter matches each value as written at navigation time, so it
 * must equal the path registered on the target exactly, spelling included. ARouter takes the first
 * path segment as the default group, so a constant's group is set by its own first segment, not by
 * the interface that holds it.
 */
package com.selvizo.common.router;

public class RouterPath {

    /**
     * ActivityJumper opens webview, watermark, multi_scan and picture_preview_activity from this
     * group.
     */
    public interface Common {
        String webview = "/common/webview";
        String watermark = "/common/watermark";
        String watermark1 = "/common/watermark1";
        String multi_scan = "/common/multi_scan";
        String picture_preview_fragment = "/common/picture_preview_fragment";
        String picture_preview_activity = "/common/picture_preview_activity";
    }

    public interface APP {
        String testList = "/app/test_list";
        String test = "/app/test";
    }

    public interface Main {
        String splash = "/main/splash";
        /**
         * Opened by toMain(Context, int); toMain(Context) goes to Shop.shop instead.
         */
        String main = "/main/main"; // 带入口Tabbar的主页
        String fragmentMain = "/main/fragment_main";
        String fragmentTab1 = "/main/fragment_tab1";
        String fragmentTab2 = "/main/fragment_tab2";
        String fragmentTab2Body = "/main/fragment_tab2_body";
        String fragmentTab3 = "/main/fragment_tab3";
        String fragmentTab31 = "/main/fragment_tab31";
        String fragmentTab32 = "/main/fragment_tab32";
        String fragmentTab33 = "/main/fragment_tab33";
        String fragmentTab4 = "/main/fragment_tab4";
        String boardMsg = "/main/board_list";
        String welcomeAds = "/main/welcome_ad";
        /**
         * These two paths have three segments; their group is still main.
         */
        String fragmentHomeListL = "/main/fragment_home/list_l";
        String fragmentHomeListR = "/main/fragment_home/list_r";
        String conferenceMall = "/main/conference_mall";
        String imageOcr = "/main/image_ocr";
    }

    public interface Shop {
        String shop = "/shop/main";
        String fragmentMain = "/shop/fragment_main";
        String FRAGMENT_SORT = "/shop/fragment_sort";
        String fragmentTab2 = "/shop/fragment_tab2";
        String FRAGMENT_MINE = "/shop/fragment_mine";
    }

    public interface IM {
        String conversationListFragment = "/im/conversation_list";
        String conversation_fragment = "/im/conversationfragemnt";
        String conversation = "/im/conversation";
    }

    public interface User {
        String login = "/user/login";
        String forget = "/user/forget";
        String uesrInfo = "/user/info";
        String settings = "/user/settings";
        String feedback = "/user/feedback";
    }

    /**
     * Not every constant here uses the gis group: ptolt through ptOnu start with /demo, so they
     * fall in the demo group even though they sit in Gis.
     */
    public interface Gis {
        String FAULT_TYPE = "/gis/fault/type";
        String FAULT_LOCATION = "/gis/fault/location";
        String FAULT_OPTICAL = "/gis/optical";
        String MAIN_FRAGMENT = "/gis/main/fragment";
        String operate = "/gis/operate";
        String main = "/gis/main";
        String trace = "/gis/trace";
        String TEXT = "/gis/text";
        String rectification = "/gis/rectification";
        String add_pic = "/gis/add/pic";
        String offlinetab = "/gis/offlienlist/tab"; // 离线地图表格
        String offlinelist = "/gis/offlienlist"; // 离线图层列表
        String offlinedesign = "/gis/offliendesign"; // 离线图层设计
        String amap = "/gis/amap";
        String bordergis = "/gis/bordergis";
        String design = "/gis/design";
        String obd_eqp_port_cascade = "/gis/obdEqpPortCascade";
        String res_search = "/gis/res_search";
        String quality_ai = "/gis/ai_quality"; // app质量AI智能分析
        String quality_ai_camera = "/gis/ai_quality_camera"; // app质量AI智能分析相机页面
        String topological_graph = "/gis/topological_graph"; // 拓扑图
        String topological_graph_pos = "/gis/topological_graph_pos"; // 拓扑图
        String topological_graph_box = "/gis/topological_graph_box"; // 拓扑图
        /**
         * Shares its last segment with Ai.statistical_report but is in the gis group, so the two
         * are separate routes; ActivityJumper opens the Ai one.
         */
        String statistiacal_report = "/gis/sta_reports";
        String ai_identification = "/gis/ai_identification"; // AI智能研判
        String ptolt = "/demo/olt";
        String ptolt2 = "/demo/olt2";
        String ptolt3 = "/demo/olt3";
        String ptSt = "/demo/ptst";
        String ptOnu = "/demo/onu";
    }

    /**
     * Holds only the statistics report path, in the ai group.
     */
    public interface Ai {
        String statistical_report = "/ai/sta_reports";
    }
}
