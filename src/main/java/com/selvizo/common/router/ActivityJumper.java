/*
 * Central navigation helper: each method builds an ARouter Postcard for a path constant from
 * RouterPath, attaches extras under plain string keys such as entity or url, and either starts the
 * target or returns the object registered there. Methods whose navigation call takes an Activity
 * and a request code start the target for a result, so the caller's result handling must check the
 * matching code, several of which live in ReqCode. Fragment getters cast whatever the route
 * yields, so each such path must be bound to a Fragment, or to a BaseFragment where that type is
 * returned.
 */
package com.selvizo.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.model.db.OffLineBean;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.RectificationBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AiParamBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityJumper {

    /**
     * Request codes for screens started for a result. MULTI_SCAN equals the literal 1 used in
     * QrCodeUtil.startMultiScan, TO_BACK_REFRESH is used by toGisLocation and IMG_OCR by
     * toImageOcr. Codes received by the same activity must stay distinct, or its result handling
     * cannot tell the screens apart.
     */
    public interface ReqCode {
        int MULTI_SCAN = 1;
        int TO_BACK_REFRESH = 8;
        int IMG_OCR = 128;
        int AI_IDENTIFICATION = 9;
    }

    public static void testPage() {
        ARouter.getInstance().build(RouterPath.APP.test).navigation();
    }

    public static void toSplash() {
        ARouter.getInstance().build(RouterPath.Main.splash).navigation();
    }

    public static void toSplashGuide() {
        ARouter.getInstance().build(RouterPath.Main.welcomeAds).navigation();
    }

    /**
     * A null or empty stored token sends the user to login; any non-empty value is accepted as it
     * is, with no further check in this method.
     */
    public static void toMainWithTokenVerf(Context context) {
        String token = SpUtils.decodeString("token");
        if (TextUtils.isEmpty(token)) {
            toLogin();
        } else {
            toMain(context);
        }
    }

    /**
     * Despite the name this opens the shop route, not Main.main; FLAG_ACTIVITY_CLEAR_TOP removes
     * activities that sit above an existing instance of the target in the task.
     */
    public static void toMain(Context context) {
        ARouter.getInstance().build(RouterPath.Shop.shop).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);
    }

    /**
     * This overload does open Main.main and passes the tab index as showPagePosition.
     */
    public static void toMain(Context context, int showPagePosition) {
        ARouter.getInstance().build(RouterPath.Main.main).withInt("showPagePosition", showPagePosition).navigation(context);
    }

    /**
     * navigation() without a context returns the instance registered for the route, which is cast
     * here; a route bound to another type fails with a ClassCastException at this cast.
     */
    public static Fragment getFragmentMain() {
        return (Fragment) ARouter.getInstance().build(RouterPath.Main.fragmentMain).navigation();
    }

    public static BaseFragment getFragmentTab1() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab1).navigation();
    }

    public static BaseFragment getFragmentTab2() {
        // Delegates with fromShop false, so the tab2 fragment always receives the fromShop extra.
        return getFragmentTab2(false);
    }

    public static BaseFragment getFragmentTab2(boolean fromShop) {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab2)
                .withBoolean("fromShop", fromShop)
                .navigation();
    }

    public static BaseFragment getFragmentTab2Body() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab2Body).navigation();
    }

    public static BaseFragment getFragmentTab3() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab3).navigation();
    }

    public static BaseFragment getFragmentTab31() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab31).navigation();
    }

    public static BaseFragment getFragmentTab32() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab32).navigation();
    }

    public static BaseFragment getFragmentTab33() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab33).navigation();
    }

    public static BaseFragment getFragmentTab4() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentTab4).navigation();
    }

    public static BaseFragment getFragmentHomeListL() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentHomeListL).navigation();
    }

    public static BaseFragment getFragmentHomeListR() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Main.fragmentHomeListR).navigation();
    }

    public static BaseFragment getFragmentShopMine() {
        return (BaseFragment) ARouter.getInstance().build(RouterPath.Shop.FRAGMENT_MINE).navigation();
    }

    public static void toWaterMarkAct() {
        ARouter.getInstance().build(RouterPath.Common.watermark).navigation();
    }

    /**
     * Starts the scan screen for a result with ReqCode.MULTI_SCAN, so the outcome arrives in the
     * calling activity's own result handling.
     */
    public static void toMultiScanAct(Activity activity) {
        ARouter.getInstance().build(RouterPath.Common.multi_scan).navigation(activity, ReqCode.MULTI_SCAN);
    }

    /**
     * Web view defaults: showTitleBar is false and no titleStr is set; only the three-argument
     * overload supplies a title.
     */
    public static void toCommonWebView(String url) {
        ARouter.getInstance().build(RouterPath.Common.webview)
                .withString("url", url)
                .withBoolean("showTitleBar", false)
                .navigation();
    }

    /**
     * Same extras as toCommonWebView(String), but started for a result with the caller's request
     * code.
     */
    public static void toCommonWebViewForResut(Activity activity, int requestCode, String url) {
        ARouter.getInstance().build(RouterPath.Common.webview)
                .withString("url", url)
                .withBoolean("showTitleBar", false)
                .navigation(activity, requestCode);
    }

    public static void toCommonWebView(String url, boolean showTitleBar) {
        ARouter.getInstance().build(RouterPath.Common.webview)
                .withString("url", url)
                .withBoolean("showTitleBar", showTitleBar)
                .navigation();
    }

    public static void toCommonWebView(String url, boolean showTitleBar, String titleStr) {
        ARouter.getInstance().build(RouterPath.Common.webview)
                .withString("url", url)
                .withBoolean("showTitleBar", showTitleBar)
                .withString("titleStr", titleStr)
                .navigation();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back from login does
     * not return to earlier screens.
     */
    public static void toLogin() {
        ARouter.getInstance().build(RouterPath.User.login)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public static void toModifyPwd() {
        ARouter.getInstance().build(RouterPath.User.forget)
                .navigation();
    }

    /**
     * Preferences are cleared first, including the token read by toMainWithTokenVerf, so the login
     * screen starts from empty storage and a later toMainWithTokenVerf also goes to login.
     */
    public static void exit() {
        SpUtils.clearAll();
        toLogin();
    }

    public static void toGisMain(SearchGisPerimeterEntity entity) {
        toGisMain(RouterPath.Gis.main, "entity", entity);
    }

    /**
     * Starts the operate route for a result with TO_BACK_REFRESH; the entity extra is attached
     * only when entity is non-null, so the target may receive no entity at all.
     */
    public static void toGisLocation(SearchGisPerimeterEntity entity, Activity context) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.operate);
        if (!TextUtils.isEmpty("entity") && entity != null) {
            postcard.withSerializable("entity", entity);
        }
        postcard.navigation(context, ReqCode.TO_BACK_REFRESH);
    }

    public static void toGisOperate(SearchGisPerimeterEntity entity) {
        toGisMain(RouterPath.Gis.operate, "entity", entity);
    }

    public static void toGisTrace(SearchGisPerimeterEntity entity) {
        toGisMain(RouterPath.Gis.trace, "entity", entity);
    }

    /**
     * createType, woid and isKanwu are always set, woid even when null; kwOrderId is added only
     * when isKanwu is true and itemBean only when non-null, so the target finds those keys absent
     * in the other cases.
     */
    public static void toGisTraceActivity(int createType, GisAroundItemBean itemBean, String woid, boolean isKanwu, String kwOrderId) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.trace);

        postcard.withInt("createType", createType);
        postcard.withString("woid", woid);
        // 是否是砍五请求
        postcard.withBoolean("isKanwu", isKanwu);
        if (isKanwu) {
            postcard.withString("kwOrderId", kwOrderId);
        }
        if (null != itemBean) {
            postcard.withSerializable("itemBean", itemBean);
        }
        postcard.navigation();
    }

    /**
     * Reuses the trace route in edit mode: modifyFlag is true, no createType or woid is set, and
     * the screen is started for a result with the caller's code.
     */
    public static void modifyBorder(Activity activity, int code, GisAroundItemBean itemBean) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.trace);
        postcard.withBoolean("modifyFlag", true);
        if (null != itemBean) {
            postcard.withSerializable("itemBean", itemBean);
        }
        postcard.navigation(activity, code);
    }

    /**
     * Generic helper behind toGisMain(entity), toGisOperate and toGisTrace: the Serializable is
     * attached only when the key is non-empty and the value non-null. For example toGisTrace(null)
     * still opens the trace route, just with no extras.
     */
    public static void toGisMain(String path, String key, Serializable serializable) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (!TextUtils.isEmpty(key) && serializable != null) {
            postcard.withSerializable(key, serializable);
        }
        postcard.navigation();
    }

    /**
     * Unlike the helper above, entity is put even when it is null, together with faulttype.
     */
    public static void toFaultLocation(SearchGisPerimeterEntity entity, String type) {
        ARouter.getInstance().build(RouterPath.Gis.FAULT_LOCATION)
                .withSerializable("entity", entity)
                .withString("faulttype", type)
                .navigation();
    }

    public static void toOffLineList() {
        ARouter.getInstance().build(RouterPath.Gis.offlinelist)
                .navigation();
    }

    public static void toOffLineDesign(OffLineBean bean) {
        ARouter.getInstance().build(RouterPath.Gis.offlinedesign)
                .withSerializable("bean", bean)
                .navigation();
    }

    public static void toFaultType() {
        ARouter.getInstance().build(RouterPath.Gis.FAULT_TYPE).navigation();
    }

    public static void toTestList() {
        ARouter.getInstance().build(RouterPath.APP.testList).navigation();
    }

    public static void toShop() {
        ARouter.getInstance().build(RouterPath.Shop.shop).navigation();
    }

    /**
     * The position travels under the key last_page, not showPagePosition as in toMain.
     */
    public static void toShop(int potion) {
        ARouter.getInstance().build(RouterPath.Shop.shop).withInt("last_page", potion).navigation();
    }

    /**
     * Sets path, then hands the caller's Bundle to Postcard.with, and returns whatever the shop
     * fragment route yields, cast to Fragment.
     */
    public static Fragment getFragmentShopMain(String path, Bundle bundle) {
        return (Fragment) ARouter.getInstance()
                .build(RouterPath.Shop.fragmentMain)
                .withString("path", path)
                .with(bundle)
                .navigation();
    }

    public static Fragment getFragmentShopSort() {
        return (Fragment) ARouter.getInstance().build(RouterPath.Shop.FRAGMENT_SORT).navigation();
    }

    public static Fragment getFragmentConversationList() {
        return (Fragment) ARouter.getInstance().build(RouterPath.IM.conversationListFragment).navigation();
    }

    public static void toBoardList() {
        ARouter.getInstance().build(RouterPath.Main.boardMsg).navigation();
    }

    public static void toUserInfo() {
        ARouter.getInstance().build(RouterPath.User.uesrInfo).navigation();
    }

    public static void toSettings() {
        ARouter.getInstance().build(RouterPath.User.settings).navigation();
    }

    public static void toFeedback() {
        ARouter.getInstance().build(RouterPath.User.feedback).navigation();
    }

    public static void toConferenceMall() {
        ARouter.getInstance().build(RouterPath.Main.conferenceMall).navigation();
    }

    public static void toImageOcr(Activity activity) {
        ARouter.getInstance().build(RouterPath.Main.imageOcr).navigation(activity, ReqCode.IMG_OCR);
    }

    /**
     * paths and the starting index pos travel together; pos is passed as given, with no range
     * check against the list here.
     */
    public static void toPicturePreview(ArrayList<String> paths, int pos) {
        ARouter.getInstance().build(RouterPath.Common.picture_preview_activity)
                .withStringArrayList("paths", paths)
                .withInt("pos", pos)
                .navigation();
    }

    public static void toAMap(String searchData) {
        ARouter.getInstance().build(RouterPath.Gis.amap)
                .withString("searchData", searchData)
                .navigation();
    }

    public static void toBordergis(String type, String orderId) {
        ARouter.getInstance().build(RouterPath.Gis.bordergis)
                .withString("type", type)
                .withString("orderId", orderId)
                .navigation();
    }

    /**
     * pics is a single String, not a list; it goes with the item bean to the add-picture screen,
     * which is started for a result.
     */
    public static void toGisAddPic(Activity activity, int requestCode, GisAroundItemBean gisAroundItemBean, String pics) {
        ARouter.getInstance().build(RouterPath.Gis.add_pic)
                .withSerializable("gisAroundItemBean", gisAroundItemBean)
                .withString("pics", pics)
                .navigation(activity, requestCode);
    }

    public static void toDesign(DesignBean entity) {
        ARouter.getInstance().build(RouterPath.Gis.design)
                .withSerializable("mDesignParamBean",entity)
                .navigation();
    }

    public static void toObdEqpPortCascade(OBDParentInfoBean obdParentInfoBean) {
        ARouter.getInstance().build(RouterPath.Gis.obd_eqp_port_cascade)
                .withSerializable("obdParentInfoBean",obdParentInfoBean)
                .navigation();
    }

    /**
     * Started for a result with the caller's code; type is the only extra.
     */
    public static void toResSearch(String type, Activity activity, int requestCode) {
        ARouter.getInstance().build(RouterPath.Gis.res_search).withString("type",type).navigation(activity, requestCode);
    }

    public static void toRectification(RectificationBean bean) {
        ARouter.getInstance().build(RouterPath.Gis.rectification)
                .withSerializable("mRectificationBean",bean)
                .navigation();
    }

    public static void toAppQualityAI() {
        ARouter.getInstance().build(RouterPath.Gis.quality_ai).navigation();
    }

    public static void toAppQualityAiCamera(Activity activity, int reqCode) {
        ARouter.getInstance().build(RouterPath.Gis.quality_ai_camera).navigation(activity, reqCode);
    }

    /**
     * The three topological graph helpers differ only in route; each passes resid and name.
     */
    public static void toTopologicalGraphActivity(String resid, String name) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.topological_graph);
        postcard.withString("resid", resid);
        postcard.withString("name", name);
        postcard.navigation();
    }

    public static void toTopologicalGraphPosActivity(String resid, String name) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.topological_graph_pos);
        postcard.withString("resid", resid);
        postcard.withString("name", name);
        postcard.navigation();
    }

    public static void toTopologicalGraphBoxActivity(String resid, String name) {
        Postcard postcard = ARouter.getInstance().build(RouterPath.Gis.topological_graph_box);
        postcard.withString("resid", resid);
        postcard.withString("name", name);
        postcard.navigation();
    }

    /**
     * Uses the ai group path Ai.statistical_report, not the Gis statistiacal_report constant.
     */
    public static void toStatisticalReportActivity() {
        ARouter.getInstance().build(RouterPath.Ai.statistical_report).navigation();
    }

    /**
     * The caller chooses the request code; this method does not use ReqCode.AI_IDENTIFICATION
     * itself.
     */
    public static void toAiIdentificationActivity(Activity activity, AiParamBean aiParam,int requestCode) {
        ARouter.getInstance().build(RouterPath.Gis.ai_identification)
                .withSerializable("aiParam",aiParam)
                .navigation(activity, requestCode);
    }

    /**
     * Opens the Gis.ptolt3 path with resId and resType; toStActivity and toOnuVisualization pass
     * the same two keys on the ptSt and ptOnu paths.
     */
    public static void toPortVisualization(String resId, String resType) {
        ARouter.getInstance().build(RouterPath.Gis.ptolt3)
                .withString("resId", resId)
                .withString("resType", resType)
                .navigation();
    }

    public static void toStActivity(String resId, String resType) {
        ARouter.getInstance().build(RouterPath.Gis.ptSt)
                .withString("resId", resId)
                .withString("resType", resType)
                .navigation();
    }

    public static void toOnuVisualization(String resId, String resType) {
        ARouter.getInstance().build(RouterPath.Gis.ptOnu)
                .withString("resId", resId)
                .withString("resType", resType)
                .navigation();
    }
}
