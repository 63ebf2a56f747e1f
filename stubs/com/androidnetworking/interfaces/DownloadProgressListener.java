/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: a callback. */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {

    void onProgress(long bytesDownloaded, long totalBytes);
}
