/*
 * Lets the user outline an area on the map and submit it as a new community or building, or edit
 * the boundary of an existing one. In manual mode each tap adds a map point to pressPoints. In
 * automatic mode AMap location fixes pass through filterPos, which buffers and smooths them and
 * commits groups of three to mListPoint, redrawn as a line or polygon. In modify mode initData
 * seeds mListPoint from itemBean's geometry, and the erase, add and move buttons set autoSignOpt
 * so that the next map tap removes, inserts or moves a vertex after a confirm dialog. Finishing
 * needs at least three points, which getParam turns into JSON for ShopUtils or the presenter.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.esri.core.geometry.Point;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.location.LocationService;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.utils.ArcgisMapManager;
import com.selvizo.gis.utils.GisResUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画线或面，也可以轨迹
 */
@Route(path = RouterPath.Gis.trace)
public class GisTraceActivity extends BaseGisMapActivity {

    /**
     * Compared with metres from AMapUtils.calculateLineDistance in filterPos, so a fix closer than
     * this to the current anchor is dropped.
     */
    private final int SPACING = 10;//有效点之间的最小距离（米）

    /**
     * Candidate anchor opened by a fix that jumped farther from weight1 than the speed limit
     * allows. While it is non-null, new fixes are judged against it instead of weight1, and it
     * replaces weight1 once three fixes agree with it.
     */
    private TraceLocation weight2;
    /**
     * Trace or boundary vertices as latitude/longitude, in the system that AMap fixes and
     * mercatorToGcj02 produce. filterPos or initData fills it, add/remove/move edit it, and it is
     * converted back to map points for drawing and upload.
     */
    private List<TraceLocation> mListPoint = new ArrayList<>();
    private AMapLocationListener aMapLocationListener;
    private LocationService locationService;

    /**
     * Metres per second: filterPos multiplies it by the elapsed whole seconds to get the largest
     * believable jump, e.g. 4 s gives 20 m.
     */
    final int MAX_SPEED = 5;//速度
    /**
     * True until filterPos seeds weight1 from a fix. startTrace resets it, but pausing with the
     * top button does not.
     */
    private Boolean isFirst = true;
    /**
     * Smoothed position the track currently follows; the first accepted fix of a trace reseeds it.
     */
    private TraceLocation weight1 = new TraceLocation();
    /**
     * Fixes accepted near weight1 that wait to be committed. The seeding fix goes here too, so two
     * more accepted fixes make three and flush into mListPoint.
     */
    private List<TraceLocation> w1TempList = new ArrayList<>();
    /**
     * Fixes that agree with weight2. The list is cleared when weight2 is abandoned and flushed
     * into mListPoint when it reaches three.
     */
    private List<TraceLocation> w2TempList = new ArrayList<>();

    /**
     * Random id created by startTrace and stored under the key traceKey through SpUtils.
     */
    private String traceKey;

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_clear)
    TextView tvClear;
    @BindView(R2.id.tv_finish)
    TextView tvFinish;
    @BindView(R2.id.tv_sign_type)
    TextView tvSignType;
    @BindView(R2.id.tv_sign_top)
    TextView tvSignTop;
    @BindView(R2.id.tv_sign_add)
    TextView tvSignAdd;
    @BindView(R2.id.tv_sign_move)
    TextView tvSignMove;

    /**
     * ARouter's autowired injector fills these from Intent extras. createType 0 creates a
     * community and 1 a building, and modifyFlag switches to editing itemBean's existing boundary.
     */
    int createType;
    GisAroundItemBean itemBean;
    String woid;
    boolean modifyFlag;
    boolean isKanwu;
    String kwOrderId;

    private int signType = 0;//0手动打点，1自动打点
    /**
     * Manual-mode vertices kept in map coordinates, unlike mListPoint, so they are drawn and sent
     * without conversion.
     */
    private List<Point> pressPoints = new ArrayList<>();
    private int autoSignOpt;//自动打点下的，增删改操作类型，0:默认状态 1：删除点 2：添加点 3：拖动点
    private int addPointIndex; // 需要添加点的index,前一个点
    private int selectedMovePointIndex = -1;//拖动时选中的点

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_trace;
    }

    @Override
    protected void initListener() {
        super.initListener();
        try {
            locationService = new LocationService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs per AMap fix while tracing. A successful fix is copied into a TraceLocation and
        // passed to filterPos. Only when the filter accepts it is the marker moved, the map
        // centred and the trace redrawn.
        aMapLocationListener = aMapLocation -> {
            KLog.d(AMapUtil.getLocationStr(aMapLocation));
            // A fix whose error code is not LOCATION_SUCCESS is dropped without touching the
            // filter state.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setBearing(aMapLocation.getBearing());
                traceLocation.setLatitude(aMapLocation.getLatitude());
                traceLocation.setLongitude(aMapLocation.getLongitude());
                traceLocation.setSpeed(aMapLocation.getSpeed());
                // The fix time is in milliseconds; filterPos divides the difference by 1000 for
                // its speed check.
                traceLocation.setTime(aMapLocation.getTime());

                if (filterPos(traceLocation)) {
                    markLocation(MapConfig.gdLocationToMapPoint(traceLocation));
                    mapView.centerAt(MapConfig.gdLocationToMapPoint(traceLocation), true);

                    // The layer is cleared before the size check, so with fewer than two committed
                    // points nothing stays drawn. The first accepted fix returns here because it
                    // is only buffered in w1TempList.
                    selectGraphicLayer.removeAll();
                    List<Point> pointList = new ArrayList<>();
                    if (mListPoint.size() < 2) {
                        return;
                    }

                    // Converts committed points to map coordinates, skipping later points that
                    // exactly repeat the first one, so a trace that returns to its start does not
                    // duplicate the polygon's first vertex.
                    for (int i = 0; i < mListPoint.size(); i++) {
                        if (i == 0 || mListPoint.get(i).getLongitude() != mListPoint.get(0).getLongitude()
                                || mListPoint.get(i).getLatitude() != mListPoint.get(0).getLatitude()) {
                            pointList.add(MapConfig.gdLocationToMapPoint(mListPoint.get(i)));
                        }
                    }

                    // Two distinct points are drawn as a line, three or more as a filled polygon.
                    if (pointList.size() == 2) {
                        ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.colorFFB70A));
                    } else if (pointList.size() > 2) {
                        ArcgisMapManager.drawPolygon(selectGraphicLayer, pointList, getResources().getColor(R.color.wg_select_wg));
                    }
                }
            }
        };
        locationService.registerListener(aMapLocationListener);

        // Set once here from the starting mode; the sign-type button rewrites the label when the
        // mode changes.
        tvClear.setText(modifyFlag || signType != 0 ? "擦除" : "撤回");
        // throttleFirst ignores further clicks for one second after each accepted one, so a double
        // tap cannot open two dialogs.
        RxView.clicks(tvCancel).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            this.finish();
        });
        RxView.clicks(tvFinish).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Editing an existing boundary goes to the modify flow; creation goes to the create
            // dialog.
            if (modifyFlag) {
                showModifyBuildInfoDialog();
            } else {
                showConfirmDialog();
            }
        });
        RxView.clicks(tvClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // In manual creation the button undoes the last tap. Otherwise it arms delete mode, so
            // the next map tap removes the nearest vertex. autoSignOpt is not reset after a
            // deletion, so further taps keep deleting until another button changes it.
            if (!modifyFlag && signType == 0) {
                revokeLastStep();//撤销
            } else {//自动打点模式
                if (modifyFlag || signType == 1) {
                    autoSignOpt = 1;
                    ToastUtil.show(R.string.select_remove_point);
                }
            }

        });

        // Arms insert mode; the next map tap in automatic or modify mode goes to addPoint.
        RxView.clicks(tvSignAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            autoSignOpt = 2;
            ToastUtil.show(R.string.add_point_location);
        });


        // Modify mode hides the mode switch and the pause button and offers add and move instead.
        // signType stays 0 here, so onSingleTap routes taps through modifyFlag.
        if (modifyFlag) {
            tvSignType.setVisibility(View.GONE);
            tvSignTop.setVisibility(View.GONE);
            tvSignAdd.setVisibility(View.VISIBLE);
            tvSignMove.setVisibility(View.VISIBLE);
            // Move uses a plain click listener, not a throttled one; the two-tap selection state
            // lives in selectedMovePointIndex.
            tvSignMove.setOnClickListener(v -> {
                autoSignOpt = 3;
                ToastUtil.show(R.string.select_move_point);
            });
        } else {
            tvSignType.setVisibility(View.VISIBLE);
            // Toggles between manual and automatic plotting, clearing graphics and any armed
            // operation each time. Switching to automatic starts a fresh trace. Switching back
            // clears pressPoints and stops location updates but leaves mListPoint as it was.
            RxView.clicks(tvSignType).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                autoSignOpt = 0;
                selectGraphicLayer.removeAll();
                if (signType == 0) {
                    signType = 1;
                    tvSignType.setText("自动打点");
                    tvClear.setText("擦除");
                    tvSignAdd.setVisibility(View.VISIBLE);
                    tvSignTop.setVisibility(View.VISIBLE);
                    startTrace();
                } else if (signType == 1) {
                    signType = 0;
                    tvSignType.setText("手动选点");
                    tvClear.setText("撤回");
                    pressPoints.clear();
                    tvSignAdd.setVisibility(View.GONE);
                    tvSignTop.setVisibility(View.GONE);
                    stopTrace();
                }
            });

            // The button's current text chooses pause or resume. Resuming restarts location
            // updates without startTrace, so buffers, anchors and mListPoint are kept. The anchor
            // time is kept too, so after a 60 s pause the next fix may be up to 300 m away before
            // it counts as a jump.
            RxView.clicks(tvSignTop).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                if (tvSignTop.getText().toString().equals("暂停")) {
                    ToastUtil.show("停止自动打点");
                    tvSignTop.setText("开始");
                    stopTrace();
                } else {
                    ToastUtil.show("继续自动打点");
                    tvSignTop.setText("暂停");
                    locationService.start(locationService.getTraceOption());
                }
            });
        }

    }

    @Override
    protected void parseMapInfo() {
        super.parseMapInfo();
        if(isShowGisAround()){
            GisResUtils.toGisAround(mapView, selectGraphicLayer, itemBean);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(modifyFlag && itemBean != null){
            GisAroundItemBean.GeometryBean geometry = itemBean.getGeometry();
            if (geometry == null) {
                return;
            }
            // Each null or empty level returns early, leaving mListPoint as it was.
            List<List<List<String>>> paths = geometry.getPaths();
            if (paths == null || paths.isEmpty()) {
                return;
            }
            // Only the first path is read; any further paths are ignored.
            List<List<String>> listPath = paths.get(0);
            if (listPath == null || listPath.isEmpty()) {
                return;
            }
            for (List<String> doubles : listPath) {
                if (doubles == null || doubles.size() != 2) {
                    continue;
                }
                ZTECoordinateConverter.ZTEPoint mercatorToGcj02 = MapConfig.mercatorToGcj02(Double.parseDouble(doubles.get(0)), Double.parseDouble(doubles.get(1)));
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLongitude(mercatorToGcj02.getX());
                traceLocation.setLatitude(mercatorToGcj02.getY());
                mListPoint.add(traceLocation);
            }
        }
    }

    @Override
    protected boolean setMapExtentByLocation() {
        // When the existing resource is shown, returns false instead of the base result, so the
        // device location does not decide the map extent.
        if(isShowGisAround()){
            return false;
        }
        return super.setMapExtentByLocation();
    }

    // createType 1：楼宇
    private boolean isShowGisAround(){
        return (modifyFlag || this.createType == 1) && this.itemBean != null;
    }

    /**
     * Starts an automatic trace from scratch. It creates a new traceKey, makes the filter reseed
     * on the next fix, empties the buffers, mListPoint and the drawn graphics, then starts
     * location updates with the trace options.
     */
    private void startTrace() {
        ToastUtil.show("开启轨迹追踪");
        traceKey = UUID.randomUUID().toString();
        SpUtils.encode("traceKey", traceKey);
        isFirst = true;
        mListPoint.clear();
        w1TempList.clear();
        w2TempList.clear();
        selectGraphicLayer.removeAll();
        locationService.start(locationService.getTraceOption());
    }

    private void stopTrace() {
        locationService.stop();
    }

    @Override
    public void onSingleTap(float x, float y) {
        Point selectPoint = mapView.toMapPoint(x, y);
        if (!modifyFlag && signType == 0) {//手动打点
            addRes(selectPoint);
        } else {
            if (signType == 1 || modifyFlag) {//自动打点
                switch (autoSignOpt) {
                    default:
                    case 0://没有操作地图的打点
                        break;
                    case 1://删除点
                        removePoint(selectPoint);
                        break;
                    case 2://添加点
                        addPoint(selectPoint);
                        break;
                    case 3://移动
                        movePoint(selectPoint);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener does not keep firing for a destroyed screen.
        super.onDestroy();
        stopTrace();
    }

    @Override
    public boolean onLongPress(float x, float y) {
        // Long presses trigger no action on this screen.
        return false;
    }

    /**
     * 上一次 和 这次的 , 权重计算， 丢弃异常点,，轨迹纠偏
     *
     * @param aMapLocation
     * @return
     */
    private Boolean filterPos(TraceLocation aMapLocation) {
        // Built up along the branch taken and logged once in the finally block, whichever branch
        // returns.
        String log = "";
        try {
            // Seeds weight1 and buffers a separate copy, so later smoothing of weight1 does not
            // shift the buffered point.
            if (isFirst) {
                isFirst = false;
                weight1 = new TraceLocation();
                weight1.setLatitude(aMapLocation.getLatitude());
                weight1.setLongitude(aMapLocation.getLongitude());
                weight1.setTime(aMapLocation.getTime());
                TraceLocation w1 = new TraceLocation();
                w1.setLatitude(aMapLocation.getLatitude());
                w1.setLongitude(aMapLocation.getLongitude());
                w1.setTime(aMapLocation.getTime());
                w1TempList.add(w1);
                return true;
            } else {
                log = log + "非第一次 : ";
                if (weight2 == null) {//weight2 没有赋值，这种情况就继续检测
                    log = log + "weight2=null : ";

                    long time = (aMapLocation.getTime() - weight1.getTime()) / 1000;//时间差
                    long MaxDistance = time * MAX_SPEED;//最大的距离
                    float calculateLineDistance = AMapUtils.calculateLineDistance(new LatLng(weight1.getLatitude(), weight1.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                    log = log + "distance = " + calculateLineDistance + ",MaxDistance = " + MaxDistance + " : ";

                    if (time > 0) {//同一时间的点过滤掉,这部分点已经没用了
                        if (calculateLineDistance < SPACING) {//距离太短了，放弃这个点
                            return false;
                        } else {
                            // A jump beyond the speed limit is not discarded yet. It opens weight2
                            // and waits to see whether later fixes confirm it.
                            if (calculateLineDistance > MaxDistance) {//是只偏移点， 修改weight2
                                log = log + "distance > MaxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList";
                                weight2 = new TraceLocation();
                                weight2.setLatitude(aMapLocation.getLatitude());
                                weight2.setLongitude(aMapLocation.getLongitude());
                                weight2.setTime(aMapLocation.getTime());

                                TraceLocation w2 = new TraceLocation();
                                w2.setLatitude(aMapLocation.getLatitude());
                                w2.setLongitude(aMapLocation.getLongitude());
                                w2.setTime(aMapLocation.getTime());
                                w2TempList.add(w2);
                                return false;
                            } else {
                                log = log + "distance < MaxDistance当前点 距离小 : 添加到w1TempList";

                                TraceLocation w = new TraceLocation();
                                w.setLatitude(aMapLocation.getLatitude());
                                w.setLongitude(aMapLocation.getLongitude());
                                w.setTime(aMapLocation.getTime());
                                w1TempList.add(w);
                                // Exponential smoothing: the anchor keeps 20% of its old position,
                                // e.g. latitude 30.0000 and a fix at 30.0010 give 30.0008.
                                weight1.setLatitude(weight1.getLatitude() * 0.2 + aMapLocation.getLatitude() * 0.8);
                                weight1.setLongitude(weight1.getLongitude() * 0.2 + aMapLocation.getLongitude() * 0.8);
                                weight1.setTime(aMapLocation.getTime());
                                weight1.setSpeed(aMapLocation.getSpeed());

                                // The raw buffered fixes, not the smoothed anchor, go into
                                // mListPoint. "More than two" means three, so every third accepted
                                // fix commits a group and lets the listener redraw.
                                if (w1TempList.size() > 2) {
                                    addPoints(w1TempList);
                                    w1TempList.clear();
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }

                    } else {
                        return false;
                    }
                } else {//weight2 生成了，比较当前点相对于weight2的距离
                    log = log + "weight2 != null : ";
                    long time = (aMapLocation.getTime() - weight2.getTime()) / 1000;//时间差
                    float calculateLineDistance = AMapUtils.calculateLineDistance(new LatLng(weight2.getLatitude(), weight2.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    long MaxDistance = time * MAX_SPEED;

                    log = log + "distance = " + calculateLineDistance + ",MaxDistance = " + MaxDistance + " : ";

                    // Unlike the weight1 branch, both checks are combined here, so a short hop or
                    // a zero-second gap drops the fix before the speed test.
                    if (calculateLineDistance < SPACING || time <= 0) {
                        //距离太短了或同一时间的点，放弃这个点
                        return false;

                    } else {
                        // The fix is far from weight2 as well, so the candidate is discarded and
                        // the same fix is judged again against weight1. The recursion ends at
                        // once, because the re-entered call takes the weight2 == null branch,
                        // which does not recurse.
                        if (calculateLineDistance > MaxDistance) {
                            log = log + "当前点 距离大: weight2 更新";
                            //是只偏移点， 修改weight2
                            w2TempList.clear();
                            weight2 = null;
                            return (filterPos(aMapLocation));
                        } else {
                            log = log + "当前点 距离小: 添加到w2TempList";

                            TraceLocation w2 = new TraceLocation();
                            w2.setLatitude(aMapLocation.getLatitude());
                            w2.setLongitude(aMapLocation.getLongitude());
                            w2.setTime(aMapLocation.getTime());
                            w2TempList.add(w2);

                            weight2.setLatitude(weight2.getLatitude() * 0.2 + aMapLocation.getLatitude() * 0.8);
                            weight2.setLongitude(weight2.getLongitude() * 0.2 + aMapLocation.getLongitude() * 0.8);
                            weight2.setTime(aMapLocation.getTime());
                            weight2.setSpeed(aMapLocation.getSpeed());

                            // Three fixes agree with the jumped position, so it becomes the track.
                            // Its fixes are committed, the fixes still waiting near the old anchor
                            // are dropped, and weight1 takes over the weight2 object.
                            if (w2TempList.size() > 2) {
                                log = log + "w2TempList.size() > 4 : 更新到偏移点";
                                addPoints(w2TempList);
                                w2TempList.clear();
                                w1TempList.clear();
                                weight1 = weight2;
                                weight2 = null;
                                return true;
                            } else {
                                log = log + "w2TempList.size() < 4\r\n";
                                return false;
                            }
                        }
                    }
                }
            }
        } finally {
            KLog.e("GisTraceActivity", log);

        }
    }

    private void addPoints(List<TraceLocation> tempList) {
        mListPoint.addAll(tempList);
    }

    private void addRes(Point selectPoint) {
        // The point is added and drawn even below three; the toast only asks for more.
        pressPoints.add(selectPoint);
        if (pressPoints.size() < 3) {
            ToastUtil.show("请继续选点，至少需要3个点");
        }
        showPoints();
    }

    protected void showPoints() {
        // Redraws from scratch, so undo only has to shrink pressPoints.
        selectGraphicLayer.removeAll();
        for (Point point : pressPoints) {
            ArcgisMapManager.displayPoint(selectGraphicLayer, point, R.drawable.wg_icon_mark, 0, 23, null);
        }
        // Two points make a line and three or more a polygon; a single point shows only its
        // marker.
        if (pressPoints.size() == 2) {
            ArcgisMapManager.drawLine(selectGraphicLayer, pressPoints, getResources().getColor(R.color.colorFFB70A));
        } else if (pressPoints.size() > 2) {
            ArcgisMapManager.drawPolygon(selectGraphicLayer, pressPoints, getResources().getColor(R.color.wg_select_wg));
        }
    }

    protected void showConfirmDialog() {
        // Checks the list that belongs to the current mode, since a polygon needs three vertices.
        if (signType == 0) {
            if (pressPoints.size() < 3) {
                ToastUtil.show("请继续选点，至少需要3个点");
                return;
            }
        } else if (signType == 1) {
            if (mListPoint.size() < 3) {
                ToastUtil.show("请继续选点，至少需要3个点");
                return;
            }
        }
        // The message names a community when createType is 0 and a building otherwise; confirming
        // calls addCommunity.
        new MessageDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(createType == 0 ? "是否根据新画的点创建一个小区？" : "是否根据新画的点创建一个楼宇？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener((dialog) -> {
                    addCommunity();
                }).show();
    }

    /**
     * 新建小区or楼宇
     */
    protected void addCommunity() {
        // Sends the outline of the current mode. Manual points are already map points; traced
        // points are converted back from latitude/longitude. Any exception in this block is caught
        // and printed.
        try {
            JSONArray jsonArray = new JSONArray();
            if (signType == 0) {
                for (Point point : pressPoints) {
                    jsonArray.put(getParam(point));
                }
            } else if (signType == 1) {
                // Each traced vertex becomes a map point again, so getParam receives the same kind
                // of coordinates as manual points.
                for (TraceLocation location: mListPoint) {
                    jsonArray.put(getParam(MapConfig.gdLocationToMapPoint(location)));
                }
            }


            // 292 and 293 are the request numbers that onActivityResult checks before refreshing
            // the map.
            if (this.createType == 0) {
                ShopUtils.createCommunity(this, 292, GisConstant.TYPE_XQ, jsonArray.toString(), woid, isKanwu, kwOrderId);
            } else if (this.createType == 1) {
                // A building needs itemBean, whose resid is passed along with the outline.
                ShopUtils.createBuilding(this, 293, GisConstant.TYPE_LY, itemBean.getResid(), jsonArray.toString(), woid, isKanwu, kwOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the raw map coordinates in webx/weby. For the two base-map types it recognises, it adds
     * x/y from the matching converter, called with Y before X. For any other type only webx/weby
     * are sent.
     */
    protected JSONObject getParam(Point point) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("webx", point.getX());
        jsonObject.put("weby", point.getY());
        if (TextUtils.equals(MapConfig.baseType, "baidu")) {
            ZTECoordinateConverter.ZTEPoint convert = ZTECoordinateConverter.convertBDMCToWgs84(point.getY(), point.getX());
            jsonObject.put("x", convert.getX());
            jsonObject.put("y", convert.getY());
        } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
            double[] doubles = ZTECoordinateConverter.gxydWebMercatorToWGS84(point.getY(), point.getX());
            jsonObject.put("x", doubles[0]);
            jsonObject.put("y", doubles[1]);
        }
        return jsonObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request numbers that addCommunity passes to ShopUtils.
        if (requestCode == 292 || requestCode == 293) {//创建小区or楼宇回调
            refreshMap();
        }
    }

    /**
     * Asks first, then drops the most recent manual point and redraws; on an empty list the
     * confirm does nothing.
     */
    protected void revokeLastStep() {
        new MessageDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否撤回？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (pressPoints == null || pressPoints.isEmpty()) {
                            return;
                        }

                        pressPoints.remove(pressPoints.size() - 1);
                        showPoints();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 在已有的点集上找到点击的点的周围的点
     *
     * @param selectPoint
     */
    protected int findNearestPointIndex(Point selectPoint) {
        // Converts the tap to latitude/longitude and scans mListPoint for the smallest
        // straight-line distance. Ties keep the lower index because the comparison is strict, e.g.
        // distances 12, 7, 7 m give index 1. A list with zero or one point returns 0, so callers
        // check the size before using the index.
        int findIndex = 0;
        if (mListPoint == null || mListPoint.isEmpty()
                || mListPoint.size() == 1) {
            return findIndex;
        }

        // Distances are measured in latitude/longitude because mListPoint is stored that way;
        // LatLng takes latitude first, hence getY before getX.
        ZTECoordinateConverter.ZTEPoint point = MapConfig.mercatorToGcj02(selectPoint.getX(), selectPoint.getY());

        int size = mListPoint.size();
        float closestDistance = AMapUtils.calculateLineDistance(new LatLng(point.getY(), point.getX()), new LatLng(mListPoint.get(0).getLatitude(), mListPoint.get(0).getLongitude()));     // 第一个点个最近距离
        for (int i = 1; i < size; i++) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(point.getY(), point.getX()), new LatLng(mListPoint.get(i).getLatitude(), mListPoint.get(i).getLongitude()));
            if (closestDistance > distance) {
                findIndex = i;
                closestDistance = distance;
            }
        }
        return findIndex;
    }


    /**
     * 如果点到线上，需要添加点
     *
     * @param selectPoint
     */
    protected void addPoint(Point selectPoint) {
        // Needs two vertices so that both ends of an edge exist. The method shows the tap and red
        // preview lines to the chosen edge's two vertices. Confirm inserts the point into that
        // edge and cancel removes the three preview graphics. The list is treated as a closed
        // ring.
        if (mListPoint == null || mListPoint.size() < 2) {
            ToastUtil.show("目前点太少");
            return;
        }

        // 展示点击点
        int pointId = ArcgisMapManager.displayPoint(selectGraphicLayer, selectPoint, R.drawable.wg_icon_mark,
                0, 23, null);

        // 找到距离最近点
        int findIndex = findNearestPointIndex(selectPoint);
        ZTECoordinateConverter.ZTEPoint point = MapConfig.mercatorToGcj02(selectPoint.getX(), selectPoint.getY());

        // 找到最近点和点的前一个点的距离，和最近点后一个点的距离

        //处理已经相交时 点击的位置离最近的点的另一个线段较近，变标记位置 eg. 5 -- 6 -- 打点前是 4 -- 5 打点后是 5 -- 6
        int beforePositionPoint;
        int afterPositionPoint;
        int pointNumber = mListPoint.size();

        // Neighbours wrap around: with 5 points, nearest vertex 0 is compared with 4 and 1, and
        // nearest vertex 4 with 3 and 0.
        if (findIndex == 0) { // 最近位置的点是第一个点时
            beforePositionPoint = pointNumber - 1;
            afterPositionPoint = findIndex + 1;
        } else if (findIndex == pointNumber - 1) { // 最近位置的点是最后一个点时
            beforePositionPoint = findIndex - 1;
            afterPositionPoint = 0;
        } else {
            beforePositionPoint = findIndex - 1;
            afterPositionPoint = findIndex + 1;
        }

        // The tap's distances to both neighbours of the nearest vertex decide which adjacent edge
        // gets the point.
        float beforeDistance = AMapUtils.calculateLineDistance(new LatLng(point.getY(), point.getX()), new LatLng(mListPoint.get(beforePositionPoint).getLatitude(), mListPoint.get(beforePositionPoint).getLongitude()));
        float afterDistance = AMapUtils.calculateLineDistance(new LatLng(point.getY(), point.getX()), new LatLng(mListPoint.get(afterPositionPoint).getLatitude(), mListPoint.get(afterPositionPoint).getLongitude()));

        // addPointIndex is the start of the edge that receives the new point. Example: with the
        // nearest vertex at 3, 40 m to vertex 2 and 25 m to vertex 4, the index stays 3 and the
        // point goes between 3 and 4. When vertex 0 is nearest and the last vertex is closer, the
        // index is the last vertex, so the point goes on the closing edge.
        addPointIndex = findIndex;
        // On equal distances the edge toward the before neighbour wins.
        if (beforeDistance <= afterDistance) {
            addPointIndex = beforePositionPoint;
        }

        // 展示需要添加点的线
        Point beforePointLine = MapConfig.gdLocationToMapPoint(mListPoint.get(addPointIndex));
        List<Point> beforeLinePoints = new ArrayList<>();
        beforeLinePoints.add(selectPoint);
        Point beforePoint = new Point();
        beforePoint.setXY(beforePointLine.getX(), beforePointLine.getY());
        beforeLinePoints.add(beforePoint);
        // The preview graphic ids are kept so that cancel can remove just these graphics.
        int lineId1 = ArcgisMapManager.drawLine(selectGraphicLayer, beforeLinePoints, getResources().getColor(R.color.red));

        // The edge's second vertex wraps to 0 when addPointIndex is the last vertex.
        Point nextPointLine = MapConfig.gdLocationToMapPoint(mListPoint.get(addPointIndex < mListPoint.size() - 1 ? addPointIndex + 1 : 0));
        List<Point> nextLinePoints = new ArrayList<>();
        nextLinePoints.add(selectPoint);
        Point nextPoint = new Point();
        nextPoint.setXY(nextPointLine.getX(), nextPointLine.getY());
        nextLinePoints.add(nextPoint);
        int lineId2 = ArcgisMapManager.drawLine(selectGraphicLayer, nextLinePoints, getResources().getColor(R.color.red));

        new MessageDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否在此位置补点？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //修改后的显示
                        ZTECoordinateConverter.ZTEPoint zteWgs84Point = MapConfig.mercatorToGcj02(selectPoint.getX(), selectPoint.getY());
                        TraceLocation traceLocation = new TraceLocation();
                        traceLocation.setLongitude(zteWgs84Point.getX());
                        traceLocation.setLatitude(zteWgs84Point.getY());

                        // After the last vertex the point is appended, which puts it on the
                        // closing edge back to vertex 0. Otherwise it lands right after
                        // addPointIndex: index 2 makes it the new index 3 and shifts later
                        // vertices up.
                        if (addPointIndex == mListPoint.size() - 1) {
                            mListPoint.add(traceLocation);
                        } else {
                            mListPoint.add(addPointIndex + 1, traceLocation);
                        }

                        // Redrawing the whole ring from mListPoint also clears the preview
                        // graphics.
                        selectGraphicLayer.removeAll();
                        List<Point> pointList = new ArrayList<>();
                        for (TraceLocation tmp : mListPoint) {
                            pointList.add(MapConfig.gdLocationToMapPoint(tmp));
                        }
                        if (pointList.size() == 2) {
                            ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.colorFFB70A));
                        } else if (pointList.size() > 2) {
                            ArcgisMapManager.drawPolygon(selectGraphicLayer, pointList, getResources().getColor(R.color.wg_select_wg));
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //恢复修改前的显示
                        selectGraphicLayer.removeGraphic(pointId);
                        selectGraphicLayer.removeGraphic(lineId1);
                        selectGraphicLayer.removeGraphic(lineId2);
                    }
                }).show();
    }

    /**
     * 如果选中了某一些点，需要移除
     *
     * @param selectPoint
     */
    protected void removePoint(Point selectPoint) {
        // Needs more than three vertices so that at least three remain after removal, e.g. 4
        // becomes 3.
        if (mListPoint == null || mListPoint.size() <= 3) {
            ToastUtil.show("目前点太少");
            return;
        }

        // The vertex chosen here is the one removed on confirm; a marker on it shows which point
        // will go.
        int findIndex = findNearestPointIndex(selectPoint);
        // 展示点击点
        Point point = MapConfig.gdLocationToMapPoint(mListPoint.get(findIndex));
        int pointId = ArcgisMapManager.displayPoint(selectGraphicLayer, point, R.drawable.wg_icon_mark,
                0, 23, null);

        new MessageDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否擦除此点？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        mListPoint.remove(findIndex);
                        // Redrawing from mListPoint also removes the marker.
                        selectGraphicLayer.removeAll();
                        List<Point> pointList = new ArrayList<>();
                        for (TraceLocation tmp : mListPoint) {
                            pointList.add(MapConfig.gdLocationToMapPoint(tmp));
                        }
                        if (pointList.size() == 2) {
                            ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.colorFFB70A));
                        } else if (pointList.size() > 2) {
                            ArcgisMapManager.drawPolygon(selectGraphicLayer, pointList, getResources().getColor(R.color.wg_select_wg));
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //恢复修改前的显示
                        selectGraphicLayer.removeGraphic(pointId);
                    }
                }).show();
    }

    @Override
    public void modifyBuildInfoSuc(Object t) {
        // After a successful boundary update the map is refreshed. The archive step runs unless
        // itemBean exists with the listed maintenance state id.
        refreshMap();
        if (itemBean==null || !TextUtils.equals(itemBean.getMntStateId(),"100373")) {
            getCorrigendumManager().generalKwResArchive();
        }

    }

    protected void showModifyBuildInfoDialog() {
        // Checks mListPoint whatever signType is, because boundary edits act on that list.
        if (mListPoint.size() < 3) {
            ToastUtil.show("请继续选点，至少需要3个点");
            return;
        }
        new MessageDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否修改边界？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(dialog -> {
                    modifyBorder();
                })
                .show();
    }

    protected void modifyBorder() {
        // resId and resTypeId are sent only when itemBean is present; build carries the vertices
        // as a JSON string from getParam.
        Map<String, Object> map = new HashMap<>();
        if (itemBean != null) {
            map.put("resId", itemBean.getResid());
            map.put("resTypeId", itemBean.getResTypeId());
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (TraceLocation location : mListPoint) {
                jsonArray.put(getParam(MapConfig.gdLocationToMapPoint(location)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("build", jsonArray.toString());
        getPresenter().modifyBuildInfo(map);
    }

    /**
     * 如果选中了某一些点，需要移动
     *
     * @param selectPoint
     */
    protected void movePoint(Point selectPoint) {
        // Two-tap flow keyed on selectedMovePointIndex. With -1 the tap selects the nearest
        // vertex, after the same more-than-three check as removal; otherwise the tap is the
        // destination. Cancelling the first dialog only removes the marker, so the vertex stays
        // selected and the next tap counts as a destination.
        if (selectedMovePointIndex == -1) {
            if (mListPoint == null || mListPoint.size() <= 3) {
                ToastUtil.show("目前点太少");
                return;
            }

            int findIndex = findNearestPointIndex(selectPoint);
            // Stored before the dialog opens, so the selection holds whichever button is pressed.
            this.selectedMovePointIndex = findIndex;

            // 展示点击点
            Point point = MapConfig.gdLocationToMapPoint(mListPoint.get(findIndex));
            int pointId = ArcgisMapManager.displayPoint(selectGraphicLayer, point, R.drawable.wg_icon_mark,
                    0, 23, null);

            new MessageDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否挪动此点？")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            ToastUtil.show(R.string.select_move_point_location);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            //恢复修改前的显示
                            selectGraphicLayer.removeGraphic(pointId);
                        }
                    }).show();
        } else {
            // 展示点击点
            int pointId = ArcgisMapManager.displayPoint(selectGraphicLayer, selectPoint, R.drawable.wg_icon_mark,
                    0, 23, null);
            // The destination marker stays until confirm redraws the layer or cancel removes it.
            new MessageDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否挪动到该位置？")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            //修改后的显示
                            TraceLocation traceLocation = mListPoint.get(selectedMovePointIndex);

                            ZTECoordinateConverter.ZTEPoint movePoint = MapConfig.mercatorToGcj02(selectPoint.getX(), selectPoint.getY());
                            traceLocation.setLongitude(movePoint.getX());
                            traceLocation.setLatitude(movePoint.getY());

                            selectGraphicLayer.removeAll();
                            List<Point> pointList = new ArrayList<>();
                            for (TraceLocation tmp : mListPoint) {
                                pointList.add(MapConfig.gdLocationToMapPoint(tmp));
                            }
                            if (pointList.size() == 2) {
                                ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.colorFFB70A));
                            } else if (pointList.size() > 2) {
                                ArcgisMapManager.drawPolygon(selectGraphicLayer, pointList, getResources().getColor(R.color.wg_select_wg));
                            }

                            // Clearing the selection lets the next tap pick a new vertex;
                            // cancelling here keeps it, so another destination can be tapped.
                            selectedMovePointIndex = -1;
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            //恢复修改前的显示
                            selectGraphicLayer.removeGraphic(pointId);
                        }
                    }).show();
        }
    }

    @Override
    public void onMainThread(EventBusEvent event) {
        // 1114115：楼宇创建成功
        if (event != null && event.code == 1114115) {
            createBuildingSuc();
        } else {
            // Other events go to the base handler.
            super.onMainThread(event);
        }
    }

    private void createBuildingSuc() {
        // Clears only the point list of the current mode, plus the drawn graphics, then refreshes
        // the map.
        if (signType == 0 && pressPoints != null) {
            pressPoints.clear();
        } else if (signType == 1 && mListPoint != null) {
            mListPoint.clear();
        }
        if (selectGraphicLayer != null) {
            selectGraphicLayer.removeAll();
        }
        refreshMap();
    }

}
