/*
 * Shows a bottom-sheet dialog for one selected map resource: its name, type, distance, converted
 * coordinates, picture and a set of action buttons. Which buttons appear depends on the item's
 * type, resTypeId, typeId, shape, marked flag and work-order ids, and every click is passed to the
 * caller's OnListener. A swipe list of related items offers per-row delete and detail menus. The
 * caller fills in data that arrives later through setLineData, setImgUrl, setObdInfo,
 * setBuildRelAddress and setUtilization, and calls deleteSuc once a row delete has finished.
 * Dismissal is forwarded to the listener too.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.view.switchbutton.SwitchButton;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisLineAdapter;
import com.selvizo.gis.constant.CorrigendumConstant;
import com.selvizo.gis.context.MapConfig;
import com.socks.library.KLog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The dialog registers itself as its own dismiss listener, so it implements OnDismissListener only
 * to forward dismissal to OnListener.onDismiss.
 */
public final class GisAroundDialog extends BottomBaseDialog<GisAroundDialog> implements DialogInterface.OnDismissListener {

    private TextView surveyTv;
    private ImageView closeIv;
    private TextView goHereTv;
    private TextView goFaultTv;
    private TextView addResTv;
    private TextView goUseOld;
    private AppCompatTextView nameTv;
    private TextView latTv;
    private TextView mark;
    private TextView detailDescTv;
    private View detailLl;
    private View copyLl;
    /**
     * The resource the dialog describes. A null value or an empty name sends onCreateView down the
     * reduced "no detail" layout.
     */
    private GisAroundItemBean mGeomData;
    private TextView tvTypeName;
    private ImageView imgPic;
    private TextView tvDistance;
    private TextView tvTakePhoto;
    private View tv_cancle_mark;
    private TextView tvCreateBuilding;
    private RelativeLayout rlObdInfo;
    private TextView tvObdLevel;
    private TextView tvUplinkEqp;
    private TextView tvUplinkEqpPort;
    private TextView tvObdModify;
    private TextView tvBuildRelAddress;
    private SwitchButton sbObdLevel;
    private TextView tvObdEqp;
    private TextView tvSectionalView;
    private TextView tvBuildingAddress;
    private TextView tvModifyBorder;
    private TextView tvResDelete;
    private TextView tvTopological;
    private TextView tvTopologicalBox;
    private View tvTerDetail;
    private TextView tvGfqxUtill;
    private TextView tvResCover;
    /**
     * Picture path kept by setImgUrl so that tapping the image can open a full preview; while it
     * is empty, tapping does nothing.
     */
    private String url;
    private TextView tvResCoverReport;

    private SwipeRecyclerView swipeRecyclerView;
    private GisLineAdapter gisLineAdapter;
    private boolean mAutoDismiss = true;

    private OnListener mListener;
    /**
     * Adapter position of the row whose delete menu was tapped last; deleteSuc removes this row,
     * so it must not change between the delete request and its success call.
     */
    private int pos;
    /**
     * Parent info stored by setObdInfo; the uplink-port button needs it, with a non-empty pportid,
     * before it will forward a click.
     */
    private OBDParentInfoBean obdParentInfoBean;

    /**
     * Only stores the data and the listener; the views are built later in onCreateView.
     */
    public GisAroundDialog(Context context, GisAroundItemBean geomData, OnListener mListener) {
        super(context);
        this.mGeomData = geomData;
        this.mListener = mListener;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gisaround, null);
        surveyTv = view.findViewById(R.id.survey_tv);
        closeIv = view.findViewById(R.id.close_iv);
        goHereTv = view.findViewById(R.id.goHere_tv);
        goFaultTv = view.findViewById(R.id.goFault_tv);
        addResTv = view.findViewById(R.id.addRes_tv);
        goUseOld = view.findViewById(R.id.goUseOld);
        nameTv = view.findViewById(R.id.name_tv);
        latTv = view.findViewById(R.id.lat_tv);
        mark = view.findViewById(R.id.mark);
        detailDescTv = view.findViewById(R.id.detail_desc_tv);
        detailLl = view.findViewById(R.id.detail_ll);
        copyLl = view.findViewById(R.id.copy_ll);
        tvTypeName = view.findViewById(R.id.tv_type_name);
        imgPic = view.findViewById(R.id.img_pic);
        tvDistance = view.findViewById(R.id.tv_distance);
        tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        tv_cancle_mark = view.findViewById(R.id.tv_cancle_mark);
        tvCreateBuilding = view.findViewById(R.id.tv_create_building);
        rlObdInfo = view.findViewById(R.id.rl_obd_info);
        tvObdLevel = view.findViewById(R.id.tv_obd_level);
        tvUplinkEqp = view.findViewById(R.id.tv_uplink_eqp);
        tvUplinkEqpPort = view.findViewById(R.id.tv_uplink_eqp_port);
        tvObdModify = view.findViewById(R.id.tv_obd_modify);
        tvBuildRelAddress = view.findViewById(R.id.tv_build_rel_address);
        sbObdLevel = view.findViewById(R.id.sb_obd_level);
        tvObdEqp = view.findViewById(R.id.tv_obd_eqp);
        tvSectionalView = view.findViewById(R.id.tv_sectional_view);
        tvBuildingAddress = view.findViewById(R.id.tv_building_address);
        tvModifyBorder = view.findViewById(R.id.tv_modify_border);
        tvResDelete = view.findViewById(R.id.tv_res_delete);
        tvTopological = view.findViewById(R.id.tv_topological_view);
        tvTopologicalBox = view.findViewById(R.id.tv_topological_box_view);
        tvTerDetail = view.findViewById(R.id.tv_ter_detail);
        tvGfqxUtill = view.findViewById(R.id.tv_gfqx_utill);
        tvResCover = view.findViewById(R.id.tv_res_cover);
        tvResCoverReport = view.findViewById(R.id.tv_res_cover_report);

        // Registers this dialog as its own dismiss listener so that any way of closing it reaches
        // OnListener.onDismiss.
        setOnDismissListener(this);

        // The list and its adapter must exist before the caller invokes setLineData or deleteSuc,
        // because both methods skip their work while the adapter is null.
        initLine(view);

        surveyTv.setOnClickListener(view1 -> {
            if (mListener != null) {
                mListener.onSurvey();
            }
        });
        closeIv.setOnClickListener(view12 -> dismiss());
        // Copies whatever latTv currently shows, so it copies an empty string when setLonLat could
        // not produce coordinates.
        copyLl.setOnClickListener(v -> Utils.copyStr(latTv.getText().toString()));
        // Detail only opens for an item that has a name, which matches the condition for the full
        // layout below.
        detailLl.setOnClickListener(v -> {
            if (mGeomData != null && !TextUtils.isEmpty(mGeomData.getName())) {
                if (mListener != null) {
                    mListener.onResDetail();
                }
            }
        });
        goHereTv.setOnClickListener(view13 -> {
            if (mListener != null) {
                mListener.goHere();
            }
        });
        goFaultTv.setOnClickListener(view14 -> {
            KLog.d("action - " + goFaultTv.getText().toString());
            if (mListener != null) {
                // The listener gets the button's current label, so the caller has to tell
                // rectification from manage by that text, which is set further down.
                mListener.onFault(goFaultTv.getText().toString().trim());
            }
        });

        mark.setOnClickListener(view15 -> {
            KLog.d("action - " + mark.getText().toString());
            if (mListener != null) {
                mListener.onMark(mGeomData);
            }
        });

        tvTakePhoto.setOnClickListener(view151 -> {
            if (mListener != null) {
                mListener.onTakePhoto(mGeomData);
            }
        });

        // Full layout for a named item; the else branch further down hides most actions for an
        // unnamed or missing one.
        if (mGeomData != null && !TextUtils.isEmpty(mGeomData.getName())) {
            // A zero or negative distance hides the label as INVISIBLE, which keeps its space in
            // the layout, unlike the GONE used in the no-detail branch.
            if (mGeomData.getDistance() > 0d) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(mContext.getString(R.string.ph_distance, AMapUtil.getKm(mGeomData.getDistance())));
            } else {
                tvDistance.setVisibility(View.INVISIBLE);
            }
            tvTypeName.setText(mContext.getString(R.string.ph_res_type, mGeomData.getTypeName()));
            nameTv.setText(mGeomData.getName());
            setLonLat();
            surveyTv.setText(R.string.res_around);
            goHereTv.setText(R.string.go_here);
            mark.setVisibility(View.VISIBLE);

            imgPic.setOnClickListener(view16 -> toPicPreview());

            // TYPE_XQ items get the create-building, topological and topological-box buttons;
            // TYPE_LY items get the sectional view and, subject to the check below, the building
            // address.
            tvCreateBuilding.setVisibility(TextUtils.equals(GisConstant.TYPE_XQ, mGeomData.getResTypeId()) ? View.VISIBLE : View.GONE);
            tvCreateBuilding.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.createBuilding(mGeomData);
                }
            });

            tvSectionalView.setVisibility(TextUtils.equals(GisConstant.TYPE_LY, mGeomData.getResTypeId()) ? View.VISIBLE : View.GONE);
            tvSectionalView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSectionalView(mGeomData);
                }
            });

            tvTopological.setVisibility(TextUtils.equals(GisConstant.TYPE_XQ, mGeomData.getResTypeId()) ? View.VISIBLE : View.GONE);
            tvTopological.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTopologicallView(mGeomData);
                }
            });

            tvTopologicalBox.setVisibility(TextUtils.equals(GisConstant.TYPE_XQ, mGeomData.getResTypeId()) ? View.VISIBLE : View.GONE);
            tvTopologicalBox.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTopologicallBoxView(mGeomData);
                }
            });

            tvBuildingAddress.setVisibility(TextUtils.equals(GisConstant.TYPE_LY, mGeomData.getResTypeId()) ? View.VISIBLE : View.GONE);
            // TextUtils.equals returns true when both ids are null, so the building-address button
            // stays visible when both ids are missing.
            if (!TextUtils.equals(mGeomData.getDesignWoId(), mGeomData.getWoid())) {
                tvBuildingAddress.setVisibility(View.GONE);
            }

            tvBuildingAddress.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBuildingAddress(mGeomData);
                }
            });

            // Shown only for "design" items that are neither TYPE_XQ nor TYPE_LY; in every other
            // case the button keeps the visibility it has in the layout.
            if (TextUtils.equals(mGeomData.getType(), "design")
                    && !TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_XQ)
                    && !TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_LY)) {
                goUseOld.setVisibility(View.VISIBLE);
                goUseOld.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.useOld(mGeomData);
                    }
                });
            }

            // Picks the fault button's label and icon by type: "caiji" gets rectification,
            // "kancha" is hidden, area resources get manage, and any other item gets
            // rectification, shown only when its shape is "Point".
            if (TextUtils.equals(mGeomData.getType(), "caiji")) {
                goFaultTv.setText(R.string.rectification);
                goFaultTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_move_small), null, null, null);
            } else if (TextUtils.equals(mGeomData.getType(), "kancha")) {
                goFaultTv.setVisibility(View.GONE);
                goFaultTv.setText(R.string.prospecting);
            } else if (mGeomData.isAreaRes()) {
                goFaultTv.setText(R.string.manage);
                goFaultTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_addres), null, null, null);
            } else {
                goFaultTv.setText(R.string.rectification);
                goFaultTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_move_small), null, null, null);
                goFaultTv.setVisibility(TextUtils.equals(mGeomData.getShape(), "Point") ? View.VISIBLE : View.GONE);
            }

            // A design item gets a delete button only when its design work order matches its own
            // work order and its mntStateId equals "100373"; otherwise addResTv keeps its layout
            // visibility.
            if (TextUtils.equals(mGeomData.getType(), "design")) {
                if (TextUtils.equals(mGeomData.getDesignWoId(), mGeomData.getWoid())
                        && TextUtils.equals(mGeomData.getMntStateId(), "100373")) {
                    addResTv.setVisibility(View.VISIBLE);
                    addResTv.setText(R.string.design_delete);
                    addResTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_delete_small), null, null, null);
                    addResTv.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.deleteDesignRes(mGeomData);
                        }
                    });
                }
            } else {
                // For non-design Point items the same button means add resource, and the listener
                // receives its current label text.
                if (TextUtils.equals(mGeomData.getShape(), "Point")) {
                    addResTv.setVisibility(View.VISIBLE);
                    addResTv.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.addRes(addResTv.getText().toString().trim());
                        }
                    });
                }
            }

            // The cancel-mark button appears only for an item that is already marked.
            if (mGeomData.isMarked()) {
                tv_cancle_mark.setVisibility(View.VISIBLE);
                tv_cancle_mark.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.cancelMark(mGeomData);
                    }
                });
            } else {
                tv_cancle_mark.setVisibility(View.GONE);
            }
            // Needs both a TYPE_GFQX resTypeId and the CommonConfig.SNAQI_SHOW flag; its text is
            // filled in later by setUtilization.
            tvGfqxUtill.setVisibility(TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_GFQX) && CommonConfig.SNAQI_SHOW ?
                    View.VISIBLE : View.GONE);

            // The splitter-level switch and uplink labels in this block only receive data once
            // setObdInfo is called.
            if (TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_FGQ)) {//分光器类型
                rlObdInfo.setVisibility(View.VISIBLE);
                tvObdModify.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.modifyObd(mGeomData);
                    }
                });
                tvObdEqp.setOnClickListener(v -> {
                    // Until setObdInfo has stored parent info with a port id, a tap only shows a
                    // toast.
                    if (obdParentInfoBean == null || TextUtils.isEmpty(obdParentInfoBean.getPportid())) {
                        ToastUtil.show(R.string.no_obd_eqp_port);
                        return;
                    }
                    if (mListener != null) {
                        mListener.onBbdEqpPortCascade(obdParentInfoBean);
                    }
                });
                tvTerDetail.setVisibility(CommonConfig.SNAQI_SHOW ? View.VISIBLE : View.GONE);
                tvTerDetail.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.terDetail(mGeomData);
                    }
                });
            } else {
                tvTerDetail.setVisibility(View.GONE);
                rlObdInfo.setVisibility(View.GONE);
            }

            // Border editing is offered for TYPE_LY, TYPE_XQ and TYPE_YWQ typeIds.
            if (TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_LY)
                    || TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_XQ)
                    || TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_YWQ)) {
                tvModifyBorder.setVisibility(View.VISIBLE);
                tvModifyBorder.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.modifyBorder(mGeomData);
                    }
                });
            } else {
                tvModifyBorder.setVisibility(View.GONE);
            }

            // Resource delete is offered only for items that are not "design" and whose resTypeId
            // CorrigendumConstant.isDelete accepts; design items use the design-delete button
            // above.
            if (!TextUtils.equals(mGeomData.getType(), "design")
                    && CorrigendumConstant.isDelete(mGeomData.getResTypeId())) {
                tvResDelete.setVisibility(View.VISIBLE);
                tvResDelete.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.deleteRes(mGeomData);
                    }
                });
            } else {
                tvResDelete.setVisibility(View.GONE);
            }
            if (TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_LY)) {
                tvResCoverReport.setVisibility(View.VISIBLE);
                // Passes the raw x and y strings, not the converted values shown in latTv.
                tvResCoverReport.setOnClickListener(v ->
                        ShopUtils.resCoverReport(mGeomData.getX(), mGeomData.getY()));
            } else {
                tvResCoverReport.setVisibility(View.GONE);
            }
            // The cover button is offered for TYPE_GFQX and TYPE_DMTX typeIds and goes through the
            // listener, unlike the cover report above, which calls ShopUtils directly.
            if (TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_GFQX) ||
                    TextUtils.equals(mGeomData.getTypeId(), GisConstant.TYPE_DMTX)) {
                tvResCover.setVisibility(View.VISIBLE);
                tvResCover.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onBoxResCover(mGeomData);
                    }
                });
            } else {
                tvResCover.setVisibility(View.GONE);
            }
        } else {
            // No named item: hides the type, picture, distance, photo and every type-specific
            // action, and relabels the fault button as manage.
            rlObdInfo.setVisibility(View.GONE);
            tvTypeName.setVisibility(View.GONE);
            nameTv.setText(R.string.nodetail);
            goFaultTv.setText(R.string.manage);
            goFaultTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_addres), null, null, null);
            detailDescTv.setVisibility(View.GONE);
            imgPic.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
            tvTakePhoto.setVisibility(View.GONE);
            tvCreateBuilding.setVisibility(View.GONE);
            tvSectionalView.setVisibility(View.GONE);
            tvModifyBorder.setVisibility(View.GONE);
            tvResDelete.setVisibility(View.GONE);
            tvTopological.setVisibility(View.GONE);
            tvTopologicalBox.setVisibility(View.GONE);
            tvTerDetail.setVisibility(View.GONE);
            tvResCover.setVisibility(View.GONE);
            tvResCoverReport.setVisibility(View.GONE);

            // Coordinates are still shown when the item has no name.
            setLonLat();
        }

        return view;
    }

    /**
     * Opens the preview with a one-item list at index 0; does nothing until setImgUrl has stored a
     * path.
     */
    private void toPicPreview() {
        if (TextUtils.isEmpty(url)) return;
        ArrayList<String> list = new ArrayList<>();
        list.add(Utils.getUrl(url));
        ActivityJumper.toPicturePreview(list, 0);
    }

    /**
     * Needs both x and y; they are parsed as doubles and passed to the converter in (y, x) order.
     * A "baidu" baseType uses convertBDMCToWgs84, which returns a point, and an "arcgis" baseType
     * uses gxydWebMercatorToWGS84, which returns an array read at [0] and [1]. Any other baseType
     * leaves latTv as it was.
     */
    private void setLonLat() {
        if (!TextUtils.isEmpty(mGeomData.getX()) && !TextUtils.isEmpty(mGeomData.getY())) {
            try {
                if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                    ZTECoordinateConverter.ZTEPoint point = ZTECoordinateConverter.convertBDMCToWgs84(Double.parseDouble(mGeomData.getY()), Double.parseDouble(mGeomData.getX()));
                    latTv.setText(String.format(Locale.getDefault(), "%1$s,%2$s", StringUtil.double2String(point.getX())
                            , StringUtil.double2String(point.getY())));
                } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                    double[] ds = ZTECoordinateConverter.gxydWebMercatorToWGS84(Double.parseDouble(mGeomData.getY()), Double.parseDouble(mGeomData.getX()));
                    latTv.setText(String.format(Locale.getDefault(), "%1$s,%2$s", StringUtil.double2String(ds[0])
                            , StringUtil.double2String(ds[1])));
                }
            } catch (Exception e) {
                e.printStackTrace();
                latTv.setText("");
            }
        } else {
            latTv.setText("");
        }
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Sets up the related-items list. The swipe-menu creator and the menu-click handler must agree
     * on menu indices, because the click handler treats index 0 as delete and index 1 as detail.
     */
    protected void initLine(View view) {
        swipeRecyclerView = view.findViewById(R.id.swipe_recycler_view);
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Runs for each row. The delete item is added first, at index 0, except for TYPE_RJ and
        // TYPE_JF parents. A TYPE_JF "design" parent gets delete only on rows whose work order
        // equals the parent's design work order and whose mntStateId is "100373". Detail is always
        // added last.
        swipeRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            GisAroundItemBean gisAroundItemBean = gisLineAdapter.getItem(position);
            if (!TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_RJ)
                    && !TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_JF)) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setText(R.string.delete);
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setWidth(DimenUtil.dp2px(mContext, 70));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                rightMenu.addMenuItem(deleteItem);
            }
            if (TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_JF)
                    && TextUtils.equals(mGeomData.getType(), "design")) {
                if (TextUtils.equals(mGeomData.getDesignWoId(), gisAroundItemBean.getWoid())
                        && TextUtils.equals(gisAroundItemBean.getMntStateId(), "100373")) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                    deleteItem.setText(R.string.delete);
                    deleteItem.setTextColor(Color.WHITE);
                    deleteItem.setWidth(DimenUtil.dp2px(mContext, 70));
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    deleteItem.setBackground(R.color.red);
                    rightMenu.addMenuItem(deleteItem);
                }
            }
            SwipeMenuItem addItem = new SwipeMenuItem(mContext);
            addItem.setText(R.string.detail);
            addItem.setTextColor(Color.WHITE);
            addItem.setWidth(DimenUtil.dp2px(mContext, 70));
            addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            addItem.setBackground(R.color.color3F6CFA);
            rightMenu.addMenuItem(addItem);
        });

        // For example, a TYPE_RJ parent has only the detail menu at index 0, so the handler
        // returns early instead of reading index 0 as delete. A TYPE_JF parent with a non-matching
        // row does the same, opening TYPE_GPXJ details.
        swipeRecyclerView.setOnItemMenuClickListener((bridge, position) -> {
            // Closes the swiped menu before anything else, so the row is not left open after
            // navigation or deletion.
            bridge.closeMenu();
            GisAroundItemBean gisAroundItemBean = gisLineAdapter.getItem(position);
            if (gisAroundItemBean == null) return;
            if (TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_RJ)) {
                // A row without its own resTypeId falls back to TYPE_GLD details.
                ShopUtils.goResDetails(TextUtils.isEmpty(gisAroundItemBean.getResTypeId()) ? GisConstant.TYPE_GLD : gisAroundItemBean.getResTypeId(), gisAroundItemBean.getId());
                return;
            }
            if (TextUtils.equals(mGeomData.getResTypeId(), GisConstant.TYPE_JF)
                    && (!TextUtils.equals(mGeomData.getType(), "design")
                    || !TextUtils.equals(mGeomData.getDesignWoId(), gisAroundItemBean.getWoid())
                    || !TextUtils.equals(gisAroundItemBean.getMntStateId(), "100373"))) {
                ShopUtils.goResDetails(GisConstant.TYPE_GPXJ, gisAroundItemBean.getId());
                return;
            }
            // Reached only when the row actually shows delete at index 0 and detail at index 1.
            if (bridge.getPosition() == 0) {
                if (mListener == null) return;
                // Stores the position before asking the caller to delete, so that deleteSuc later
                // removes this same row.
                this.pos = position;
                mListener.delete(gisAroundItemBean);
            } else if (bridge.getPosition() == 1) {
                ShopUtils.goResDetails(gisAroundItemBean.getResTypeId(), gisAroundItemBean.getId());
            }
        });
        gisLineAdapter = new GisLineAdapter();
        swipeRecyclerView.setAdapter(gisLineAdapter);
    }

    /**
     * Replaces the list contents; a null list is ignored and leaves the current rows in place.
     */
    public void setLineData(List<GisAroundItemBean> data) {
        if (data != null && gisLineAdapter != null)
            gisLineAdapter.setNewData(data);
    }

    /**
     * imgPic is bound in onCreateView, so this must be called after the view exists. The path goes
     * through Utils.getUrl both here and in the preview.
     */
    public void setImgUrl(String url) {
        this.url = url;
        GlideUtil.loadImage(Utils.getUrl(url), imgPic, 10);
    }

    /**
     * Call only after a delete started from the swipe menu succeeds; it removes the row at the
     * remembered pos.
     */
    public void deleteSuc() {
        if (gisLineAdapter != null && swipeRecyclerView != null) {
            gisLineAdapter.remove(pos);
            swipeRecyclerView.requestLayout();
        }
    }

    /**
     * Stays hidden when the bean or its name is missing.
     */
    public void setBuildRelAddress(BuildRelAddressBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getName())) return;
        tvBuildRelAddress.setVisibility(View.VISIBLE);
        tvBuildRelAddress.setText(mContext.getString(R.string.ph_build_rel_address, bean.getName()));
    }

    /**
     * Callbacks for every action in the dialog; the caller does the actual work and reports back
     * through the public setters.
     */
    public interface OnListener {
        void onResDetail();

        void goHere();

        void onSurvey();

        void addRes(String title);

        void useOld(GisAroundItemBean bean);

        void delete(GisAroundItemBean gisAroundItemBean);

        void onMark(GisAroundItemBean geomData);

        void onDismiss();

        void onFault(String title);

        void onTakePhoto(GisAroundItemBean bean);

        void modifyObd(GisAroundItemBean gisAroundItemBean);

        /**
         * Receives the switch state as one of two codes, "103096" when checked and "103098"
         * otherwise.
         */
        void modifyObdSplitLevel(GisAroundItemBean gisAroundItemBean, String level);

        void onBuildingAddress(GisAroundItemBean gisAroundItemBean);

        void onSectionalView(GisAroundItemBean gisAroundItemBean);

        void modifyBorder(GisAroundItemBean gisAroundItemBean);

        void deleteRes(GisAroundItemBean gisAroundItemBean);

        void onTopologicallView(GisAroundItemBean gisAroundItemBean);

        void onTopologicallBoxView(GisAroundItemBean gisAroundItemBean);

        void terDetail(GisAroundItemBean gisAroundItemBean);

        void onBbdEqpPortCascade(OBDParentInfoBean obdParentInfoBean);

        void cancelMark(GisAroundItemBean geomData);

        void deleteDesignRes(GisAroundItemBean geomData);

        void onBoxResCover(GisAroundItemBean geomData);

        void createBuilding(GisAroundItemBean gisAroundItemBean);
    }

    /**
     * Stores the parent info used by the uplink-port button and fills the splitter-level switch
     * and uplink labels. A null bean is ignored and keeps any earlier data.
     */
    public void setObdInfo(OBDParentInfoBean infoBean) {
        if (infoBean == null) return;
        this.obdParentInfoBean = infoBean;

        // The listener is removed before setChecked so that showing the stored level does not fire
        // modifyObdSplitLevel; it is attached again afterwards.
        sbObdLevel.setOnCheckedChangeListener(null);
        sbObdLevel.setChecked(TextUtils.equals("103096", infoBean.getSplit()));
        sbObdLevel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.modifyObdSplitLevel(mGeomData,
                        isChecked ? "103096" : "103098");
            }
        });
        tvUplinkEqp.setText(infoBean.getPname());
        tvUplinkEqpPort.setText(infoBean.getPportname());
    }

    /**
     * Uses the same mapping as the switch listener: checked gives "103096", unchecked gives
     * "103098".
     */
    public String getObdLevel() {
        return sbObdLevel.isChecked() ? "103096" : "103098";
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Prefixes a fixed label to the bean's terminal utilization value.
     */
    public void setUtilization(TerminalsUtilizationBean terminalsUtilizationBean) {
        tvGfqxUtill.setText("端口实时利用率： " + terminalsUtilizationBean.getTerminalUti());
    }
}
