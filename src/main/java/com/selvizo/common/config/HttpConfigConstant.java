/*
 * Cache size in bytes (50 * 1024 * 1024 = 52,428,800) and three equal timeout values of 120.
 */
package com.selvizo.common.config;

public class HttpConfigConstant {
    public static final int CACHE_SIZE = 50 * 1024 * 1024;
    public static final int WRITE_TIME_OUT = 120;
    public static final int READ_TIME_OUT = 120;
    public static final int CONNECT_TIME_OUT = 120;
}
