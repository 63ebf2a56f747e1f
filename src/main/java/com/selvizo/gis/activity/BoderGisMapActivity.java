/*
 * Records a walked border on an AMap map and hands it on as a polygon to create a community or a
 * building. A start tap first asks for permissions. It then clears the map and the stored fixes
 * and starts RunBorderLocationManager. Each tracking fix that arrives on the event bus while
 * walking is appended to borderPoints, and the whole path is redrawn. End stops tracking and
 * allows submit only once three fixes exist. Submit turns every fix into a JSON point and opens
 * the create page, and this screen finishes when that page returns.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.esri.core.geometry.Point;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.AMapLocationManager;
import com.selvizo.common.location.RunBorderLocationManager;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.permission.PermissionListener;
import com.selvizo.common.permission.PermissionManager;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the border of a community (type "XIAO_QU_TYPE") or a building ("LOU_YU_TYPE"): start
 * records every fix of RunBorderLocationManager, end stops, submit sends the walked ring to the
 * create page, as the trace screen does.
 */
@Route(path = RouterPath.Gis.bordergis)
public class BoderGisMapActivity extends BaseActivity {

    /**
     * Event codes of RunBorderLocationManager (every tracking fix) and AMapLocationManager (one fix).
     */
    private static final int CODE_TRACK = 1048581;
    private static final int CODE_LOCATION = 1048576;

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.start_btn)
    Button start_btn;
    @BindView(R.id.end_btn)
    Button end_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Compared with "XIAO_QU_TYPE" by isCommunity; any other value, null included, gets the
     * building title and the building create call.
     */
    @Autowired
    String type;
    /**
     * Passed unchanged to the create page in submit.
     */
    @Autowired
    String orderId;

    /**
     * Fixes in arrival order. Only startWalk clears it; endWalk reads it for the three-point
     * minimum and submit reads it to build the JSON ring.
     */
    private final List<AMapLocation> borderPoints = new ArrayList<>();
    /**
     * True between startWalk and endWalk. Tracking fixes that arrive while it is false are
     * ignored, and onDestroy uses it to decide whether tracking still has to be stopped.
     */
    private boolean walking;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boder_gis_map;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean applyEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The MapView must get onCreate with the saved state before its map is used. The lifecycle
        // overrides at the end forward onResume, onPause, onSaveInstanceState and onDestroy the
        // same way.
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initTitle(isCommunity() ? "小区边界" : "楼宇边界");
    }

    private boolean isCommunity() {
        return TextUtils.equals(type, "XIAO_QU_TYPE");
    }

    /**
     * Start runs only after the border-walk permissions are granted, so a refusal leaves the
     * buttons and the stored points as they were.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_btn) {
            PermissionManager.requestRunBorderPermissions(this, new PermissionListener() {
                @Override
                public void onGrantSuccess() {
                    startWalk();
                }
            });
        } else if (id == R.id.end_btn) {
            endWalk();
        } else if (id == R.id.submit_btn) {
            submit();
        } else if (id == R.id.btnLocation) {
            try {
                // A fix from this manager arrives as CODE_LOCATION and only drops a marker; it
                // never adds to the border.
                AMapLocationManager.getInstance().startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startWalk() {
        // Each start begins a new ring: earlier fixes and everything drawn on the map are dropped,
        // so starting again after a too-short walk does not extend the old path.
        borderPoints.clear();
        mapview.getMap().clear();
        walking = true;
        // While walking, only end is enabled, which keeps submit from sending a ring that is still
        // growing.
        start_btn.setEnabled(false);
        end_btn.setEnabled(true);
        submit_btn.setEnabled(false);
        RunBorderLocationManager.getInstance().startLocation();
        ToastUtil.show("开始记录边界");
    }

    private void endWalk() {
        // Tracking stops and start is enabled again even when too few points were gathered. Submit
        // stays disabled unless the walk ended with at least three fixes, the fewest that enclose
        // an area.
        RunBorderLocationManager.getInstance().stopLoaction();
        walking = false;
        start_btn.setEnabled(true);
        end_btn.setEnabled(false);
        if (borderPoints.size() < 3) {
            ToastUtil.show("请继续走边界，至少需要3个点");
            return;
        }
        submit_btn.setEnabled(true);
    }

    private void submit() {
        // Each fix becomes {webx, weby, x, y}: webx/weby come from MapConfig.gdLocationToMapPoint
        // and x/y from the converter's gcj_To_Gps84 of the fix's latitude and longitude. A
        // JSONException aborts the whole submit without opening the create page.
        JSONArray jsonArray = new JSONArray();
        try {
            for (AMapLocation location : borderPoints) {
                Point point = MapConfig.gdLocationToMapPoint(location);
                ZTECoordinateConverter.ZTEPoint wgs84 = ZTECoordinateConverter.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("webx", point.getX());
                jsonObject.put("weby", point.getY());
                jsonObject.put("x", wgs84.getX());
                jsonObject.put("y", wgs84.getY());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 292 and 293 are the request numbers onActivityResult waits for, and the point array goes
        // as a JSON string.
        if (isCommunity()) {
            ShopUtils.createCommunity(this, 292, GisConstant.TYPE_XQ, jsonArray.toString(), orderId, false, "");
        } else {
            ShopUtils.createBuilding(this, 293, GisConstant.TYPE_LY, "", jsonArray.toString(), orderId, false, "");
        }
    }

    @Override
    public void onMainThread(EventBusEvent event) {
        // Events whose data is not an AMapLocation are dropped here, so both branches below can
        // cast safely.
        if (event == null || !(event.data instanceof AMapLocation)) {
            return;
        }
        AMapLocation location = (AMapLocation) event.data;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Every tracking fix rebuilds the polyline from all stored fixes. Clearing first keeps a
        // single line on the map, and it also removes any marker placed by a one-off fix. With
        // three fixes, the line has two segments and the camera moves to the newest fix at zoom
        // 18.
        if (event.code == CODE_TRACK && walking) {
            borderPoints.add(location);
            List<LatLng> line = new ArrayList<>();
            for (AMapLocation point : borderPoints) {
                line.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            mapview.getMap().clear();
            mapview.getMap().addPolyline(new PolylineOptions().addAll(line)
                    .color(getResources().getColor(R.color.gistrace_line)).width(8f));
            mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        } else if (event.code == CODE_LOCATION) {
            mapview.getMap().addMarker(new MarkerOptions().position(latLng).title("我的位置"));
            mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create page came back: the walked border has been handed over.
        if (requestCode == 292 || requestCode == 293) {
            // The result code is not checked, so any return from either create page closes this
            // screen.
            finish();
        }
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
        if (walking) {
            // Stopped only when a walk is still running, because endWalk has already stopped
            // tracking otherwise.
            RunBorderLocationManager.getInstance().stopLoaction();
        }
        mapview.onDestroy();
        super.onDestroy();
    }
}
