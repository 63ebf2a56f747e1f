/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: a callback. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError anError);
}
