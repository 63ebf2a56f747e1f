/*
 * Uploads a local file and downloads a URL to disk through AndroidNetworking, relaying progress,
 * success and error to the app's own UploadListener and DownloadListener. Both entry points first
 * call checkInit, which initializes the library once with the application context and then sets a
 * static flag. An upload sends the file as multipart part "files" to the API host's uploadFile
 * path, with the stored token as a multipart field named Authorization. Error callbacks pass on
 * ANError's detail string.
 */
package com.selvizo.common.http.upload;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.InternalNetworking;
import com.selvizo.common.app.App;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.SpUtils;
import com.socks.library.KLog;

import java.io.File;

import org.json.JSONObject;

/**
 * 上传下载工具类
 */
public class UploadUtil {
    /**
     * Static, so once set it holds for the life of the process and later calls skip
     * initialization.
     */
    private static boolean FLAG_INIT = false;

    private static void checkInit() {
        if (!FLAG_INIT) {
            AndroidNetworking.initialize(App.getContext());
            InternalNetworking.setClientWithCache(App.getContext());
            FLAG_INIT = true;
        }
    }

    /**
     * 上传文件
     *
     * @param path     文件路径
     * @param listener 回调
     */
    public static void upload(String path, UploadListener listener) {
        checkInit();
        final File file = new File(path);
        // The host is joined to a relative path with no separator, so getApiHost is expected to
        // end in '/'. The token goes in as a multipart form field, not an HTTP header.
        AndroidNetworking.upload(UrlConstant.getApiHost() + "api/file/uploadFile")
                .addMultipartFile("files", file)
                .addMultipartParameter("Authorization", SpUtils.decodeString("token"))
                .setPriority(Priority.IMMEDIATE)
                .setTag("uploadImage")
                .build()
                .setUploadProgressListener((bytesUploaded, totalBytes) -> listener.onProgress(bytesUploaded, totalBytes))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The server's JSON is only logged. onSuccess receives no data, so callers
                        // cannot see the reply body.
                        KLog.d("uploadImage onResponse = " + JsonUtil.toJson(response));
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(ANError error) {
                        KLog.d("uploadImage onError = " + error.getErrorDetail());
                        // Callers get only the detail text. The ANError's status code and body are
                        // not passed on.
                        listener.onError(error.getErrorDetail());
                    }
                });

    }

    /**
     * The library writes the file to dirPath/fileName. onSuccess carries no path, so the caller
     * must already know where the file was saved.
     */
    public static void download(String url, String dirPath, String fileName, DownloadListener listener) {
        checkInit();

        // Progress is forwarded unchanged. If the listener does not override onProgress, the base
        // class's empty method absorbs it.
        AndroidNetworking.download(url, dirPath, fileName)
                .setTag("downloadTest")
                .setPriority(Priority.IMMEDIATE)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> listener.onProgress(bytesDownloaded, totalBytes))
                .startDownload(new com.androidnetworking.interfaces.DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(ANError anError) {
                        listener.onError(anError.getErrorDetail());

                    }
                });

    }
}
