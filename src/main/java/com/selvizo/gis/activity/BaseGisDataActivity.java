/*
 * Base screen for GIS map pages that loads the page's search entity, then asks the presenter for
 * base layers and resource details. initData chooses the entity and triggers both requests in
 * order. Both requests use the staff member's region id from ShopConfig. The class also lets a
 * subclass take one photo through ImagePickerView and upload it via the presenter. It forwards
 * activity results and permission results to the picker and clears its temporary pictures on
 * destroy.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ds.imagepicker.ImagePickerView;
import com.google.gson.JsonArray;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignMarkBean;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AZBean;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.CableBean;
import com.selvizo.common.model.response.CheckOpticalData;
import com.selvizo.common.model.response.DesignGisPipeLineData;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundForPoiBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisOrderItemBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.model.response.UploadImgItem;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.gis.R;
import com.selvizo.gis.contract.GisMainContract;
import com.selvizo.gis.presenter.GisMainPresenter;
import com.socks.library.KLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <p>描述：基类(1.适配存放获取地图数据代码 依据站址进行权限搜索 2.照相代码基类)</p>
 */
public class BaseGisDataActivity extends BaseActivity<GisMainContract.View, GisMainContract.Presenter> implements
        GisMainContract.View {
    /**
     * Null until takeCamera runs; the result, permission and destroy forwarding below all do
     * nothing while it is null.
     */
    protected ImagePickerView imagePickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_base_gis;
    }

    @Override
    protected GisMainContract.Presenter initPresenter() {
        return new GisMainPresenter();
    }

    /**
     * Search parameters for this screen; qryGisRes fills in its region id before querying.
     */
    protected SearchGisPerimeterEntity entity;

    @Override
    protected void initData() {
        // An entity already set and marked as design is kept; otherwise the "entity" intent extra
        // replaces it, and that extra may be absent, leaving null.
        if (entity == null || !entity.isDesign()) {
            entity = (SearchGisPerimeterEntity) getIntent().getSerializableExtra("entity");
        }
        // Runs the base-layer request regardless of entity, then the resource query, which needs
        // the entity.
        getBaseLayerList();
        qryGisRes();
    }

    protected void getBaseLayerList() {
        Map<String, String> map = new HashMap<>();
        // The isDesign value comes from getDesignType, "0" in this class.
        map.put("isDesign", getDesignType());
        map.put("regionId", ShopConfig.getStaffItemBean().getRegion_id());
        getPresenter().getBaseLayerList(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickerView != null) {
            // Every result is handed to the picker once one exists; matching the request code is
            // up to the picker.
            imagePickerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePickerView != null) {
            imagePickerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imagePickerView != null) {
            // Runs after super.onDestroy so temporary photos are removed when the screen goes
            // away.
            imagePickerView.clearTempPicture();
        }
    }

    protected void takeCamera(ImagePickerView.OnImageChoiceListener listener) {
        // Each call replaces the previous picker, so only the newest one receives forwarded
        // results and is cleaned up on destroy.
        imagePickerView = new ImagePickerView(this);
        imagePickerView.setOnImageChoiceListener(listener);
        // Limits the picker to one image, which matches onImagePicker using only the first file.
        imagePickerView.setMaxSelectLimit(1)
                .show();
    }

    protected void qryGisRes() {
        KLog.v("qryGisRes");
        // Without an entity neither the region id is set nor any query sent.
        if (entity == null) {
            return;
        }
        entity.setRegionId(ShopConfig.getStaffItemBean().getRegion_id());
        // Queries details only for an entity with no type that is neither a fault nor modifiable;
        // any other entity skips this request.
        if (TextUtils.isEmpty(entity.getType()) &&
                !entity.isFault() && !entity.isCanModify()) {
            getPresenter().qryGisResInfoByResId(entity);
        }
    }

    /**
     * This and the other contract callbacks below do nothing in this class, so presenter results
     * reported through them have no visible effect unless a subclass overrides them.
     */
    @Override
    public void getOrderCount(List<GisOrderItemBean> orderItemBeanList) {

    }

    @Override
    public void qryRoleSuccess(List<RoleBean> roleBeans) {

    }

    @Override
    public void useOldResForOrder() {

    }

    @Override
    public void startGisCutPreAddPoint(GisAroundItemBean itemBean, AZBean azBean) {

    }

    @Override
    public void deleteResSuccess() {

    }

    @Override
    public void addMarkSuccess() {

    }

    @Override
    public void addDesignRes(AddDesignBean designBean) {

    }

    @Override
    public void getFileRelSuc(List<FileBean> files) {

    }

    @Override
    public void removeFileRelSuc() {

    }

    @Override
    public void startGisMergePre(GisAroundItemBean gisAroundItemBean, JsonArray jsonArray) {

    }

    @Override
    public void mergeSuccess() {

    }

    @Override
    public void querySignBuildPointsSuc(List<GisAroundItemBean> data) {

    }

    @Override
    public void getLastPointLocationSuc(DesignLastPoint data) {

    }

    @Override
    public void getResultForPoiSuc(GisAroundForPoiBean data) {

    }

    @Override
    public void findByGeomSuc(GisAroundByGeomData data) {

    }

    @Override
    public void qryOCOwerListSuccess(List<OCOwerBean> list) {

    }

    @Override
    public void qryGisPipeLineSuccess() {

    }

    @Override
    public void qryDesignGisPipeLineSuccess(DesignGisPipeLineData designGisPipeLineData) {

    }

    @Override
    public void queryPipeListInfoSuc(List<GisAroundItemBean> data, int type) {

    }

    @Override
    public void qryOpticalCableListSuccess() {

    }

    @Override
    public void getODFListByFacilityIdSuc(List<GisAroundItemBean> data) {

    }

    @Override
    public void getBuildRelAddressInfoSuc(BuildRelAddressBean data) {

    }

    @Override
    public void getCableListByFacilityIdSuc(CableBean data) {

    }

    @Override
    public void getCableListInfoByDeviceIdSuc(List<GisAroundItemBean> data) {

    }

    @Override
    public void queryDesignMenuSuc(List<DesignTypeBean> data) {

    }

    @Override
    public void getObdParentInfoSuc(OBDParentInfoBean data) {

    }

    @Override
    public void getTerminalUtilizationNewSuc(TerminalsUtilizationBean terminalsUtilizationBean) {

    }

    @Override
    public void delCablePipeLineRelSuc(){

    }

    /**
     * Receives the result of the request sent in getBaseLayerList above; it does nothing here.
     */
    @Override
    public void getBaseLayerList(GisResData baseLayerListBeans) {

    }

    @Override
    public void startCreateLine(GisAroundItemBean amItem, GisAroundItemBean bmItem, String resTypeId, String resTypeName) {

    }

    @Override
    public void startAutoCreateLine(String id, String name, String x1, String y1, String x2, String y2, boolean autoMerge) {

    }

    @Override
    public void truncateSectSuccess() {

    }

    @Override
    public void throughCable() {

    }

    @Override
    public void createFileRelSuc() {

    }

    @Override
    public void checkStartPointResSuccess(CheckOpticalData data) {

    }

    @Override
    public void createSectStep(int step, String msg, List<OCOwerBean> oCOwerList, CheckOpticalData checkOpticalData, DesignGisPipeLineData aLineData, List<DesignBean> designLineBeans) {

    }

    @Override
    public void createSectError(boolean isCreateFile, int step, String errMsg) {

    }

    @Override
    public void checkOpticalCableSuccess(CheckOpticalData data) {

    }

    @Override
    public void resXYGISCollect(String point) {

    }

    /**
     * Presenter callback after an upload; distinct from the presenter's uploadFile called in
     * onImagePicker.
     */
    @Override
    public void uploadFile(int mode, UploadImgItem itemBean) {

    }

    @Override
    public void showHighLight(int taskId, List<DesignMarkBean> arr, DesignMarkBean pad) {

    }

    @Override
    public void checkAddBatch(String type, String points, String startResType, String endResId, String name) {

    }

    protected void onImagePicker(int requestId, List<String> files) {
        // A null or empty list does nothing, and no progress indicator is shown.
        if (files != null && files.size() > 0) {
            showProgress();
            File file = new File(files.get(0));
            // The photo goes as a multipart part named "files" with an image/jpg body and the
            // file's own name.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("files", file.getName(), photoRequestBody);
            final RequestBody taskId = RequestBody.create(
                    MediaType.parse("multipart/form-data"), "hello");
            // requestId is passed through so the upload result can be matched to the request that
            // started it.
            getPresenter().uploadFile(requestId, taskId, photo);
        }
    }

    /**
     * Receives the result of qryGisResInfoByResId from qryGisRes; it does nothing here.
     */
    @Override
    public void qryGisResInfoByResId(GisAroundItemBean gisAroundItemBean) {

    }

    /**
     * Sent as the isDesign parameter of the base-layer request.
     */
    protected String getDesignType() {
        return "0";
    }

}
