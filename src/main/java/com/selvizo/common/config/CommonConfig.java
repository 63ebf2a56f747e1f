/*
 * App-wide settings that App and UrlConstant read at startup and on each host lookup.
 */
package com.selvizo.common.config;

public class CommonConfig {

    public static final String PACKAGE_ID = "com.selvizo.gxyd";

    public static final String APP_NAME = "GXYD";
    public static final String APP_NAME_EN = "GXYD";

    public static final String OFFICAL_WEBSITE = "https://www.company.example/";

    public static final String MOCK_AVATAR = "https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2057588226,2402156864&fm=111&gp=0.jpg";
    public static final String MOCK_AVATAR2 = "https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2070453827,1163403148&fm=26&gp=0.jpg";

    // 授权码 - 仅整改
    public static final String AUTH_CODE_ONLY_RECTIFICATION = "1500000";

    /**
     * App.modulesApplicationInit walks these fully qualified class names in order and instantiates
     * each one by reflection.
     */
    public static String[] MODULE_APPIDS = {
            "com.selvizo.main.MainApp",
            "com.selvizo.ai.AiApp",
            "com.selvizo.im.ImApp",
            "com.selvizo.gis.GisApp"
    };

    /**
     * Non-final switch that gates KLog output, ARouter debug mode, the environment toast and the
     * stored host overrides in UrlConstant.
     */
    public static boolean LOG_ENABLE = false;
    public static boolean SNAQI_SHOW = true;
}
