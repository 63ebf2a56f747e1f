/*
 * Key names for values stored through SpUtils, such as login token, user details, location, map
 * layer choices and feature switches. UrlConstant reads and writes API_HOST and UNI_HOST, and the
 * values under those keys override the built-in hosts.
 */
package com.selvizo.common.config;

public class SPConfig {

    public static final String TOKEN = "token";
    public static final String TOKEN_IM = "im_token";
    public static final String STAFFITEM = "StaffItem";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_PWD = "user_pwd";
    public static final String LOCATION = "location";
    public static final String API_HOST = "api_host";
    public static final String UNI_HOST = "uni_host";
    public static final String MAP_LAYER_TYPE = "map_Layer_type";
    public static final String BASE_AMAP = "base_amap";
    /**
     * This key ends in an underscore, unlike the others, so each suffix appended to it yields a
     * separate stored key.
     */
    public static final String GIS_MENU_CHECKED_TYPE_ID = "gis_menu_check_type_id_";
    public static final String RES_DESIGN = "res_design";

    public static final String ONLY_RECTIFICATION = "only_rectification";
    public static final String FGQ_EXPANSION = "fgq_expansion";
    public static final String GQFX_OCC = "gqfx_occ";
}
