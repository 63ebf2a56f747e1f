/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.io.SelfSignedCertificateHandler), which no registry serves: holds the app's answer for server certificates the platform does not trust; the runtime's HTTP requests ask it. */
package com.esri.core.io;

import java.security.cert.X509Certificate;

public class SelfSignedCertificateHandler {

    public interface OnSelfSignedCertificateListener {
        boolean checkServerTrusted(X509Certificate[] chain, String authType);
    }

    private static volatile OnSelfSignedCertificateListener listener;

    private SelfSignedCertificateHandler() {
    }

    public static void setOnSelfSignedCertificateListener(OnSelfSignedCertificateListener l) {
        listener = l;
    }

    public static OnSelfSignedCertificateListener getOnSelfSignedCertificateListener() {
        return listener;
    }
}
