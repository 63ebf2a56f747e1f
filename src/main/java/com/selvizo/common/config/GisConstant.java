/*
 * Code strings for the GIS features: operation kinds, map base kinds, geometry kind names,
 * resource and line type codes, and system type codes. Three lists group resource type codes for
 * automatic handling. Two nested interfaces hold role and design-status codes. The TYPE_ fields
 * are non-final, but each list copies their values once, when the class is initialized.
 */
package com.selvizo.common.config;

import java.util.ArrayList;
import java.util.List;

public class GisConstant {

    public static final String OBD_LEVEL_ONE = "103098";
    public static final String OBD_LEVEL_TWO = "103096";
    public static final String GIS_OPT_TYPE_FAULT = "fault";//故障报修
    public static final String GIS_OPT_TYPE_RES_CHAKAN = "res_chakan";//设施查看
    public static final String GIS_OPT_TYPE_RES_DESIGN = "design";
    public static final String GIS_OPT_TYPE_RES_GEJIE = "res_gejie";//设施割接
    public static final String GIS_OPT_TYPE_RES_WATCH = "watch";//资源关注
    public static final String GIS_OPT_TYPE_RES_KANWU = "kanwu";
    public static final String GIS_OPT_TYPE_RES_YWQCX = "res_zhywq";
    public static final String GIS_MAP_BASE_TYPE_BAIDU = "baidu";//地图baidu
    public static final String GIS_MAP_BASE_TYPE_ARCGIS = "arcgis";//地图arcgis
    public static final String GIS_DESIGN_TYPE_0 = "0";
    public static final String GIS_DESIGN_TYPE_1 = "1";

    /**
     * Geometry kind names, compared as exact case-sensitive strings.
     */
    public static final String RES_TYPE_ENVELOPE = "Envelope";
    public static final String RES_TYPE_POINT = "Point";
    public static final String RES_TYPE_MULTIPOINT = "MultiPoint";
    public static final String RES_TYPE_POLYLINE = "Polyline";
    public static final String RES_TYPE_POLYGON = "Polygon";
    // 本地查勘/采集
    public static final String GIS_OPT_TYPE_CAIJI = "caiji";
    public static final String GIS_OPT_TYPE_KANCHA = "kancha";
    public static final String GIS_OPT_TYPE_CHUANLAN = "chuanlan";

    // 资源大类
    public static String TYPE_JF = "1010100001";
    /**
     * These TYPE_ fields are mutable statics; reassigning one later does not update the lists
     * below, which already hold the old value.
     */
    public static String TYPE_LY = "1010100005";
    public static String TYPE_RJ = "1010100003";

    public static String TYPE_YS = "1010200002";
    public static String TYPE_DG = "1010200001";//电杆
    public static String TYPE_CD = "1010200003";//测点
    public static String TYPE_BS = "1010200004";//标石
    public static String TYPE_WZD = "1010200006";

    public static String TYPE_GPXJ = "1020200001";
    public static String TYPE_GJJX = "1020200002";//光交接箱
    public static String TYPE_GFQX = "1020200003";//光分纤箱
    public static String TYPE_GZDH = "1020200004";//光终端盒
    public static String TYPE_GLJT = "1020200005";
    public static String TYPE_FGQ = "1020200006";//分光器
    public static String TYPE_OLT = "1028200001";

    public static String TYPE_DMTX = "1020300002";
    public static String TYPE_XQ = "2210292005";//小区
    public static String TYPE_JZ = "2210200001";
    public static String TYPE_YWQ = "2210192001";

    public static String TYPE_PL = "1051100006";

    // 线
    public static String TYPE_LINE_GDD = "1111000001";
    public static String TYPE_LINE_GANDD = "1111000002";// 杆段
    public static String TYPE_LINE_YSD = "1111000003";
    public static String TYPE_LINE_ZMD = "1111000004";//直埋段
    public static String TYPE_LINE_GQD = "1111092001";
    public static String TYPE_GLD = "1121000002";

    public static String TYPE_XYMDSB = "1028492009";

    public static String TYPE_ONU = "1028400002";//ONU
    public static String TYPE_GL = "1211200002";

    // 系统类型_管道
    public static final String XT_GD = "1211100001";
    public static final String XT_GQ = "1211192002";
    // 系统类型_直埋
    public static final String XT_ZM = "1211192001";
    public static final String XT_YS = "1211192003";
    // 系统类型_管路
    public static final String XT_GL = "1211100002";

    // 自动带出的资源点
    public static List<String> autoLineResPoint = new ArrayList<String>() {{
        // The lists use double-brace initialization, which creates an anonymous ArrayList subclass
        // that stays mutable. They must stay below the TYPE_ fields: static initializers run in
        // declaration order, so placing a list earlier would add nulls.
        add(TYPE_GJJX);
        add(TYPE_GFQX);
        add(TYPE_GLJT);
        add(TYPE_GZDH);
        add(TYPE_DG);
        add(TYPE_YS);
        add(TYPE_CD);
        add(TYPE_BS);
        add(TYPE_RJ);
    }};

    // 资源点，是否自动带出标注图
    public static List<String> autoMarkResPoint = new ArrayList<String>() {{
        // Contains all nine codes of autoLineResPoint plus FGQ, GPXJ, DMTX, XYMDSB and PL, giving
        // fourteen entries in total.
        add(TYPE_GJJX);
        add(TYPE_GFQX);
        add(TYPE_GLJT);
        add(TYPE_GZDH);
        add(TYPE_DG);
        add(TYPE_YS);
        add(TYPE_CD);
        add(TYPE_BS);
        add(TYPE_RJ);
        add(TYPE_FGQ);
        add(TYPE_GPXJ);
        add(TYPE_DMTX);
        add(TYPE_XYMDSB);
        add(TYPE_PL);
    }};

    // 资源线，是否自动带出标注图
    public static List<String> autoMarkResLine = new ArrayList<String>() {{
        // The six line-type codes, covering every TYPE_LINE_ field and TYPE_GLD.
        add(TYPE_LINE_GDD);
        add(TYPE_LINE_GANDD);
        add(TYPE_LINE_YSD);
        add(TYPE_LINE_ZMD);
        add(TYPE_LINE_GQD);
        add(TYPE_GLD);
    }};

    // 角色集合
    public interface ROLE {
        // 管理员角色
        String manage_12345678 = "12345678";
    }
    // 设计状态
    public interface DesignStatus {
        /**
         * Interface fields are implicitly public static final, so these codes are compile-time
         * constants copied into each place that uses them.
         */
        String a = "100370";
        String aa = "102384";
        String ab = "81703400";
        String ac = "81703401";
        String ad = "81703402";
        String ae = "81703824";
        String b = "100372";
        String design = "100373";

    }
}
