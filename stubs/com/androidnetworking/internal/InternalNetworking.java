/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: holds the
   OkHttp client that carries the requests. */
package com.androidnetworking.internal;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class InternalNetworking {

    private static OkHttpClient client;

    private InternalNetworking() {
    }

    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        }
    }

    /** The same client with a disk cache in the app's cache folder. */
    public static synchronized void setClientWithCache(Context context) {
        init();
        client = client.newBuilder().cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10 * 1024 * 1024)).build();
    }

    public static synchronized OkHttpClient getClient() {
        init();
        return client;
    }
}
