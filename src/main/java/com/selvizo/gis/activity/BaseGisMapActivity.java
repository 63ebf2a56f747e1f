/*
 * Hosts an ArcGIS MapView with a tiled base map and a dynamic resource layer, and turns taps, long
 * presses and a search panel into presenter requests. The presenter's callbacks open resource
 * dialogs, draw graphics and move multi-step edits forward. getBaseLayerList hands the layer data
 * to parseMapInfo, which fills MapConfig and calls initMapView. The first layer load then starts
 * locating and shows the resource passed in through entity. A tap runs clickRes, then findByGeom,
 * findByGeomSuc and onSingleTapEnd, and ends in showAroundDialog or a picker menu. Shared fields
 * such as clickMapState, isShowRectification and itemBean decide what each tap and reply does.
 */
package com.selvizo.gis.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.io.SelfSignedCertificateHandler;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonArray;
import com.gyf.immersionbar.ImmersionBar;
import com.selvizo.common.app.App;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.AMapLocationManager;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.db.DbManager;
import com.selvizo.common.model.db.GisSearchRecordBean;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AZBean;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.BoundItem;
import com.selvizo.common.model.response.BoxTypeBean;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.BuildingDetailBean;
import com.selvizo.common.model.response.CableBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundForPoiBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisAroundPoiItemBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.QueryColorRangeBean;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.rx.RxTimerUtil;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.InputDialog;
import com.selvizo.common.ui.base.dialog.MenuDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.ui.base.dialog.TipsDialog;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.KeyBoardUtil;
import com.selvizo.common.utils.ScreenUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisAroundAdapter;
import com.selvizo.gis.adapter.GisAroundPoiAdapter;
import com.selvizo.gis.adapter.GisSearchFilterAdapter;
import com.selvizo.gis.adapter.GisSearchRecordAdapter;
import com.selvizo.gis.bean.LayerData;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.contract.GisMainContract;
import com.selvizo.gis.dialog.EnterpriseInfoDialog;
import com.selvizo.gis.dialog.GisAroundDialog;
import com.selvizo.gis.dialog.GisCableDelDialog;
import com.selvizo.gis.dialog.GisRightOutDialog;
import com.selvizo.gis.dialog.GisTransferDialog;
import com.selvizo.gis.dialog.InputComfirmDialog;
import com.selvizo.gis.dialog.RelocationCableDialog;
import com.selvizo.gis.dialog.SelectObdInfoDialog;
import com.selvizo.gis.utils.ArcgisMapManager;
import com.selvizo.gis.utils.BaiDuTiledMapServiceLayer;
import com.selvizo.gis.utils.CorrigendumManager;
import com.selvizo.gis.utils.GaodeTiledMapServiceLayer;
import com.selvizo.gis.utils.GisResUtils;
import com.selvizo.gis.utils.TianDiTuTiledMapServiceType;
import com.selvizo.gis.utils.ZteNavigation;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BaseGisMapActivity extends BaseGisDataActivity implements OnSingleTapListener, OnLongPressListener {
    /**
     * Request code for the add-point screen opened by selectSort and for section creation through
     * ShopUtils.addSection. onActivityResult refreshes the map for it whatever the result code is.
     */
    public static final int ADD_POINT = 10001;
    /**
     * Request code for adding the facility that splits a support section. Only a RESULT_OK reply
     * carries the new facility's id, type and name into truncateSect.
     */
    public static final int ADD_POINT_SECT = 10002;
    /**
     * Request code for the photo screen. On return, the attachments of the current itemBean are
     * loaded again so the dialog shows the new picture.
     */
    private final int REQUEST_CODE_TAKE_PHOTO = 291;
    protected final int REQUEST_CODE_CREATE_COMMUNITY = 292;
    protected final int REQUEST_CODE_CREATE_BUILDING = 293;
    /**
     * Request code for border editing, opened by modifyBorderOpt. Its return refreshes the map
     * whatever the result code is.
     */
    protected final int REQUEST_CODE_MODIFY_BORDER = 294;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.mapView)
    MapView mapView;
    //放大按钮
    @BindView(R.id.zoom_in_ib)
    ImageButton zoomInIb;
    //测距按钮
    @BindView(R.id.ranging_ib)
    ImageButton rangingIb;
    //测距距离
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    //测距查询按钮
    @BindView(R.id.distance_search_tv)
    TextView distanceSearchTv;
    //测距布局
    @BindView(R.id.distance_rl)
    RadiusLinearLayout distanceRl;
    //取消测距
    @BindView(R.id.cancel_distance_tv)
    TextView cancelDistanceTv;
    //撤回测距
    @BindView(R.id.recall_distance_tv)
    TextView recallDistanceTv;
    //缩小按钮
    @BindView(R.id.zoom_out_ib)
    ImageButton zoomOutIb;
    //定位按钮
    @BindView(R.id.btn_location)
    ImageButton btnLocation;
    //地图按钮
    @BindView(R.id.more_iv)
    ImageButton moreIv;
    //只显示勾选过的资源
    @BindView(R.id.cb_all_res)
    CheckBox cbAllRes;
    //搜索距离
    @BindView(R.id.rg_distance)
    RadioGroup rgDistance;
    //新增按钮
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    //截断按钮
    @BindView(R.id.btn_cut)
    ImageButton btnCut;
    //合并按钮
    @BindView(R.id.btn_merge)
    ImageButton btnMerge;
    @BindView(R.id.relocation_cable)
    ImageButton btnRelocationCable;
    //合并
    @BindView(R.id.layout_merge)
    RadiusLinearLayout layoutMerge;
    //取消合并
    @BindView(R.id.tv_merge_cancel)
    TextView tvMergeCancel;
    //支撑段合并提示文案
    @BindView(R.id.tv_merge_tip)
    TextView tvMergeTip;
    @BindView(R.id.active_layout)
    RadiusLinearLayout search_rll;
    @BindView(R.id.active_back_btn)
    ImageView backBtn;
    @BindView(R.id.active_title_tv)
    TextView tvTitle;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;//搜索类型
    @BindView(R.id.active_res_iv)
    ImageButton closeIv;
    @BindView(R.id.layout_title_history)
    View tvTitleHistory;
    @BindView(R.id.rc_his)
    RecyclerView his_rc;//历史搜索
    @BindView(R.id.tv_filtering)
    TextView filteringTv;
    @BindView(R.id.rc_filtering)
    RecyclerView filteringRc;//搜索筛选条件
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.et_search)
    EditText searchET;//搜索内容
    @BindView(R.id.view_clean)
    View cleanIv;//清空搜索内容
    @BindView(R.id.img_search)
    ImageView imgSearch;//搜索按钮
    @BindView(R.id.rc_search)
    RecyclerView searchRV;//搜索列表
    @BindView(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @BindView(R.id.active_filter_tv)
    View filterTV;
    @BindView(R.id.show_occupancy)
    LinearLayout show_occupancy;
    @BindView(R.id.putilization1)
    TextView putilization1;
    @BindView(R.id.putilization2)
    TextView putilization2;
    @BindView(R.id.putilization3)
    TextView putilization3;
    @BindView(R.id.tem_pick)
    Button tem_pick;
    @BindView(R.id.tvTitleHistoryClear)
    View tvTitleHistoryClear;
    @BindView(R.id.tv_close)
    TextView tvClose;
    protected RxTimerUtil rxTimerUtil;
    private GisSearchFilterAdapter filterAdapter;
    protected InputComfirmDialog mInputComfirmDialog;
    protected GisAroundAdapter mGisAroundAdapter;
    protected GisAroundPoiAdapter gisAroundPoiAdapter;
    protected GisAroundDialog gisAroundDialog;
    protected GisResData mGisResData;
    protected GisAroundItemBean itemBean;
    protected TiledServiceLayer normalTiledServiceLayer;
    protected TiledServiceLayer satelliteTiledServiceLayer;
    ArcGISDynamicMapServiceLayer resMapServiceLayer;
    /**
     * Decides what a single tap does. 0 identifies resources, 1 adds a distance point, 2 picks a
     * support section to cut, 3 picks a facility for merging and 5 picks route start and end
     * facilities. 4 sends the pick to dialogBtnClickOnUseOld. checkRanging sets it to 1 when
     * measuring starts and back to 0 when any mode is left.
     */
    protected int clickMapState;
    protected String inputName;
    /**
     * Overlay for highlights, measuring marks, route lines and correction markers. It is cleared
     * by cleanClick (except while measuring), by checkRanging(1) and by the merge, cut and
     * relocation success callbacks.
     */
    GraphicsLayer selectGraphicLayer;
    GraphicsLayer locationGraphicLayer;
    /**
     * Set by startGisCutPreAddPoint. The first of onMainThread or onActivityResult to deliver the
     * new facility uses it and then nulls it, so truncateSect runs once per pick.
     */
    private GisAroundItemBean currentCutItemBean;//准备截断对应资源数据
    private AZBean currentCutAzBean;//待截断支撑段AZ点
    /**
     * Corrected position in map units, taken from the device location or from the tapped spot.
     * saveRectifyDeviation sends it as the update pair after converting it with
     * MapConfig.mercatorTo84.
     */
    private String rectificationX;
    private String rectificationY;
    /**
     * First resource of a two-pick operation: the start of a new section (set in addRes) or the
     * start facility of a route relocation (mode 5). refreshMap and checkRanging(1) clear it.
     */
    protected GisAroundItemBean lastGisAroundItemBean;
    /**
     * Correction tap mode. 1 makes the next tap the new position of a resource. 2 makes the next
     * picked resource the other end of a section. 3 hands the pick to handleDesignAddLine.
     * refreshMap resets 1 and 2 to 0 but keeps 3.
     */
    protected int isShowRectification;
    /**
     * Last tapped or long-pressed position as strings, after any base-map conversion. It is reused
     * for blank-spot dialogs, manual correction, area resources and the position of a cut
     * facility.
     */
    protected String pointx;
    protected String pointy;
    GraphicsLayer layerMarkedOrder;
    Point locationPoint;
    /**
     * 1 after the locate button is pressed, so the next fix recentres the map even while a
     * resource is selected. dealLocation sets it back to 0 after recentring, and onNewIntent sets
     * it to 0 for a new target.
     */
    protected int doLocationState;
    /**
     * Candidates shown in the pick-a-resource menus. The menu position indexes this list directly,
     * so it must hold the same items the menu was built from.
     */
    protected List<GisAroundItemBean> gisAroundItemBeanList;
    protected List<SortItemBean> sortItemBeans;
    protected List<SortItemBean> sectionSortItems;
    protected SortItemBean sectionSortItem;
    /**
     * Facility type chosen for a cut. While it is set and clickMapState is 2, the next tap asks to
     * create that facility at the tapped spot instead of identifying resources.
     */
    protected SortItemBean truncSortItem;
    protected List<FileBean> imgList;//照片集合
    protected RelocationCableDialog relocationCableDialog;
    //更正管理器
    protected CorrigendumManager corrigendumManager;
    /**
     * The new facility passed to the last truncateSect. truncateSectSuccess hands it to
     * getPipelineListByResId in kanwu mode.
     */
    protected AddDesignBean cutAddDesignBean;

    /**
     * True only when an entity exists and its type equals the given string. A null entity never
     * matches any operation.
     */
    protected boolean isOperate(String type) {
        return entity != null && TextUtils.equals(entity.getType(), type);
    }

    @Override
    protected void initData() {
        // Sizes the top spacer to the status bar height plus 58 dp. For example, a 24 px status
        // bar plus 58 dp at density 3 gives 24 + 174 = 198 px.
        super.initData();
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        int actionBarHeight = DimenUtil.dp2px(mContext, 58);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) top.getLayoutParams();
        layoutParams.height = statusBarHeight + actionBarHeight;
        top.setLayoutParams(layoutParams);

        // In kanwu mode, the lazily created corrigendum manager gets the work order id here,
        // before any listener calls checkOpt or archive on it.
        if (isOperate("kanwu")) {
            getCorrigendumManager().setOrderId(entity.getOrderId());
        }


    }

    @Override
    protected void initCustomImmersionBar() {
        super.initCustomImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PicAndColor")
                .init();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }


    @Override
    protected void initListener() {
        // Every click below is throttled with throttleFirst to one per second, so a quick double
        // tap fires a request only once.
        super.initListener();
        //放大
        RxView.clicks(zoomInIb).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> mapView.zoomin());
        //测距
        RxView.clicks(rangingIb).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> checkRanging(0));
        //测距查询
        RxView.clicks(distanceSearchTv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // Searches around the last measured point, starting again from the first page.
                    // Nothing happens when no point has been measured. searchGisAround then ends
                    // measuring through checkRanging(1).
                    if (rangPointList.size() > 0) {
                        begin = 0;
                        distanceSearchPoint = rangPointList.get(rangPointList.size() - 1);
                        searchGisAround(true, distanceSearchPoint);
                    }
                });
        //取消测距
        RxView.clicks(cancelDistanceTv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> checkRanging(1));
        //撤回测距
        RxView.clicks(recallDistanceTv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> reCallDitance());
        //缩小
        RxView.clicks(zoomOutIb).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> mapView.zoomout());
        //定位
        RxView.clicks(btnLocation).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    // State 1 makes setMapExtentByLocation return true, so the coming fix
                    // recentres the map even when a resource is selected.
                    doLocationState = 1;
                    doLocation();
                });

        RxView.clicks(filterTV).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    showFilterDialog();
                });
        RxView.clicks(cleanIv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    searchET.setText("");
                    cleanSearch();
                });
        RxView.clicks(tvTitleHistoryClear).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    // Clears only the history of the current mode. Records are kept as type 1 for
                    // resource searches and type 2 for map place searches, matching what
                    // searchGisAround writes.
                    if (search_rll.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    String type = tvSearchType.getText().toString();
                    if (TextUtils.equals(type, getString(R.string.search_res))) {
                        DbManager.getInstance().clearGisSearchRecord(1);
                    } else if (TextUtils.equals(type, getString(R.string.search_map))) {
                        DbManager.getInstance().clearGisSearchRecord(2);
                    }
                    his_rc.setVisibility(View.GONE);
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRV.setLayoutManager(linearLayoutManager);
        // The occupancy legend shows only when the saved flag is set, and the colour ranges are
        // fetched then so queryColorRangeSuc can fill its three labels.
        boolean gqfx_occ = SpUtils.decodeBoolean("gqfx_occ");
        show_occupancy.setVisibility(gqfx_occ ? View.VISIBLE : View.GONE);
        if (SpUtils.decodeBoolean("gqfx_occ")) {
            getPresenter().queryColorRange();
        }
        // Focus opens the history and filter panel, and losing focus hides the keyboard.
        searchET.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showEtFocusHintView();
            } else {
                KeyBoardUtil.hideSoftInputFromWindow(this);
            }
        });
        searchET.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only to the key release, so one Enter press starts one search. Returning
            // false still lets the EditText handle the key.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                begin = 0;
                searchGisAround(null);
            }
            return false;
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box has text.
                cleanIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        RxView.clicks(imgSearch).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    // begin 0 restarts paging, and a null point makes the search use the device
                    // location.
                    begin = 0;
                    searchGisAround(null);
                });
        RxView.clicks(tvSearchType).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    // The label text itself is the mode. Other methods compare it against the
                    // search_res and search_map strings, so both labels must match those
                    // resources.
                    String type = tvSearchType.getText().toString();
                    if (TextUtils.equals(type, getString(R.string.search_res))) {
                        tvSearchType.setText(R.string.search_map);
                    } else if (TextUtils.equals(type, getString(R.string.search_map))) {
                        tvSearchType.setText(R.string.search_res);
                    }
                    if (search_rll.getVisibility() == View.VISIBLE) {
                        showEtFocusHintView();
                    }
                });
        RxView.clicks(backBtn).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    // The back arrow closes the search panel first and leaves the screen only when
                    // the panel is already hidden.
                    if (search_rll.getVisibility() == View.VISIBLE) {
                        cleanSearch();
                    } else {
                        onBackPressed();
                    }
                });
        RxView.clicks(closeIv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    ActivityJumper.toMain(this);
                });


        RxView.clicks(tvClose).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    searchET.setText("");
                    cleanSearch();
                });
        RxView.clicks(tem_pick).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(webView -> {
                    show_occupancy.setVisibility(View.GONE);
                    // Hiding the legend also clears the saved flag, so it stays hidden on the next
                    // start.
                    SpUtils.encode("gqfx_occ", false);
                });
        // Cut, merge, add and relocation buttons appear only when getDesignType returns "0". The
        // kanwu check below then overrides btnAdd either way.
        btnCut.setVisibility("0".equals(getDesignType()) ? View.VISIBLE : View.GONE);
        btnMerge.setVisibility("0".equals(getDesignType()) ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility("0".equals(getDesignType()) ? View.VISIBLE : View.GONE);
        btnRelocationCable.setVisibility("0".equals(getDesignType()) ? View.VISIBLE : View.GONE);
        RxView.clicks(btnCut).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(view -> {
                    // Enters cut mode. Taps in mode 2 search only the support section type list
                    // that clickRes sets for that mode.
                    showToast("请选择需要截断的支撑段");
                    tvMergeTip.setText("请选择需要截断的支撑段");
                    layoutMerge.setVisibility(View.VISIBLE);
                    clickMapState = 2;
                });
        RxView.clicks(btnMerge).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(view -> {
                    // Enters merge mode. Taps search the facility list set for mode 3, and
                    // showAroundDialog sends the pick to checkPointEnableCutOver.
                    showToast("请选择需要合并支撑段对应的支撑设施");
                    tvMergeTip.setText("请选择需要合并支撑段对应的支撑设施");
                    layoutMerge.setVisibility(View.VISIBLE);
                    clickMapState = 3;
                });
        RxView.clicks(tvMergeCancel).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(view -> checkRanging(1));

        //工单操作
        if (isOperate("kanwu")) {
            // In kanwu mode the add button is always shown. It opens the design screen with the
            // order and work-order ids once checkOpt with operation "1" runs its callback.
            btnAdd.setVisibility(View.VISIBLE);
            RxView.clicks(btnAdd).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(view -> {
                        getCorrigendumManager().checkOpt("1", "", "", "", "", "", () -> {
                            DesignBean designBean = new DesignBean();
                            designBean.setKwOrderId(entity.getOrderId());
                            designBean.setWo_id(entity.getWoId());
                            ActivityJumper.toDesign(designBean);
                        });

                    });
        } else {
            btnAdd.setVisibility(View.GONE);
        }
        RxView.clicks(btnRelocationCable).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(view -> {
                    // Route relocation mode. Two taps on facilities of the five types kept in
                    // onSingleTapEnd choose the start and the end.
                    showToast("请选择待迁改路由的起点设施和终点设施");
                    tvMergeTip.setText("请选择待迁改路由的起点设施和终点设施");
                    layoutMerge.setVisibility(View.VISIBLE);
                    clickMapState = 5;
                });
        // Load more continues the last search from the current begin. It pages around the measured
        // point if one was used, otherwise around the device location.
        srlSearch.setOnLoadMoreListener(refreshLayout -> {
            searchGisAround(distanceSearchPoint);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the road input dialog is open, coming back to the screen makes it check the
        // clipboard again.
        if (mInputComfirmDialog != null && mInputComfirmDialog.isShowing()) {
            mInputComfirmDialog.checkShowClipboardContent();
        }
    }

    /**
     * 搜索GIS资源
     */
    protected void searchGisAround(boolean isDistanceClick, Point point) {
        // Returns quietly when the views are not bound.
        if (searchET == null) {
            return;
        }

        // A search needs a centre. An explicit point wins; otherwise the last fix is used, and
        // distanceSearchPoint is cleared so load more pages around the location too.
        if (locationPoint == null && point == null) {
            ToastUtil.show("位置信息不能为空");
            return;
        }
        double x, y;
        if (point != null) {
            x = point.getX();
            y = point.getY();
            // Searching from a measured point leaves measuring mode and clears its graphics and
            // state.
            checkRanging(1);
        } else {
            distanceSearchPoint = null;
            x = locationPoint.getX();
            y = locationPoint.getY();
        }
        String search = searchET.getText().toString();
        if (TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_res))) {
            DbManager.getInstance().addGisSearchRecordBean(search, 1);
            // The radius defaults to "7" unless a distance chip is checked. Chips carry their
            // value as a String tag, so a checked 1000 chip sends "1000".
            String val = "7";
            if (rgDistance != null) {
                RadioButton tabRb = rgDistance.findViewById(rgDistance.getCheckedRadioButtonId());
                if (tabRb != null && tabRb.getTag() instanceof String) {
                    val = tabRb.getTag().toString();
                }
            }
            // Page size is 20. clickRes adds begin to it to form the limit.
            clickRes(isDistanceClick, x, y, val, search, 20 + "");
        } else if (TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_map))) {
            // A map place search needs a keyword. An empty one returns before saving history,
            // hiding the keyboard or setting isSearch.
            if (TextUtils.isEmpty(search)) {
                return;
            }
            DbManager.getInstance().addGisSearchRecordBean(search, 2);
            getResultForPoi();
        }
        KeyBoardUtil.hideSoftInputFromWindow(this);
        // Marks the coming findByGeom reply as a list search, so findByGeomSuc fills the result
        // list instead of treating it as a map tap.
        isSearch = true;
    }

    protected void searchGisAround(Point point) {
        searchGisAround(false, point);
    }

    /**
     * 按搜索筛选条件显示资源图层
     */
    protected void showSearchResTypeLayer() {
        // When "all resources" is unchecked and at least one filter chip is checked, each layer
        // copies the choose value of the chip with the same type id. Otherwise every layer is
        // switched on. The result is then pushed to the dynamic resource layer.
        if (mGisResData == null || mGisResData.getLayers() == null || filterAdapter == null) {
            return;
        }
        List<LayerItem> allLayers = mGisResData.getLayers();
        if (allLayers.isEmpty()) {
            return;
        }
        if (!cbAllRes.isChecked() && filterAdapter.hasResTypeChecked()) {
            List<LayerItem> list = filterAdapter.getData();
            if (list.isEmpty()) {
                return;
            }
            for (LayerItem selectLayer : allLayers) {
                for (LayerItem layer : list) {
                    if (TextUtils.equals(selectLayer.getTypeid(), layer.getTypeid())) {
                        selectLayer.setChoose(layer.getChoose());
                        break;
                    }
                }
            }
        } else {
            for (LayerItem selectLayer : allLayers) {
                selectLayer.setChoose(1);
            }
        }
        ArcgisMapManager.filterMapLayer(resMapServiceLayer, allLayers);
    }

    /**
     * @param resTypeId 资源类型
     */
    protected void showResTypeLayer(String resTypeId) {
        // Switches on the first hidden layer of the given type so a shown resource is visible,
        // then reapplies the filter. mGisResData must already be loaded.
        List<LayerItem> allLayers = mGisResData.getLayers();
        if (allLayers.isEmpty()) {
            return;
        }
        for (LayerItem selectLayer : allLayers) {
            if (TextUtils.equals(selectLayer.getTypeid(), resTypeId) && selectLayer.getChoose() != 1) {
                selectLayer.setChoose(1);
                break;
            }
        }

        ArcgisMapManager.filterMapLayer(resMapServiceLayer, allLayers);
    }

    /**
     * Created on first use and reused for the delayed drawing in queryPipeListInfoSuc and
     * queryCoveringBuilding.
     */
    protected RxTimerUtil getRxTimerUtil() {
        if (rxTimerUtil == null) {
            rxTimerUtil = new RxTimerUtil();
        }
        return rxTimerUtil;
    }

    /**
     * True while a list search is waiting for its reply. findByGeomSuc uses it to tell list pages
     * apart from map taps.
     */
    boolean isSearch = false;
    /**
     * Offset of the next page. It is set to the adapter's item count after each page and reset to
     * 0 whenever a new search starts or the panel closes.
     */
    int begin = 0;
    /**
     * Centre of the last measured-point search, reused by load more. Null means paging around the
     * device location.
     */
    Point distanceSearchPoint;

    /**
     * Closes the search panel and resets paging. Map graphics and the measuring state are left as
     * they are.
     */
    protected void cleanSearch() {
        searchET.setText("");
        searchET.clearFocus();
        KeyBoardUtil.hideSoftInputFromWindow(this);

        tvTitleHistory.setVisibility(View.GONE);
        his_rc.setVisibility(View.GONE);
        filteringTv.setVisibility(View.GONE);
        search_rll.setVisibility(View.GONE);
        searchRV.setVisibility(View.GONE);
        cbAllRes.setVisibility(View.GONE);
        isSearch = false;
        begin = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // The first entity replaces the field. A later one with another resId only copies id,
            // type id and type onto the existing object. Both cases close the open dialog and
            // query again, while the same resId is ignored. A missing bundle or a wrong extra type
            // ends in the empty catch.
            Bundle bundle = intent.getExtras();
            SearchGisPerimeterEntity entityNew = (SearchGisPerimeterEntity) bundle.getSerializable("entity");
            if (entityNew != null) {
                // 0 leaves recentring on the next fix to the itemBean == null rule in
                // setMapExtentByLocation.
                doLocationState = 0;
                if (entity == null) {
                    entity = entityNew;
                    dismissGisAroundDialog();
                    qryGisRes();
                } else if (!TextUtils.equals(entityNew.getResId(), entity.getResId())) {
                    entity.setResId(entityNew.getResId());
                    entity.setResTypeId(entityNew.getResTypeId());
                    entity.setType(entityNew.getType());
                    dismissGisAroundDialog();
                    qryGisRes();
                }
            }
            // Old highlights are cleared even when the resource did not change.
            if (selectGraphicLayer != null) {
                selectGraphicLayer.removeAll();
            }
        } catch (Exception e) {

        }
        KLog.a("onNewIntent");
    }

    protected void dismissGisAroundDialog() {
        if (gisAroundDialog != null && gisAroundDialog.isShowing()) {
            // The field is nulled so the next showAroundDialog builds a fresh dialog, and late
            // callbacks that test gisAroundDialog for null skip their work.
            gisAroundDialog.dismiss();
            gisAroundDialog = null;
        }
    }

    @Override
    public void getBaseLayerList(GisResData gisResData) {
        // Null replies are ignored. A valid one is kept for layers and filters and drives
        // parseMapInfo, which builds the map.
        if (gisResData == null) {
            return;
        }
        mGisResData = gisResData;
        parseMapInfo();
    }

    protected void isShowSearchResult() {
        // Switches the panel from the history and filter view to the result list and leaves
        // measuring mode. isSearch is reset here, and the next searchGisAround sets it again.
        search_rll.setVisibility(View.VISIBLE);
        tvTitleHistory.setVisibility(View.GONE);
        his_rc.setVisibility(View.GONE);
        filteringTv.setVisibility(View.GONE);
        cbAllRes.setVisibility(View.GONE);
        filteringRc.setVisibility(View.GONE);
        rgDistance.setVisibility(View.GONE);
        searchRV.setVisibility(View.VISIBLE);
        isSearch = false;
        checkRanging(1);
    }

    /**
     * Resource mode shows filter chips and distance chips; map mode hides them.
     */
    protected void showEtFocusHintView() {
        search_rll.setVisibility(View.VISIBLE);
        tvTitleHistory.setVisibility(View.VISIBLE);
        his_rc.setVisibility(View.VISIBLE);
        searchRV.setVisibility(View.GONE);
        showSearchHintHistory();
        if (TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_res))) {
            cbAllRes.setVisibility(View.GONE);
            filteringTv.setVisibility(View.VISIBLE);
            filteringRc.setVisibility(View.VISIBLE);
            rgDistance.setVisibility(View.VISIBLE);
            showSearchHintFilter();
        } else if (TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_map))) {
            cbAllRes.setVisibility(View.GONE);
            filteringTv.setVisibility(View.GONE);
            filteringRc.setVisibility(View.GONE);
            rgDistance.setVisibility(View.GONE);
        }
        checkRanging(1);
    }

    /**
     * 显示历史记录
     */
    private void showSearchHintHistory() {
        // The flex layout and adapter are made once; later calls only reload the records.
        if (his_rc.getAdapter() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            his_rc.setLayoutManager(layoutManager);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            GisSearchRecordAdapter adapter = new GisSearchRecordAdapter(null);
            his_rc.setAdapter(adapter);
            // Tapping a history entry puts it in the box with the cursor at the end and runs a
            // fresh search around the device location.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                searchET.clearFocus();
                GisSearchRecordBean itemBean = adapter.getItem(position);
                searchET.setText(itemBean.getName());
                searchET.setSelection(searchET.getText().toString().length());
                begin = 0;
                searchGisAround(null);
            });
        }
        // Record type 1 is used for resource mode and 2 for map mode. Any other label returns
        // without reloading.
        int type = 2;
        if (TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_res))) {
            type = 1;
        } else if (!TextUtils.equals(tvSearchType.getText().toString(), getString(R.string.search_map))) {
            return;
        }
        ((GisSearchRecordAdapter) his_rc.getAdapter()).setNewData(DbManager.getInstance().getGisSearchRecord(type));
        tvTitleHistory.setVisibility(View.VISIBLE);
        his_rc.setVisibility(View.VISIBLE);
    }

    private void showSearchHintFilter() {
        // A layout manager on the filter list means it is already set up, so only the default type
        // is checked again.
        if (filteringRc.getLayoutManager() != null) {
            setDefaultSearchType();
            return;
        }
        // Distance chips are added once. The tag is the value searchGisAround sends as distance,
        // while the text only displays it.
        if (rgDistance.getChildCount() == 0) {
            String[] distanceList = new String[]{"500", "1000", "2000"};
            int itemSize = distanceList.length;
            RadioButton radioButton;
            int padding = DimenUtil.dp2px(mContext, 12);
            for (int i = 0; i < itemSize; i++) {
                String distanceValue = distanceList[i];
                radioButton = new RadioButton(mContext);
                radioButton.setBackgroundResource(R.drawable.radio_group_selector);
                radioButton.setTextColor(mContext.getResources().getColorStateList(R.drawable.color_radiobutton));
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioButton.setTextSize(12);
                radioButton.setTag(distanceValue);
                radioButton.setText(String.format(Locale.getDefault(), "%1$s", distanceValue));
                radioButton.setPadding(padding, 0, padding, 0);
                radioButton.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtil.dp2px(mContext, 22));
                layoutParams.setMargins(0, 0, DimenUtil.dp2px(mContext, 10), 0);//4个参数按顺序分别是左上右下
                radioButton.setLayoutParams(layoutParams);
                rgDistance.addView(radioButton);
            }
        }
        // The filter list is set up only after layers have loaded. Until then filterAdapter stays
        // null and getResTypeIdParam falls back to the layers' choose flags.
        if (mGisResData != null && mGisResData.getLayers() != null && mGisResData.getLayers().size() > 0) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            filteringRc.setLayoutManager(layoutManager);
            filterAdapter = new GisSearchFilterAdapter(mGisResData.getLayers());
            filteringRc.setAdapter(filterAdapter);
            filterAdapter.setOnItemClickListener((adapter, view, position) -> {
                filterAdapter.reverseChoose(position);
            });
            setDefaultSearchType();
        }
    }

    private void setDefaultSearchType() {
        // reverseChoose flips a chip, so it is called only when nothing is checked. This checks
        // the TYPE_XQ layer as the default search type when that layer exists.
        if(!filterAdapter.hasResTypeChecked()){
            String defTypeId = GisConstant.TYPE_XQ;
            for (int a = 0; a < mGisResData.getLayers().size(); a++) {
                if (TextUtils.equals(mGisResData.getLayers().get(a).getTypeid(), defTypeId)) {
                    filterAdapter.reverseChoose(a);
                }
            }
        }
    }

    /**
     * 根据id  搜索资源
     *
     * @param gisAroundItemBean
     */
    @Override
    public void qryGisResInfoByResId(GisAroundItemBean gisAroundItemBean) {
        // Stores the resource to show. If the map is not loaded yet, the first LAYER_LOADED event
        // calls showSearchGis instead.
        itemBean = gisAroundItemBean;
        if (mapView.isLoaded()) {
            showSearchGis();
        }
    }

    /**
     * 资源更正状态
     *
     * @param s
     */
    @Override
    public void resXYGISCollect(String s) {
        // Runs once a position correction is stored. It reloads the resource layer, archives
        // through the corrigendum manager and records the before and after positions.
        refreshMap();
        getCorrigendumManager().generalKwResArchive();
        saveRectifyDeviation();

    }

    /**
     * 保存更正信息
     */
    private void saveRectifyDeviation() {
        // The before position is itemBean's map position converted with mercatorTo84. The update
        // pair is added only when both corrected strings are set. Every coordinate is formatted
        // with StringUtil.double2String.
        ZTECoordinateConverter.ZTEPoint afterPoint84 = MapConfig.mercatorTo84(Double.parseDouble(itemBean.getX()), Double.parseDouble(itemBean.getY()));
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestPerson", SpUtils.decodeString("user_name"));
        map.put("iomOrderId", entity == null || entity.getOrderId() == null ? "" : entity.getOrderId());
        map.put("notes", "");
        map.put("systemCode", "SYSTEM-RES");
        map.put("systemName", "资源中心");
        map.put("resId", itemBean.getResid());
        map.put("resTypeId", itemBean.getResTypeId());
        map.put("boxName", itemBean.getName());
        map.put("beforeX", StringUtil.double2String(afterPoint84.getX()));
        map.put("beforeY", StringUtil.double2String(afterPoint84.getY()));

        //校正后的经纬度
        if (!TextUtils.isEmpty(rectificationX) && !TextUtils.isEmpty(rectificationY)) {
            ZTECoordinateConverter.ZTEPoint point84 = MapConfig.mercatorTo84(Double.parseDouble(rectificationX), Double.parseDouble(rectificationY));
            map.put("updateX", StringUtil.double2String(point84.getX()));
            map.put("updateY", StringUtil.double2String(point84.getY()));
        }

        getPresenter().saveRectifyDeviation(map);

    }

    /**
     * 分组 经纬度搜索资源
     *
     * @param gisResBean
     */
    @Override
    public void findByGeomSuc(GisAroundByGeomData gisResBean) {
        if (gisResBean == null) {
            return;
        }
        List<GisAroundItemBean> aroundItemBeanList = gisResBean.getList();
        // List searches page into the result list. Map taps go to onSingleTapEnd with TYPE_GLD
        // items removed.
        if (isSearch) {
            srlSearch.finishLoadMore();

            // An empty page ends paging and the search, and keeps whatever list is already shown.
            if (aroundItemBeanList == null || aroundItemBeanList.isEmpty()) {
                srlSearch.setEnableLoadMore(false);
                isSearch = false;
                ToastUtil.show("未搜索到数据");
            } else {
                // A full page of 20 or more may have more behind it. For example, 20 items keep
                // load more on, while 7 switch it off.
                srlSearch.setEnableLoadMore(gisResBean.getList().size() >= 20);
                if (begin == 0) {
                    mGisAroundAdapter = new GisAroundAdapter(gisResBean.getList());
                    searchRV.setAdapter(mGisAroundAdapter);
                } else {
                    mGisAroundAdapter.addData(gisResBean.getList());
                }
                // The next page starts after what is shown: pages of 20 and 20 set begin to 20,
                // then 40.
                begin = mGisAroundAdapter.getItemCount();
                // Picking a result closes the panel. The pipe-like types listed here get their
                // lines fetched and drawn (queryPipeListInfo type 2). Other types open the detail
                // dialog and mark up to three neighbours on each side.
                mGisAroundAdapter.setOnItemClickListener((adapter, view, position) -> {
                    searchET.clearFocus();
                    search_rll.setVisibility(View.GONE);
                    begin = 0;
                    itemBean = mGisAroundAdapter.getItem(position);
                    selectGraphicLayer.removeAll();
                    // 进行管道资源处理
                    if (TextUtils.equals(itemBean.getResTypeId(), GisConstant.TYPE_GL)||
                            TextUtils.equals(itemBean.getResTypeId(), "1211100001")
                            ||TextUtils.equals(itemBean.getResTypeId(), "1211100002")||
                            TextUtils.equals(itemBean.getResTypeId(), "1211192001")||
                            TextUtils.equals(itemBean.getResTypeId(), "1211192003")||
                            TextUtils.equals(itemBean.getResTypeId(), "1211192002")||
                            TextUtils.equals(itemBean.getResTypeId(), GisConstant.TYPE_GLD)) {
                        queryPipeListInfo(itemBean.getResid(), itemBean.getResTypeId(), 2);
                    } else {
                        showAroundDialog(itemBean);
                        showNearSearchRes(position);
                    }
                });
                isShowSearchResult();
            }
        } else {
            onSingleTapEnd(filterItemByNotType(aroundItemBeanList, GisConstant.TYPE_GLD));
        }
    }

    @Override
    public void longPressFindByGeomSuc(GisAroundByGeomData gisResBean) {
        // Long press looks only at TYPE_LY resources. A menu picks one and then offers its
        // sectional view or its enterprise list. With none found, a coverage report opens at the
        // pressed spot. afterSelectGisAround lets a subclass take over the pick.
        if (gisResBean == null) {
            return;
        }
        gisAroundItemBeanList = filterItemByTypes(gisResBean.getList(), GisConstant.TYPE_LY);
        if (gisAroundItemBeanList.size() > 0) {
            new MenuDialog.Builder(mActivity)
                    .setGravity(Gravity.CENTER)
                    .setTitle("请选资源点名称")
                    .setList(gisAroundItemBeanList)
                    .setListener(new MenuDialog.OnListener<String>() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, String string) {
                            itemBean = gisAroundItemBeanList.get(position);
                            itemBean.setType(entity == null ? "" : entity.getType());
                            if (afterSelectGisAround()) {
                                return;
                            }
                            showBuildingInfoDialog();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();

        } else {
            ShopUtils.resCoverReport(pointx, pointy);
        }
    }

    private void showBuildingInfoDialog() {
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选择")
                .setList(Arrays.asList("查看楼宇剖面图","查看楼宇内企业信息"))
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {

                        // Position 0 opens the sectional view. Any other position queries
                        // enterprise details, which are answered in queryBuildingDetail.
                        if(position==0){
                            //查看楼宇剖面图
                            ShopUtils.buildingSectionalView(itemBean.getResTypeId(), itemBean.getResid());
                        }else{
                            // 查看楼宇内企业信息
                            Map<String, Object> map = new HashMap<>();
                            map.put("resId", itemBean.getResid());
                            map.put("remark", itemBean.getNo());
                            getPresenter().queryBuildingDetail(map);
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * Hook for subclasses. Returning true stops the default dialog after a resource is picked from
     * a menu.
     */
    protected boolean afterSelectGisAround() {
        return false;
    }

    /**
     * Keeps items whose typeId equals any given type, in input order. A type repeated in the
     * arguments adds the matching item twice. The input list must not be null.
     */
    protected List<GisAroundItemBean> filterItemByTypes(List<GisAroundItemBean> aroundItemBeanList, String... types) {
        List<GisAroundItemBean> filterList = new ArrayList<>();
        for (GisAroundItemBean aroundItemBean : aroundItemBeanList) {
            for (String type : types) {
                if (TextUtils.equals(aroundItemBean.getTypeId(), type)) {
                    filterList.add(aroundItemBean);
                }
            }
        }
        return filterList;
    }

    /**
     * Drops items of the one given type and keeps the rest in order. The input list must not be
     * null.
     */
    protected List<GisAroundItemBean> filterItemByNotType(List<GisAroundItemBean> aroundItemBeanList, String type) {
        List<GisAroundItemBean> filterList = new ArrayList<>();
        for (GisAroundItemBean aroundItemBean : aroundItemBeanList) {
            if (!TextUtils.equals(aroundItemBean.getTypeId(), type)) {
                filterList.add(aroundItemBean);
            }
        }
        return filterList;
    }

    //根据复选框选择的过滤数据
    protected List<GisAroundItemBean> filterItemByNotType2(List<GisAroundItemBean> aroundItemBeanList, String type) {
        // Keeps an item when its typeId occurs inside the comma-joined id string. For example,
        // "A,B" keeps A and B items and drops C. An empty string keeps only items whose typeId is
        // empty.
        List<GisAroundItemBean> filterList = new ArrayList<>();
        for (GisAroundItemBean aroundItemBean : aroundItemBeanList) {
            if (type.contains(aroundItemBean.getTypeId())) {
                filterList.add(aroundItemBean);
            }
        }
        return filterList;
    }

    /**
     * Marks the neighbours of the picked result, at most three before and three after it. Position
     * 5 of 8 uses subList(2, 8), and position 1 uses subList(0, 5). The picked resource itself,
     * matched by resid, is skipped.
     */
    protected void showNearSearchRes(int position) {
        List<GisAroundItemBean> gisAroundItemBeans = mGisAroundAdapter.getData();
        GisAroundItemBean itemBean = gisAroundItemBeans.get(position);
        if (gisAroundItemBeans.isEmpty()) {
            return;
        }
        int size = gisAroundItemBeans.size();
        int start = position - 3;
        int end = position + 3 + 1;
        start = start <= 0 ? 0 : start;
        end = end <= size ? end : size;

        List<GisAroundItemBean> list = gisAroundItemBeans.subList(start, end);
        if (list.isEmpty()) {
            return;
        }
        for (GisAroundItemBean gisAroundItemBean : list) {
            if (TextUtils.equals(gisAroundItemBean.getResid(), itemBean.getResid())) {
                continue;
            }
            GisResUtils.displayRes(selectGraphicLayer, gisAroundItemBean, R.drawable.near_location);
        }
    }

    /**
     * First keeps only hits whose type is on a layer switched on, by joining the chosen type ids
     * with commas.
     */
    protected void onSingleTapEnd(List<GisAroundItemBean> gisAroundItemBeans) {
        List<LayerItem> layers = mGisResData.getLayers();
        StringBuilder builder = new StringBuilder();
        for (int a = 0; a < layers.size(); a++) {
            if (layers.get(a).getChoose() == 1) {
                if (builder.length() == 0) {
                    builder.append(layers.get(a).getTypeid());
                } else {
                    builder.append(",");
                    builder.append(layers.get(a).getTypeid());
                }
            }
        }
        KLog.d(builder.toString());
        gisAroundItemBeans = filterItemByNotType2(gisAroundItemBeans, builder.toString());

        gisAroundItemBeanList = gisAroundItemBeans;
        KLog.d(gisAroundItemBeans.size());
        KLog.d(gisAroundItemBeans.size());
        // 设施校正点
        if (isShowRectification == 2 || isShowRectification == 3) {
            // In section-adding modes only Point resources can be an end, and an empty result
            // stops with a toast.
            gisAroundItemBeans = GisResUtils.getGisRes(gisAroundItemBeans, "Point");
            if (gisAroundItemBeans == null || gisAroundItemBeans.isEmpty()) {
                ToastUtil.show(R.string.no_select_res);
                return;
            }
        }
        // Route relocation accepts only the five support facility types.
        if (clickMapState == 5) {
            if (gisAroundItemBeans != null && !gisAroundItemBeans.isEmpty()) {
                gisAroundItemBeans = filterItemByTypes(gisAroundItemBeans, GisConstant.TYPE_DG, GisConstant.TYPE_YS, GisConstant.TYPE_CD, GisConstant.TYPE_BS, GisConstant.TYPE_RJ);
            }
        }
        if (gisAroundItemBeans == null || gisAroundItemBeans.isEmpty()) {
            // A tap on empty ground in identify mode opens the dialog for a bare position, tagged
            // with the entity type. The other modes explain with a toast why nothing was picked.
            if (clickMapState == 0) {
                itemBean = new GisAroundItemBean();
                itemBean.setX(pointx);
                itemBean.setY(pointy);
                itemBean.setType(entity == null ? "" : entity.getType());
                showAroundDialog(itemBean);
            } else if (clickMapState == 2) {
                ToastUtil.show("未查询到支撑段，请重新选择。");
            } else if (clickMapState == 3) {
                ToastUtil.show("未查询到支撑点，请重新选择。");
            } else if (clickMapState == 4) {
                ToastUtil.show(R.string.no_select_res);
            } else if (clickMapState == 5) {
                ToastUtil.show("未查询到设施，请重新选择。");
            }
            return;
        }
        // One hit opens directly and several go to a picker. The chosen item is tagged with the
        // entity type, or an empty string without an entity.
        if (gisAroundItemBeans.size() == 1) {
            itemBean = gisAroundItemBeans.get(0);
            itemBean.setType(entity == null ? "" : entity.getType());
            showAroundDialog(itemBean);
        } else {
            gisAroundItemBeanList = gisAroundItemBeans;
            selectGisAround();
        }
    }

    @Override
    public void delCablePipeLineRelSuc() {
        // Ignored once the detail dialog is gone, so a late reply after closing does nothing.
        if (gisAroundDialog == null) {
            return;
        }
        gisAroundDialog.deleteSuc();
    }

    @Override
    public void deleteCableSectionSuc() {
        if (gisAroundDialog == null) {
            return;
        }
        showToast("删除成功");
        gisAroundDialog.deleteSuc();
        refreshMap();
    }

    /**
     * 刷新地图接口
     * 此接口用于，删除资源，更正经纬度
     */
    protected void refreshMap() {
        // Leaves correction modes 1 and 2 but keeps mode 3. It then forgets the first pick, closes
        // the dialog and reloads the dynamic layer so changed resources redraw.
        if (isShowRectification != 3) {
            isShowRectification = 0;
        }
        lastGisAroundItemBean = null;
        dismissGisAroundDialog();
        if (resMapServiceLayer != null) {
            resMapServiceLayer.refresh();
        }
    }

    @Override
    public void onMainThread(EventBusEvent event) {
        super.onMainThread(event);
        if (event == null) {
            return;
        }
        // Event 1048576 carries a location fix. Event 1114114 carries the facility made for a
        // pending cut and is used only while a section and its AZ points wait. The tap position
        // becomes its coordinates, and the pending pair is cleared so the cut runs once.
        if (event.code == 1048576) {
            dealLocation((AMapLocation) event.data);
        } else if (event.code == 1114114 && currentCutItemBean != null && currentCutAzBean != null) {
            AddDesignBean addDesignBean = (AddDesignBean) event.data;
            KLog.d("onMainThread trump : " + addDesignBean.toString());
            addDesignBean.setX(pointx);
            addDesignBean.setY(pointy);
            cutAddDesignBean = addDesignBean;
            getPresenter().truncateSect(currentCutItemBean, currentCutAzBean, addDesignBean);
            currentCutItemBean = null;
            currentCutAzBean = null;
        }
    }

    protected void dealLocation(AMapLocation aMapLocation) {
        //高德系转墨卡托
        locationPoint = MapConfig.gdLocationToMapPoint(aMapLocation);

        // The map recentres on a zero-size envelope at the fix only when setMapExtentByLocation
        // allows it. The marker is moved on every fix.
        if(setMapExtentByLocation()) {
            doLocationState = 0;
            ArcgisMapManager.setMapExtent(mapView, new Envelope(locationPoint.getX(), locationPoint.getY(), locationPoint.getX(), locationPoint.getY()));
        }
        markLocation(locationPoint);
    }

    protected  boolean setMapExtentByLocation(){
        // True after the locate button was pressed, or when no resource is selected, so fixes do
        // not pull the view away from a resource being shown.
        if(doLocationState ==1){
            return true;
        }
        return itemBean==null;
    }

    @Override
    protected boolean applyImmersionBar() {
        return false;
    }

    protected void parseMapInfo() {
        // Copies the server map settings into MapConfig statics and saves the base type. An xyType
        // that does not parse keeps the previous MAP_WKID.
        MapConfig.BASE_URL = mGisResData.getBaseUrl();
        MapConfig.RES_URL = mGisResData.getResUrl();
        MapConfig.baseType = mGisResData.getBaseType();
        SpUtils.encode("map_Layer_type",
                TextUtils.isEmpty(MapConfig.baseType) ? "" : MapConfig.baseType);
        try {
            MapConfig.MAP_WKID = Integer.parseInt(mGisResData.getXyType());
        } catch (Exception e) {
            KLog.e(e);
        }

        try {
            List<LayerItem> allLayerList = mGisResData.getLayers();
            List<LayerItem> filterLayers = mGisResData.getFilterLayers();
            if (allLayerList != null && allLayerList.size() > 0) {
                MapConfig.mapId = allLayerList.get(0).getMapid();
                int selectValue;
                // Each layer uses its saved per-type choice if there is one (-1 means none saved).
                // Otherwise it is on when the server filter list contains it, or on when there is
                // no filter list. The layer of the entity's resource type is always switched on,
                // so a saved 0 for it still ends as 1.
                for (LayerItem layer : allLayerList) {
                    selectValue = SpUtils.decodeInt("gis_menu_check_type_id_" + layer.getTypeid(), -1);
                    if (selectValue != -1) {
                        layer.setChoose(selectValue);
                    } else {
                        if (filterLayers != null && !filterLayers.isEmpty()) {
                            selectValue = filterLayers.contains(layer) ? 1 : 0;
                            layer.setChoose(selectValue);
                        } else {
                            layer.setChoose(1);
                        }
                    }
                    if (entity != null && layer.getTypeid().equals(entity.getResTypeId())) {
                        layer.setChoose(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //底图范围
        BoundItem bound = mGisResData.getBounds();
        // Without bounds, initMapView is never called, so no layers or tap listeners are set up.
        if (bound == null) {
            return;
        }
        double xmin = bound.getXmin();
        double xmax = bound.getXmax();
        double ymin = bound.getYmin();
        double ymax = bound.getYmax();
        // Bounds are stored as xmin, xmax, ymin, ymax, which differs from the Envelope order xmin,
        // ymin, xmax, ymax used below.
        MapConfig.mapBounds = new ArrayList<>();
        MapConfig.mapBounds.add(xmin);
        MapConfig.mapBounds.add(xmax);
        MapConfig.mapBounds.add(ymin);
        MapConfig.mapBounds.add(ymax);

        initMapView(xmin, xmax, ymin, ymax);
    }

    protected void initMapView(double xmin, double xmax, double ymin, double ymax) {

        // 不接受平台不信任的证书（含自签名证书）
        SelfSignedCertificateHandler.setOnSelfSignedCertificateListener((chain, authType) -> {
            return false;
        });
        try {
            // With the AMap base, normal and satellite tiles are both added, with satellite
            // hidden, and onBaseMapType toggles them. The resource URL is rewritten to pass
            // through the API host. "/arcgis" becomes "/arcgis/itf". The path after the first
            // slash found from index 10, which lies past the scheme's two slashes, is then
            // appended to UrlConstant.getApiHost().
            if (ShopUtils.isUseBaseAmap()) {
                normalTiledServiceLayer = new GaodeTiledMapServiceLayer(7);
                satelliteTiledServiceLayer = new GaodeTiledMapServiceLayer(6);
                satelliteTiledServiceLayer.setVisible(false);
                mapView.addLayer(normalTiledServiceLayer);
                mapView.addLayer(satelliteTiledServiceLayer);
                String RES_URL = MapConfig.RES_URL.replace("/arcgis", "/arcgis/itf");
                int index = RES_URL.indexOf("/", 10);
                RES_URL = UrlConstant.getApiHost() + RES_URL.substring(index+1);

                resMapServiceLayer = new ArcGISDynamicMapServiceLayer(RES_URL);
            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                mapView.addLayer(new BaiDuTiledMapServiceLayer(TianDiTuTiledMapServiceType.BD_C));
                resMapServiceLayer = new ArcGISDynamicMapServiceLayer(MapConfig.RES_URL);
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                mapView.addLayer(new ArcGISDynamicMapServiceLayer(mGisResData.getBaseUrl()));
                resMapServiceLayer = new ArcGISDynamicMapServiceLayer(MapConfig.RES_URL);
            }
        } catch (Exception e) {
            KLog.a("BaseGisMapActivity:" + e.toString());
        }
        if (resMapServiceLayer != null) {
            mapView.addLayer(resMapServiceLayer);
        }
        // Graphics layers are added after the resource layer so highlights, order marks and the
        // location marker draw above it, with the location on top.
        selectGraphicLayer = new GraphicsLayer();
        layerMarkedOrder = new GraphicsLayer();
        layerMarkedOrder.setMaxScale(MapConfig.MAP_LAYER_MAX_SCALE);
        layerMarkedOrder.setMinScale(MapConfig.MAP_LAYER_MIN_SCALE);

        locationGraphicLayer = new GraphicsLayer();

        mapView.addLayer(selectGraphicLayer);
        mapView.addLayer(layerMarkedOrder);
        mapView.addLayer(locationGraphicLayer);
        mapView.setOnSingleTapListener(this);
        mapView.setOnLongPressListener(this);
        mapView.setMaxScale(MapConfig.MAP_MAX_SCALE);
        mapView.setMinResolution(0.005);
        // Each flag makes its action run once per map. Locating and showing the entity's resource
        // happen on the first LAYER_LOADED, while filtering is retried on later loads until
        // filterMapLayer reports success.
        mapView.setOnStatusChangedListener(new OnStatusChangedListener() {
            boolean hasMarkLocation;
            boolean firstLoadResMap;
            boolean hasFilterMap;

            @Override
            public void onStatusChanged(Object o, STATUS event) {
                if (event == STATUS.LAYER_LOADED) {
                    if (!hasMarkLocation) {
                        hasMarkLocation = true;
                        doLocation();
                    }
                    if (!firstLoadResMap) {
                        firstLoadResMap = true;
                        showSearchGis();
                    }
                    if (!hasFilterMap) {
                        hasFilterMap = ArcgisMapManager.filterMapLayer(resMapServiceLayer, mGisResData.getLayers());
                    }
                }
            }
        });

        //设置地图显示范围
        ArcgisMapManager.setMapExtent(mapView, new Envelope(xmin, ymin, xmax, ymax));
    }

    /**
     * Id of the location marker in locationGraphicLayer. 0 means no marker yet, so markLocation
     * adds one instead of updating it.
     */
    protected int index = 0;

    @Override
    public boolean onLongPress(float x, float y) {
        // Converts the pressed spot as a tap does and asks for resources within 7 of it. Returns
        // true to consume the gesture, or false when the screen point cannot be mapped.
        KLog.a("onLongPress");
        cleanClick();
        Point cpoint = mapView.toMapPoint(x, y);
        if (cpoint == null) {
            return false;
        }

        // With the AMap base, the point is converted into the frame named by MapConfig.baseType
        // before it is stored and sent. Other bases, or no matching type, keep it as is.
        if (ShopUtils.isUseBaseAmap()) {
            ZTECoordinateConverter.ZTEPoint point = null;
            if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                point = ZTECoordinateConverter.gcMcToGXYDMC(cpoint.getX(), cpoint.getY());
            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                point = ZTECoordinateConverter.gcMcToBDMC(cpoint.getX(), cpoint.getY());
            }
            if (point != null) {
                cpoint.setXY(point.getX(), point.getY());
            }
        }
        pointx = StringUtil.double2String(cpoint.getX());
        pointy = StringUtil.double2String(cpoint.getY());
        longPressRes(cpoint.getX(), cpoint.getY());

        return true;
    }

    @Override
    public void onSingleTap(float x, float y) {
        KLog.a("onSingleTap");
        // A tap that only closes the search panel does nothing else.
        if (cleanClick()) {
            return;
        }
        Point cpoint = mapView.toMapPoint(x, y);
        if (cpoint == null) {
            return;
        }
        // Subclasses may consume the tap before any conversion or mode handling.
        if (onSingleTagInterceptor(cpoint)) {
            return;
        }
        if (ShopUtils.isUseBaseAmap()) {
            ZTECoordinateConverter.ZTEPoint point = null;
            if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                point = ZTECoordinateConverter.gcMcToGXYDMC(cpoint.getX(), cpoint.getY());
            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                point = ZTECoordinateConverter.gcMcToBDMC(cpoint.getX(), cpoint.getY());
            }
            if (point != null) {
                cpoint.setXY(point.getX(), point.getY());
            }
        }
        pointx = StringUtil.double2String(cpoint.getX());
        pointy = StringUtil.double2String(cpoint.getY());

        // Manual correction takes precedence over every tap mode.
        if (isShowRectification == 1) {
            doRectification();
            return;
        }
        // In cut mode, once a facility type is chosen, the tap marks where the new facility goes
        // instead of searching.
        if (clickMapState == 2 && truncSortItem != null) {
            showTruncConfirmDialog();
            return;
        }
        // Every mode except measuring identifies resources within 7 of the tap, 20 per page.
        // isDistanceFind is true, so no filter types are sent unless the mode sets its own.
        if (clickMapState == 0 || clickMapState == 2 || clickMapState == 3 || clickMapState == 4 || clickMapState == 5) {
            clickRes(true, cpoint.getX(), cpoint.getY(), 7 + "", "", 20 + "");
        } else if (clickMapState == 1) {
            addDistancePoint(cpoint);
        }


    }

    protected boolean onSingleTagInterceptor(Point cpoint) {
        return false;
    }

    protected boolean isGraphicLayerCleanInterceptor() {
        return clickMapState == 1;
    }

    /**
     * Builds the findByGeom request. Without a keyword it identifies by radius and current extent,
     * and sends the filter types only for non-distance searches. With a keyword it finds by name
     * within the filter types. Cut and merge modes replace resTypeId with their fixed lists. For
     * example, begin 20 with limit "20" sends limit 40 and begin 20, and begin 0 marks a first
     * page.
     */
    protected void clickRes(boolean isDistanceFind, double x, double y, String radius, String searchName, String limit) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(searchName)) {
            map.put("searchType", "identify");
            map.put("distance", radius);
            //传当前地图范围
            String mapExtent = ArcgisMapManager.getMapExtent(mapView);
            if (!TextUtils.isEmpty(mapExtent)) {
                map.put("mapExtent", mapExtent);
            }
            // res_zhywq operations always restrict identify searches to TYPE_YWQ.
            if(isOperate("res_zhywq")){
                map.put("resTypeId",GisConstant.TYPE_YWQ);
            }else if (!isDistanceFind) {
                map.put("resTypeId", getResTypeIdParam());
            }
        } else {
            map.put("searchType", "find");
            map.put("keyword", searchName);
            map.put("resTypeId", getResTypeIdParam());

        }

        if(clickMapState == 2){
            map.put("resTypeId", "1111000003,1111000004,1111000002,1111000001,1111092001");
        }else if(clickMapState ==3){
            map.put("resTypeId", "1010100003,1010200001,1010200004,1010200002,1010200003");
        }

        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        map.put("x", StringUtil.double2String(x));
        map.put("y", StringUtil.double2String(y));
        map.put("limit", (begin + Integer.valueOf(limit)) + "");
        map.put("isDesign", getDesignType());
        map.put("begin", begin + "");
        map.put("isGaodeFlag", ShopUtils.isUseBaseAmap() + "");
        getPresenter().findByGeom(map, begin == 0);
    }

    /**
     * Same identify request as a tap, with radius 7 and no type restriction, answered in
     * longPressFindByGeomSuc.
     */
    protected void longPressRes(double x, double y) {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "identify");
        map.put("distance", 7 + "");
        //传当前地图范围
        String mapExtent = ArcgisMapManager.getMapExtent(mapView);
        if (!TextUtils.isEmpty(mapExtent)) {
            map.put("mapExtent", mapExtent);
        }
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        map.put("x", StringUtil.double2String(x));
        map.put("y", StringUtil.double2String(y));
        map.put("limit", (begin + 20) + "");
        map.put("isDesign", getDesignType());
        map.put("begin", begin + "");
        map.put("isGaodeFlag", ShopUtils.isUseBaseAmap() + "");
        getPresenter().longPressFindByGeom(map, begin == 0);
    }

    protected String getResTypeIdParam() {
        // Uses the checked filter chips once the filter list exists, otherwise the type ids of the
        // layers switched on.
        return filterAdapter != null ? filterAdapter.getCheckedRestypeIds() : GisResUtils.getSelectedResTypeIds(mGisResData.getLayers());
    }

    /**
     * @return true 清除了搜索框焦点
     */
    protected boolean cleanClick() {
        // Returns true only when the search panel was open and has now closed. The overlay is
        // cleared unless isGraphicLayerCleanInterceptor holds, which by default keeps the marks
        // while measuring.
        boolean result = false;
        if (search_rll.getVisibility() == View.VISIBLE) {
            begin = 0;
            search_rll.setVisibility(View.GONE);
            searchET.clearFocus();
            KeyBoardUtil.hideSoftInputFromWindow(BaseGisMapActivity.this);
            result = true;
        }
        if (!isGraphicLayerCleanInterceptor()) {
            selectGraphicLayer.removeAll();
        }
        return result;
    }

    protected void markLocation(Point point) {
        // Keeps a single location marker, drawn 23 up so the pin sits on the point. Returns
        // quietly before the map is built.
        if (locationGraphicLayer == null) {
            return;
        }
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(App.getContext().getResources().getDrawable(R.drawable.location));
        pictureMarkerSymbol.setOffsetY(23);
        if (index == 0) {
            Graphic g = new Graphic(point, pictureMarkerSymbol, null, 0);
            index = locationGraphicLayer.addGraphic(g);
        } else {
            Graphic g = new Graphic(point, pictureMarkerSymbol, null, 0);
            locationGraphicLayer.updateGraphic(index, g);
        }
    }

    protected void doLocation() {
        //定位
        try {
            // Starts a location request. A failure is only printed, and the last known location
            // stays in use.
            AMapLocationManager.getInstance().startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 资源图层分组
     */
    protected List<LayerData> layerDatas = new ArrayList<>();

    protected void showFilterDialog() {
        // Groups are built once from the loaded layers and reused on later opens, skipping the
        // pipe-like types listed here. Group order follows HashMap iteration.
        if (layerDatas == null || layerDatas.size() == 0) {
            if (layerDatas == null) {
                layerDatas = new ArrayList<>();
            }
            if (mGisResData != null && mGisResData.getLayers() != null && mGisResData.getLayers().size() > 0) {
                Map<String, List<LayerItem>> layMaps = new HashMap<>();
                LayerItem layerItem;
                List<LayerItem> list;
                for (int a = 0; a < mGisResData.getLayers().size(); a++) {
                    layerItem = mGisResData.getLayers().get(a);
                    if (TextUtils.equals(layerItem.getTypeid(), GisConstant.TYPE_GL)
                            ||TextUtils.equals(layerItem.getTypeid(), "1211100001")
                            ||TextUtils.equals(layerItem.getTypeid(), "1211100002")||
                            TextUtils.equals(layerItem.getTypeid(), "1211192001")||
                            TextUtils.equals(layerItem.getTypeid(), "1211192003")||
                            TextUtils.equals(layerItem.getTypeid(), "1211192002")) {
                        continue;
                    }
                    if (layMaps.containsKey(layerItem.getLayergroup())) {
                        layMaps.get(layerItem.getLayergroup()).add(layerItem);
                    } else {
                        list = new ArrayList<>();
                        list.add(layerItem);
                        layMaps.put(layerItem.getLayergroup(), list);
                    }

                }
                Set<String> keys = layMaps.keySet();
                for (String key : keys) {
                    list = layMaps.get(key);
                    LayerData layerData = new LayerData();
                    layerData.setLayergroup(key);
                    layerData.setLayers(list);
                    layerDatas.add(layerData);
                }
            }
        }

        // The dialog edits the same LayerItem objects held in mGisResData. chooseMap saves those
        // layers, and saveMapFilterSuccess applies them to the map. The last argument is true
        // while the normal base map is the one showing.
        mGisRightOutDialog = new GisRightOutDialog(mContext, layerDatas, new GisRightOutDialog.GisChooseMap() {
            @Override
            public void chooseMap() {
                if (mGisResData != null) {
                    getPresenter().saveMapFilter(mGisResData.getLayers());
                }
            }

            @Override
            public void onBaseMapType(int type) {
                // Type 0 shows normal tiles and type 1 shows satellite. Bases without these layers
                // ignore it.
                if (normalTiledServiceLayer != null) {
                    normalTiledServiceLayer.setVisible(type == 0);
                }
                if (satelliteTiledServiceLayer != null) {
                    satelliteTiledServiceLayer.setVisible(type == 1);
                }
            }

            @Override
            public void showGqfxOccupancy(boolean isShow) {
                if(isShow){
                    getPresenter().queryColorRange();
                    show_occupancy.setVisibility(View.VISIBLE);
                }else {
                    show_occupancy.setVisibility(View.GONE);
                }
            }
        }, satelliteTiledServiceLayer == null || !satelliteTiledServiceLayer.isVisible());
        mGisRightOutDialog.show();
    }

    private GisRightOutDialog mGisRightOutDialog;

    protected void filterMapLayer() {
        ArcgisMapManager.filterMapLayer(resMapServiceLayer, mGisResData.getLayers());
    }

    protected void showRoadInputDialog(InputComfirmDialog.OnListener listener) {
        // Only one input dialog is shown at a time. A new listener is ignored while one is already
        // showing.
        if (mInputComfirmDialog == null || !mInputComfirmDialog.isShowing()) {
            mInputComfirmDialog = new InputComfirmDialog(mContext, listener);
            mInputComfirmDialog.show();
        }
    }

    /**
     * 显示资源详情对话框
     *
     * @param itemBean
     */
    protected void showAroundDialog(GisAroundItemBean itemBean) {
        // Only one detail dialog is shown at a time. A resource whose coordinates do not parse as
        // numbers is refused with a toast.
        if (gisAroundDialog != null && gisAroundDialog.isShowing()) {
            return;
        }
        try {
            Double.valueOf(itemBean.getX());
            Double.valueOf(itemBean.getY());
        } catch (Exception e) {
            ToastUtil.show(mContext, R.string.location_no);
            return;
        }

        GisResUtils.toGisAround(mapView, selectGraphicLayer, itemBean);
        // Correction modes use the pick here. Mode 2 needs a second resource different from the
        // first and then opens section creation between the two, and mode 3 passes it to
        // handleDesignAddLine. Resources without a resid fall through to the normal flow.
        if (!TextUtils.isEmpty(itemBean.getResid())) {
            if (isShowRectification == 2 || isShowRectification == 3) {
                if (isShowRectification == 2) {
                    if (lastGisAroundItemBean != null) {
                        if (TextUtils.equals(itemBean.getResid(), lastGisAroundItemBean.getResid())) {
                            ToastUtil.show("请选择不同的资源");
                            return;
                        }
                        ShopUtils.addSection(mActivity, ADD_POINT, sectionSortItem.getCode(), lastGisAroundItemBean, itemBean);
                    }
                } else if (isShowRectification == 3) {
                    handleDesignAddLine(itemBean);
                }

                return;
            }
        }
        // Tap modes act on the pick instead of opening the dialog. Cut checks operation "4" and
        // then asks for the section's AZ points. Merge checks the point, and mode 4 hands it to
        // dialogBtnClickOnUseOld.
        if (clickMapState == 2) {
            getCorrigendumManager().checkOpt("4", itemBean.getResTypeId(), itemBean.getResid(), itemBean.getName(), itemBean.getRegion(), itemBean.getMntStateId(), () -> {
                getPresenter().getAZPointResOfFacilitySect(itemBean);
            });
            return;
        } else if (clickMapState == 3) {
            getPresenter().checkPointEnableCutOver(itemBean);
            return;
        } else if (clickMapState == 4) {
            dialogBtnClickOnUseOld(itemBean);
            return;
        } else if (clickMapState == 5) {
            //请选择支撑设施
            if (!filterItemByTypes(Arrays.asList(itemBean), GisConstant.TYPE_DG, GisConstant.TYPE_YS, GisConstant.TYPE_CD, GisConstant.TYPE_BS, GisConstant.TYPE_RJ).isEmpty()) {
                // The first valid facility is cloned as the start after checkOpt "7". The second
                // one requests routes between the two, and checkRanging(1) then leaves the mode.
                if (lastGisAroundItemBean == null) {
                    getCorrigendumManager().checkOpt("7", itemBean.getResTypeId(), itemBean.getResid(), itemBean.getName(), itemBean.getRegion(), itemBean.getMntStateId(), () -> {
                        lastGisAroundItemBean = itemBean.clone();
                        ToastUtil.show("请选择下一个支撑设施");
                    });
                } else {
                    getPresenter().searchRoute(lastGisAroundItemBean, itemBean);
                    checkRanging(1);
                }
            } else {
                ToastUtil.show("请选择一个支撑设施");
            }
            return;
        }

        gisAroundDialog = new GisAroundDialog(mContext, itemBean, new GisAroundDialog.OnListener() {
            @Override
            public void delete(GisAroundItemBean bean) {
                // Typed resources other than TYPE_GLD take the design delete path. TYPE_GLD or
                // untyped ones get the cable delete choice dialog, which stays open over this one.
                if (!TextUtils.isEmpty(bean.getResTypeId())
                        && !TextUtils.equals(GisConstant.TYPE_GLD, bean.getResTypeId())) {
                    dismissGisAroundDialog();
                    dialogBtnClickOnDeleteDesignRes(bean);
                } else {
                    showCableDelDialog(bean);
                }
            }

            @Override
            public void useOld(GisAroundItemBean bean) {
                dismissGisAroundDialog();
                dialogBtnClickOnUseOld(bean);
            }

            @Override
            public void deleteDesignRes(GisAroundItemBean bean) {
                dismissGisAroundDialog();
                dialogBtnClickOnDeleteDesignRes(bean);
            }

            @Override
            public void onMark(GisAroundItemBean bean) {
                dismissGisAroundDialog();
                showMarkDialog(bean);
            }

            @Override
            public void onTakePhoto(GisAroundItemBean bean) {
                // Photos are offered only for resources with an id. Loaded attachments are passed
                // as JSON, or an empty string when none were loaded.
                if (bean != null && !TextUtils.isEmpty(bean.getResid())) {
                    ActivityJumper.toGisAddPic(BaseGisMapActivity.this, REQUEST_CODE_TAKE_PHOTO, bean,
                            imgList == null ? "" : JsonUtil.toJson(imgList));
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onResDetail() {
                ShopUtils.goResDetails(itemBean.getResTypeId(), itemBean.getResid());
            }

            @Override
            public void goHere() {
                double x = Double.parseDouble(itemBean.getX());
                double y = Double.parseDouble(itemBean.getY());
                ZteNavigation.startNavigation(mActivity, y, x);
            }

            @Override
            public void onSurvey() {
                // Uses the same base-map conversion as taps before opening the survey with the
                // current extent.
                String mapExtent = ArcgisMapManager.getMapExtent(mapView);
                double x = Double.parseDouble(itemBean.getX());
                double y = Double.parseDouble(itemBean.getY());
                if (ShopUtils.isUseBaseAmap()) {
                    ZTECoordinateConverter.ZTEPoint point = null;
                    if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                        point = ZTECoordinateConverter.gcMcToGXYDMC(x, y);
                    } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                        point = ZTECoordinateConverter.gcMcToBDMC(x, y);
                    }
                    if (point != null) {
                        x = point.getX();
                        y = point.getY();
                    }
                }
                ShopUtils.goGisround(StringUtil.double2String(x), StringUtil.double2String(y), mapExtent, "");
            }

            @Override
            public void onFault(String actionName) {
                dialogBtnClickOnFault(actionName);
            }

            @Override
            public void addRes(String type) {
                dismissGisAroundDialog();
                // Remembers this resource as the first end. The section type menu then sets mode
                // 2, so the next pick completes the section.
                lastGisAroundItemBean = itemBean.clone();
                showsSectionDialog();
            }

            @Override
            public void cancelMark(GisAroundItemBean itemBean) {
                dismissGisAroundDialog();
                dialogBtnCancelMark(itemBean);
            }

            @Override
            public void createBuilding(GisAroundItemBean itemBean) {
                //新增楼宇
                ActivityJumper.toGisTraceActivity(1, itemBean, getWoId(),
                        isOperate("kanwu"), entity == null ? "" : entity.getOrderId());
            }

            @Override
            public void modifyObd(GisAroundItemBean itemBean) {
                showSelectObdInfoDialog(itemBean);
            }

            @Override
            public void modifyObdSplitLevel(GisAroundItemBean itemBean, String level) {
                modifyObdLevel(itemBean, level);
            }

            @Override
            public void onBbdEqpPortCascade(OBDParentInfoBean obdParentInfoBean) {
                ActivityJumper.toObdEqpPortCascade(obdParentInfoBean);
            }

            @Override
            public void onSectionalView(GisAroundItemBean itemBean) {
                ShopUtils.buildingSectionalView(itemBean.getResTypeId(), itemBean.getResid());
            }

            @Override
            public void onBuildingAddress(GisAroundItemBean itemBean) {
                ShopUtils.buildingAddress(getWoId(), itemBean.getResTypeId(), itemBean.getResid(),itemBean.getX(),itemBean.getY());
            }

            @Override
            public void modifyBorder(GisAroundItemBean itemBean) {
                modifyBorderOpt(itemBean);
            }

            @Override
            public void deleteRes(GisAroundItemBean itemBean) {
                deleteGisRes(itemBean);
            }

            @Override
            public void onTopologicallView(GisAroundItemBean itemBean) {
                ActivityJumper.toTopologicalGraphActivity(itemBean.getResid(), itemBean.getName());
            }

            @Override
            public void terDetail(GisAroundItemBean itemBean) {
                ActivityJumper.toStActivity(itemBean.getResid(), itemBean.getResTypeId());
            }

            @Override
            public void onTopologicallBoxView(GisAroundItemBean itemBean) {
                ActivityJumper.toTopologicalGraphBoxActivity(itemBean.getResid(), itemBean.getName());
            }

            @Override
            public void onBoxResCover(GisAroundItemBean bean) {//箱体资源 覆盖范围查询
                Map<String, Object> map = new HashMap<>();
                map.put("resId", itemBean.getResid());
                map.put("remark", itemBean.getNo());
                getPresenter().queryBoxType(map);
            }
        });

        // The layer of the shown type is switched on so the resource stays visible behind the
        // dialog.
        showResTypeLayer(itemBean.getResTypeId());
        gisAroundDialog.show();
        // Extra details are loaded by shape or type, and the matching callbacks update the open
        // dialog. Polylines get their lines and the listed box types get cables and port use.
        // Facilities get cables or ODF lists, splitters get parent info and buildings get
        // addresses. TYPE_GFQX and TYPE_DMTX also get covered buildings.
        if (TextUtils.equals(itemBean.getShape(), "Polyline")) {//管段
            queryPipeListInfo(itemBean.getResid(), itemBean.getResTypeId(), 0);
        } else if (TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_GFQX) || TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_GZDH)) {
            getCableListInfoByDeviceId(itemBean.getResid());
            if(TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_GFQX))
            {
                getPresenter().getTerminalUtilizationNew(itemBean.getResid(),itemBean.getResTypeId());
                Map<String, Object> map = new HashMap<>();
                map.put("resId", itemBean.getResid());
                map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
                getPresenter().queryCoveringBuilding(map);
            }
        } else if (TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_RJ)) {
            getCableListByFacilityId(itemBean.getResid());
        } else if (TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_JF)) {
            getODFListByFacilityId(itemBean.getResid());
        } else if (TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_FGQ)) {//分光器
            getObdParentInfo(itemBean.getResid());
        }else if(TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_LY)){//楼宇
            getBuildRelAddressInfo(itemBean);
        }else if(TextUtils.equals(itemBean.getTypeId(), GisConstant.TYPE_DMTX)){
            Map<String, Object> map = new HashMap<>();
            map.put("resId", itemBean.getResid());
            map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
            getPresenter().queryCoveringBuilding(map);
        }


        // Attachments load only for resources that have both a name and an id.
        if (!TextUtils.isEmpty(itemBean.getName()) && !TextUtils.isEmpty(itemBean.getResid())) {
            getFileRel(itemBean.getResid());
        }
    }

    /**
     * 光缆段删除对话框
     */
    private void showCableDelDialog(GisAroundItemBean bean) {
        new GisCableDelDialog(this, new GisCableDelDialog.OnListener() {
            @Override
            public void onDelCable() {
                // A section of this work order in maintenance state "100373" is removed directly,
                // or rolled back in kanwu mode. Any other section goes through checkOpt "2". The
                // rollback and checkOpt callbacks end in deleteCableSectionSuc.
                if (TextUtils.equals(getWoId(), bean.getWoid())
                        && TextUtils.equals(bean.getMntStateId(), "100373")) {
                    if (isOperate("kanwu")) {
                        getCorrigendumManager().generalKwResRollback(bean.getId(), bean.getResTypeId(), () -> {
                            deleteCableSectionSuc();
                        });
                    } else {
                        deleteCableSection(bean);
                    }
                } else {
                    getCorrigendumManager().checkOpt("2", GisConstant.TYPE_GLD, bean.getId(), bean.getName(), bean.getRegion(), bean.getMntStateId(), () -> {
                        deleteCableSectionSuc();
                    });
                }
            }

            @Override
            public void onDelCableInfo() {
                delCablePipeLineRel(bean);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Empty by default. The cable delete check compares a section's work order against this value.
     */
    protected String getWoId(){
        return "";
    }

    /**
     * 地图资源新增管线
     *
     * @param itemBean
     */
    protected void handleDesignAddLine(GisAroundItemBean itemBean) {

    }

    /**
     * 管线资源删除
     */
    protected void dialogBtnClickOnDeleteDesignRes(GisAroundItemBean itemBean) {

    }

    /**
     * 管线资源使用原路由
     */
    protected void dialogBtnClickOnUseOld(GisAroundItemBean itemBean) {

    }

    protected void dialogBtnCancelMark(GisAroundItemBean itemBean) {

    }

    protected void modifyBorderOpt(GisAroundItemBean itemBean) {
        // After checkOpt "6" runs its callback, border editing opens, and its return refreshes the
        // map through onActivityResult.
        getCorrigendumManager().checkOpt("6", itemBean.getResTypeId(), itemBean.getResid(), itemBean.getName(), itemBean.getRegion(), itemBean.getMntStateId(), () -> {
            ActivityJumper.modifyBorder(BaseGisMapActivity.this, REQUEST_CODE_MODIFY_BORDER, itemBean);
        });
    }

    protected void modifyObdLevel(GisAroundItemBean itemBean, String slitLevel) {
        // Skipped without a resource id or a level.
        if (itemBean == null || TextUtils.isEmpty(itemBean.getResid()) || TextUtils.isEmpty(slitLevel)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", itemBean.getResid());
        map.put("split", slitLevel);
        getPresenter().modifyObdSplitLevel(map);
    }

    protected void getBuildRelAddressInfo(GisAroundItemBean itemBean) {
        if (itemBean == null || TextUtils.isEmpty(itemBean.getResid())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", itemBean.getResid());
        getPresenter().getBuildRelAddressInfo(map);
    }


    /**
     * OBD picker being shown. The OLT/OBD and port replies fill it, and they are dropped while it
     * is null.
     */
    protected SelectObdInfoDialog.Builder builder;

    protected void getEqpPortList(AroundOltAndObdBean aroundOltAndObdBean) {
        if (aroundOltAndObdBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", aroundOltAndObdBean.getId());
        map.put("specId", aroundOltAndObdBean.getSpecId());
        getPresenter().getEqpPortList(map);
    }

    /**
     * 选择obd 对话框
     *
     * @param itemBean
     */
    protected void showSelectObdInfoDialog(GisAroundItemBean itemBean) {
        // Shows the picker first and then queries nearby OLT/OBD so the reply can fill it. Picking
        // one loads its ports, and confirming sends the new parent with the chosen port.
        builder = new SelectObdInfoDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setSelectRegionListener(new SelectObdInfoDialog.SelectObdInfoListener() {
                    @Override
                    public void selectOltAndObd(AroundOltAndObdBean aroundOltAndObdBean) {
                        getEqpPortList(aroundOltAndObdBean);
                    }

                    @Override
                    public void modifyObdParentInfo(AroundOltAndObdBean aroundOltAndObd, EqpPortBean eqpPort) {
                        modifyObdParentInfoRequest(itemBean, aroundOltAndObd, eqpPort);
                    }
                });
        builder.show();
        queryAroundOltAndObdByGeom(itemBean);
    }

    @Override
    public void queryAroundOltAndObdByGeomSuc(List<AroundOltAndObdBean> aroundOltAndObdBean) {
        if (builder != null) {
            builder.setAroundOltAndObd(aroundOltAndObdBean);
        }
    }

    @Override
    public void getEqpPortListSuc(List<EqpPortBean> list) {
        if (builder != null) {
            builder.setEqpPort(list);
        }
    }

    /**
     * 查询端口利用率颜色区间
     */

    @Override
    public void queryColorRangeSuc(List<QueryColorRangeBean> list) {
        // Fills the legend from the first three ranges, so the list must hold at least three. The
        // last label includes its upper bound (<=), while the other two exclude it.
        super.queryColorRangeSuc(list);
        KLog.d(list.size());
        putilization1.setText(list.get(0).getRange1()+"%<=端口利用率<"+list.get(0).getRange2()+"%");
        putilization2.setText(list.get(1).getRange1()+"%<=端口利用率<"+list.get(1).getRange2()+"%");
        putilization3.setText(list.get(2).getRange1()+"%<=端口利用率<=" +list.get(2).getRange2()+"% ");
    }

    /**
     * 根据经纬度查询 OBD
     *
     * @param itemBean
     */
    protected void queryAroundOltAndObdByGeom(GisAroundItemBean itemBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        // The OBD level chosen in the open detail dialog narrows the query.
        if (gisAroundDialog != null) {
            map.put("gradeId", gisAroundDialog.getObdLevel());
        }
        map.put("x", itemBean.getX());
        map.put("y", itemBean.getY());
        getPresenter().queryAroundOltAndObdByGeom(map);
    }

    protected void getObdParentInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getPresenter().getObdParentInfo(map);
    }

    /**
     * 处理 校正、勘察、管理 事件
     *
     * @param actionName
     */
    protected void dialogBtnClickOnFault(final String actionName) {
        // The action name is matched against string resources. For correction, after checkOpt "8"
        // the user chooses between moving the resource to the current fix, sent at once, or
        // tapping a new spot, which sets mode 1 and is finished in doRectification.
        if (TextUtils.equals(getString(R.string.rectification), actionName)) {
            getCorrigendumManager().checkOpt("8", itemBean.getResTypeId(), itemBean.getResid(), itemBean.getName(), itemBean.getRegion(), itemBean.getMntStateId(), () -> {
                dismissGisAroundDialog();
                new AlertDialog.Builder(this)
                        .setTitle("请问将资源纠偏到当前位置，还是手动选择新的位置？")
                        .setPositiveButton("当前位置", (dialogInterface, i) -> {
                            if (locationPoint == null) {
                                ToastUtil.show("位置信息不能为空");
                                return;
                            }
                            if (entity == null) {
                                entity = new SearchGisPerimeterEntity();
                            }
                            rectificationX = StringUtil.double2String(locationPoint.getX());
                            rectificationY = StringUtil.double2String(locationPoint.getY());
                            entity.setX(StringUtil.double2String(locationPoint.getX()));
                            entity.setY(StringUtil.double2String(locationPoint.getY()));
                            entity.setResId(itemBean.getResid());
                            // The resource type is sent with any "gis" text removed, so "gis123"
                            // becomes "123".
                            entity.setResTypeId(itemBean.getResTypeId().replace("gis", ""));
                            entity.setResNo(itemBean.getNo());
                            entity.setResName(itemBean.getName());
                            entity.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
                            getPresenter().resXYGISCollect(entity);
                        })
                        .setNeutralButton("手动选择", (dialogInterface, i) -> {
                            isShowRectification = 1;
                            ToastUtil.show("请选择新的位置");
                        }).show();
            });
        } else if (TextUtils.equals(getString(R.string.prospecting), actionName)) {
            // Prospecting needs both an entity and a selected resource.
            if (entity == null || itemBean == null) {
                return;
            }
            ShopUtils.goProspect(entity.getOrderId(), entity.getResId(), entity.getResTypeId(), itemBean.getX(), itemBean.getY());
        } else if (TextUtils.equals(getString(R.string.manage), actionName)) {
            if (itemBean == null) {
                return;
            }
            String orderId = (entity == null) ? "" : entity.getOrderId();
            String x, y;
            // Area resources use the tapped spot rather than their stored point.
            if (itemBean.isAreaRes()) {
                x = pointx;
                y = pointy;
            } else {
                x = itemBean.getX();
                y = itemBean.getY();
            }

            selectSort(orderId, x, y);
        }
    }

    protected void showsSectionDialog() {
        // Picking a type enters mode 2. The next picked resource completes the section in
        // showAroundDialog using this type's code.
        sectionSortItems = new ArrayList<>();
        sectionSortItems.add(new SortItemBean("1111000001", "管道段"));
        sectionSortItems.add(new SortItemBean("1111000002", "杆路段"));
        sectionSortItems.add(new SortItemBean("1111000003", "引上段"));
        sectionSortItems.add(new SortItemBean("1111000004", "直埋段"));
        sectionSortItems.add(new SortItemBean("1121000002", "光缆段"));

        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选择线段的类型")
                .setList(sectionSortItems)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        isShowRectification = 2;
                        sectionSortItem = sectionSortItems.get(position);
                        ToastUtil.show("请选择另一个资源");
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    @Override
    public void startGisCutPreAddPoint(GisAroundItemBean surplusItemBean, AZBean azBean) {
        // Holds the section and its AZ points for the cut. Choosing a facility type sets
        // truncSortItem, so the next tap in cut mode asks to place that facility there.
        currentCutItemBean = surplusItemBean;
        currentCutAzBean = azBean;
        ArrayList<SortItemBean> sorts = new ArrayList<>(); // 替换后的设施资源类型   截断后的站点设施
        sorts.add(new SortItemBean("1010100003", "人手井"));
        sorts.add(new SortItemBean("1010200001", "电杆"));
        sorts.add(new SortItemBean("1010200003", "撑点"));
        sorts.add(new SortItemBean("1010200004", "标石"));
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选择对应的截断设施")
                .setList(sorts)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        truncSortItem = sorts.get(position);
                        showToast("请在要截断的位置选点");
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    @Override
    public void startGisMergePre(GisAroundItemBean surplusItemBean, JsonArray resArray) {
        // After checkOpt "5" and confirmation, sends the resources at indexes 0 and 4 of resArray
        // as the pair to merge. A shorter array or missing fields end in the catch with a toast.
        getCorrigendumManager().checkOpt("5", surplusItemBean.getResTypeId(), surplusItemBean.getResid(), surplusItemBean.getName(), surplusItemBean.getRegion(), surplusItemBean.getMntStateId(), () -> {
            new MessageDialog.Builder(mActivity)
                    .setTitle("提示")
                    .setMessage("是否确认进行支撑段合并？")
                    .setCancel("取消")
                    .setConfirm("确定")
                    .setListener(dialog -> {
                        try {
                            String resId1 = resArray.get(0).getAsJsonObject().get("RES_ID").getAsString();
                            String resTypeId1 = resArray.get(0).getAsJsonObject().get("RES_TYPE_ID").getAsString();
                            String resId2 = resArray.get(4).getAsJsonObject().get("RES_ID").getAsString();
                            String resTypeId2 = resArray.get(4).getAsJsonObject().get("RES_TYPE_ID").getAsString();

                            SearchGisPerimeterEntity entity1 = new SearchGisPerimeterEntity();
                            entity1.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
                            entity1.setResId(resId1);
                            entity1.setResTypeId(resTypeId1);
                            entity1.setResId2(resId2);
                            entity1.setResTypeId2(resTypeId2);
                            getPresenter().qryGisResInfoByResId2AndMerge(entity1, resArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("合并校验数据异常");
                        }
                    }).show();
        });

    }

    /**
     * 支撑段定位交互
     */
    private void showTruncConfirmDialog() {
        // On confirm, opens the add screen for the chosen type at the tapped spot with
        // ADD_POINT_SECT. Its result or event then completes the cut.
        TipsDialog tipsDialog = new TipsDialog(mContext, "确认在此处新建" + truncSortItem.getName());
        tipsDialog.setCancelBtnVisible(View.VISIBLE);
        tipsDialog.show();
        tipsDialog.setListener(new TipsDialog.OnListener() {
            @Override
            public void onSure() {
                String sectPointType = truncSortItem.getCode();
                String orderId = entity == null ? "" : entity.getOrderId();
                // 跳转到新增站点  界面
                GisResUtils.goResList(mActivity, ADD_POINT_SECT, orderId, pointx, pointy, sectPointType);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void mergeSuccess() {
        // Clears the highlights and redraws the map; kanwu mode also archives.
        if (selectGraphicLayer != null) {
            selectGraphicLayer.removeAll();
        }
        showToast("支撑段合并完成");
        refreshMap();
        if(isOperate("kanwu")){
            getCorrigendumManager().generalKwResArchive();
        }
    }

    /**
     * 支撑段截断完成,直接刷新地图
     */
    @Override
    public void truncateSectSuccess() {
        if (selectGraphicLayer != null) {
            selectGraphicLayer.removeAll();
        }
        showToast("支撑段截断完成");
        refreshMap();
        truncSortItem = null;
        if(isOperate("kanwu")){
            // In kanwu mode, the pipelines of the new facility are fetched so
            // getPipelineListByResIdSuc can record them.
            getPresenter().getPipelineListByResId(cutAddDesignBean);
        }
    }

    @Override
    public void getPipelineListByResIdSuc(List<String> resIds, List<String> resTypeIds, List<String> resNames) {
        if (isOperate("kanwu")) {
            // resIds, resTypeIds and resNames are parallel lists. After the members are saved, the
            // whole set is archived and then each id with the type at the same index.
            getCorrigendumManager().saveResMember("1", resIds, resTypeIds, resNames, () -> {
                getCorrigendumManager().generalKwResArchive();
                for (int i = 0; i < resIds.size(); i++) {
                    getCorrigendumManager().generalKwResArchive(resIds.get(i), resTypeIds.get(i), "1");
                }
            });
        }
    }

    @Override
    public void qryRoleSuccess(List<RoleBean> roles) {
        // Tags the cut and merge buttons with true when any role has the listed id, stopping at
        // the first match.
        new Thread(() -> {
            for (RoleBean role : roles) {
                if ("12345678".equals(role.getRoleId())) {
                    btnCut.setTag(true);
                    btnMerge.setTag(true);
                    break;
                }
            }
        }).start();
    }

    protected void showSearchGis() {
        // Opens the dialog only for plain or kanwu entities, but centres the map on any selected
        // resource that has coordinates.
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.getType()) || TextUtils.equals(entity.getType(), "kanwu")) {
            if (itemBean != null) {
                showAroundDialog(itemBean);
            }
        }
        if (itemBean != null && !TextUtils.isEmpty(itemBean.getX()) && !TextUtils.isEmpty(itemBean.getY())) {
            ArcgisMapManager.setMapExtent(mapView, new Envelope(Double.parseDouble(itemBean.getX()), Double.parseDouble(itemBean.getY()),
                    Double.parseDouble(itemBean.getX()), Double.parseDouble(itemBean.getY())));
        }
    }

    /**
     * 手动选择新位置进行资源纠偏
     */
    protected void doRectification() {
        // Marks the tapped spot. Confirming sends it as the resource's new position, and
        // cancelling removes the mark. Mode 1 stays set until refreshMap resets it.
        Point point = new Point();
        point.setX(Double.parseDouble(pointx));
        point.setY(Double.parseDouble(pointy));
        ArcgisMapManager.displayPoint(selectGraphicLayer, point, R.drawable.wg_icon_mark, 0, 23, null);
        new GisTransferDialog(mContext, new GisTransferDialog.OnListener() {
            @Override
            public void onCancel() {
                selectGraphicLayer.removeAll();
            }

            @Override
            public void onSure() {
                if (entity == null) {
                    entity = new SearchGisPerimeterEntity();
                }
                rectificationX = pointx;
                rectificationY = pointy;
                entity.setX(pointx);
                entity.setY(pointy);
                entity.setResId(itemBean.getResid());
                entity.setResTypeId(itemBean.getResTypeId().replace("gis", ""));
                entity.setResNo(itemBean.getNo());
                entity.setResName(itemBean.getName());
                entity.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
                getPresenter().resXYGISCollect(entity);
            }
        }).show();
    }

    protected void selectSort(String orderid, String x, String y) {
        // Offers four facility types and opens the add screen at x, y with ADD_POINT, whose return
        // refreshes the map.
        sortItemBeans = new ArrayList<>();
        sortItemBeans.add(new SortItemBean("1010100003", "人井"));
        sortItemBeans.add(new SortItemBean("1010200001", "电杆"));
        sortItemBeans.add(new SortItemBean("1010200003", "撑点"));
        sortItemBeans.add(new SortItemBean("1010200004", "标石"));
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选择采集的资源类型")
                .setList(sortItemBeans)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        SortItemBean sortItem = sortItemBeans.get(position);
                        GisResUtils.goResList(mActivity, ADD_POINT, orderid, x, y, sortItem.getCode());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    protected void selectGisAround() {
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选资源点名称")
                .setList(gisAroundItemBeanList)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        // The menu position indexes gisAroundItemBeanList directly.
                        itemBean = gisAroundItemBeanList.get(position);
                        itemBean.setType(entity == null ? "" : entity.getType());
                        if (afterSelectGisAround()) {
                            return;
                        }
                        showAroundDialog(itemBean);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 新建站点  刷新地图接口 落图
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ADD_POINT and border edits refresh the map whatever the result code. A cut facility
        // needs RESULT_OK; it becomes the cut request, and the pending section is cleared so the
        // cut runs once.
        if (requestCode == ADD_POINT || requestCode == REQUEST_CODE_MODIFY_BORDER) {
            refreshMap();
        } else if (requestCode == ADD_POINT_SECT && resultCode == Activity.RESULT_OK) {
            KLog.d("onActivityResult trump : " + data.getDataString());
            String point_resId = data.getStringExtra("resId");//单一设施资源id
            String point_resTypeId = data.getStringExtra("resTypeId");
            String point_resName = data.getStringExtra("resName");
            AddDesignBean addDesignBean = new AddDesignBean();
            addDesignBean.setResId(point_resId);
            addDesignBean.setResTypeId(point_resTypeId);
            addDesignBean.setResName(point_resName);
            addDesignBean.setX(pointx);
            addDesignBean.setY(pointy);
            cutAddDesignBean = addDesignBean;
            getPresenter().truncateSect(currentCutItemBean, currentCutAzBean, addDesignBean);
            currentCutItemBean = null;
            currentCutAzBean = null;
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (itemBean == null) {
                return;
            }
            getFileRel(itemBean.getResid());
        }
    }

    protected void setLineData(List<GisAroundItemBean> lineList) {
        // A null or empty list leaves the dialog as it is.
        if (lineList == null || lineList.isEmpty()) {
            return;
        }
        if (gisAroundDialog != null) {
            gisAroundDialog.setLineData(lineList);
        }
    }

    /**
     * 落图  支撑设施关联光缆
     *
     * @param data
     */
    @Override
    public void getCableListByFacilityIdSuc(CableBean data) {
        if (data == null) {
            return;
        }
        // Flattens each cable's inner list and then appends the head list. Cables with no inner
        // items add nothing.
        List<GisAroundItemBean> list = new ArrayList<>();
        List<GisAroundItemBean> listA;
        if (data.getCableList() != null) {
            for (GisAroundItemBean itemBean : data.getCableList()) {
                listA = itemBean.getList();
                if (listA == null || listA.isEmpty()) {
                    continue;
                }
                list.addAll(listA);
            }
        }
        if (data.getHeadList() != null) {
            list.addAll(data.getHeadList());
        }
        setLineData(list);
    }

    /**
     * 选择对应的管线或者段,进行点击后的处理
     *
     * @param data
     */
    @Override
    public void queryPipeListInfoSuc(List<GisAroundItemBean> data, int type) {
        // Type 2, from the search list, fits the view to the lines and draws them once the timer
        // fires, after the extent change. Other types feed the open dialog.
        if (type == 2) {
            if (data == null || data.size() == 0) {
                showToast("无坐标信息");
                return;
            }
            Envelope lineEnvelop = GisResUtils.getEnvelopeByLines(data);
            if (lineEnvelop != null) {
                ArcgisMapManager.setMapExtent(mapView, lineEnvelop);
            }

            getRxTimerUtil().timer(1, o -> {
                List<Point> points;
                for (GisAroundItemBean lbItem : data) {
                    points = GisResUtils.getPoints(lbItem);
                    ArcgisMapManager.drawLine(selectGraphicLayer, points, getResources().getColor(R.color.colorFFB70A));
                }
            });

        } else {
            setLineData(data);

        }

    }


    @Override
    public void qryGisPipeLineSuccess() {

    }

    @Override
    public void getCableListInfoByDeviceIdSuc(List<GisAroundItemBean> data) {
        setLineData(data);
    }

    /**
     * 端口利用信息查询
     *
     * @param terminalsUtilizationBean
     */
    @Override
    public void getTerminalUtilizationNewSuc(TerminalsUtilizationBean terminalsUtilizationBean) {
        if (gisAroundDialog != null) {
            gisAroundDialog.setUtilization(terminalsUtilizationBean);
        }
    }

    @Override
    public void getODFListByFacilityIdSuc(List<GisAroundItemBean> data) {
        setLineData(data);
    }

    /**
     * 地图资源附件
     *
     * @param data
     */
    @Override
    public void getFileRelSuc(List<FileBean> data) {
        // The list is stored even when empty, so the photo screen gets the latest set. The dialog
        // shows only the first file's URL.
        imgList = data;
        if (data == null || data.isEmpty()) {
            return;
        }
        FileBean fileBean = data.get(0);
        if (fileBean == null || TextUtils.isEmpty(fileBean.getUrl())) {
            return;
        }
        if (gisAroundDialog != null) {
            gisAroundDialog.setImgUrl(fileBean.getUrl());
        }
    }


    @Override
    public void getResultForPoiSuc(GisAroundForPoiBean gisAroundForPoiBean) {
        // Null results hide the panel. Otherwise the adapter gets the last fix, and picking a
        // place closes the panel and moves the map to it.
        if (gisAroundForPoiBean == null || gisAroundForPoiBean.getResult() == null) {
            return;
        }
        List<GisAroundPoiItemBean> searchBeans = gisAroundForPoiBean.getResult().getResults();
        if (searchBeans == null) {
            search_rll.setVisibility(View.GONE);
            return;
        }
        gisAroundPoiAdapter = new GisAroundPoiAdapter(searchBeans);
        gisAroundPoiAdapter.setLocationPoint(locationPoint);
        searchRV.setAdapter(gisAroundPoiAdapter);
        gisAroundPoiAdapter.setOnItemClickListener((adapter, view, position) -> {
            search_rll.setVisibility(View.GONE);
            GisAroundPoiItemBean itemBean = gisAroundPoiAdapter.getItem(position);
            GisResUtils.toGisAround(mapView, selectGraphicLayer, itemBean);
        });
        isShowSearchResult();
    }

    protected void queryPipeListInfo(String resId, String resTypeId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("resId", resId);
        map.put("resTypeId", resTypeId);
        getPresenter().queryPipeListInfo(map, type);
    }

    protected void delCablePipeLineRel(GisAroundItemBean itemBean) {
        if (itemBean == null || TextUtils.isEmpty(itemBean.getCrid())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("resId", itemBean.getCrid());
        getPresenter().delCablePipeLineRel(map);
    }

    protected void deleteCableSection(GisAroundItemBean itemBean) { //支撑段
        Map<String, Object> map = new HashMap<>();
        map.put("resId", itemBean.getId());
        map.put("resTypeId", GisConstant.TYPE_GLD);
        map.put("regionId", itemBean.getRegion());
        getPresenter().deleteCableSection(map);

    }


    protected void getFileRel(String resId) {
        Map<String, String> map = new HashMap<>();
        map.put("resId", resId);
        getPresenter().getFileRel(map);
    }

    protected void getResultForPoi() {
        // Always asks for the first 20 places; map search has no paging.
        Map<String, String> map = new HashMap<>();
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        map.put("keyword", searchET.getText().toString());
        map.put("limit", "20");
        map.put("begin", "0");
        getPresenter().getResultForPoi(map);
    }


    private void showMarkDialog(GisAroundItemBean itemBean) {
        InputDialog inputDialog = new InputDialog(mContext, getResources().getString(R.string.add_mark));
        inputDialog.setListener(new InputDialog.OnListener() {
            @Override
            public void onSure(String content) {
                addMarkReq(content, itemBean);
            }

            @Override
            public void onCancel() {

            }
        });
        inputDialog.show();
    }

    @Override
    public void addMarkSuccess() {
        ToastUtil.show(R.string.add_mark_success);
    }

    private void addMarkReq(String contenct, GisAroundItemBean itemBean) {
        Map<String, String> map = new HashMap<>();
        map.put("notes", contenct);
        map.put("resId", itemBean.getResid());
        map.put("resTypeId", itemBean.getResTypeId());
        getPresenter().addMark(map);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search panel and resets paging before leaving the screen.
        if (search_rll.getVisibility() == View.VISIBLE) {
            isSearch = false;
            begin = 0;
            searchET.clearFocus();
            search_rll.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    protected void getODFListByFacilityId(String resId) {
        Map<String, String> map = new HashMap<>();
        map.put("facilityId", resId);
        getPresenter().getODFListByFacilityId(map);
    }

    protected void getCableListByFacilityId(String resId) {
        Map<String, String> map = new HashMap<>();
        map.put("resId", resId);
        getPresenter().getCableListByFacilityId(map);
    }

    protected void getCableListInfoByDeviceId(String resId) {
        Map<String, String> map = new HashMap<>();
        map.put("resId", resId);
        getPresenter().getCableListInfoByDeviceId(map);
    }

    /**
     * Measured points in tap order. The last one is the centre for a distance search.
     */
    private ArrayList<Point> rangPointList = new ArrayList<>();
    /**
     * Length of each segment, kept so undo can subtract the last one.
     */
    private ArrayList<Double> distanceList = new ArrayList<>();
    private double totalDistance;// 单位m

    /**
     * 0 enters measuring with an empty readout. Any other value returns to identify mode and drops
     * all multi-step state: measuring, the merge/cut banner, the overlay, the first pick and the
     * chosen cut type. mInputComfirmDialog is only forgotten, not dismissed.
     */
    private void checkRanging(int checked) {
        if (0 == checked) {
            clickMapState =1;
            distanceRl.setVisibility(View.VISIBLE);
            distanceTv.setText("");
        } else {
            clickMapState =0;
            distanceRl.setVisibility(View.GONE);
            distanceSearchTv.setVisibility(View.GONE);
            layoutMerge.setVisibility(View.GONE);
            if (selectGraphicLayer != null) {
                selectGraphicLayer.removeAll();
            }
            totalDistance = 0;
            ocShowList.clear();
            distanceList.clear();
            rangPointList.clear();
            mInputComfirmDialog = null;
            inputName = "";
            lastGisAroundItemBean = null;
            truncSortItem = null;
        }
    }

    /**
     * Graphic ids drawn while measuring, in order: the first point's marker, then a line and a
     * marker for each later point.
     */
    private ArrayList<Integer> ocShowList = new ArrayList<>();

    /**
     * From the second point on, draws the segment to the previous point and adds its length. For
     * example, segments of 120 and 80 show the formatted total of 200. Each point also gets a
     * marker drawn 23 up.
     */
    private void addDistancePoint(Point cpoint) {
        rangPointList.add(cpoint);
        distanceSearchTv.setVisibility(View.VISIBLE);
        if (rangPointList.size() > 1) {
            Point p1 = rangPointList.get(rangPointList.size() - 2);
            Point p2 = rangPointList.get(rangPointList.size() - 1);
            List<Point> line = new ArrayList<>();
            line.add(p1);
            line.add(p2);
            int id1 = ArcgisMapManager.drawLine(selectGraphicLayer, line, getResources().getColor(R.color.colorFFB70A));
            ocShowList.add(id1);
            double distance = MapConfig.getDistance(p1, p2);
            totalDistance += distance;
            KLog.v("totalDistance:" + totalDistance);
            distanceTv.setText(AMapUtil.get10m(totalDistance));
            distanceList.add(distance);
        }
        Point p = rangPointList.get(rangPointList.size() - 1);
        int id = ArcgisMapManager.displayPoint(selectGraphicLayer, p, R.drawable.wg_icon_mark, 0, 23, null);
        ocShowList.add(id);
    }

    /**
     * Undoes the last point by dropping it, subtracting its segment and removing the top two
     * graphics, marker then line. With [m1, l12, m2, l23, m3], undo removes m3 and l23. With one
     * point only, m1 goes.
     */
    private void reCallDitance() {
        if (rangPointList.size() > 0) {
            rangPointList.remove(rangPointList.size() - 1);
        }
        if (distanceList.size() > 0) {
            double distance = distanceList.get(distanceList.size() - 1);
            distanceList.remove(distanceList.size() - 1);
            totalDistance -= distance;
            KLog.v("totalDistance:" + totalDistance);
        }
        if (ocShowList.size() > 0) {
            int id = ocShowList.get(ocShowList.size() - 1);
            selectGraphicLayer.removeGraphic(id);
            ocShowList.remove(ocShowList.size() - 1);
            if (ocShowList.size() > 0) {
                int id1 = ocShowList.get(ocShowList.size() - 1);
                selectGraphicLayer.removeGraphic(id1);
                ocShowList.remove(ocShowList.size() - 1);
            }
        }
        if (distanceList.size() == 0) {
            distanceTv.setText("");
        } else {
            distanceTv.setText(AMapUtil.get10m(totalDistance));
        }
    }


    @Override
    public void getBuildRelAddressInfoSuc(BuildRelAddressBean buildRelAddressBean) {
        if (gisAroundDialog != null && gisAroundDialog.isShowing()) {
            gisAroundDialog.setBuildRelAddress(buildRelAddressBean);
        }
    }

    @Override
    public void getObdParentInfoSuc(OBDParentInfoBean obdParentInfoBean) {
        if (gisAroundDialog != null && gisAroundDialog.isShowing()) {
            gisAroundDialog.setObdInfo(obdParentInfoBean);
        }
    }

    @Override
    public void modifyObdParentInfoSuc() {
        // Reloads the parent info of the current resource so the open dialog shows the new parent.
        getObdParentInfo(itemBean.getResid());
    }


    /**
     * Only the parts that are not null are sent.
     */
    protected void modifyObdParentInfoRequest(GisAroundItemBean gisAroundItemBean, AroundOltAndObdBean oltAndObd, EqpPortBean eqpPort) {
        Map<String, Object> map = new HashMap<>();
        if (gisAroundItemBean != null) {
            map.put("id", gisAroundItemBean.getResid());
        }
        if (oltAndObd != null) {
            map.put("parentId", oltAndObd.getId());
        }
        if (eqpPort != null) {
            map.put("parentPortId", eqpPort.getId());
        }
        getPresenter().modifyObdParentInfo(map);
    }


    /**
     * Created on first use and shared by every checkOpt, archive and rollback call on this screen.
     */
    protected CorrigendumManager getCorrigendumManager() {
        if (corrigendumManager == null) {
            corrigendumManager = new CorrigendumManager(this);
        }
        return corrigendumManager;
    }

    protected void deleteGisRes(GisAroundItemBean bean) {
        // After checkOpt "2" runs its callback, success is reported and the map is refreshed.
        getCorrigendumManager().checkOpt("2", bean.getResTypeId(), bean.getResid(), bean.getName(),
                bean.getRegion(), bean.getMntStateId(), () -> {
                    ToastUtil.show(R.string.del_res_success);
                    refreshMap();
                });
    }

    @Override
    public void searchRouteSuc(List<List<RelocationCableBean.RouteBean>> result) {
        // An empty result gives a toast. An open relocation dialog is kept, and the new result is
        // then ignored.
        if (result == null || result.isEmpty()) {
            showToast("未查到路由信息！");
            return;
        }
        if (relocationCableDialog != null && relocationCableDialog.isShowing()) {
            return;
        }
        relocationCableDialog = new RelocationCableDialog(mContext, result, new RelocationCableDialog.OnListener() {
            @Override
            public void onShowRoute(List<RelocationCableBean.RouteChildPoint> pointList) {
                // Shows one route: clears the overlay, draws the route thicker and fits the view
                // to its points.
                List<Point> list = new ArrayList<>();
                for (int a = 0; a < pointList.size(); a++) {
                    list.add(new Point(pointList.get(a).getX(), pointList.get(a).getY()));
                }
                selectGraphicLayer.removeAll();
                ArcgisMapManager.drawLine(selectGraphicLayer, list, getResources().getColor(R.color.color800080), 8);
                Envelope envelope = GisResUtils.getEnvelopeByPoints(list);
                ArcgisMapManager.setMapExtent(mapView, envelope);
            }

            @Override
            public void onQryCableSection(List<RelocationCableBean.RouteBean> cableRoute) {
                // Occupancy is queried only for the first line element of the route.
                Map<String, Object> params = new HashMap<>();
                for (int a = 0; a < cableRoute.size(); a++) {
                    if (cableRoute.get(a) instanceof RelocationCableBean.RouteChildLine) {
                        RelocationCableBean.RouteChildLine childLine = (RelocationCableBean.RouteChildLine) cableRoute.get(a);
                        params.put("resObjectId", childLine.getResId());
                        params.put("resTypeId", childLine.getResTypeId());
                        break;
                    }
                }
                getPresenter().getOccupyInfo(params);
            }

            @Override
            public void onRelocationCable(List<RelocationCableBean.RouteChildLine> stayRouteList, List<RelocationCableBean.RouteChildLine> newRouteList, List<RelocationCableBean.CableSectionBean> cableSectionBeanList) {
                // The same section list goes into both requests. Stay routes go with the delete
                // and new routes with the add, and batchDelOccupyRoute sends the two together.
                Map<String, Object> delParam = new HashMap<>();
                Map<String, Object> addParam = new HashMap<>();

                List<Map<String, Object>> delSectionList = new ArrayList<>();
                List<Map<String, Object>> stayRoutes = new ArrayList<>();
                List<Map<String, Object>> newRoutes = new ArrayList<>();
                for (int a = 0; a < cableSectionBeanList.size(); a++) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("typeId", cableSectionBeanList.get(a).getSect_type_id());
                    obj.put("resId", cableSectionBeanList.get(a).getSect_id());
                    obj.put("resNo", cableSectionBeanList.get(a).getSect_no());
                    obj.put("resName", cableSectionBeanList.get(a).getSect_name());
                    obj.put("mapId", MapConfig.mapId);
                    obj.put("occupancyStatus", "是");
                    obj.put("SECTID", cableSectionBeanList.get(a).getSect_id());
                    obj.put("SECTTYPEID", cableSectionBeanList.get(a).getSect_type_id());
                    obj.put("resTypeId", cableSectionBeanList.get(a).getSect_type_id());
                    obj.put("lengthField", "LENGTH");
                    delSectionList.add(obj);
                }
                delParam.put("delSectList", delSectionList);
                addParam.put("addSectList", delSectionList);

                for (int a = 0; a < stayRouteList.size(); a++) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("resId", stayRouteList.get(a).getResId());
                    obj.put("resTypeId", stayRouteList.get(a).getResTypeId());
                    obj.put("name", stayRouteList.get(a).getResName());
                    stayRoutes.add(obj);
                }
                delParam.put("routeList", stayRoutes);

                for (int a = 0; a < newRouteList.size(); a++) {
                    Map<String, Object> obj = new HashMap<>();
                    obj.put("resId", newRouteList.get(a).getResId());
                    obj.put("resTypeId", newRouteList.get(a).getResTypeId());
                    obj.put("name", newRouteList.get(a).getResName());
                    newRoutes.add(obj);
                }
                addParam.put("newRouteList", newRoutes);

                getPresenter().batchDelOccupyRoute(delParam, addParam);
            }
        });
        relocationCableDialog.show();
    }

    @Override
    public void getOccupyInfoSuc(List<RelocationCableBean.CableSectionBean> cableSectionBeanList) {
        relocationCableDialog.setCableSections(cableSectionBeanList);
    }

    @Override
    public void relocationCableRouteSuc() {
        // Closes the dialog, clears the route drawing, redraws the map and archives.
        if (relocationCableDialog != null && relocationCableDialog.isShowing()) {
            relocationCableDialog.dismiss();
        }
        if (selectGraphicLayer != null) {
            selectGraphicLayer.removeAll();
        }
        showToast("路由迁改完成");
        refreshMap();
        getCorrigendumManager().generalKwResArchive();
    }

    /**
     * 显示楼宇关联的企业信息
     * @param data
     */
    @Override
    public void queryBuildingDetail(List<BuildingDetailBean> data) {
        // Enterprise details open in a dialog; an empty reply shows a toast instead.
        if(data != null && !data.isEmpty()){
            EnterpriseInfoDialog enterpriseInfoDialog=new EnterpriseInfoDialog(getActivity(),data);
            enterpriseInfoDialog.show();

        }else{
            ToastUtil.show("该楼宇暂无关联企业信息");
        }
    }

    /**
     * 箱体覆盖信息
     * @param boxTypeBean
     */
    @Override
    public void queryBoxType(BoxTypeBean boxTypeBean) {
        // showType "1" opens the building sectional view for the returned id. Anything else lists
        // coverage for the currently selected resource.
        if(boxTypeBean==null  ){
            ToastUtil.show("该箱体暂无覆盖信息");
        }else{
            if(  "1".equals(boxTypeBean.getShowType())){//强制跳转  剖面图
                ShopUtils.buildingSectionalView(GisConstant.TYPE_LY,boxTypeBean.getId());

            }else{
                ShopUtils.buildingCoverList(itemBean.getResTypeId(), itemBean.getResid());
            }
        }
    }

    @Override
    public void saveMapFilterSuccess() {
        // The filter reaches the map only after the server has saved it.
        if(mGisRightOutDialog!=null){
            mGisRightOutDialog.dismiss();
        }
        filterMapLayer();
    }

    @Override
    public void queryCoveringBuilding(List<GisAroundItemBean> aroundItemBeans) {
        if(aroundItemBeans == null || aroundItemBeans.isEmpty()){
            return;
        }
        // Adds the selected resource to the reply so the extent covers it too. When the timer
        // fires, a scale above 6000, or 0, zooms to the default scale on the resource instead.
        // Otherwise every covered building is drawn.
        aroundItemBeans.add(itemBean);
        Envelope lineEnvelop = GisResUtils.getEnvelopeByLines(aroundItemBeans);
        if (lineEnvelop != null) {
            mapView.setExtent(lineEnvelop);

        }

        getRxTimerUtil().timer(1, o -> {
            if (mapView.getScale()>6000||mapView.getScale()==0) {
                double latitude = Double.parseDouble(itemBean.getY());// 纬度
                double longitude = Double.parseDouble(itemBean.getX());// 经度
                Point point = new Point(longitude, latitude);
                mapView.zoomToScale(point,MapConfig.MAP_SCALE_DEFAULT);
            } else {
                for (GisAroundItemBean aroundItem : aroundItemBeans) {
                    GisResUtils.displayRes(selectGraphicLayer, aroundItem);
                }
            }
        });
    }

    @Override
    protected boolean applyEventBus() {
        return true;
    }


    @Override
    public void queryDesignMenuSuc(List<DesignTypeBean> data) {

    }

    @Override
    public void startCreateLine(GisAroundItemBean surplusItemBean, GisAroundItemBean tailItemBean, String designType, String designName) {

    }

    @Override
    public void startAutoCreateLine(String desType, String desName, String x, String y, String x1, String y1, boolean isMerge) {

    }
}
