/*
 * Extends the base GIS map screen with behaviour that depends on the current operation, checked
 * through isOperate. In "chuanlan" mode, taps on lines toggle them in and out of throughCableMap,
 * and the selection is sent to the presenter as a JSON list. In "res_chakan" mode, two taps draw a
 * circle between the tapped points and can open the around-resource screen. In "watch" mode the
 * map is fitted to the queried resource. When the entity allows it, pan and pinch callbacks keep
 * the map-centre coordinates shown and store them in h5location. The confirm button posts
 * h5location as an event.
 */
package com.selvizo.gis.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.common.utils.ToastUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.utils.ArcgisMapManager;
import com.selvizo.gis.utils.GisResUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图基础操作页
 */
@Route(path = RouterPath.Gis.operate)
public class GisOperateActivity extends BaseGisMapActivity implements OnPanListener, OnPinchListener {
    /**
     * Tells showModifyPointIV to read the map centre after a gesture has moved the map.
     */
    private static final String GET_POINT_HANDLE = "GET_POINT_HANDLE";
    /**
     * Tells showModifyPointIV to read locationPoint, the device fix, instead of the map centre.
     */
    private static final String GET_POINT_START_LOCATION = "GET_POINT_START_LOCATION";
    @BindView(R.id.rl_operate)
    RadiusLinearLayout rlOperate;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.centerPointIv)
    ImageView centerPointIv;
    @BindView(R.id.longitude_tv)
    TextView longitudeTv;
    @BindView(R.id.latitude_tv)
    TextView latitudeTv;
    @BindView(R.id.position_cancel_rt)
    RadiusTextView positionCancelRt;
    @BindView(R.id.position_sure_rt)
    RadiusTextView positionSureRt;
    @BindView(R.id.positionRl)
    RadiusLinearLayout positionRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_operate;
    }

    @Override
    protected void initMapView(double xmin, double xmax, double ymin, double ymax) {
        // The pan and pinch listeners are registered after the base setup, so every later gesture
        // refreshes the shown coordinates.
        super.initMapView(xmin, xmax, ymin, ymax);
        mapView.setOnPanListener(this);
        mapView.setOnPinchListener(this);
    }

    @Override
    protected void qryGisRes() {
        super.qryGisRes();
        //穿缆或者看物，跳转过来查询资源信息
        if ((isOperate("chuanlan") || isOperate("kanwu")) && !TextUtils.isEmpty(entity.getResId())) {
            getPresenter().qryGisResInfoByResId(entity);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (isOperate("chuanlan")) {
            ToastUtil.show(R.string.through_cable_select_res);
            rlOperate.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.through_cable);
        } else if (isOperate("res_chakan")) {
            ToastUtil.show(R.string.res_check_help_tip);
        } else if (isOperate("watch")) {
            rlOperate.setVisibility(View.GONE);
        }
        setTitleName();

        // throttleFirst keeps the first tap and drops any further taps in the next second, so one
        // press cannot send the request twice.
        RxView.clicks(tvCreate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> sendThroughCable());
        RxView.clicks(tvCancel).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Cancel drops every selected line and its highlight together and disables
                    // both buttons, so the map and the graphics layer stay in step.
                    throughCableMap.clear();
                    tvCancel.setEnabled(false);
                    tvCreate.setEnabled(false);
                    selectGraphicLayer.removeAll();
                });
        RxView.clicks(positionSureRt).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> sendLocationEvent());
        RxView.clicks(positionCancelRt).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onBackPressed());
    }

    protected void setTitleName() {
        // A null entity or an empty type name leaves the title as set earlier, for example the
        // through-cable title.
        String type = entity == null ? "" : entity.getTypeName();
        if (!TextUtils.isEmpty(type)) {
            tvTitle.setText(type);
        }
    }

    protected void setThroughCableOptBtn() {
        // Both buttons are enabled exactly when at least one line is selected.
        tvCancel.setEnabled(!throughCableMap.isEmpty());
        tvCreate.setEnabled(!throughCableMap.isEmpty());
    }

    protected void sendThroughCable() {
        try {
            if (throughCableMap == null || throughCableMap.isEmpty()) {
                ToastUtil.show(R.string.no_select_res);
                return;
            }
            Map<String, String> paramMap = new HashMap<>();
            JSONArray lineListArray = new JSONArray();
            // Entries are read in HashMap order, not in the order they were selected. Null values
            // are skipped, so two selected lines give a two-element array such as
            // [{"lineId":..,"lineTypeId":..},{...}].
            for (Map.Entry<Integer, GisAroundItemBean> integerGisAroundItemBeanEntry :
                    throughCableMap.entrySet()) {
                GisAroundItemBean itemBean = integerGisAroundItemBeanEntry.getValue();
                if (itemBean == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lineId", itemBean.getResid());
                jsonObject.put("lineTypeId", itemBean.getTypeId());
                lineListArray.put(jsonObject);
            }
            paramMap.put("listInfo", lineListArray.toString());
            if (entity != null) {
                // The target line's id, type and region are sent only when entity is set; the
                // selected lines travel in listInfo.
                paramMap.put("resId", entity.getLineId());
                paramMap.put("regionId", entity.getRegionId());
                paramMap.put("resTypeId", entity.getLineTypeId());
            }
            getPresenter().throughCable(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void throughCable() {
        ToastUtil.show(R.string.through_cable_suc);
        refreshMap();
        onBackPressed();
    }

    /**
     * 穿缆操作
     */
    protected void throughCableOpt(GisAroundItemBean itemBean) {
        if (itemBean == null) return;
        // The map key is the uid of the drawn graphic, so the same key removes both the highlight
        // and the entry. A result of -1 means the bean is not selected yet.
        int aroundKey = GisResUtils.getGisAroundKey(throughCableMap, itemBean);
        if (aroundKey != -1) {
            // Selecting a line that is already selected removes it, so each call toggles the line.
            selectGraphicLayer.removeGraphic(aroundKey);
            throughCableMap.remove(aroundKey);
            setThroughCableOptBtn();
        } else {
            List<Point> points = GisResUtils.getPoints(itemBean);
            int uid = ArcgisMapManager.drawLine(selectGraphicLayer, points, getResources().getColor(R.color.colorFFB70A));
            throughCableMap.put(uid, itemBean);
            setThroughCableOptBtn();
        }
    }

    @Override
    protected boolean setMapExtentByLocation() {
        //穿缆，看物页面，不需要定位
        if (isOperate("chuanlan")) {
            return false;
        } else if (isOperate("watch")) {
            return false;
        }
        return super.setMapExtentByLocation();
    }

    protected void resCheck(Point mapPoint) {
        // The first tap only stores the point; the second tap completes the pair.
        if (resCheckPoint == null) {
            resCheckPoint = mapPoint;
            return;
        }

        // The circle has the midpoint as centre and half the distance as radius. For taps at (0,0)
        // and (100,0), where getDistance returns 100, the centre is (50,0) and the radius is 50.
        double distance = MapConfig.getDistance(resCheckPoint, mapPoint);

        Point middlePoint = new Point();
        middlePoint.setXY((resCheckPoint.getX() + mapPoint.getX()) * 0.5d, (resCheckPoint.getY() + mapPoint.getY()) * 0.5d);
        ArcgisMapManager.drawCircle(mapView, selectGraphicLayer, middlePoint, distance * 0.5d);

        new MessageDialog.Builder(GisOperateActivity.this)
                .setConfirm(R.string.common_confirm)
                .setCancel(R.string.common_cancel)
                .setMessage(getString(R.string.ph_res_check_tip, distance * 0.5d))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        String extent = ArcgisMapManager.getMapExtent(mapView);
                        double x = middlePoint.getX();
                        double y = middlePoint.getY();
                        // The midpoint is converted only when ShopUtils.isUseBaseAmap() is true,
                        // with a different converter for each baseType. Any other baseType, or a
                        // null result, keeps the map coordinates.
                        if (ShopUtils.isUseBaseAmap()) {
                            ZTECoordinateConverter.ZTEPoint ztePoint = null;
                            if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                                ztePoint = ZTECoordinateConverter.gcMcToGXYDMC(x, y);
                            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                                ztePoint = ZTECoordinateConverter.gcMcToBDMC(x, y);
                            }

                            if (ztePoint != null) {
                                x = ztePoint.getX();
                                y = ztePoint.getY();
                            }
                        }

                        // The radius is formatted to two decimals, so 50 becomes "50.00".
                        ShopUtils.goGisround(StringUtil.double2String(x),
                                StringUtil.double2String(y),
                                extent,
                                String.format(Locale.getDefault(), "%1$.2f", distance * 0.5d));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                }).show();

        // The point is cleared right after the dialog is shown, so the next tap starts a new pair
        // whatever the user chooses.
        resCheckPoint = null;
    }

    @Override
    protected boolean onSingleTagInterceptor(Point mapPoint) {
        // Returning true consumes the tap, so in this mode the base tap handling does not run.
        if (isOperate("res_chakan")) {
            resCheck(mapPoint);
            return true;
        }

        return super.onSingleTagInterceptor(mapPoint);
    }

    @Override
    public void queryPipeListInfoSuc(List<GisAroundItemBean> itemBeanList, int type) {
        super.queryPipeListInfoSuc(itemBeanList, type);
        //查询到的线路逐条执行穿缆选中
        if (type == 3) {
            if (isOperate("chuanlan")) {
                getRxTimerUtil().timer(1, along -> {
                    for (GisAroundItemBean gisAroundItemBean : itemBeanList) {
                        throughCableOpt(gisAroundItemBean);
                    }
                });
            } else if (isOperate("watch")) {
                Envelope polygonExtent = GisResUtils.getEnvelopeByPolygon(itemBeanList);
                if (polygonExtent != null) {
                    ArcgisMapManager.setMapExtent(mapView, polygonExtent);
                }

                //地图修改范围之后，延迟执行选中操作
                getRxTimerUtil().timer(1, along -> {
                    for (GisAroundItemBean gisAroundItemBean : itemBeanList) {
                        throughCableOpt(gisAroundItemBean);
                    }
                });
            }
        }
    }

    @Override
    protected void onSingleTapEnd(List<GisAroundItemBean> itemBeanList) {
        if (isOperate("res_zhywq")) {
            //获取业务区的资源信息
            List<GisAroundItemBean> aroundYwqList = GisResUtils.getGisAroundResByTypeId(itemBeanList,
                    GisConstant.TYPE_YWQ);
            if (aroundYwqList == null || aroundYwqList.isEmpty()) {
                // Only the first business-area item is reported, and only if it has a name.
                ToastUtil.show("没有找到业务区");
            } else {
                GisAroundItemBean itemBean = aroundYwqList.get(0);
                if (itemBean != null && !TextUtils.isEmpty(itemBean.getName())) {
                    ToastUtil.show(itemBean.getName());
                }
            }
        } else if (isOperate("chuanlan")) {
            //从搜索结果中过滤出线路（Polyline）
            List<GisAroundItemBean> aroundPipeList = GisResUtils.getGisRes(itemBeanList,
                    "Polyline");
            if (aroundPipeList == null || aroundPipeList.isEmpty()) {
                ToastUtil.show(getString(R.string.no_select_res));
            } else if (aroundPipeList.size() == 1) {
                //只有一条，直接选中
                throughCableOpt(aroundPipeList.get(0));
            } else {
                //多条，让用户自己选择
                gisAroundItemBeanList = aroundPipeList;
                selectGisAround();
            }
        } else {
            super.onSingleTapEnd(itemBeanList);
        }
    }

    @Override
    protected boolean afterSelectGisAround() {
        if (isOperate("chuanlan")) {
            // Returning true tells the base class the choice has been handled.
            throughCableOpt(itemBean);
            return true;
        }
        return super.afterSelectGisAround();
    }

    @Override
    protected void showSearchGis() {
        super.showSearchGis();
        if (isOperate("chuanlan")) {
            if (itemBean != null && !TextUtils.isEmpty(itemBean.getX()) &&
                    !TextUtils.isEmpty(itemBean.getY())) {
                // An envelope with equal min and max corners centres the map on the resource's
                // point. The line query is started only when both coordinates are present.
                ArcgisMapManager.setMapExtent(mapView, new Envelope(Double.parseDouble(itemBean.getX()),
                        Double.parseDouble(itemBean.getY()),
                        Double.parseDouble(itemBean.getX()),
                        Double.parseDouble(itemBean.getY())));
                if (entity != null) {
                    queryPipeListInfo(entity.getLineId(), entity.getLineTypeId(), 3);
                }
            }
        } else if (isOperate("watch")) {
            queryPipeListInfo(entity.getResId(), entity.getResTypeId(), 3);
        }
    }

    @Override
    protected boolean cleanClick() {
        //因为有穿缆选择的资源信息，所以清除地图不能进行清除操作
        if (isOperate("chuanlan")) {
            return false;
        }
        return super.cleanClick();
    }

    /**
     * 当缩放或者移动地图之后，更新当前位置的经纬度
     */
    private void showModifyPointIV(String type) {
        // Nothing is updated unless the entity allows changes; h5location then keeps its previous
        // value. For baidu, the start-location case converts locationPoint, and every other case
        // converts the map centre. For arcgis, the map centre is always used. Any other baseType
        // leaves longitude and latitude empty. The coordinates are written with six decimals in
        // the default locale.
        if (entity != null && entity.isCanModify()) {
            centerPointIv.setVisibility(View.VISIBLE);
            positionRl.setVisibility(View.VISIBLE);
            String lon = "";
            String lat = "";
            if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                ZTECoordinateConverter.ZTEPoint wgs84Point;
                if (GET_POINT_START_LOCATION.equals(type)) {
                    wgs84Point = ZTECoordinateConverter.convertBDMCToWgs84(locationPoint.getY(), locationPoint.getX());
                } else {
                    wgs84Point = ZTECoordinateConverter.convertBDMCToWgs84(mapView.getCenter().getY(), mapView.getCenter().getX());
                }
                lon = String.format(Locale.getDefault(), "%1$f", wgs84Point.getX());
                lat = String.format(Locale.getDefault(), "%1$f", wgs84Point.getY());
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                double[] point = ZTECoordinateConverter.gxydWebMercatorToWGS84(mapView.getCenter().getY(),
                        mapView.getCenter().getX());
                lon = String.format(Locale.getDefault(), "%1$f", point[0]);
                lat = String.format(Locale.getDefault(), "%1$f", point[1]);
            }
            String LocX = StringUtil.double2String(mapView.getCenter().getX());
            String LocY = StringUtil.double2String(mapView.getCenter().getY());
            longitudeTv.setText(lon);
            latitudeTv.setText(lat);
            //经度,纬度,地图中心X,地图中心Y
            h5location = lon + "," + lat + "," + LocX + "," + LocY;
        }
        KLog.e(h5location);
    }

    /**
     * Holds "lon,lat,centerX,centerY" from the last update; it stays null until showModifyPointIV
     * has filled it.
     */
    private String h5location; //定位点信息
    /**
     * Non-null only between the first and second tap of a resource check.
     */
    Point resCheckPoint;    //资源查勘点

    private void sendLocationEvent() {
        // finish() does not stop this method, so the event is still posted after the screen is
        // asked to close.
        finish();
        //发送带值的事件
        EventBusEvent<String> event = new EventBusEvent<>();
        // Receivers tell this event apart by its code.
        event.code = 1048577;
        event.data = h5location;
        EventBusUtils.sendEvent(event);
    }

    /**
     * Maps the uid of each highlight graphic to the line it marks; throughCableOpt, the cancel
     * handler and sendThroughCable all share it.
     */
    private Map<Integer, GisAroundItemBean> throughCableMap = new HashMap<>();

    @Override
    protected void dealLocation(AMapLocation location) {
        super.dealLocation(location);
        // The coordinates shown first come from the device fix rather than from the map centre.
        showModifyPointIV(GET_POINT_START_LOCATION);
    }

    @Override
    public void prePointerMove(float v, float v1, float v2, float v3) {

    }

    @Override
    public void postPointerMove(float v, float v1, float v2, float v3) {
        // The coordinates are refreshed on one-finger moves and lifts and on pinch moves and
        // lifts; the down events and pre-callbacks do nothing.
        showModifyPointIV(GET_POINT_HANDLE);
    }

    @Override
    public void prePointerUp(float v, float v1, float v2, float v3) {

    }

    @Override
    public void postPointerUp(float v, float v1, float v2, float v3) {
        showModifyPointIV(GET_POINT_HANDLE);
    }

    @Override
    public void prePointersDown(float v, float v1, float v2, float v3, double v4) {

    }

    @Override
    public void postPointersDown(float v, float v1, float v2, float v3, double v4) {

    }

    @Override
    public void prePointersMove(float v, float v1, float v2, float v3, double v4) {

    }

    @Override
    public void postPointersMove(float v, float v1, float v2, float v3, double v4) {
        showModifyPointIV(GET_POINT_HANDLE);
    }

    @Override
    public void prePointersUp(float v, float v1, float v2, float v3, double v4) {

    }

    @Override
    public void postPointersUp(float v, float v1, float v2, float v3, double v4) {
        showModifyPointIV(GET_POINT_HANDLE);
    }

}
