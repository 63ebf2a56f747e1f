package com.selvizo.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_ID = "com.selvizo.gxyd";
    public static final String PACKAGE_ID_GIS = "com.selvizo.gis";
    public static final String LIBRARY_PACKAGE_NAME = "com.selvizo.common";
    public static final String VERSION_MIN_SDK = "21";
    public static final String VERSION_TARGET_SDK = "29";
    public static final String VERSION_COMPILE = "29";
    public static final String VERSION_BUILD_TOOL = "29.0.3";

    public static final String RELEASE_TYPE = "0";

    public static final String URL_POO_HOST = "https://ipa.company.example/api/lastVersion/";
    public static final String URL_API_HOST = "http://203.0.113.10:27091/appR9GXYD/";
    public static final String URL_UNI_HOST = "http://203.0.113.10:27091/appR9GXYD/";
    public static final String PACKAGE_VNAME = "1.4.2";
    public static final String PACKAGE_VCODE = "42";
    public static final String URL_OCR_HOST = "https://poo.company.example/ocr/api/";

    public static final String isModulePackage = "false";
    public static final String HIDE_HOME_CUSTOMER = "true";
    public static final String USE_OLD_SCAN = "false";
    public static final String LOG_ENABLE = "false";
}
