package com.selvizo.common.http.upload;

/**
 * Callbacks for UploadUtil.download. onProgress is optional and does nothing unless overridden.
 */
public abstract class DownloadListener {

    /**
     * Called when the download is successful
     */
    public abstract void onSuccess();

    /**
     * Called when error has occurred during request processing
     * 返回可读错误信息
     */
    public abstract void onError(String error);

    /**
     * Called when receiving
     *
     * @param bytesDownloaded 已经下载字节数
     * @param totalBytes      总字节数
     */
    public  void onProgress(long bytesDownloaded, long totalBytes) {

    }
}
