/*
 * Registers the ArcGIS runtime client id when this component's init hook runs with the
 * application.
 */
package com.selvizo.gis;

import android.app.Application;

import com.esri.android.runtime.ArcGISRuntime;
import com.selvizo.common.app.IComponentApplication;

/**
 * 地图组件
 */
public class GisApp implements IComponentApplication {

    @Override
    public void init(Application application) {
        ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");

    }
}
