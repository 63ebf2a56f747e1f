/*
 * Builds one shared OkHttpClient when the enum constant is first used and hands it out through
 * getOkHttpClient. Each request passes a header interceptor that adds an Authorization header read
 * from stored preferences and, when logging is enabled, a body-level logger. The client also keeps
 * a 50 MiB disk cache, a cookie jar persisted in SharedPreferences and 120-second timeouts.
 */
package com.selvizo.common.http.okhttp;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.selvizo.common.app.App;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.utils.SpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public enum OKHttpFactory {

    INSTANCE;

    private final OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Runs once, during enum initialization, so App.getContext() must already return a context the
     * first time OKHttpFactory is touched.
     */
    OKHttpFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(buildHeaderInterceptor());
        File httpCacheDirectory = App.getContext().getCacheDir();
        // 50 * 1024 * 1024 = 52,428,800 bytes, stored under the app's cache directory.
        builder.cache(new Cache(httpCacheDirectory, 50 * 1024 * 1024));

        if (CommonConfig.LOG_ENABLE) {
            LoggingInterceptor logging = new LoggingInterceptor.Builder()
                    .loggable(CommonConfig.LOG_ENABLE)
                    .tag("KLog")
                    .setLevel(Level.BODY)
                    .log(4)
                    .build();
            // Added after the header interceptor, so the logged request already carries the
            // Authorization header.
            builder.interceptors().add(logging);
        }

        // 本地持久化存储cookie
        SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(App.getContext());
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), cookiePersistor);
        builder.cookieJar(cookieJar);

        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        okHttpClient = builder.build();
    }

    private Interceptor buildHeaderInterceptor() {
        return chain -> {
            Request oldRequest = chain.request();

            // The token is read on every request rather than once, so a token saved after login
            // applies without rebuilding the client.
            String token = SpUtils.decodeString("token");
            Request newRequest = oldRequest.newBuilder()
                    .addHeader("Authorization", token)
                    .build();

            return chain.proceed(newRequest);
        };
    }
}
