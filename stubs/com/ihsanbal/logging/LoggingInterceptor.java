/* Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging), which no registry serves: an OkHttp interceptor
   that writes each request and response (line, headers and, at Level.BODY, text bodies) to android.util.Log. */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    private static final long MAX_BODY = 64 * 1024;

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        RequestBody body = request.body();
        if (builder.level == Level.BODY && body != null && !body.isOneShot() && !body.isDuplex()) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append(text(body.contentType()) ? buffer.readUtf8() : "(binary " + buffer.size() + " bytes)");
        }
        // The request goes out as one plain Log entry, and logcat cuts off very long entries; the
        // library instead prints a framed block with JSON pretty-printed.
        Log.println(builder.type, builder.tag + "-Request", out.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append(ms).append("ms)\n").append(response.headers());
        if (builder.level == Level.BODY && response.body() != null) {
            MediaType type = response.body().contentType();
            // Response bodies are read through peekBody and cut off after MAX_BODY (64 KiB), where
            // the library reads and logs the whole body.
            out.append(text(type) ? response.peekBody(MAX_BODY).string() : "(binary body)");
        }
        Log.println(builder.type, builder.tag + "-Response", out.toString());
        return response;
    }

    private static boolean text(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("xml") || type.subtype().contains("x-www-form-urlencoded"));
    }

    public static class Builder {
        private boolean loggable;
        private String tag = "LoggingI";
        private Level level;
        private int type = Log.DEBUG;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority, as android.util.Log's constants (4 = INFO). */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
