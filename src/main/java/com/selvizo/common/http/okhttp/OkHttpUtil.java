/*
 * post copies each header onto the request and enqueues it on the shared client. OkHttp calls back
 * on its own thread, and each result is posted through a main-looper Handler, so the listener
 * always runs on the main thread. A non-2xx status becomes an IOException for requestError. The
 * body is read on the callback thread before posting.
 */
package com.selvizo.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp POST for calls outside the Retrofit services (own client, headers as given); the
 * listener is called on the main thread.
 */
public class OkHttpUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpListener {
        void requestFinish(String reponse);

        void requestError(Exception e);
    }

    public static void post(String url, Map<String, String> headers, RequestBody body, HttpListener listener) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // header() replaces any earlier value of the same name.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.requestError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // A 404, for example, reaches requestError as "HTTP 404".
                        IOException e = new IOException("HTTP " + response.code());
                        MAIN.post(() -> listener.requestError(e));
                        return;
                    }
                    // string() does I/O and reads the body once, so it runs here off the main
                    // thread and only the text is posted.
                    String text = response.body().string();
                    MAIN.post(() -> listener.requestFinish(text));
                } finally {
                    // Closing in finally releases the connection on both the error and the success
                    // path.
                    response.close();
                }
            }
        });
    }
}
