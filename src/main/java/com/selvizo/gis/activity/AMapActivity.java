/*
 * Shows an AMap MapView. When a place name arrives in searchData, it geocodes the name
 * asynchronously, and the listener callback moves the camera to the first address found and adds a
 * marker there. The activity forwards its lifecycle calls to the MapView, which needs them to run
 * and to release the map.
 */
package com.selvizo.gis.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;

/**
 * AMap screen: looks up the place named by searchData and centres the map on it with a marker.
 */
@Route(path = RouterPath.Gis.amap)
public class AMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.mapview)
    MapView mapview;

    @Autowired
    String searchData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // No presenter: the screen talks to the geocoder directly.
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Passing the saved state lets the map restore what onSaveInstanceState stored.
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initTitle(TextUtils.isEmpty(searchData) ? getString(R.string.gistrace_amap_title) : searchData);
        // Without a name there is nothing to look up, and the map keeps its default view.
        if (TextUtils.isEmpty(searchData)) {
            return;
        }
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(searchData, ""));
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Any code other than 1000, a null result or an empty address list counts as not found,
        // and a toast names the place.
        if (rCode != 1000 || result == null || result.getGeocodeAddressList() == null
                || result.getGeocodeAddressList().isEmpty()) {
            ToastUtil.show("未找到：" + searchData);
            return;
        }
        // Only the first match is used when several come back.
        LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // The camera moves without animation, at zoom level 16.
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        mapview.getMap().addMarker(new MarkerOptions().position(latLng).title(searchData));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is released before the base class tears the activity down.
        mapview.onDestroy();
        super.onDestroy();
    }
}
