package com.selvizo.gis.activity;

import com.selvizo.gis.R;

/**
 * <p>Description  : GIS主界面.<p>
 */
public class GisMainActivity extends BaseGisMapActivity {
    /**
     * Only the layout is chosen here; the rest comes from BaseGisMapActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_main;
    }
}
