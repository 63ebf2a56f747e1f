/*
 * Supplies only a layout to BaseGisMapActivity, inherits all of its behavior, and is registered
 * under the router's main GIS path.
 */
package com.selvizo.gis.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;

/**
 * <p>Description  : GIS主界面.<p>
 */
@Route(path = RouterPath.Gis.main)
public class GisMainActivity extends BaseGisMapActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_main;
    }
}
