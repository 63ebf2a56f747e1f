/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.runtime.ArcGISRuntime), which no registry serves: keeps the client id the app registers at start. */
package com.esri.android.runtime;

public class ArcGISRuntime {

    private static volatile String clientId;

    private ArcGISRuntime() {
    }

    public static void setClientId(String id) {
        clientId = id;
    }
}
