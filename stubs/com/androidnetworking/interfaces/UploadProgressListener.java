/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: a callback. */
package com.androidnetworking.interfaces;

public interface UploadProgressListener {

    void onProgress(long bytesUploaded, long totalBytes);
}
