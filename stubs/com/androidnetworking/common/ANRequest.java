/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: a built upload or
   download request, carried out by OkHttp on its own threads; progress and results reach the listeners on the
   main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.androidnetworking.internal.InternalNetworking;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, File> files;
    private final Map<String, String> params;
    private final String dirPath;
    private final String fileName;
    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;

    private ANRequest(String url, Map<String, File> files, Map<String, String> params, String dirPath, String fileName) {
        this.url = url;
        this.files = files;
        this.params = params;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        downloadProgressListener = listener;
        return this;
    }

    /** Posts the multipart form and hands the answer on as a JSONObject. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            form.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
        }
        Request request = new Request.Builder().url(url).post(new ProgressBody(form.build())).build();
        InternalNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(new ANError("connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        // The library also puts the HTTP status code and error body on this
                        // ANError; this stub gives only the detail string.
                        MAIN.post(() -> listener.onError(new ANError("responseFromServerError", null)));
                        return;
                    }
                    JSONObject json = new JSONObject(text);
                    MAIN.post(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    MAIN.post(() -> listener.onError(new ANError("parseError", e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Fetches the URL into dirPath/fileName. */
    public void startDownload(DownloadListener listener) {
        Request request = new Request.Builder().url(url).get().build();
        InternalNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(new ANError("connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // As in the upload, no status code or error body is attached to this
                        // error.
                        MAIN.post(() -> listener.onError(new ANError("responseFromServerError", null)));
                        return;
                    }
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (downloadProgressListener != null) {
                                long now = done;
                                MAIN.post(() -> downloadProgressListener.onProgress(now, total));
                            }
                        }
                    }
                    MAIN.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    MAIN.post(() -> listener.onError(new ANError("connectionError", e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Counts the bytes written of the upload body for the progress listener. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    if (uploadProgressListener != null) {
                        long now = done;
                        MAIN.post(() -> uploadProgressListener.onProgress(now, total));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Priority is ignored, so every request is enqueued at once; the library uses it to order
         * queued requests.
         */
        public MultiPartBuilder setPriority(Priority priority) {
            return this;
        }

        /**
         * The tag is dropped here, so a request cannot be cancelled by tag as the library's
         * AndroidNetworking.cancel(tag) allows.
         */
        public MultiPartBuilder setTag(Object tag) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, files, params, null, null);
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * As in MultiPartBuilder, this stub ignores both tag and priority.
         */
        public DownloadBuilder setTag(Object tag) {
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, null, null, dirPath, fileName);
        }
    }
}
