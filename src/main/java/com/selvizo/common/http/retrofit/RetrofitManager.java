/*
 * The client is created lazily with double-checked locking; volatile makes the fully built
 * instance visible to other threads. reset() clears it, so the next getRetrofitClient call builds
 * a client for the current UrlConstant.getApiHost().
 */
package com.selvizo.common.http.retrofit;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.http.okhttp.OKHttpFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client for the current API host; reset() drops it after the host changes.
 */
public class RetrofitManager {

    private static volatile Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(UrlConstant.getApiHost())
                            .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static void reset() {
        // Callers already holding the old client keep using the old host; only later
        // getRetrofitClient calls see the new one.
        retrofit = null;
    }
}
