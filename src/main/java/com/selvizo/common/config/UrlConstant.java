/*
 * Resolves the server addresses. When CommonConfig.LOG_ENABLE is true, getApiHost and getUniHost
 * return a non-empty host stored in SpUtils; otherwise they return the BuildConfig value.
 * setApiHost stores a new API host and resets RetrofitManager, so later requests use it. alert
 * shows a toast naming the environment that matches the current API host. getDomainName cuts the
 * path off that host.
 */
package com.selvizo.common.config;

import android.text.TextUtils;

import com.selvizo.common.BuildConfig;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;

public class UrlConstant {

    public static final String RELEASE_TYPE = "0";

    private static final String API_HOST = BuildConfig.URL_API_HOST;
    private static final String UNI_HOST = BuildConfig.URL_UNI_HOST;

    // POO 请求地址
    public static final String URL_POO_HOST = BuildConfig.URL_POO_HOST;

    // OCR 请求地址
    public static final String URL_OCR_HOST = BuildConfig.URL_OCR_HOST;

    /**
     * 提示当前环境
     */
    public static void alert() {
        // With logging off, no toast appears at all, even for an unrecognized host.
        if (!CommonConfig.LOG_ENABLE) {
            return;
        }

        if (TextUtils.equals(getApiHost(), "http://203.0.113.10:27091/appR9GXYD/")) {
            ToastUtil.show("正式环境");
        } else if (TextUtils.equals(getApiHost(), "https://poo.company.example/appR9GXYD/")) {
            ToastUtil.show("外网测试环境");
        } else if (TextUtils.equals(getApiHost(), "http://203.0.113.20:28080/appR9GXYD/")) {
            ToastUtil.show("所内测试环境");
        } else if (TextUtils.equals(getApiHost(), "http://203.0.113.10:7091/appR9GXYD/")) {
            ToastUtil.show("现场测试环境");
        } else {
            ToastUtil.show("本地环境" + "-" + getApiHost());
        }
    }

    // default to release server
    public static String getApiHost() {
        // The stored override is read only while logging is on; an empty or absent value falls
        // back to the BuildConfig host.
        if (CommonConfig.LOG_ENABLE) {
            String host = SpUtils.decodeString(SPConfig.API_HOST);
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        }
        return API_HOST;
    }

    // default to release server
    public static String getUniHost() {
        if (CommonConfig.LOG_ENABLE) {
            String host = SpUtils.decodeString(SPConfig.UNI_HOST);
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        }
        return UNI_HOST;
    }


    public static void setUniHost(String host) {
        SpUtils.encode(SPConfig.UNI_HOST, host);
    }

    public static void setApiHost(String host) {
        SpUtils.encode(SPConfig.API_HOST, host);
        // Reset comes after the new host is stored, so clients created afterwards read the new
        // address. setUniHost does not reset anything.
        RetrofitManager.reset();

        ToastUtil.show("设置成功");
    }

    public static String getDomainName() {
        String host = getApiHost();
        return host.substring(0, host.indexOf("/", 8));
    }

}
