/*
 * Static helpers that open web pages in the app's common WebView by building URLs from a host
 * prefix plus a path and query string. Most use UrlConstant.getApiHost(); buildingSectionalView
 * and kwGeneralDetail use getUniHost() instead. Some values come from arguments or an
 * ExternalOpenEvent, and others from SpUtils storage: token, user_id, user_name and base_amap.
 * Methods taking an Activity and request code use the for-result jumper, so the opened page
 * reports back to that Activity's result handling. Query values are appended as given, and a null
 * becomes the literal text "null".
 */
package com.selvizo.common.gis;

import android.app.Activity;
import android.text.TextUtils;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.event.ExternalOpenEvent;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.socks.library.KLog;

public class ShopUtils {
    private static final String TAG = "ShopUtils";


    public static void goMyCollection() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/home/collection.html");
    }

    public static void goResManager() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "api/h5/resmanagerForUID?uid=adminUID");
    }

    public static void goInfoMapManager() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/gis/infoMapManager.html");
    }

    public static void goResPrediction() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/prediction/index.html");
    }

    public static void goResExploration() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/exploration/expList/index.html");
    }

    public static void goResResprospect() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/resprospect/resList/index.html");
    }

    /**
     * Reads the stored "token" on every call and sends it with name (as title) and code; e.g.
     * name=A, code=B gives ...index.html?title=A&code=B&token=<stored token>.
     */
    public static void goResSort(String name, String code) {
        String token = SpUtils.decodeString("token");
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/resmanager/resList/index.html?title="
                + name + "&code=" + code + "&token=" + token);
    }


    public static void goResRescollect() {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/rescollect/resList/index.html");
    }

    public static void goResDetails(String resTypeId, String resId) {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/resView/resView.html?resTypeId="
                + resTypeId + "&resId=" + resId);
    }

    /**
     * x, y and mapExtent are always sent. distance is added only when non-empty, and
     * isGaodeFlag=true only when the base_amap preference is set. With x=1, y=2, mapExtent=5, an
     * empty distance and the flag off, this gives ...index.html?x=1&y=2&mapExtent=5.
     */
    public static void goGisround(String pointx, String pointy, String mapExtent, String distance) {
        String url = UrlConstant.getApiHost() + "html/pages/sub/gisround/index.html?x=" + pointx + "&y=" + pointy + "&mapExtent=" + mapExtent;
        if (!TextUtils.isEmpty(distance)) {
            url += "&distance=" + distance;
        }
        if (isUseBaseAmap()) {
            url += "&isGaodeFlag=true";
        }
        ActivityJumper.toCommonWebView(url);
    }


    /**
     * 添加测试段
     *
     * @param resTypeId      新增的测试段类型
     * @param startBean      起始设备
     * @param endBean        结束设备
     */
    public static void addSection(Activity activity, int requestCode, String resTypeId, GisAroundItemBean startBean, GisAroundItemBean endBean) {
        // Both beans must be non-null, because their getters are called directly.
        String beginId = startBean.getResid();
        String endId = endBean.getResid();
        if (!TextUtils.isEmpty(beginId)) {
            // Removes every occurrence of "gis" from the id, e.g. "gis123" becomes "123". Empty or
            // null ids skip this step, and a null id is sent as "null".
            beginId = beginId.replace("gis", "");
        }
        if (!TextUtils.isEmpty(endId)) {
            endId = endId.replace("gis", "");
        }
        // orderId is deliberately sent empty here, unlike borderSubmit, which passes a real one.
        String url = UrlConstant.getApiHost() + "html/pages/property/property.html?addPointRes=true&orderId=&resTypeId=" + resTypeId + "&beginId=" + beginId + "&endId=" + endId
                + "&beginTypeId=" + startBean.getResTypeId() + "&endTypeId=" + endBean.getResTypeId();

        KLog.e(TAG, "addSection:" + url);
        // Opens for result, so the caller's Activity receives the outcome under requestCode.
        ActivityJumper.toCommonWebViewForResut(activity, requestCode, url);

    }

    /**
     * 勘探转化
     */
    public static void goProspect(String orderId, String resId, String resTypeId, String x, String y) {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/sub/resprospect/prospect/index.html?orderId=" + orderId + "&resTypeId=" + resTypeId + "&resId=" + resId +
                "&x=" + x + "&y=" + y);

    }

    public static void borderSubmit(Activity activity, int requescode, String orderId, String resTypeId) {
        ActivityJumper.toCommonWebViewForResut(activity, requescode,
                UrlConstant.getApiHost() + "html/pages/property/property.html?addPointRes=true" + "&orderId=" + orderId + "&resTypeId=" + resTypeId);

    }


    public static void goScanResult(String code) {
        // A null or empty scan result opens nothing.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/resView/resView.html?qrcode=" + code);
    }

    public static void goNotice() {

        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "iom/index.html#/pages/notice/notice");
    }

    public static void goDesignList(int choose) {
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "iom/index.html#/pages/designOrder/designOrderList?chooseDesign=" + choose);
    }

    public static void goQualityTesting(ExternalOpenEvent externalOpenEvent) {
        // A null event returns silently instead of opening a page.
        if (externalOpenEvent == null) return;
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/resView/qualityTesting.html?" + "resId=" + externalOpenEvent.getResId() + "&resTypeID=" + externalOpenEvent.getResTypeID() +
                "&systemCode=" + externalOpenEvent.getSystemCode() + "&scenarioCode=" + externalOpenEvent.getScenarioCode() + "&staffNO=" + externalOpenEvent.getStaffNO() +
                "&flNO=" + externalOpenEvent.getFlNO() + "&flName=" + externalOpenEvent.getFlName() + "&area=" + externalOpenEvent.getArea() +
                "&specailtyID=" + externalOpenEvent.getSpecailtyID());
    }

    public static void createCommunity(Activity activity, int requestCode, String resTypeId, String communityJson, String woid, boolean isKanwu, String kwOrderId) {
        // The stored user id and name are read at call time, so they reflect whoever is logged in
        // when the page is opened. communityJson goes into buildjson as raw text.
        String url = UrlConstant.getApiHost() + "html/pages/property/property.html?resTypeId=" + resTypeId + "&resId=&addPointRes=true&buildjson=" + communityJson + "&woid=" + woid +
                "&userId=" + SpUtils.decodeString("user_id") + "&userName=" + SpUtils.decodeString("user_name");
        // Only the kanwu path adds type=generalKW and kwOrderId; otherwise kwOrderId is ignored.
        if (isKanwu)
            url += "&type=generalKW&kwOrderId=" + kwOrderId;

        KLog.e(TAG, "addSection:" + url);
        ActivityJumper.toCommonWebViewForResut(activity, requestCode, url);
    }

    /**
     * Same as createCommunity plus a comId parameter placed before resId.
     */
    public static void createBuilding(Activity activity, int requestCode, String resTypeId, String comId, String communityJson, String woid, boolean isKanwu, String kwOrderId) {
        String url = UrlConstant.getApiHost() + "html/pages/property/property.html?resTypeId=" + resTypeId + "&comId=" + comId + "&resId=&addPointRes=true&buildjson=" + communityJson + "&woid=" + woid +
                "&userId=" + SpUtils.decodeString("user_id") + "&userName=" + SpUtils.decodeString("user_name");
        if (isKanwu)
            url += "&type=generalKW&kwOrderId=" + kwOrderId;
        KLog.e(TAG, "addSection:" + url);
        ActivityJumper.toCommonWebViewForResut(activity, requestCode, url);
    }

    public static void buildingSectionalView(String resTypeId, String resId) {
        // Uses the uni host rather than the API host, so this page can be served from a different
        // base address.
        String url = UrlConstant.getUniHost() + "iom/index.html#/pages/designOrder/buildingCross?resTypeId=" + resTypeId + "&resId=" + resId;
        KLog.e(TAG, "addSection:" + url);
        ActivityJumper.toCommonWebView(url);
    }

    public static void kwGeneralDetail(String orderId, String woId, String tacheCode) {
        String url = UrlConstant.getUniHost() + "iom/index.html#/pages/kwGeneral/kwGeneralDetail?orderId=" + orderId + "&woId=" + woId + "&tacheCode=" + tacheCode;
        KLog.e(TAG, "url:" + url);

        ActivityJumper.toCommonWebView(url);
    }


    public static void buildingAddress(String orderId, String resTypeId, String resId, String x, String y) {

        // level is always 9; only the order, resource and coordinates vary.
        String url = UrlConstant.getApiHost() + "iom/index.html#/pages/addressManagement/addLevelAddress?" +
                "level=9&orderId=" + orderId + "&resTypeId=" + resTypeId + "&resId=" + resId + "&x=" + x + "&y=" + y;
        KLog.e(TAG, "url:" + url);
        ActivityJumper.toCommonWebView(url);

    }


    public static boolean isUseBaseAmap() {
        // Also decides the isGaodeFlag parameter in goGisround.
        return SpUtils.decodeBoolean("base_amap");
    }


    /**
     * openEvent is dereferenced with no null check, unlike goQualityTesting and goFgqCapacity.
     */
    public static void goKwGeneralDetail(ExternalOpenEvent openEvent) {
        String url = UrlConstant.getApiHost() + "iom/index.html#/pages/kwGeneral/kwGeneralDetail?orderId=" + openEvent.getCorrectionWoNo();
        KLog.e(TAG, "url:" + url);
        ActivityJumper.toCommonWebView(url);
    }

    public static void goFgqCapacity(ExternalOpenEvent openEvent) {
        if (openEvent == null) return;
        // Resets the stored "fgq_expansion" value to an empty string before the page opens, so the
        // capacity page starts without any earlier value. This happens only for a non-null event.
        SpUtils.encode("fgq_expansion","");
        String url = UrlConstant.getApiHost() + "iom/index.html#/pages/iomCapacity/posResourceInput?woId=" + openEvent.getWoId() + "&userId=" + openEvent.getUserId()

                + "&orderId=" + openEvent.getOrderId() + "&woDec=" + openEvent.getWoDec() + "&parentId=" + openEvent.getParentId()
                + "&parentPortId=" + openEvent.getParentPortId() + "&name=" + openEvent.getName() + "&addressId=" + openEvent.getAddressId() + "&boxName=" + openEvent.getBoxName();
        KLog.e(TAG, "url:" + url);
        ActivityJumper.toCommonWebView(url);
    }

    public static void resCoverReport(String x, String y) {
        // Coordinates are passed through as the Strings given, with no format check.
        String url = UrlConstant.getApiHost() + "iom/index.html#/pages/precovered/precoveredCreate?x=" + x + "&y=" + y;
        KLog.e(TAG, "url:" + url);
        ActivityJumper.toCommonWebView(url);
    }

    public static void buildingCoverList(String resTypeId, String resId) {
        // Same resTypeId/resId pair as buildingSectionalView, but on the API host and a different
        // page.
        String url = UrlConstant.getApiHost() + "iom/index.html#/pages/designOrder/buildingCoverList?resTypeId=" + resTypeId + "&resId=" + resId;
        KLog.e(TAG, "url:" + url);
        ActivityJumper.toCommonWebView(url);
    }


}
