package com.selvizo.common.http.upload;

/**
 * Callbacks for UploadUtil.upload. Only onProgress may be left out; by default it does nothing.
 */
public abstract class UploadListener {

    /**
     * Called when the upload is successful
     */
    public abstract void onSuccess();

    /**
     * Called when error has occurred during request processing
     * 返回可读错误信息
     */
    public abstract void onError(String error);

    /**
     * Called when sending
     *
     * @param bytesUploaded 已经上传字节数
     * @param totalBytes    总字节数
     */
    public  void onProgress(long bytesUploaded, long totalBytes) {

    }
}
