/*
 * Drives a map screen for designing network resources against a work order, or against a separate
 * order when a kwOrderId is present. Menu buttons put the screen into a mode held in addResStatue,
 * isShowRectification or clickMapState. A map tap then goes through onSingleTagInterceptor,
 * showCreateResDialog and addLineDesignRes, which send presenter requests for that mode. Presenter
 * callbacks such as checkStartPointResSuccess, createSectStep and qryDesignGisPipeLineSuccess move
 * each multi-step flow forward, until resetState clears it. New resources are built by addDesign
 * into addDesignParamsMap and reverse-geocoded with AMap, and onRegeocodeSearched sends them.
 * markRelationsMap links marked resource ids to their graphics in layerMarkedOrder.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.ds.imagepicker.ImagePickerView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.app.App;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignMarkBean;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.PoleDesignRes;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.COPointRes;
import com.selvizo.common.model.response.CheckOpticalData;
import com.selvizo.common.model.response.ComboxItem;
import com.selvizo.common.model.response.DesignGisPipeLineData;
import com.selvizo.common.model.response.DesignTypeLineBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.PipeLineRes;
import com.selvizo.common.model.response.UploadImgItem;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MenuDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.ui.base.dialog.TipsDialog;
import com.selvizo.common.ui.view.LineControllerView;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.adapter.SectLineAdapter;
import com.selvizo.gis.bean.MenuBean;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.dialog.DesignAddPipeDialog;
import com.selvizo.gis.dialog.DesignAddSectDialog;
import com.selvizo.gis.dialog.DesignResTypeDialog;
import com.selvizo.gis.dialog.GisCreateLineDialog;
import com.selvizo.gis.dialog.GisDesignAddOCDialog;
import com.selvizo.gis.dialog.GisDesignOCOwerListDialog;
import com.selvizo.gis.dialog.GisDesignODFListDialog;
import com.selvizo.gis.dialog.GisEditTextDialog;
import com.selvizo.gis.dialog.GisTransferDialog;
import com.selvizo.gis.dialog.ListMenuPopup;
import com.selvizo.gis.dialog.RunBorderTypeSelectDialog;
import com.selvizo.gis.utils.ArcgisMapManager;
import com.selvizo.gis.utils.GisResUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = RouterPath.Gis.design)
public class GisDesignNewActivity extends BaseGisMapActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for launching the resource search for existing optical cable systems
     * (GisConstant.TYPE_GL). It comes from the step-1 dialogs and the empty-system prompts, and
     * onActivityResult matches it to read back the chosen system.
     */
    public static final int RES_SEARCH = 10003;
    @BindView(R2.id.title_tv)
    TextView title_tv;
    /**
     * Injected design context. isKwOpt, getWoId and initData check it for null, but most other
     * methods call getWo_id or getKwOrderId on it directly, so they depend on the injection having
     * happened before the screen is used.
     */
    @Autowired
    DesignBean mDesignParamBean;

    @BindView(R2.id.tv_sure_name)
    TextView tvSureName;
    @BindView(R2.id.ll_sure)
    RadiusLinearLayout llSure;

    @BindView(R2.id.tv_action1)
    TextView tvAction1;

    @BindView(R2.id.tv_action2)
    TextView tvAction2;

    @BindView(R2.id.tv_action3)
    TextView tvAction3;

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.rv_sect_line)
    RecyclerView rvSectLine;

    /**
     * Current creation mode; 0 means map taps are not intercepted. showChooseAddResDialog sets 1
     * to 8 from the chosen left type: 3 or 5 for 1211200002 depending on the chosen sub-type, 1
     * for 1111000001, 4 for 1020200006, 7 for 1020200001, 8 for 1028400002, 6 for 1051100006 and 2
     * for anything else. tvAction3 sets 9, the cable-laying flow. addLineDesignRes branches on
     * this value for every tap.
     */
    private int addResStatue = 0;
    private DesignTypeBean leftCheckBean;
    private DesignTypeBean.ConditionBean checkGroupBean;
    private DesignTypeBean.ListBean chooseBean;
    @BindView(R2.id.tv_oclist)
    TextView tvOclist;
    @BindView(R2.id.tv_createoc)
    TextView tvCreateoc;
    @BindView(R2.id.ll_oc)
    LinearLayout llOc;
    @BindView(R2.id.lc_oc)
    LineControllerView lcOc;
    @BindView(R2.id.tv_recall)
    TextView tvRecall;
    /**
     * Number of points already picked for a two-point resource. 0 means the next tap is treated as
     * the start point, and addDesign treats any value above 0 as a line between a start and the
     * tapped end. addDesignRes sets it back to 0 after each creation.
     */
    private int pointCount = 0;
    /**
     * Start coordinates used by addDesign when no start facility (coPointResStart) and no line
     * bean supply one. They are filled from the tapped point in checkStartPointResSuccess, or from
     * the last collected cable point in showCreateLineDialog.
     */
    private String startPointx;
    private String startPointy;
    /**
     * Request parameters built by addDesign and held while the reverse geocode is pending.
     * onRegeocodeSearched with reGeocodeType 0 adds the address and sends this map, so calling
     * addDesign again before the callback replaces the pending parameters.
     */
    private Map<String, Object> addDesignParamsMap;
    /**
     * Optical cable system chosen from the owner list or the search screen. Mode 3 and mode 9 both
     * ask for a system first while it is null, and createOCRes and the cable-laying request use
     * its resource id.
     */
    private OCOwerBean ocOwerBean;
    /**
     * Start and end facilities picked from the ODF room list in mode 5. When they are set,
     * addDesign uses their coordinates, ids and type ids instead of the tapped point.
     */
    private COPointRes coPointResStart;
    private COPointRes coPointResEnd;
    /**
     * Endpoints of the cable-laying flow (mode 9): A is the start facility and Z the end. AParent
     * is the facility whose room list A was picked from; when it is set, the route query sends it
     * as the start instead of A.
     */
    private COPointRes sectCOPointA;
    private COPointRes sectCOPointZ;
    private COPointRes sectCOPointAParent;
    private SectLineAdapter sectLineAdapter;
    /**
     * Points and line segments collected one by one in mode 3 to build an optical cable.
     * ocShowList holds the ids of the graphics drawn for them, in drawing order, so reCallOC can
     * take the latest ones off the map.
     */
    private ArrayList<COPointRes> oCPoints = new ArrayList<>();
    private ArrayList<PipeLineRes> oCLines = new ArrayList<>();
    private ArrayList<Integer> ocShowList = new ArrayList<>();
    private ArrayList<OCOwerBean> ocOwerBeans;
    private GisDesignOCOwerListDialog mOCOwerDialog;
    /**
     * Graphic id of the route line drawn last in cable laying. It is removed before another route
     * from the route list is drawn.
     */
    private int sectLineGraphicId;
    /**
     * Resource whose deletion is waiting for deleteResSuccess, which uses it to drop its mark. It
     * is not cleared afterwards.
     */
    private GisAroundItemBean deleteDesignRes;
    /**
     * When true, addDesignRes follows a successful creation with a mark request (batchAdd or
     * batchAddLine) instead of only a success toast.
     */
    private boolean autoMark;
    /**
     * Last created point whose type is in GisConstant.autoLineResPoint. The next such point causes
     * autoLineAfterAddDesgin between the two. Only the cancel button clears it, and resetState
     * does not.
     */
    private AddDesignBean lastAddSuccessPointBean;
    private DesignResTypeDialog mResTypeDialog;
    /**
     * Id of the resource marked last in reuse mode (clickMapState 4). showHighLight pairs it with
     * the next marked resource to ask for a supporting segment between them. resetState sets it to
     * an empty string.
     */
    private String lastResIdInUserOld;
    /**
     * Endpoints, type and optional pipe shape and size of a line being auto-created. addDesignRes
     * uses its coordinates to mark the new line in connect mode and then clears it.
     */
    public DesignTypeLineBean curParamAddLine;
    /**
     * While false, the next location event with code 1048576 only stores locationPoint and sets it
     * back to true, without letting the base class handle it. It is set false after the map has
     * been centred on the last design point or on a queried pipe list.
     */
    private boolean isAutoLocation = true;
    /**
     * Resource id picked in resSelectedDialog. addDesign sends it as both parentId and cableIdBus.
     * addLineDesignRes empties it on every tap so an earlier pick is not sent with a new resource.
     */
    private String parentId;
    /**
     * Maps graphic id to the resource drawn as a through-cable highlight in selectGraphicLayer.
     * throughCableOpt uses it to switch a highlight off when the same resource is passed again.
     */
    private Map<Integer, GisAroundItemBean> throughCableMap = new HashMap<>();
    /**
     * Maps each marked resource id to its mark bean, whose layerIndex is the graphic id in
     * layerMarkedOrder. It decides whether a resource counts as marked for connecting, reuse and
     * batch adding.
     */
    private Map<String, DesignMarkBean> markRelationsMap = new HashMap<>();
    private GeocodeSearch geocoderSearch;
    /**
     * Tells onRegeocodeSearched why the geocode was started: 0 sends the pending
     * addDesignParamsMap, and 1 only fills the street into the road-name input dialog. Each
     * getAddress call overwrites it.
     */
    private int reGeocodeType;
    /**
     * Photo mode passed through showPickImage and back into uploadFile, which creates the resource
     * with the uploaded image only for this mode.
     */
    private static final int TAKE_PHOTO_MODE_ADD_NEW_RES = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_design;
    }

    @Override
    protected void initData() {
        // A design opened for a specific resource gets a non-modifiable design search entity. It
        // is filled before super.initData() runs, and getBaseLayerList later checks its resId to
        // decide whether to fetch the last design point.
        if (mDesignParamBean != null && !TextUtils.isEmpty(mDesignParamBean.getResId())) {
            entity = new SearchGisPerimeterEntity();
            entity.setResId(mDesignParamBean.getResId());
            entity.setResTypeId(mDesignParamBean.getResTypeId());
            entity.setCanModify(false);
            entity.setDesign(true);
        }

        super.initData();
        title_tv.setText(R.string.resdesign);
        tvSureName.setText("");
        llSure.setVisibility(View.VISIBLE);
        KLog.d("mDesignParamBean : " + mDesignParamBean);

        // If creating the GeocodeSearch throws, geocoderSearch stays null and getAddress returns
        // without starting a query.
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (isKwOpt()) {
            getCorrigendumManager().setOrderId(mDesignParamBean.getKwOrderId());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every click stream is throttled to its first click per second, so double taps do not
        // open a dialog twice or restart a flow.
        RxView.clicks(findViewById(R.id.tv_border_draw))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> new RunBorderTypeSelectDialog(mContext).show());
        RxView.clicks(tvAction1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Built with an anonymous ArrayList initializer. In kw mode only the correct
                    // and create-community entries appear. The listener matches the picked entry
                    // by its display text, so the four string resources must stay distinct.
                    List<MenuBean> list = new ArrayList<MenuBean>() {{
                        if (!isKwOpt()) {
                            add(new MenuBean(App.getContext().getString(R.string.design_add_res)));
                            add(new MenuBean(App.getContext().getString(R.string.design_profit_old)));
                        }
                        add(new MenuBean(App.getContext().getString(R.string.design_correct_res)));
                        add(new MenuBean(App.getContext().getString(R.string.design_create_community)));
                    }};
                    new ListMenuPopup.Builder(mContext)
                            .setListData(list)
                            .setWidth(DimenUtil.dp2px(mContext, 80))
                            .setListener((window, position, menuItem) -> {
                                // Any half-finished selection from the previous mode is discarded
                                // before the new mode starts.
                                resetState();
                                MenuBean bean = list.get(position);
                                if (TextUtils.equals(App.getContext().getString(R.string.design_add_res), bean.getName())) {
                                    autoMark = true;
                                    showChooseAddResDialog();
                                } else if (TextUtils.equals(App.getContext().getString(R.string.design_profit_old), bean.getName())) {
                                    // Reuse mode: each resource marked while clickMapState is 4 is
                                    // paired in showHighLight with the one marked before it.
                                    clickMapState = 4;
                                    tvSureName.setText(App.getContext().getString(R.string.design_profit_old));
                                    ToastUtil.show("请选择已有资源");
                                } else if (TextUtils.equals(App.getContext().getString(R.string.design_correct_res), bean.getName())) {
                                    autoMark = true;
                                    showChooseAddResDialog();
                                } else if (TextUtils.equals(App.getContext().getString(R.string.design_create_community), bean.getName())) {
                                    ActivityJumper.toGisTraceActivity(0, null, getWoId(), isKwOpt(), mDesignParamBean.getKwOrderId());
                                }
                            })
                            .create()
                            .showAsDropDown(tvAction1);
                });
        RxView.clicks(tvAction2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Connect mode. isShowRectification 3 makes addDesignRes mark the newly
                    // created line with the coordinates kept in curParamAddLine.
                    resetState();
                    autoMark = true;
                    isShowRectification = 3;
                    tvSureName.setText("连线");
                    ToastUtil.show("请在地图上依次选择两个点资源");
                });
        RxView.clicks(tvAction3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Cable-laying mode 9. Non-kw orders first send step 1, which checks for an
                    // optical cable system on the work order. The answer arrives in createSectStep
                    // step 1, or in createSectError step 1 when there is none.
                    resetState();
                    addResStatue = 9;
                    tvSureName.setText("铺缆");
                    if (isKwOpt()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderId", mDesignParamBean.getKwOrderId());
                        getPresenter().generalKwQueryWoRes(map);
                    } else {
                        getPresenter().createSectStep(1, "检查是否有光缆系统", Utils.getFastMap("woId", mDesignParamBean.getWo_id()));
                    }
                });
        RxView.clicks(tvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    resetState();
                    lastAddSuccessPointBean = null;
                    rvSectLine.setVisibility(View.GONE);
                });
        // Reopens the owner list from the cached ocOwerBeans. showOwerListDialog returns without a
        // dialog while that list is null or empty.
        RxView.clicks(lcOc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showOwerListDialog(ocOwerBeans));
        RxView.clicks(tvRecall)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> reCallOC());
        RxView.clicks(tvCreateoc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> qryOcoComboboxItems());

    }

    /**
     * Two-tap selection for adding a line between marked resources. The first valid tap is stored
     * in lastGisAroundItemBean, and a second, different resource asks the presenter for supported
     * segment types between the two. Unmarked resources are refused. The first pick stays stored
     * until addDesignRes or resetState clears it.
     */
    @Override
    protected void handleDesignAddLine(GisAroundItemBean itemBean) {
        if (!markRelationsMap.containsKey(itemBean.getResid())) {
            ToastUtil.show("请选择已打标资源");
            return;
        }
        if (lastGisAroundItemBean != null) {
            if (TextUtils.equals(itemBean.getResid(), lastGisAroundItemBean.getResid())) {
                ToastUtil.show("请选择不同的资源");
                return;
            }
            getPresenter().getSupportSectByPointInfos(lastGisAroundItemBean, itemBean);
        } else {
            lastGisAroundItemBean = itemBean;
            ToastUtil.show("请选择另一个资源");
        }
    }

    @Override
    public void startCreateLine(GisAroundItemBean item1, GisAroundItemBean item2, String resTypeId, String resTypeName) {
        new MessageDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("请确认在所选两个点之间增加一段" + resTypeName + "吗？")
                .setCancel("取消")
                .setConfirm("确定")
                .setListener(dialog -> {
                    startAutoCreateLine(resTypeId, resTypeName, item1.getX(), item1.getY(), item2.getX(), item2.getY(), false);
                }).show();

    }

    @Override
    public void startAutoCreateLine(String resTypeId, String resTypeName, String x1, String y1, String x2, String y2, boolean showToast) {
        curParamAddLine = new DesignTypeLineBean();
        curParamAddLine.setX1(x1);
        curParamAddLine.setY1(y1);
        curParamAddLine.setX2(x2);
        curParamAddLine.setY2(y2);
        curParamAddLine.setResTypeId(resTypeId);
        if (GisConstant.TYPE_LINE_GDD.equals(resTypeId)) {
            new DesignAddPipeDialog(mContext, ((shape, size) -> {
                curParamAddLine.setShape(shape);
                curParamAddLine.setSize(size);
                addDesign(null, null, null, null, true, curParamAddLine);
            })).show();
        } else {
            if (showToast) {
                ToastUtil.show("自动增加" + resTypeName + "...");
            }
            addDesign(null, null, null, null, true, curParamAddLine);
        }

    }


    /**
     * Undoes the last collected cable point and segment. showOCList pushes a line id and then a
     * point id for each point after the first, and only a point id for the first. With points P1
     * and P2 the id list is [p1, line12, p2], so one recall removes p2 and line12 and leaves [p1].
     * With a single point only its marker is removed. Create stays enabled only while more than
     * one point remains and the last one has startStop 0.
     */
    private void reCallOC() {
        int pointSize = oCPoints.size();
        int lineSize = oCLines.size();
        if (pointSize > 0) {
            oCPoints.remove(pointSize - 1);
        }
        if (lineSize > 0) {
            oCLines.remove(lineSize - 1);
        }
        if (oCPoints.size() > 1) {
            if (oCPoints.get(oCPoints.size() - 1).getStartStop() == 0) {
                tvCreateoc.setEnabled(true);
            } else {
                tvCreateoc.setEnabled(false);
            }

        } else {
            tvCreateoc.setEnabled(false);
        }

        if (oCPoints.size() == 0) {
            llOc.setVisibility(View.GONE);
        }
        if (ocShowList.size() > 0) {
            // remove the last drawn graphic and, if present, the one before it
            int id = ocShowList.get(ocShowList.size() - 1);
            selectGraphicLayer.removeGraphic(id);
            ocShowList.remove(ocShowList.size() - 1);
            if (ocShowList.size() > 0) {
                id = ocShowList.get(ocShowList.size() - 1);
                selectGraphicLayer.removeGraphic(id);
                ocShowList.remove(ocShowList.size() - 1);
            }
        }
        tvOclist.setText("点：" + oCPoints.size() + ",线：" + oCLines.size());
    }

    /**
     * Leaves every mode and clears the partial selections. resetCreateOC also empties
     * selectGraphicLayer and inputName. markRelationsMap, the cached ocOwerBeans and
     * lastAddSuccessPointBean are kept, so marks and the owner list survive a reset.
     */
    private void resetState() {
        lastResIdInUserOld = "";
        lastGisAroundItemBean = null;
        clickMapState = 0;
        isShowRectification = 0;
        addResStatue = 0;
        pointCount = 0;
        tvSureName.setTextColor(ContextCompat.getColor(mContext, R.color.colorConfirm));
        tvSureName.setText("");
        oCPoints.clear();
        oCLines.clear();
        ocOwerBean = null;
        sectCOPointA = null;
        sectCOPointZ = null;
        sectCOPointAParent = null;
        coPointResStart = null;
        coPointResEnd = null;
        lcOc.setVisibility(View.GONE);
        llOc.setVisibility(View.GONE);
        resetCreateOC();
        if (mResTypeDialog != null) {
            mResTypeDialog.dismiss();
        }
    }

    @Override
    protected void showAroundDialog(GisAroundItemBean itemBean) {
        itemBean.setType("design");
        if (isKwOpt()){
            itemBean.setDesignWoId(mDesignParamBean.getKwOrderId());
        }else {
            itemBean.setDesignWoId(mDesignParamBean.getWo_id());
        }
        itemBean.setMarked(markRelationsMap.containsKey(itemBean.getResid()));
        super.showAroundDialog(itemBean);
    }

    @Override
    protected void dialogBtnClickOnDeleteDesignRes(GisAroundItemBean itemBean) {
        super.dialogBtnClickOnDeleteDesignRes(itemBean);
        showDeleteSureDialog(itemBean);
    }

    @Override
    protected void dialogBtnClickOnUseOld(GisAroundItemBean itemBean) {
        if ("100373".equals(itemBean.getMntStateId())) {
            ToastUtil.show("设计态的资源不能利旧");
            return;
        } else if (GisConstant.TYPE_LY.equals(itemBean.getResTypeId())) {
            ToastUtil.show("楼宇不能利旧");
            return;
        } else if (GisConstant.TYPE_XQ.equals(itemBean.getResTypeId())) {
            ToastUtil.show("小区不能利旧");
            return;
        } else if (markRelationsMap.containsKey(itemBean.getResid())) {
            ToastUtil.show("该资源已打标");
            return;
        }
        String x = null;
        String y = null;
        if (TextUtils.equals(itemBean.getShape(), "Point")) {
            x = itemBean.getX();
            y = itemBean.getY();
        } else if (TextUtils.equals(itemBean.getShape(), "Polyline")) {
            List<List<String>> paths = (List) itemBean.getGeometry().getPaths().get(0);
            x = paths.get(0).get(0) + "," + paths.get(1).get(0);
            y = paths.get(0).get(1) + "," + paths.get(1).get(1);
        }
        getPresenter().batchAdd(itemBean.getResid(), itemBean.getResTypeId(), itemBean.getName(), isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id(), y, x, 2);
    }

    @Override
    protected void dialogBtnClickOnFault(String btnName) {
        // The manage button closes the around dialog and opens the add-resource type dialog
        // instead of the base fault action.
        if (TextUtils.equals(getString(R.string.manage), btnName)) {
            gisAroundDialog.dismiss();
            showChooseAddResDialog();
        } else {
            super.dialogBtnClickOnFault(btnName);
        }
    }

    @Override
    protected void dialogBtnCancelMark(GisAroundItemBean itemBean) {
        getPresenter().batchDelete(itemBean.getDesignWoId(), itemBean.getResid());
    }

    /**
     * The type dialog is created once and reused. Its first callback stores the three selections,
     * clears the two-point state and sets addResStatue from the left type id. The check for
     * 1211200002 on both left and chosen type must come before the left-only 1211200002 check,
     * because it picks mode 3 over 5. Type 1211100001 opens the line-system name dialog and
     * returns before the label is set. The second callback loads specifications, which come back
     * through findModuleSpecificationByResTypeSuc.
     */
    private void showChooseAddResDialog() {
        if (mResTypeDialog == null) {
            mResTypeDialog = new DesignResTypeDialog(mContext, 0, ((leftCheckBean, checkGroupBean, chooseBean) -> {
                this.leftCheckBean = leftCheckBean;
                this.checkGroupBean = checkGroupBean;
                this.chooseBean = chooseBean;
                pointCount = 0;
                coPointResStart = null;
                coPointResEnd = null;
                if (TextUtils.equals(leftCheckBean.getTypeid(), "1211200002") && TextUtils.equals(this.chooseBean.getTypeid(), "1211200002")) {
                    addResStatue = 3;
                    if (isKwOpt()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderId", mDesignParamBean.getKwOrderId());
                        getPresenter().generalKwQueryWoRes(map);
                    } else {
                        qryOCOwerList();
                    }
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1111000001")) {
                    addResStatue = 1;
                    resetCreateOC();
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1020200006")) {
                    addResStatue = 4;
                    resetCreateOC();
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1211200002")) {
                    addResStatue = 5;
                    resetCreateOC();
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1020200001")) {
                    addResStatue = 7;
                    resetCreateOC();
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1028400002")) {
                    addResStatue = 8;
                    resetCreateOC();
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1211100001")) {
                    createLineSystem(this.chooseBean);
                    return;
                } else if (TextUtils.equals(leftCheckBean.getTypeid(), "1051100006")) {
                    addResStatue = 6;
                    resetCreateOC();
                } else {
                    addResStatue = 2;
                    resetCreateOC();
                }

                // The confirm label shows the chosen type's name, or its description when the name
                // is empty.
                if (this.chooseBean != null) {
                    if (!TextUtils.isEmpty(this.chooseBean.getTypename())) {
                        tvSureName.setText(this.chooseBean.getTypename());
                    } else if (!TextUtils.isEmpty(this.chooseBean.getInst_desc())) {
                        tvSureName.setText(this.chooseBean.getInst_desc());
                    }
                }
            }), designTypeBean -> getPresenter().findModuleSpecificationByResType(designTypeBean.getTypeid()));
        }
        mResTypeDialog.show();
    }

    @Override
    public void findModuleSpecificationByResTypeSuc(String typeId, List<DesignTypeBean.ListBean> rList) {
        if (mResTypeDialog != null) mResTypeDialog.setRList(typeId, rList);
    }

    private void createLineSystem(DesignTypeBean.ListBean bean) {

        // Creates a line system named by the user. The version is the kw order id in kw mode and
        // the work order id otherwise, with the design state as maintenance state and the staff
        // region. The dialog's title, hint and button text are set after show().
        GisEditTextDialog dialog = new GisEditTextDialog(mContext, new GisEditTextDialog.OnListener() {
            @Override
            public void onSure(String text) {
                String resTypeId = bean.getTypeid();
                String version = isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id();
                String mntStateId = mDesignParamBean.getState();
                String regionId = ShopConfig.getStaffItemBean().getRegion_id();
                getPresenter().createLineSystem(resTypeId, version, mntStateId, regionId, text);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        dialog.getTv_title().setText("创建-" + bean.getTypename());
        dialog.getContentTv().setHint("请输入" + bean.getTypename() + "名字");
        dialog.getSureRt().setText("创建");
    }

    @Override
    protected void showEtFocusHintView() {
        super.showEtFocusHintView();
        resetState();
        llSure.setVisibility(View.GONE);
    }

    @Override
    protected void cleanSearch() {
        super.cleanSearch();
        llSure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void isShowSearchResult() {
        super.isShowSearchResult();
        llSure.setVisibility(View.GONE);
    }

    @Override
    protected boolean cleanClick() {
        // The confirm bar is shown again only when the graphic layer is not being kept, which in
        // modes 3 and 9 it always is.
        if (!isGraphicLayerCleanInterceptor()) {
            llSure.setVisibility(View.VISIBLE);
        }
        return super.cleanClick();
    }

    @Override
    protected void showNearSearchRes(int pos) {
        super.showNearSearchRes(pos);
        llSure.setVisibility(View.VISIBLE);
    }

    /**
     * 弹出图片选择框
     */
    private void showPickImage(int mode, GisTransferDialog.OnCancel onCancel) {
        // Confirming opens the camera, and the picked images go to onImagePicker with the same
        // mode; uploadFile then creates the resource with the uploaded image id. Cancelling runs
        // the caller's onCancel, which callers use to create the resource without a photo.
        GisTransferDialog dialog = new GisTransferDialog(mContext, new GisTransferDialog.OnListener() {
            @Override
            public void onSure() {
                takeCamera(new ImagePickerView.OnImageChoiceListener() {
                    @Override
                    public void onPickerImages(List<String> imgList) {
                        onImagePicker(mode, imgList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onCancel() {
                if (onCancel != null) {
                    onCancel.onCancel();

                }
            }
        });
        dialog.setContentSt("请选择资源现场图片");
        dialog.setSureSt("确定拍照");
        dialog.setTitleSt("上传照片");
        dialog.setCancelSt("取消拍照");
        dialog.setImgId(R.drawable.ic_add_img);
        dialog.show();
    }


    @Override
    public void uploadFile(int mode, UploadImgItem imgItem) {
        super.uploadFile(mode, imgItem);
        // A null upload item creates nothing, even in photo mode 1.
        if (imgItem == null) return;
        if (mode == TAKE_PHOTO_MODE_ADD_NEW_RES) {
            addDesign(imgItem, leftCheckBean, checkGroupBean, chooseBean, false);
        }
    }

    @Override
    protected void filterMapLayer() {
        super.filterMapLayer();
        filterMarkedLayer();
    }

    /**
     * For each mark, finds the first layer whose type id equals the mark's RESTYPEID and sets the
     * mark graphic visible when that layer's choose is 1, hidden otherwise. A mark whose type
     * matches no layer keeps its current visibility.
     */
    private void filterMarkedLayer() {
        for (String key : markRelationsMap.keySet()) {
            DesignMarkBean designMarkBean = markRelationsMap.get(key);
            for (int i = 0; i < mGisResData.getLayers().size(); i++) {
                if (designMarkBean == null) continue;
                if (TextUtils.equals(designMarkBean.getRESTYPEID(), mGisResData.getLayers().get(i).getTypeid())) {
                    if (mGisResData.getLayers().get(i).getChoose() == 1) {
                        layerMarkedOrder.setGraphicVisible(designMarkBean.getLayerIndex(), true);
                    } else {
                        layerMarkedOrder.setGraphicVisible(designMarkBean.getLayerIndex(), false);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void addDesignRes(AddDesignBean bean) {
        hideProgress();
        if (autoMark) {
            if (isShowRectification == 3 && curParamAddLine != null) {
                String x = curParamAddLine.getX1() + "," + curParamAddLine.getX2();
                String y = curParamAddLine.getY1() + "," + curParamAddLine.getY2();
                getPresenter().batchAdd(bean.getResObjectId(), bean.getResTypeId(), bean.getResName(), isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id(), y, x, 1);
                curParamAddLine = null;
                lastGisAroundItemBean = null;
            } else if (GisConstant.autoMarkResPoint.contains(bean.getResTypeId())) {
                getPresenter().batchAdd(bean.getResObjectId(), bean.getResTypeId(), bean.getResName(), isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id(), pointy, pointx, 1);
            } else if (GisConstant.autoMarkResLine.contains(bean.getResTypeId())) {
                getPresenter().batchAddLine(bean.getResTypeId(), bean.getResObjectId(), isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
            } else {
                ToastUtil.show(R.string.design_create_success);
            }
        } else {
            ToastUtil.show(R.string.design_create_success);
        }
        // Chains auto-lined points: after creating A and then B, both in autoLineResPoint, a line
        // between A and B is requested and B becomes the new last point. B's id and coordinates
        // are filled first, because the next chained call reads them.
        if (GisConstant.autoLineResPoint.contains(bean.getResTypeId())) {
            bean.setResId(bean.getResObjectId());
            bean.setX(pointx);
            bean.setY(pointy);
            if (lastAddSuccessPointBean != null) {
                getPresenter().autoLineAfterAddDesgin(lastAddSuccessPointBean, bean);
            }
            lastAddSuccessPointBean = bean;
        }
        // Clears the two-point state so the next tap starts a new resource.
        pointCount = 0;
        coPointResStart = null;
        coPointResEnd = null;
        refreshMap();

        if (isKwOpt()) {
            getCorrigendumManager().saveResMember("1", bean.getResObjectId(), bean.getResTypeId(), bean.getResName());
        }
    }

    @Override
    public void createLineSystemSuc(String lineName, String lineTypeId, String resId) {
        if (isKwOpt()) {
            getCorrigendumManager().saveResMember("1", resId, lineTypeId, lineName);
        }
    }

    @Override
    public void showHighLight(int type, List<DesignMarkBean> markList, DesignMarkBean bean) {
        if (type == 1)
        {
            layerMarkedOrder.removeAll();
            markRelationsMap.clear();
            for (DesignMarkBean designMarkBean : markList) {
                if (TextUtils.isEmpty(designMarkBean.getLongitude()) || TextUtils.isEmpty(designMarkBean.getLatitude()))
                    continue;
                int pos = ArcgisMapManager.displayDesignRes(mContext, layerMarkedOrder, designMarkBean.getLatitude(), designMarkBean.getLongitude());
                if (pos > 0) {
                    designMarkBean.setLayerIndex(pos);
                    markRelationsMap.put(designMarkBean.getRESID(), designMarkBean);
                }
            }
            filterMarkedLayer();
        } else if (type == 2)
        {
            ToastUtil.show("打标成功");
            int pos = ArcgisMapManager.displayDesignRes(mContext, layerMarkedOrder, bean.getLatitude(), bean.getLongitude());
            if (pos > 0) {
                bean.setLayerIndex(pos);
                markRelationsMap.put(bean.getRESID(), bean);
                if (clickMapState == 4) {
                    getPresenter().getSupportSectByPointInfosAndUseOld(lastResIdInUserOld, bean.getRESID(), isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
                    lastResIdInUserOld = bean.getRESID();
                }
            }
        } else if (type == 3)
        {
            ToastUtil.show("取消打标");
            DesignMarkBean designMarkBean = markRelationsMap.get(bean.getRESID());
            if (designMarkBean != null) {
                layerMarkedOrder.removeGraphic(designMarkBean.getLayerIndex());
                markRelationsMap.remove(bean.getRESID());
            }
        }
    }

    @Override
    public void checkAddBatch(String x, String y, String resId, String resTypeId, String name) {
        if (markRelationsMap.containsKey(resId)) return;
        KLog.d("trump addBatch");
        getPresenter().batchAdd(resId, resTypeId, name, isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id(), y, x, 1);
    }

    @Override
    public void useOldResForOrder() {
        hideProgress();
        ToastUtil.show("利旧标记成功");

    }

    private void addDesign(UploadImgItem imgItem, DesignTypeBean leftCheckBean, DesignTypeBean.ConditionBean checkGroupBean, DesignTypeBean.ListBean chooseBean, boolean autoAddLine) {
        addDesign(imgItem, leftCheckBean, checkGroupBean, chooseBean, autoAddLine, null);
    }

    /**
     * Builds the creation request. A single point (pointCount 0 and not an auto line) uses the
     * tapped pointx and pointy and the left type. Otherwise each end comes from the line bean,
     * then the chosen facility, then the tapped point for the end or the stored start for the
     * start. Distance is computed only when the end came from the line bean or the tap. Kw orders
     * use a fixed project id.
     */
    private void addDesign(UploadImgItem imgItem, DesignTypeBean leftCheckBean, DesignTypeBean.ConditionBean checkGroupBean, DesignTypeBean.ListBean chooseBean, boolean autoAddLine, DesignTypeLineBean lineBean) {
        PoleDesignRes designRes = new PoleDesignRes();
        if (imgItem != null) {
            designRes.setDataIds(imgItem.getId());
        }
        designRes.setMapId(MapConfig.mapId);
        designRes.setProjectId(isKwOpt() ? "101000000005009190083586" : mDesignParamBean.getProject_id());
        designRes.setVersion(isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
        if (!TextUtils.isEmpty(mDesignParamBean.getState())) {
            designRes.setLifeStateId(mDesignParamBean.getState());
        }
        designRes.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
        if (chooseBean != null) {
            designRes.setInstTempId(chooseBean.getInst_id());
        }
        double distance = 0;
        if (pointCount <= 0 && !autoAddLine) {
            designRes.setLongitude(pointx);
            designRes.setLatitude(pointy);

            if (leftCheckBean != null) {
                designRes.setResTypeId(leftCheckBean.getTypeid());
            }

        } else {

            if (lineBean != null) {
                designRes.setStartPointLatitude(lineBean.getY1());
                designRes.setStartPointLongitude(lineBean.getX1());
            } else {

                if (coPointResStart != null) {
                    designRes.setStartPointLatitude(coPointResStart.getPoints().getLat());
                    designRes.setStartPointLongitude(coPointResStart.getPoints().getLongitude());
                    designRes.setStartPointId(coPointResStart.getResid());
                    designRes.setStartPointTypeId(coPointResStart.getTypeid());
                } else {
                    designRes.setStartPointLatitude(startPointy);
                    designRes.setStartPointLongitude(startPointx);
                }

            }

            if (lineBean != null) {
                designRes.setEndPointLatitude(lineBean.getY2());
                designRes.setEndPointLongitude(lineBean.getX2());
                distance = MapConfig.getDistance(lineBean.getX1(), lineBean.getY1(), lineBean.getX2(), lineBean.getY2());
            } else {


                if (coPointResEnd != null) {
                    designRes.setEndPointLatitude(coPointResEnd.getPoints().getLat());
                    designRes.setEndPointLongitude(coPointResEnd.getPoints().getLongitude());
                    designRes.setEndPointId(coPointResEnd.getResid());
                    designRes.setEndPointTypeId(coPointResEnd.getTypeid());
                } else {
                    designRes.setEndPointLatitude(pointy);
                    designRes.setEndPointLongitude(pointx);
                    distance = MapConfig.getDistance(designRes.getStartPointLongitude(), designRes.getStartPointLatitude(), pointx, pointy);
                }
            }
            if (chooseBean != null) {
                designRes.setResTypeId(chooseBean.getTypeid());
            } else if (lineBean != null) {
                designRes.setResTypeId(lineBean.getResTypeId());
                designRes.setShape(lineBean.getShape());
                designRes.setSize(lineBean.getSize());
            }
        }

        // The bean goes through a JSON round trip into a plain map so extra keys can be added. len
        // is truncated to an int: 12.7 becomes 12, and a distance of 0 adds no len.
        addDesignParamsMap = JsonUtil.fromJson(JsonUtil.toJson(designRes));
        if (distance > 0) {
            addDesignParamsMap.put("len", (int)distance);
        }
        addDesignParamsMap.put("inputName", inputName);
        // For left type 1211200002 the request carries that type as resTypeId and the chosen
        // sub-type as networkLayerId, so chooseBean must be set in this case.
        if (leftCheckBean != null && TextUtils.equals(leftCheckBean.getTypeid(), "1211200002")) {
            addDesignParamsMap.put("resTypeId", leftCheckBean.getTypeid());
            addDesignParamsMap.put("networkLayerId", chooseBean.getTypeid());

        }
        // The extra condition key is the group's field unless it is empty, "no" or "all", and then
        // its colname. The key is passed through Utils.lineToHump. Its value is the checked
        // option's type id, or else the chosen item's upId, which may be null.
        if (checkGroupBean != null) {
            String key = "";
            if (!TextUtils.isEmpty(checkGroupBean.getField())
                    && !TextUtils.equals(checkGroupBean.getField(), "no")
                    && !TextUtils.equals(checkGroupBean.getField(), "all")) {
                key = checkGroupBean.getField();
            } else {
                key = checkGroupBean.getColname();
            }

            if (!TextUtils.isEmpty(key)) {
                key = Utils.lineToHump(key);
            }
            if (!TextUtils.isEmpty(key)) {
                String value = null;
                if (checkGroupBean.getCheckBean() != null && !TextUtils.isEmpty(checkGroupBean.getCheckBean().getTypeid())) {
                    value = checkGroupBean.getCheckBean().getTypeid();
                } else if (chooseBean != null) {
                    value = chooseBean.getUpId();
                }
                addDesignParamsMap.put(key, value);
            }

            if (chooseBean != null && !TextUtils.isEmpty(chooseBean.getEqp_model_id())) {
                addDesignParamsMap.put("eqpModelId", chooseBean.getEqp_model_id());

            }

        }
        if (chooseBean != null && leftCheckBean != null && TextUtils.equals(leftCheckBean.getTypeid(), "1020200006")) {
            addDesignParamsMap.put("ratio", chooseBean.getTypeid());
        }
        if (!TextUtils.isEmpty(parentId)) {
            addDesignParamsMap.put("parentId", parentId);
            addDesignParamsMap.put("cableIdBus", parentId);
        }

        double latitude = 0;
        double longitude = 0;
        // The geocoded position is the single point, or the end point of a line. Both are parsed
        // with Float.parseFloat before widening to double. The request itself is sent only from
        // onRegeocodeSearched.
        if (pointCount <= 0 && !autoAddLine) {
            latitude = Float.parseFloat(designRes.getLatitude());
            longitude = Float.parseFloat(designRes.getLongitude());
        } else {
            latitude = Float.parseFloat(designRes.getEndPointLatitude());
            longitude = Float.parseFloat(designRes.getEndPointLongitude());
        }

        getAddress(getLatLonPoint(latitude, longitude), 0);
    }

    /**
     * Converts a map coordinate to WGS84 according to MapConfig.baseType ("baidu" or "arcgis") and
     * then to GCJ-02 for the AMap geocoder. For any other base type the WGS84 values stay 0, so
     * the point 0,0 is converted. The result puts the Y value as latitude and X as longitude.
     */
    private LatLonPoint getLatLonPoint(double latitude, double longitude) {

        double wgLat = 0;
        double wgLon = 0;
        if (TextUtils.equals(MapConfig.baseType, "baidu")) {
            ZTECoordinateConverter.ZTEPoint ztePoint = ZTECoordinateConverter.convertBDMCToWgs84(latitude, longitude);
            wgLon = ztePoint.getX();
            wgLat = ztePoint.getY();
        } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
            double[] wgs84 = ZTECoordinateConverter.gxydWebMercatorToWGS84(latitude, longitude);
            wgLon = wgs84[0];
            wgLat = wgs84[1];

        }
        ZTECoordinateConverter.ZTEPoint point = ZTECoordinateConverter.gps84_To_Gcj02(wgLat, wgLon);
        return new LatLonPoint(point.getY(), point.getX());
    }

    @Override
    protected boolean onSingleTagInterceptor(Point mapPoint) {
        if (addResStatue != 0) {
            showCreateResDialog(mapPoint);
        }
        return addResStatue != 0;
    }

    private void addLineDesignRes(Point mapPoint) {
        // parentId is cleared before dispatch so a room or cable picked for an earlier resource is
        // not sent with this one.
        parentId = "";
        pointx = StringUtil.double2String(mapPoint.getX());
        pointy = StringUtil.double2String(mapPoint.getY());
        if (addResStatue == 1 || addResStatue == 5) {
            checkPointReq();
        } else if (addResStatue == 2) {
            // Road-like types (GisConstant.TYPE_RJ, TYPE_DG, TYPE_BS, TYPE_CD) first ask for a
            // name. A type-1 geocode started right away fills the dialog with the street, and
            // confirming stores inputName and continues to the photo step.
            if (TextUtils.equals(leftCheckBean.getTypeid(), GisConstant.TYPE_RJ) || TextUtils.equals(leftCheckBean.getTypeid(), GisConstant.TYPE_DG) || TextUtils.equals(leftCheckBean.getTypeid(), GisConstant.TYPE_BS) || TextUtils.equals(leftCheckBean.getTypeid(), GisConstant.TYPE_CD)) {
                showRoadInputDialog(inputName -> {
                    this.inputName=inputName;
                    showPickImage(TAKE_PHOTO_MODE_ADD_NEW_RES, () -> addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false));
                });
                getAddress(getLatLonPoint(Double.parseDouble(pointy), Double.parseDouble(pointx)), 1);
            } else {
                showPickImage(TAKE_PHOTO_MODE_ADD_NEW_RES, () -> addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false));
            }

        } else if (addResStatue == 3) {
            checkOpticalCableRes();
        } else if (addResStatue == 4) {
            addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false);
        } else if (addResStatue == 6) {
            Map<String, Object> map = new HashMap<>();
            map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
            map.put("mapExtent", ArcgisMapManager.getMapExtent(mapView));
            map.put("x", pointx);
            map.put("y", pointy);
            map.put("isGaodeFlag", ShopUtils.isUseBaseAmap());
            getPresenter().findBraceCableListByGeom(map);
        } else if (addResStatue == 7 || addResStatue == 8) {
            // Modes 7 and 8 search resources around the tap; findByGeomSuc filters the result to
            // rooms or to GisConstant.TYPE_DMTX items.
            clickRes(true, Double.parseDouble(pointx), Double.parseDouble(pointy), "7", "", "5");
        } else if (addResStatue == 9) {
            //  只有有光缆系统才进行该操作
            if (ocOwerBean == null) {
                tvAction3.performClick();
                return;
            }
            if (sectCOPointA != null && sectCOPointZ != null) {
                return;
            }
            int status = sectCOPointA != null ? 3 : 2;
            String step = sectCOPointA == null ? "判断能否做为起点" : "判断能否做为终点";
            Map<String, Object> map = new HashMap<>();
            map.put("longitude", pointx);
            map.put("latitude", pointy);
            map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
            getPresenter().createSectStep(status, step, map);
        }
    }

    private void showCreateResDialog(Point mapPoint) {
        // Only the single-point modes 2 and 4 ask for confirmation before creating; every other
        // mode goes straight to addLineDesignRes.
        if (addResStatue == 2 || addResStatue == 4) {
            TipsDialog dialog = new TipsDialog(this, "是否确定创建资源？");
            dialog.setListener(new TipsDialog.OnListener() {
                @Override
                public void onSure() {
                    addLineDesignRes(mapPoint);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setCancelBtnVisible(View.VISIBLE);
            dialog.show();
        } else {
            addLineDesignRes(mapPoint);
        }
    }

    private void showCreateLineDialog(List<DesignTypeBean.ListBean> list) {
        // The new line starts at the last collected cable point with autoAddLine true and no line
        // bean, so its end comes from coPointResEnd when set, or else from the tapped point.
        new GisCreateLineDialog(mContext, new GisCreateLineDialog.OnListener() {
            @Override
            public void onSure(DesignTypeBean.ListBean listBean) {
                showProgress();
                COPointRes coPointRes = oCPoints.get(oCPoints.size() - 1);
                startPointx = coPointRes.getPoints().getLongitude();
                startPointy = coPointRes.getPoints().getLat();
                addDesign(null, null, null, listBean, true);
            }

            @Override
            public void onCancel() {

            }
        }, list).show();
    }

    private void checkPointReq() {
        // In mode 1 the second tap creates the resource directly. The first tap, and every tap in
        // mode 5, asks the server to check the start point first.
        if (pointCount != 0 && addResStatue != 5) {
            showProgress();
            addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("startPointLongitude", pointx);
            map.put("startPointLatitude", pointy);
            if (leftCheckBean != null && TextUtils.equals(leftCheckBean.getTypeid(), "1211200002")) {
                map.put("resTypeId", leftCheckBean.getTypeid());
                map.put("networkLayerId", chooseBean.getTypeid());
            } else if (chooseBean != null) {
                map.put("resTypeId", chooseBean.getTypeid());
            }
            map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
            getPresenter().checkStartPointRes(map);
        }
    }

    @Override
    public void checkStartPointResSuccess(CheckOpticalData data) {
        if (addResStatue == 5) {
            if (data != null && data.getRoomList() != null && data.getRoomList().size() > 0) {
                showODFListDialog(data.getRoomList());
            } else if (data != null && data.getFeature() != null && data.getFeature().getAttributes() != null
                    && TextUtils.equals(GisConstant.TYPE_JF, data.getFeature().getAttributes().getTypeid())) {
                showToast("该机房没有光配线架，请先创建光配线架");
            } else {
                if (pointCount == 0) {
                    pointCount++;
                    startPointx = pointx;
                    startPointy = pointy;
                    ToastUtil.show("请继续选点");
                } else {
                    title_tv.post(() -> showProgress());
                    addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false);
                }
            }
        } else {
            pointCount++;
            startPointx = pointx;
            startPointy = pointy;
            ToastUtil.show("请继续选点");
        }
    }

    @Override
    public void qryOpticalCableListSuccess() {
        super.qryOpticalCableListSuccess();
    }

    @Override
    public void createSectError(boolean reset, int step, String desc) {
        KLog.d("step error" + step + ":" + desc);
        if (step == 1) {
            TipsDialog dialog = new TipsDialog(mContext, "当前工单下没有光缆，是否使用存量光缆系统？");
            dialog.setListener(new TipsDialog.OnListener() {
                @Override
                public void onCancel() {
                    resetState();
                    showChooseAddResDialog();
                    mResTypeDialog.scrollLeftEnd();
                    ToastUtil.show(R.string.create_oc_desc);
                }

                @Override
                public void onSure() {
                    ActivityJumper.toResSearch(GisConstant.TYPE_GL, GisDesignNewActivity.this, RES_SEARCH);
                }
            });
            dialog.setCancelBtnVisible(View.VISIBLE);
            dialog.show();
            return;
        } else if (step == 2) {
            showTipDialog(desc);
        }

        if (reset) {
            resetState();
        }

    }

    @Override
    public void createSectStep(int step, String desc, List<OCOwerBean> ocOwerBeans, CheckOpticalData data, DesignGisPipeLineData pipeLines, List<DesignBean> designBeans) {
        KLog.d("step " + step + ":" + desc);
        if (step == 1) {
            ocOwerBeans.get(0).setChoose(1);
            mOCOwerDialog = new GisDesignOCOwerListDialog(mContext, new GisDesignOCOwerListDialog.OnListener() {
                @Override
                public void onSearch() {
                    ActivityJumper.toResSearch(GisConstant.TYPE_GL, GisDesignNewActivity.this, RES_SEARCH);
                }

                @Override
                public void onSure(OCOwerBean ocOwer) {
                    ocOwerBean = ocOwer;
                    lcOc.setVisibility(View.VISIBLE);
                    lcOc.setName(ocOwer.getResName());
                    ToastUtil.show("请先选择起始点光设施");

                }

                @Override
                public void delete(OCOwerBean ocOwer) {
                    /*
                     * 删除
                     * */
                    if (isKwOpt()) {
                        // In kw mode the system is rolled back through the corrigendum manager,
                        // which tells the open dialog on success. Otherwise deleteRes runs and
                        // deleteResSuccess tells the dialog.
                        getCorrigendumManager().generalKwResRollback(ocOwer.getResId(), ocOwer.getResTypeId(), () -> {
                            if (mOCOwerDialog != null && mOCOwerDialog.isShowing()) {
                                mOCOwerDialog.deleteSuc();
                            }
                        });
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("resTypeId", ocOwer.getResTypeId());
                        map.put("resId", ocOwer.getResId());
                        map.put("woId", mDesignParamBean.getWo_id());
                        getPresenter().deleteRes(map);
                    }
                }

                @Override
                public void onCancel() {

                }
            }, ocOwerBeans);
            mOCOwerDialog.show();
        } else if (step == 2) {
            if (data.getRoomList() != null && data.getRoomList().size() > 0) {
                showODFListDialog(data.getRoomList(), step, data.getFeature().getAttributes());
            } else {
                sectCOPointA = data.getFeature().getAttributes();
                sectCOPointZ = null;
                showOptLineMark(sectCOPointA, null);
                showToast("请选择终止光设施");
            }
        } else if (step == 3) {
            if (data.getRoomList() != null && data.getRoomList().size() > 0) {
                showODFListDialog(data.getRoomList(), step, data.getFeature().getAttributes());
            } else {
                sectCOPointZ = data.getFeature().getAttributes();
                showOptLineMark(sectCOPointZ, null);
                Map<String, Object> map = new HashMap<>();
                map.put("woId", isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
                // The route query starts at A's parent facility when A came from its room list,
                // otherwise at A itself.
                if (sectCOPointAParent == null) {
                    //无父设施
                    map.put("aLat", sectCOPointA.getPoints().getLat());
                    map.put("aLont", sectCOPointA.getPoints().getLongitude());
                    map.put("startResTypeId", sectCOPointA.getTypeid());
                    map.put("startResId", sectCOPointA.getResid());
                } else {
                    map.put("aLat", sectCOPointAParent.getPoints().getLat());
                    map.put("aLont", sectCOPointAParent.getPoints().getLongitude());
                    map.put("startResTypeId", sectCOPointAParent.getTypeid());
                    map.put("startResId", sectCOPointAParent.getResid());
                }
                map.put("zLat", sectCOPointZ.getPoints().getLat());
                map.put("zLont", sectCOPointZ.getPoints().getLongitude());
                map.put("endResTypeId", sectCOPointZ.getTypeid());
                map.put("endResId", sectCOPointZ.getResid());
                getPresenter().createSectStep(4, "查询准备铺缆的路由信息&穿缆", map);
            }
        } else if (step == 4) {
            showOptLineMark(null, designBeans);
            tvSureName.setText("开始铺缆");
            tvSureName.setTextColor(ContextCompat.getColor(mContext, R.color.red_FF3131));
            // The label's listener stays attached after resetState clears the text, so it only
            // acts while the label reads exactly "开始铺缆".
            tvSureName.setOnClickListener(v -> {
                if (!"开始铺缆".equals(tvSureName.getText().toString()))
                    return;

                // Only route items whose latitude holds a comma, meaning line resources, are sent
                // as equipment for the cable. length is the straight A to Z distance truncated to
                // an int, and the capacity comes from the dialog choice.
                new DesignAddSectDialog(mContext, bean -> {
                    JsonArray jsonArray = new JsonArray();
                    for (DesignBean designBean : designBeans) {
                        if (!designBean.getLatitude().contains(",")) continue;
                        JsonObject object = new JsonObject();
                        object.addProperty("equipmentId", designBean.getResid());
                        object.addProperty("equipmentTypeId", designBean.getRestypeid());
                        jsonArray.add(object);
                    }
                    double length = MapConfig.getDistance(sectCOPointA.getPoints().getLongitude(), sectCOPointA.getPoints().getLat(), sectCOPointZ.getPoints().getLongitude(), sectCOPointZ.getPoints().getLat());
                    Map<String, Object> map = new HashMap<>();
                    map.put("mapId", MapConfig.mapId);
                    map.put("woId", isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
                    map.put("regionid", ShopConfig.getStaffItemBean().getRegion_id());
                    map.put("aResName", sectCOPointA.getResname());
                    map.put("zResName", sectCOPointZ.getResname());
                    map.put("beginId", sectCOPointA.getResid());
                    map.put("endId", sectCOPointZ.getResid());
                    map.put("beginTypeId", sectCOPointA.getTypeid());
                    map.put("endTypeId", sectCOPointZ.getTypeid());
                    map.put("optId", ocOwerBean.getResId());
                    map.put("length", ((int) length));
                    map.put("capacity", bean.getName());
                    map.put("lineInfo", jsonArray.toString());
                    getPresenter().createSectStep(5, "开始铺缆&穿缆", map);
                }).show();
            });
        }
    }

    @Override
    public void createSectStepSuc(String resId, String typeId, String name) {
        refreshMap();
        resetState();
        ToastUtil.show("铺缆成功");

        if (isKwOpt()) {
            getCorrigendumManager().saveResMember("1", resId, typeId, name);
        }
    }

    @Override
    public void qryOptSectLineSuc(List<List<DesignBean>> datas) {
        if (datas == null || datas.isEmpty()) {
            selectGraphicLayer.removeAll();
            sectCOPointA = null;
            sectCOPointZ = null;
            sectCOPointAParent = null;
        } else {
            int count = datas.size();
            if (count == 1) {
                rvSectLine.setVisibility(View.GONE);
                createSectStep(4, "查询到路由", null, null, null, datas.get(0));
            } else {
                rvSectLine.setVisibility(View.VISIBLE);
                rvSectLine.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSectLine.setLayoutManager(layoutManager);
                sectLineAdapter = new SectLineAdapter();
                sectLineAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (sectLineGraphicId > 0) {
                        selectGraphicLayer.removeGraphic(sectLineGraphicId);
                    }
                    createSectStep(4, "查询到路由", null, null, null, datas.get(position));
                });
                rvSectLine.setAdapter(sectLineAdapter);
                List<String> items = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    items.add("路由" + (i + 1));
                }
                sectLineAdapter.setNewData(items);
            }
        }
    }

    /**
     * Puts a marker at a facility, or draws the route as a polyline from A, through the point
     * items (latitude without a comma), to Z. The route branch needs both sectCOPointA and
     * sectCOPointZ set.
     */
    private void showOptLineMark(COPointRes pointRes, List<DesignBean> designBeans) {
        if (pointRes != null) {
            Point point = new Point();
            point.setX(Double.parseDouble(pointRes.getPoints().getLongitude()));
            point.setY(Double.parseDouble(pointRes.getPoints().getLat()));
            ArcgisMapManager.displayPoint(selectGraphicLayer, point, R.drawable.wg_icon_mark, 0, 23, null);
        }
        if (designBeans != null) {
            List<Point> pointList = new ArrayList<>();
            COPointRes.LatLong aLon = sectCOPointA.getPoints();
            pointList.add(new Point(Double.parseDouble(aLon.getLongitude()), Double.parseDouble(aLon.getLat())));
            for (DesignBean designBean : designBeans) {
                if (designBean.getLatitude().contains(",")) continue;
                pointList.add(new Point(Double.parseDouble(designBean.getLongitude()), Double.parseDouble(designBean.getLatitude())));
            }
            COPointRes.LatLong zLon = sectCOPointZ.getPoints();
            pointList.add(new Point(Double.parseDouble(zLon.getLongitude()), Double.parseDouble(zLon.getLat())));
            sectLineGraphicId = ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.color800080), 8);
        }
    }

    /**
     * Needs chooseBean set, because it filters the order's cable systems by the chosen type id.
     */
    private void qryOCOwerList() {
        Map<String, String> map = new HashMap<>();
        map.put("woId", mDesignParamBean.getWo_id());
        map.put("resTypeId", chooseBean.getTypeid());
        getPresenter().qryOCOwerList(map);
    }

    @Override
    public void qryOCOwerListSuccess(List<OCOwerBean> data) {
        super.qryOCOwerListSuccess(data);
        if (data == null || data.size() == 0) {
            TipsDialog dialog = new TipsDialog(mContext, "当前工单下没有光缆，是否使用存量光缆系统？");
            dialog.setListener(new TipsDialog.OnListener() {
                @Override
                public void onCancel() {
                    resetState();
                }

                @Override
                public void onSure() {
                    ActivityJumper.toResSearch(GisConstant.TYPE_GL, GisDesignNewActivity.this, RES_SEARCH);
                }
            });
            dialog.setCancelBtnVisible(View.VISIBLE);
            dialog.show();
        } else {
            ocOwerBeans = (ArrayList<OCOwerBean>) data;
            ocOwerBeans.get(0).setChoose(1);
            showOwerListDialog(data);
        }
    }

    /**
     * Unlike the step-1 dialog, deleting here always goes through deleteRes with the work order
     * id, also in kw mode.
     */
    private void showOwerListDialog(List<OCOwerBean> data) {
        if (data == null || data.size() == 0) return;
        mOCOwerDialog = new GisDesignOCOwerListDialog(mContext, new GisDesignOCOwerListDialog.OnListener() {
            @Override
            public void onSearch() {
                ActivityJumper.toResSearch(GisConstant.TYPE_GL, GisDesignNewActivity.this, RES_SEARCH);
            }

            @Override
            public void onSure(OCOwerBean ocOwer) {
                ocOwerBean = ocOwer;
                lcOc.setVisibility(View.VISIBLE);
                lcOc.setName(ocOwer.getResName());
            }

            @Override
            public void delete(OCOwerBean ocOwer) {

                Map<String, String> map = new HashMap<>();
                map.put("resTypeId", ocOwer.getResTypeId());
                map.put("resId", ocOwer.getResId());
                map.put("woId", mDesignParamBean.getWo_id());
                getPresenter().deleteRes(map);
            }

            @Override
            public void onCancel() {

            }
        }, data);
        mOCOwerDialog.show();
    }

    /**
     * The first room is preselected. In mode 5 the first choice becomes the start facility and the
     * second creates the resource. In mode 3 the choice becomes the first cable point.
     */
    private void showODFListDialog(List<COPointRes> data) {
        if (data == null || data.size() == 0) return;
        data.get(0).setChoose(1);
        new GisDesignODFListDialog(mContext, new GisDesignODFListDialog.OnListener() {
            @Override
            public void onSure(COPointRes coPointRes) {
                if (addResStatue == 5) {
                    if (pointCount == 0) {
                        coPointResStart = coPointRes;
                        pointCount++;
                    } else {
                        coPointResEnd = coPointRes;
                        showProgress();
                        addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false);
                    }

                    return;
                }

                oCPoints.add(coPointRes);
                showOCList();

            }

            @Override
            public void onCancel() {

            }
        }, data).show();
    }

    /**
     * The chosen room becomes the next cable point, paired with the first returned line segment. A
     * point with startStop 0 enables creation and loads the owner and type options for the cable;
     * otherwise the user picks another point.
     */
    private void showEndODFListDialog(DesignGisPipeLineData data) {
        if (data == null || data.getRoomList() == null || data.getRoomList().size() == 0)
            return;
        data.getRoomList().get(0).setChoose(1);
        new GisDesignODFListDialog(mContext, new GisDesignODFListDialog.OnListener() {
            @Override
            public void onSure(COPointRes coPointRes) {
                oCPoints.add(coPointRes);
                if (oCLines == null) {
                    oCLines = new ArrayList<>();
                }
                oCLines.add(data.getLine().get(0));
                showOCList();
                if (data.getPoint().getStartStop() == 0) {
                    tvCreateoc.setEnabled(true);
                    qryOcoComboboxItems();
                } else {
                    ToastUtil.show(R.string.design_next_point);
                }
            }

            @Override
            public void onCancel() {

            }
        }, data.getRoomList()).show();
    }

    /**
     * Step 2 sets the picked room as A, its facility as AParent, and clears Z. Step 3 sets the
     * room as Z, but the route query sends the parent facility's coordinates and ids as the end.
     */
    private void showODFListDialog(List<COPointRes> data, int step, COPointRes coPointParent) {
        if (data == null || data.size() == 0) return;
        data.get(0).setChoose(1);
        new GisDesignODFListDialog(mContext, new GisDesignODFListDialog.OnListener() {
            @Override
            public void onSure(COPointRes coPointRes) {
                if (step == 2) {
                    sectCOPointA = coPointRes;
                    sectCOPointAParent = coPointParent;
                    sectCOPointZ = null;
                    showOptLineMark(sectCOPointA, null);
                    showToast("请选择终止光设施");
                } else if (step == 3) {
                    sectCOPointZ = coPointRes;
                    showOptLineMark(sectCOPointZ, null);
                    Map<String, Object> map = new HashMap<>();
                    map.put("woId", isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
                    if (sectCOPointAParent == null) {
                        //无父设施
                        map.put("aLat", sectCOPointA.getPoints().getLat());
                        map.put("aLont", sectCOPointA.getPoints().getLongitude());
                        map.put("startResTypeId", sectCOPointA.getTypeid());
                        map.put("startResId", sectCOPointA.getResid());
                    } else {
                        map.put("aLat", sectCOPointAParent.getPoints().getLat());
                        map.put("aLont", sectCOPointAParent.getPoints().getLongitude());
                        map.put("startResTypeId", sectCOPointAParent.getTypeid());
                        map.put("startResId", sectCOPointAParent.getResid());
                    }
                    map.put("zLat", coPointParent.getPoints().getLat());
                    map.put("zLont", coPointParent.getPoints().getLongitude());
                    map.put("endResTypeId", coPointParent.getTypeid());
                    map.put("endResId", coPointParent.getResid());
                    getPresenter().createSectStep(4, "查询准备铺缆的路由信息&穿缆", map);
                }
            }

            @Override
            public void onCancel() {

            }
        }, data).show();
    }

    /**
     * Mode 3 tap handling: with no system chosen, the systems are loaded first. The first point is
     * checked as a cable start, and each later tap asks for the pipeline from the last collected
     * point to the tap.
     */
    private void checkOpticalCableRes() {
        if (ocOwerBean == null) {
            if (isKwOpt()) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", mDesignParamBean.getKwOrderId());
                getPresenter().generalKwQueryWoRes(map);
            } else {
                qryOCOwerList();
            }
        } else {
            if (oCPoints == null || oCPoints.size() == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("longitude", pointx);
                map.put("latitude", pointy);
                map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
                getPresenter().checkOpticalCable(map);
            } else {
                checkOCLineQry();
            }
        }
    }

    @Override
    public void checkOpticalCableSuccess(CheckOpticalData data) {
        if (data != null) {
            if (data.getStartStop() == 0)
            {
                oCPoints = new ArrayList<>();
                if (data.getRoomList() != null && data.getRoomList().size() > 0) {
                    List<COPointRes> datas = data.getRoomList();
                    Iterator<COPointRes> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getStartStop() == 1) {
                            iterator.remove();
                        }
                    }
                    showODFListDialog(datas);
                } else if (data.getFeature() != null && data.getFeature().getAttributes() != null) {
                    oCPoints.add(data.getFeature().getAttributes());
                    showOCList();
                    ToastUtil.show("请继续选择合适的光缆资源点");

                }
            } else
            {
                showTipDialog(getResources().getString(R.string.design_tip1));
            }

        }
    }

    /**
     * Draws the segment between the last two points, when there are at least two, and then the
     * marker of the last point. Their ids are pushed in that order, which reCallOC relies on when
     * removing them.
     */
    private void showOCList() {
        llOc.setVisibility(View.VISIBLE);
        tvOclist.setText("点：" + oCPoints.size() + "，线：" + oCLines.size());
        if (oCPoints.size() > 1) {
            COPointRes coPointRes = oCPoints.get(oCPoints.size() - 2);
            Point mapPoint = new Point();
            mapPoint.setX(Double.parseDouble(coPointRes.getPoints().getLongitude()));
            mapPoint.setY(Double.parseDouble(coPointRes.getPoints().getLat()));
            coPointRes = oCPoints.get(oCPoints.size() - 1);
            Point mapPoint2 = new Point();
            mapPoint2.setX(Double.parseDouble(coPointRes.getPoints().getLongitude()));
            mapPoint2.setY(Double.parseDouble(coPointRes.getPoints().getLat()));
            List<Point> pointList = new ArrayList<>();
            pointList.add(mapPoint);
            pointList.add(mapPoint2);
            int lineId = ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.color800080), 6);
            ocShowList.add(lineId);
        }
        COPointRes coPointRes = oCPoints.get(oCPoints.size() - 1);
        Point mapPoint = new Point();
        mapPoint.setX(Double.parseDouble(coPointRes.getPoints().getLongitude()));
        mapPoint.setY(Double.parseDouble(coPointRes.getPoints().getLat()));
        int resId = ArcgisMapManager.displayPoint(selectGraphicLayer, mapPoint, R.drawable.wg_icon_mark, 0, 23, null);
        ocShowList.add(resId);
    }

    public void checkOCLineQry() {
        // The last collected point is the pipeline query's origin and the tapped pointx and pointy
        // its target.
        COPointRes coPointRes = oCPoints.get(oCPoints.size() - 1);
        if (coPointRes != null) {
            Map<String, String> map = new HashMap<>();
            map.put("resId", coPointRes.getResid());
            map.put("resTypeId", coPointRes.getTypeid());
            map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
            map.put("longitude", pointx);
            map.put("latitude", pointy);
            getPresenter().qryDesignGisPipeLine(map);
        }
    }

    @Override
    public void qryDesignGisPipeLineSuccess(DesignGisPipeLineData data) {
        super.qryDesignGisPipeLineSuccess(data);
        if (data != null) {
            if (data.getHasLine() == 0 || data.getSkip() == 1)
            {
                if (data.getRoomList() != null && data.getRoomList().size() > 0) {
                    showEndODFListDialog(data);
                } else {
                    oCPoints.add(data.getPoint());
                    if (oCLines == null) {
                        oCLines = new ArrayList<>();
                    }
                    oCLines.add(data.getLine().get(0));
                    showOCList();
                    if (data.getPoint().getStartStop() == 0) {
                        tvCreateoc.setEnabled(true);
                        qryOcoComboboxItems();
                    } else {
                        ToastUtil.show(R.string.design_next_point);
                    }
                }

            } else {
                if (data.getSupportLine().size() > 0) {
                    showCreateLineDialog(data.getSupportLine());
                } else {
                    showTipDialog(getResources().getString(R.string.design_tip2));
                }
            }

        }
    }

    private void qryOcoComboboxItems() {

        // Loads two option lists for the new cable, keyed by the same ids that comboboxItemsSuc
        // reads back for the owner and type lists.
        getPresenter().comboboxItems(Arrays.asList("673514", "653528"),
                Arrays.asList("PROPERTY_OWNER_ID", "PROPERTY_TYPE_ID"),
                new HashMap<>(),
                0);
    }

    @Override
    public void comboboxItemsSuc(Map<String, List<ComboxItem>> itemMap) {
        showAddOCDialog(itemMap.get("673514"), itemMap.get("653528"));
    }

    private void showAddOCDialog(List<ComboxItem> owerBeans, List<ComboxItem> typeBeans) {
        new GisDesignAddOCDialog(mContext, new GisDesignAddOCDialog.OnListener() {
            @Override
            public void onSure(String cNum, String weight, String owerId, String typeId) {
                createOCRes(cNum, weight, owerId, typeId);
            }

            @Override
            public void onCancel() {

            }
        }, owerBeans, typeBeans).show();

    }

    /**
     * The cable runs from the first collected point (A) to the last (Z), with all collected
     * segments sent as JSON in listInfo. length is the straight A to Z distance: for P1, P2, P3 it
     * is the distance from P1 to P3, whatever the position of P2.
     */
    private void createOCRes(String cNum, String weight, String owerId, String typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("capacity", cNum);
        map.put("netLevelId", "100654");
        map.put("netId", ocOwerBean.getResId());
        map.put("woId", isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        COPointRes coStart = oCPoints.get(0);
        map.put("aDeviceId", coStart.getResid());
        map.put("aDeviceName", coStart.getResname());
        map.put("aDeviceTypeId", coStart.getTypeid());
        map.put("latitude", coStart.getPoints().getLat());
        map.put("longitude", coStart.getPoints().getLongitude());
        int lastPos = oCPoints.size();
        COPointRes coEnd = oCPoints.get(lastPos - 1);
        map.put("zDeviceId", coEnd.getResid());
        map.put("zDeviceName", coEnd.getResname());
        map.put("zDeviceTypeId", coEnd.getTypeid());
        map.put("listInfo", JsonUtil.toJson(oCLines));
        map.put("propertyOwnerId", owerId);
        map.put("propertyTypeId", typeId);
        double len = MapConfig.getDistance(new Point(Double.parseDouble(coStart.getPoints().getLongitude()), Double.parseDouble(coStart.getPoints().getLat())),
                new Point(Double.parseDouble(coEnd.getPoints().getLongitude()), Double.parseDouble(coEnd.getPoints().getLat())));
        map.put("length", StringUtil.double2String(len));
        getPresenter().createOpticalCable(map);


    }

    @Override
    public void createOpticalCableSuccess(String resId, String resName) {
        resetCreateOC();
        ToastUtil.show(R.string.design_create_success);
        if (isKwOpt()) {
            getCorrigendumManager().saveResMember("1", resId, GisConstant.TYPE_GLD, resName);
        }
    }

    /**
     * Clearing selectGraphicLayer also removes route lines, facility markers and through-cable
     * highlights drawn there; throughCableMap keeps its entries.
     */
    private void resetCreateOC() {
        oCPoints.clear();
        oCLines.clear();
        llOc.setVisibility(View.GONE);
        lcOc.setVisibility(View.GONE);
        selectGraphicLayer.removeAll();
        inputName = "";

    }

    private void showTipDialog(String tip) {
        TipsDialog dialog = new TipsDialog(mContext, tip);
        dialog.show();
    }

    @Override
    protected boolean isGraphicLayerCleanInterceptor() {
        return addResStatue == 3 || addResStatue == 9 || super.isGraphicLayerCleanInterceptor();
    }


    private void showDeleteSureDialog(GisAroundItemBean itemBean) {
        TipsDialog dialog = new TipsDialog(mContext, "是否确定删除该资源");
        dialog.setListener(new TipsDialog.OnListener() {
            @Override
            public void onSure() {
                // Kw orders roll the resource back and drop its mark locally. Work orders delete
                // it through deleteRes, whose success handler drops the mark and also sends
                // batchDelete.
                if (isKwOpt()) {
                    getCorrigendumManager().generalKwResRollback(itemBean.getResid(), itemBean.getResTypeId(), () -> {
                        refreshMap();
                        DesignMarkBean designMarkBean = markRelationsMap.get(itemBean.getResid());
                        if (designMarkBean == null) return;
                        layerMarkedOrder.removeGraphic(designMarkBean.getLayerIndex());
                        markRelationsMap.remove(itemBean.getResid());
                    });
                } else {
                    deleteDesignRes(itemBean);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelBtnVisible(View.VISIBLE);
        dialog.show();
    }

    /**
     * Remembers the item so deleteResSuccess can remove its mark. The work order id comes from the
     * item itself, not from the design bean.
     */
    private void deleteDesignRes(GisAroundItemBean designRes) {
        deleteDesignRes = designRes;
        Map<String, String> map = new HashMap<>();
        map.put("resTypeId", designRes.getResTypeId());
        map.put("resId", designRes.getResid());
        map.put("woId", designRes.getWoid());
        getPresenter().deleteRes(map);
    }

    @Override
    public void deleteResSuccess() {
        super.deleteResSuccess();
        if (mOCOwerDialog != null && mOCOwerDialog.isShowing()) {
            mOCOwerDialog.deleteSuc();
        } else {
            ToastUtil.show("删除成功");
            selectGraphicLayer.removeAll();
            refreshMap();
        }

        if (deleteDesignRes != null && !TextUtils.isEmpty(deleteDesignRes.getResid()) && markRelationsMap != null && markRelationsMap.containsKey(deleteDesignRes.getResid())) {
            DesignMarkBean designMarkBean = markRelationsMap.get(deleteDesignRes.getResid());
            layerMarkedOrder.removeGraphic(designMarkBean.getLayerIndex());
            markRelationsMap.remove(deleteDesignRes.getResid());
            getPresenter().batchDelete(deleteDesignRes.getDesignWoId(), deleteDesignRes.getResid());
        }
    }

    @Override
    public void getBaseLayerList(GisResData gisResData) {
        super.getBaseLayerList(gisResData);
        if (entity == null || TextUtils.isEmpty(entity.getResId())) {
            Map<String, String> map = new HashMap<>();
            map.put("woId", mDesignParamBean.getWo_id());
            getPresenter().getLastPointLocation(map);
        }
        getPresenter().queryByWoId(isKwOpt() ? mDesignParamBean.getKwOrderId() : mDesignParamBean.getWo_id());
    }

    @Override
    public void resXYGISCollect(String pointLonLat) {
        super.resXYGISCollect(pointLonLat);
    }

    @Override
    public void getLastPointLocationSuc(DesignLastPoint designLastPoint) {
        if (designLastPoint == null) return;
        Envelope envelope = new Envelope(Double.parseDouble(designLastPoint.getLongitude()), Double.parseDouble(designLastPoint.getLatitude()), Double.parseDouble(designLastPoint.getLongitude()), Double.parseDouble(designLastPoint.getLatitude()));
        ArcgisMapManager.setMapExtent(mapView, envelope);
        isAutoLocation = false;
    }

    @Override
    public void onMainThread(EventBusEvent event) {
        // The base class handles all events except location code 1048576 while isAutoLocation is
        // false and no location request is in progress.
        if (event == null || event.code != 1048576 || isAutoLocation || doLocationState != 0) {
            super.onMainThread(event);
            return;
        }
        locationPoint = MapConfig.gdLocationToMapPoint((AMapLocation) event.data);
        isAutoLocation = true;
    }

    @Override
    public void queryPipeListInfoSuc(List<GisAroundItemBean> datas, int type) {
        super.queryPipeListInfoSuc(datas, type);
        if (type == 1) {
            Envelope unionEnvelope = GisResUtils.getEnvelopeByPolygon(datas);
            if (unionEnvelope != null) {
                ArcgisMapManager.setMapExtent(mapView, unionEnvelope);
            }
            getRxTimerUtil().timer(1, aLong -> {
                for (GisAroundItemBean bean : datas) {
                    throughCableOpt(bean);
                }
            });

            isAutoLocation = false;
        }
    }

    @Override
    protected void showSearchGis() {
        // In "watch" mode the opened resource's pipe list is queried with type 1; emptying
        // entity's type afterwards makes a later call skip this query.
        super.showSearchGis();
        if (isOperate("watch")) {
            queryPipeListInfo(entity.getResId(), entity.getResTypeId(), 1);
            entity.setType("");
        }
    }

    @Override
    protected void qryGisRes() {
        super.qryGisRes();
    }

    /**
     * Switches the highlight for a resource: an existing graphic found for it is removed,
     * otherwise its line is drawn and recorded.
     */
    protected void throughCableOpt(GisAroundItemBean gisAroundItemBean) {
        if (gisAroundItemBean == null) return;
        int cableId = GisResUtils.getGisAroundKey(throughCableMap, gisAroundItemBean);
        if (cableId != -1) {
            selectGraphicLayer.removeGraphic(cableId);
            throughCableMap.remove(cableId);
            return;
        }
        List<Point> pointList = GisResUtils.getPoints(gisAroundItemBean);
        int resId = ArcgisMapManager.drawLine(selectGraphicLayer, pointList, getResources().getColor(R.color.colorFFB70A));
        throughCableMap.put(resId, gisAroundItemBean);
    }

    @Override
    public void findByGeomSuc(GisAroundByGeomData data) {
        if (addResStatue == 7) {
            List<GisAroundItemBean> list = filterItemByTypes(data.getList(), GisConstant.TYPE_JF);
            if (list.isEmpty()) {
                ToastUtil.show("附近没有机房");
            } else {
                resSelectedDialog(list);
            }
        } else if (addResStatue == 8) {
            List<GisAroundItemBean> list = filterItemByTypes(data.getList(), GisConstant.TYPE_DMTX);
            if (list.isEmpty()) {
                ToastUtil.show("附近没有多媒体箱");
            } else {
                resSelectedDialog(list);
            }
        } else {
            super.findByGeomSuc(data);
        }

    }

    @Override
    public void findBraceCableListByGeomSuc(List<GisAroundItemBean> list) {
        if (list == null || list.size() == 0) {
            ToastUtil.show("附近没有光缆段");
        } else {
            resSelectedDialog(list);
        }
    }

    /**
     * The picked item's id becomes parentId. Modes 8 and 6 then go to the photo step and create
     * the resource with that parent. Any other mode opens the resource list for adding a point;
     * type 1020200001 passes the tap position and the room's id and name, with kw order data in kw
     * mode.
     */
    private void resSelectedDialog(List<GisAroundItemBean> list) {
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setTitle("请选资源点名称")
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        GisAroundItemBean thisItemBean = list.get(position);
                        if(thisItemBean != null && !TextUtils.isEmpty(thisItemBean.getResid())) {
                            parentId = thisItemBean.getResid();
                        }
                        if (addResStatue == 8||addResStatue == 6) {
                            showPickImage(TAKE_PHOTO_MODE_ADD_NEW_RES, () -> addDesign(null, leftCheckBean, checkGroupBean, chooseBean, false));
                        } else {
                            if("1020200001".equals(leftCheckBean.getTypeid())) {
                                HashMap<String,String> map = new  HashMap<>();
                                map.put("addPointRes","true");
                                map.put("orderId","");
                                map.put("webx",pointx);
                                map.put("weby",pointy);
                                map.put("resTypeId",leftCheckBean.getTypeid());
                                map.put("engineRoomId",thisItemBean.getResid());   //机房资源ID;
                                map.put("engineRoom",thisItemBean.getName());
                                map.put("woid",getWoId());
                                if (isKwOpt()) {
                                    map.put("type", "generalKW");
                                    map.put("kwOrderId", mDesignParamBean.getKwOrderId());
                                }
                                GisResUtils.goResList(mActivity, ADD_POINT, map);
                            } else {
                                GisResUtils.goResList(mActivity, ADD_POINT, "", pointx, pointy, leftCheckBean.getTypeid());
                            }


                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                })
                .show();
    }
    @Override
    protected String getWoId() {
        if (mDesignParamBean != null) {
            return mDesignParamBean.getWo_id();
        }
        return "";
    }

    /**
     * Starts an asynchronous AMap reverse geocode within 200 metres using the AMap coordinate
     * type. The progress indicator stays until onRegeocodeSearched hides it, and reGeocodeType is
     * overwritten if a second call comes first.
     */
    public void getAddress(LatLonPoint latLonPoint,int reGeocodeType) {
        if (geocoderSearch == null) {
            return;
        }
        showProgress();
        this.reGeocodeType = reGeocodeType;
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        hideProgress();
        JSONObject jsonObject = new JSONObject();
        String street = "";
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                try {

                    String adds = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                    if (!TextUtils.isEmpty(adds)) {
                        jsonObject.put("address", adds);
                    }
                    String provinceStr = regeocodeResult.getRegeocodeAddress().getProvince();
                    if (!TextUtils.isEmpty(provinceStr)) {
                        jsonObject.put("province", provinceStr);
                    }
                    String cityStr = regeocodeResult.getRegeocodeAddress().getCity();
                    if (!TextUtils.isEmpty(cityStr)) {
                        jsonObject.put("city", cityStr);
                    }
                    String districtStr = regeocodeResult.getRegeocodeAddress().getDistrict();
                    if (!TextUtils.isEmpty(districtStr)) {
                        jsonObject.put("district", districtStr);
                    }
                    String towunshipStr = regeocodeResult.getRegeocodeAddress().getTownship();
                    if (!TextUtils.isEmpty(towunshipStr)) {
                        jsonObject.put("township", towunshipStr);
                    }
                    StreetNumber streetNumberBean = regeocodeResult.getRegeocodeAddress().getStreetNumber();

                    if (streetNumberBean != null) {
                        JSONObject jsonObject1 = new JSONObject();
                        if (!TextUtils.isEmpty(streetNumberBean.getStreet())) {
                            street = streetNumberBean.getStreet();
                            jsonObject1.put("street", streetNumberBean.getStreet());
                        }
                        if (!TextUtils.isEmpty(streetNumberBean.getNumber())) {
                            jsonObject1.put("number", streetNumberBean.getNumber());
                        }
                        jsonObject.put("streetNumber", jsonObject1);
                    }
                    String add =adds;
                    String add1 =provinceStr+ cityStr+ districtStr + towunshipStr;
                    street = TextUtils.isEmpty(street) ? add.replace(add1,"") : street;
                    List<RegeocodeRoad> regeocodeRoads = regeocodeResult.getRegeocodeAddress().getRoads();
                    if (regeocodeRoads != null && !regeocodeRoads.isEmpty()) {
                        JSONArray jsonArray = new JSONArray();
                        for (RegeocodeRoad road : regeocodeRoads) {
                            if (road != null) {
                                if (!TextUtils.isEmpty(road.getName())) {
                                    jsonArray.put(road.getName());
                                }
                            }
                        }
                        jsonObject.put("roads", jsonArray);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Type 0 finishes addDesign by attaching the address and creating the resource. Type 1
        // only puts the street into the road-name dialog when that dialog exists.
        if (reGeocodeType == 0) {
            addDesignParamsMap.put("address", jsonObject);
            getPresenter().addDesignRes(addDesignParamsMap);
        } else if (reGeocodeType == 1) {
                if (mInputComfirmDialog != null){
                    mInputComfirmDialog.setContent(street);
                }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
    /**
     * Kw mode is on when the injected bean carries a non-empty kwOrderId. Callers then use that id
     * as version, order and woId, and some menus and dialogs change.
     */
    protected boolean isKwOpt() {
        return mDesignParamBean != null && !TextUtils.isEmpty(mDesignParamBean.getKwOrderId());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == (RES_SEARCH)) {
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("type");
                if (GisConstant.TYPE_GL.equals(type)) {
                    ocOwerBean = (OCOwerBean) data.getSerializableExtra("ocOwerBean");
                    if (ocOwerBean == null) {
                        resetState();
                        return;
                    }
                    lcOc.setVisibility(View.VISIBLE);
                    lcOc.setName(ocOwerBean.getResName());
                    if (addResStatue == 9) {
                        ToastUtil.show("请先选择起始点光设施");
                    }
                }
            } else {
                resetState();
            }

        }

    }

    private void handleSectClicked() {
    }
}
