/*
 * Checks a map resource operation against an erratum order workflow and lets the caller go ahead
 * through CorrigendumListener.onAccept only once the backend state allows it. checkOpt stores the
 * operation, resource and state in fields. It then takes one of three paths: direct acceptance
 * when isAccept holds, a creator check via getResProperties, or an order lookup via getOrderInfo
 * or generalKwQryOrderByRes. Each request goes through CorrigendumPresent, and its answer returns
 * in one of the View callbacks below, which read those same fields to choose the next step. A
 * delete (optType "2") must also pass a confirm dialog and an archive request before onAccept
 * fires.
 */
package com.selvizo.gis.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.CorrigendumInfoBean;
import com.selvizo.common.model.response.KwResApplyBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.ResDetailBean;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.dialog.TipsDialog;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.constant.CorrigendumConstant;
import com.selvizo.gis.contract.CorrigendumContract;
import com.selvizo.gis.presenter.CorrigendumPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrigendumManager implements CorrigendumContract.View {
    private Context context;
    private CorrigendumPresent corrigendumPresent;
    /**
     * Order the operation is tied to, with empty meaning none. It is set by setOrderId or adopted
     * from a generalKwQryOrderByRes result, and it is sent with order-scoped requests such as
     * getOrderInfo, saveResMember, queryKwRes and the archive calls.
     */
    private String orderId = "";
    private String optType = "";  //操作类型
    private String resTypeId = "";  //资源类型
    private String resId = "";     //资源ID
    private String resName = "";
    private String regionId = "";
    /**
     * Set when the order-info callback reaches the process-end tache. After that, an empty order
     * lookup offers a new order instead of calling getOrderInfo again, which would otherwise
     * bounce between getOrderInfo and generalKwQryOrderByRes.
     */
    private boolean isCorrigendumProcessEnd = false;
    /**
     * Operation type that skips all checks. It is null by default, so it matches nothing unless
     * optType is also null.
     */
    private String ignoreOpt;
    private String stateId = "";
    /**
     * Feeds isAccept together with ignoreOpt. While it is false, every request method returns
     * early and checkOpt accepts directly.
     */
    private boolean openFlag = true;   //功能开关，true：开启功能，false：不使用该功能

    public CorrigendumManager(Context context) {
        this.context = context;
        // The presenter needs the context and this view attached before any request, because all
        // of its results come back through the View callbacks in this class.
        corrigendumPresent = new CorrigendumPresent();
        corrigendumPresent.setContext(context);
        corrigendumPresent.attachView(this);
    }

    /**
     * 设置过滤的操作项
     */
    public void setIgnoreOpt(String ignoreOpt) {
        this.ignoreOpt = ignoreOpt;
    }

    /**
     * Entry point for one operation. Later callbacks read the fields set here, so a second call
     * made before the first call's responses arrive makes those responses act on the second
     * operation. For example, a non-ignored optType with stateId "100373" goes to
     * getResProperties; any other stateId goes to dealCorrigendum.
     */
    public void checkOpt(String optType, String resTypeId, String resId, String resName, String regionId, String stateId, CorrigendumListener corrigendumListener) {
        this.corrigendumListener = corrigendumListener;
        this.optType = optType;
        this.resTypeId = resTypeId;
        this.resId = resId;
        this.resName = resName;
        this.regionId = regionId;
        this.stateId = stateId;
        if (isAccept()) {
            doAccept();
        } else {
            if (TextUtils.equals(stateId, "100373")) {
                //需要判断资源属性CREATOR_ID与当前userId是否相等
                getResProperties();
            } else {
                //处理勘误
                dealCorrigendum();
            }
        }
    }

    /**
     * 处理勘误
     */
    protected void dealCorrigendum() {
        //如果当前点的操作类型为新增，并且当前orderId不为空，则只需要获取当前订单的流程信息
        if (TextUtils.equals("1", optType) && !TextUtils.isEmpty(orderId)) {
            getOrderInfo();
        } else {
            // Otherwise asks which order, if any, the resource is already bound to; the answer
            // lands in generalKwQryOrderByResSuc.
            generalKwQryOrderByRes();
        }
    }

    /**
     * 执行操作
     */
    protected void doAccept() {
        // A delete is not accepted here. The confirm dialog leads to generalKwResArchive, and
        // onAccept fires only from generalKwResArchiveSuc.
        if(TextUtils.equals("2", optType)){  //删除
            showDeleteSureDialog();
        }else{
            onAcceptListener();
        }
    }

    /**
     * 操作回调
     */
    protected void onAcceptListener() {
        // Null-checked because only checkOpt stores the listener.
        if (corrigendumListener != null) {
            corrigendumListener.onAccept();
        }
    }

    /**
     * 是否直接放行
     *
     * @return true为忽略的操作类型或功能已关闭，无需勘误校验
     */
    private boolean isAccept() {
        // TextUtils.equals treats two nulls as equal and null versus non-null as unequal. With the
        // default empty optType and null ignoreOpt, the result is false while openFlag is true.
        return TextUtils.equals(this.optType, ignoreOpt) || !openFlag;
    }

    /**
     * 获取当前订单的流程信息
     */
    protected void getOrderInfo() {
        // Each request method repeats this guard, so no request is sent for an operation that
        // counts as accepted.
        if (isAccept()) {
            return;
        }
        Map<String, Object> param = new HashMap<>(2);
        param.put("orderId", orderId);
        corrigendumPresent.getCorrigendumInfo(param);
    }

    private CorrigendumListener corrigendumListener;

    public interface CorrigendumListener {
        void onAccept();
    }

    /**
     * 修改关联的资源
     *
     * @param optType     操作类型
     * @param resId       资源Id
     * @param resTypeId   资源类型
     * @param resName     资源名称
     */
    public void saveResMember(String optType, String resId, String resTypeId, String resName){
        if (isAccept()) {
            return;
        }
        // Even a single resource is sent as a list, because resList carries the JSON form of a
        // KwResBean list.
        List<KwResBean> resBeans = new ArrayList<>(2);
        KwResBean bean = new KwResBean();
        bean.setOperationId(optType);
        bean.setResId(resId);
        bean.setResTypeId(resTypeId);
        // The note holds the display name of the operation type from CorrigendumConstant.
        bean.setNote(CorrigendumConstant.getCorrigendumTypeName(optType));
        bean.setResName(resName);
        resBeans.add(bean);

        Map<String, Object> param = new HashMap<>(5);
        param.put("orderId", orderId);
        param.put("resList", JsonUtil.toJson(resBeans));
        corrigendumPresent.generalKwSaveResMember(param);
    }

    /**
     * 修改关联的资源
     *
     * @param optType     操作类型
     * @param resIds      资源Id
     * @param resTypeIds  资源类型
     * @param resNames    资源名称
     */
    public void saveResMember(String optType, List<String> resIds, List<String> resTypeIds, List<String> resNames, SaveResMemberSucListener l) {
        if (isAccept()) {
            return;
        }
        // The listener is kept until generalKwSaveResMemberSuc fires it once and clears it; the
        // single-resource overload does not set it.
        saveResMemberSucListener = l;
        List<KwResBean> resBeans = new ArrayList<>();
        // The three lists are read at the same index, so resTypeIds and resNames need at least
        // resIds.size() entries. For example, two ids give two beans, pairing each id with the
        // type and name at its index.
        for (int i = 0; i < resIds.size(); i++) {
            KwResBean bean = new KwResBean();
            bean.setOperationId(optType);
            bean.setResId(resIds.get(i));
            bean.setResTypeId(resTypeIds.get(i));
            bean.setNote(CorrigendumConstant.getCorrigendumTypeName(optType));
            bean.setResName(resNames.get(i));
            resBeans.add(bean);
        }
        Map<String, Object> param = new HashMap<>(5);
        param.put("orderId", orderId);
        param.put("resList", JsonUtil.toJson(resBeans));
        corrigendumPresent.generalKwSaveResMember(param);
    }

    /**
     * 查询关联的资源
     */
    protected void queryKwRes() {
        if (isAccept()) {
            return;
        }
        // Fetches the resources already bound to the order. generalKwQueryWoResSuc then allows the
        // operation only if this exact operation on this resource is among them.
        Map<String, Object> param = new HashMap<>(5);
        param.put("orderId", orderId);
        corrigendumPresent.generalKwQueryWoRes(param);
    }

    @Override
    public void showProgress() {
        LoadingDialog.show(context);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.close();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Must be called before checkOpt when the operation belongs to an existing order. It enables
     * the add shortcut in dealCorrigendum and the getOrderInfo fallback in
     * generalKwQryOrderByResSuc.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void getCorrigendumInfoSuc(CorrigendumInfoBean data) {
        dealCorrigendumInfo(data);
    }

    /**
     * 处理流程信息
     * @param bean
     */
    protected void dealCorrigendumInfo(CorrigendumInfoBean bean){
        // A null result or a missing tache id ends the flow with no toast and no onAccept.
        if(bean == null){
            return;
        }
        CorrigendumInfoBean.TacheBean tacheBean = bean.getTache();
        if(tacheBean != null && !TextUtils.isEmpty(tacheBean.getId())){
            // For adds, only the first two tache ids let the operation through; any other id shows
            // the cannot-add toast.
            if (TextUtils.equals("1", optType)) {
                if (TextUtils.equals(tacheBean.getId(), "334990902604833109")
                        || TextUtils.equals(tacheBean.getId(), "334990962260418902")) {  //否则提示“当前关联工单不能添加资源”
                    doAccept();
                } else {
                    ToastUtil.show(R.string.corrigendum_no_add_res);
                }
            } else {
                // For other operations, the tache id picks the step. The first id saves this
                // resource into the order, the second shows the under-audit toast, the third
                // checks the order's bound resources, and the fourth marks the process end and
                // looks the resource up again. Any other id does nothing.
                if (TextUtils.equals(tacheBean.getId(), "334990902604833109")) {  //修改关联的资源
                    saveResMember(optType, resId, resTypeId, resName);
                } else if (TextUtils.equals(tacheBean.getId(), "334990962260418902")) {
                    ToastUtil.show(R.string.corrigendum_order_audit);
                } else if (TextUtils.equals(tacheBean.getId(), "334991038189904215")) {
                    queryKwRes();
                } else if (TextUtils.equals(tacheBean.getId(), "334991075535987032")) {  //流程结束
                    // Must be set before the lookup, so that its empty-result branch shows the
                    // create dialog instead of calling getOrderInfo again.
                    isCorrigendumProcessEnd = true;
                    generalKwQryOrderByRes();
                }
            }
        }
    }

    /**
     * 展示生成勘误单弹窗
     */
    private void showCreateOrderDialog(){
        // Confirming leads to generalKwResApply; cancelling does nothing.
        TipsDialog dialog = new TipsDialog(context, "是否确定生成勘误单？");
        dialog.setListener(new TipsDialog.OnListener() {
            @Override
            public void onSure() {
                generalKwResApply();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelBtnVisible(0);
        dialog.show();
    }

    /**
     * 展示订单详情弹窗
     */
    protected void showOrderDetail(KwResApplyBean data, String msg){
        TipsDialog dialog = new TipsDialog(context, msg);
        dialog.setListener(new TipsDialog.OnListener() {
            @Override
            public void onSure() {
                // Opens the order detail using the order id, work order id and tache code from the
                // apply or lookup result.
                ShopUtils.kwGeneralDetail(data.getOrderId(), data.getWoId(), data.getTacheCode());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelBtnVisible(0);
        dialog.show();
    }

    /**
     * 展示删除弹窗
     */
    private void showDeleteSureDialog(){
        TipsDialog dialog = new TipsDialog(context, "是否确定删除该资源？");
        dialog.setListener(new TipsDialog.OnListener() {
            @Override
            public void onSure() {
                // Archiving after confirm is the delete request itself, and onAccept follows only
                // from its success callback.
                generalKwResArchive();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelBtnVisible(0);
        dialog.show();
    }

    /**
     * 查询的跟点绑定的资源是否能操作
     * @param list
     */
    protected boolean canOptRes(List<KwResBean> list){
        // Example: optType "2" with resId "R1" passes only if some bean has operationId "2" and
        // resId "R1"; a bean with "1" and "R1" does not count.
        if(list == null || list.isEmpty()){
            return false;
        }
        for(KwResBean bean : list){
            if(TextUtils.equals(optType, bean.getOperationId()) && TextUtils.equals(resId, bean.getResId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 生成勘误申请
     */
    protected void generalKwResApply(){
        if(isAccept()){
            return;
        }
        Map<String, Object> param = new HashMap<>(10);
        param.put("resId", resId);
        param.put("resName", resName);
        param.put("resTypeId", resTypeId);
        // Sent empty because this request generates a new order rather than extending the current
        // one.
        param.put("orderId", "");
        param.put("operationId", optType);
        String regionStr = regionId;
        if(TextUtils.isEmpty(regionStr)){
            // Falls back to the logged-in staff member's region when the caller passed none.
            regionStr = ShopConfig.getStaffItemBean().getRegion_id();
        }
        param.put("regionId", regionStr);
        corrigendumPresent.generalKwResApply(param);
    }

    /**
     * 生成勘误申请成功回调
     * @param data
     */
    @Override
    public void generalKwResApplySuc(KwResApplyBean data) {
        // A missing tache code is filled with a fixed default, so the detail page opened by
        // showOrderDetail receives one.
        if(data != null && TextUtils.isEmpty(data.getTacheCode())){
            data.setTacheCode("fc_kw_station_01");
        }
        showOrderDetail(data, context.getString(R.string.corrigendum_detail_tip));
    }

    /**
     * 查询资源归属的勘误单数据
     * @param data
     */
    @Override
    public void generalKwQryOrderByResSuc(KwResApplyBean data) {
        // When no order is bound, a known orderId that has not reached process end gets its tache
        // re-checked; otherwise the user is offered a new order.
        if(data == null || TextUtils.isEmpty(data.getOrderId())){
            if (!TextUtils.isEmpty(orderId) && !isCorrigendumProcessEnd) {
                getOrderInfo();
            } else {
                showCreateOrderDialog();
            }
            return;
        }
        // The binding user name is compared with the user name stored in SpUtils. An order owned
        // by anyone else blocks the operation with an informational dialog.
        if(!TextUtils.equals(data.getUserName(), SpUtils.decodeString("user_name"))){
            new TipsDialog(context, "该资源已被" + data.getUserName() + "的勘误单绑定，单号" + data.getOrderId()).show();
            return;
        }
        //按任务项编码处理
        if(TextUtils.equals(data.getTacheCode(), "fc_kw_station_03")){
            // When the operation type matches, the found order id is adopted so later saves and
            // archives target it, and the operation proceeds. A different type is refused, and the
            // toast names the bound type.
            if(TextUtils.equals(optType, data.getOptType())){
                orderId = data.getOrderId();
                doAccept();
            }else{
                showToast("操作类型不符，当前资源绑定操作类型：" + CorrigendumConstant.getCorrigendumTypeName(data.getOptType()));
            }
        }else if(TextUtils.equals(data.getTacheCode(), "fc_kw_station_04")){
            // This code offers a new order, the review code stops with a toast, and any other code
            // shows the order detail so the user can continue there.
            showCreateOrderDialog();
        }else if(TextUtils.equals(data.getTacheCode(), "fc_kw_station_02")) {
            showToast("该资源绑定的勘误单在审核状态，请审核后操作");
        }else{
            showOrderDetail(data, context.getString(R.string.corrigendum_detail_tip1));
        }
    }

    /**
     * 勘误单归档
     */
    public void generalKwResArchive(){
        if(isAccept()){
            return;
        }
        if(TextUtils.equals(stateId, "100373")){  //该状态下不进行归档操作
            return;
        }
        // Order and region come from fields, so this must run after checkOpt; region falls back to
        // the staff region as in generalKwResApply.
        Map<String, Object> param = new HashMap<>(10);
        param.put("resId", resId);
        param.put("resTypeId", resTypeId);
        param.put("orderId", orderId);
        param.put("operationId", optType);
        String regionStr = regionId;
        if(TextUtils.isEmpty(regionStr)){
            regionStr = ShopConfig.getStaffItemBean().getRegion_id();
        }
        param.put("regionId", regionStr);
        corrigendumPresent.generalKwResArchive(param);
    }

    /**
     * 勘误单归档
     */
    public void generalKwResArchive(String resId, String resTypeId, String optType){
        // Sends the same request for an explicitly given resource and operation. orderId and
        // regionId still come from fields, and there is no stateId check. The success callback
        // tests the field optType, not the optType passed here.
        if(isAccept()){
            return;
        }
        Map<String, Object> param = new HashMap<>(10);
        param.put("resId", resId);
        param.put("resTypeId", resTypeId);
        param.put("orderId", orderId);
        param.put("operationId", optType);
        String regionStr = regionId;
        if(TextUtils.isEmpty(regionStr)){
            regionStr = ShopConfig.getStaffItemBean().getRegion_id();
        }
        param.put("regionId", regionStr);
        corrigendumPresent.generalKwResArchive(param);
    }

    /**
     * 勘误单删除资源
     * @param data
     */
    @Override
    public void generalKwResArchiveSuc(Object data) {
        // Only a pending delete is completed here; archives for other operation types reach no
        // listener.
        if(TextUtils.equals("2", optType)){
            onAcceptListener();
        }
    }

    /**
     * 流程归档
     */
    public void generalKwFlowArchive(){
        if(isAccept()){
            return;
        }
        Map<String, Object> param = new HashMap<>(2);
        // This request keys the order id as WORK_ORDER_ID, unlike the orderId key used elsewhere.
        param.put("WORK_ORDER_ID", orderId);
        corrigendumPresent.generalKwFlowArchive(param);
    }

    /**
     * 根据资源id和资源类型id查询勘误资源
     */
    public void generalKwQryOrderByRes(){
        if(isAccept()){
            return;
        }
        Map<String, Object> param = new HashMap<>(5);
        // The lookup uses only resource id and type, so it also finds orders of other users;
        // generalKwQryOrderByResSuc sorts those out.
        param.put("resId", resId);
        param.put("resTypeId", resTypeId);
        corrigendumPresent.generalKwQryOrderByRes(param);
    }

    /**
     * 获取资源属性信息
     */
    public void getResProperties(){
        if(isAccept()){
            return;
        }
        Map<String, Object> param = new HashMap<>(5);
        param.put("resId", resId);
        param.put("resTypeId", resTypeId);
        corrigendumPresent.propertiesText(param);
    }

    /**
     * 获取资源属性回调
     * @param data
     */
    @Override
    public void propertiesTextSuc(List<ResDetailBean> data) {
        // A null or empty property list ends the flow silently.
        if(data == null || data.isEmpty()){
            return;
        }
        for(ResDetailBean r : data){
            // Only the first non-null CREATOR_ID entry decides, and it must equal the user id
            // stored in SpUtils. If no such entry exists, no toast is shown and onAccept never
            // fires.
            if(r == null || !TextUtils.equals(r.getCode(), "CREATOR_ID")){
                continue;
            }
            if(TextUtils.equals(SpUtils.decodeString("user_id"), r.getValue())){
                doAccept();
            }else{
                ToastUtil.show(R.string.no_allow_modify_tip);
            }
            return;
        }
    }

    private ResRollbackSucListener resRollbackSucListener;

    /**
     * 资源领取或者放弃
     * @param resId
     * @param resTypeId
     * @param l
     */
    public void generalKwResRollback(String resId, String resTypeId, ResRollbackSucListener l){
        if(isAccept()){
            return;
        }
        resRollbackSucListener = l;
        Map<String, Object> param = new HashMap<>(10);
        param.put("resId", resId);
        param.put("resTypeId", resTypeId);
        param.put("orderId", orderId);
        // Always sent as the integer 1, unlike the string optType sent by the other requests.
        param.put("operationId", 1);  //流程操作类型（1领取资源，2放弃领取资源）
        corrigendumPresent.generalKwResRollback(param);
    }

    /**
     * 资源领取或者放弃成功回调
     * @param data
     */
    @Override
    public void generalKwResRollbackSuc(Object data) {
        // Fired once and then dropped, so a repeated success callback does not notify it twice.
        if(resRollbackSucListener != null){
            resRollbackSucListener.onResRollbackSuc();
            resRollbackSucListener = null;
        }
    }

    public interface ResRollbackSucListener{
        void onResRollbackSuc();
    }

    private SaveResMemberSucListener saveResMemberSucListener;

    /**
     * 修改关联的资源成功回调
     */
    @Override
    public void generalKwSaveResMemberSuc() {
        ToastUtil.show(R.string.corrigendum_order_rel_res_suc);
        if(saveResMemberSucListener != null){
            saveResMemberSucListener.onSaveResMemberSuc();
            saveResMemberSucListener = null;
        }
    }

    /**
     * 查询的跟点绑定的资源成功回调
     */
    @Override
    public void generalKwQueryWoResSuc(List<KwResBean> data) {
        //操作类型和资源都匹配时才能操作
        if(canOptRes(data)){
            doAccept();
        }else{
            ToastUtil.show(R.string.corrigendum_no_opt_res);
        }
    }

    public interface SaveResMemberSucListener {
        void onSaveResMemberSuc();
    }
}
