/*
 * Tests GisMainPresenter with a java.lang.reflect.Proxy as its view. Every view call except
 * Object's methods is stored in told under the method's name with its arguments, so a test waits
 * for a name to appear and then inspects the arguments. setUp reseeds data, stores a token and
 * gives the presenter a live activity context before attaching the view. Toasts, alert dialogs and
 * stored preferences show the outcomes that never reach the view: an unknown id, an expired
 * session and a refused move.
 */
package com.selvizo.gis.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.contract.GisMainContract;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map screens' presenter with the providers ARouter injects, against the backend stand-in; the
 * view records what it is told. Rectification (纠偏) goes through its two calls: the check of how far a
 * resource is moved, and saving the new position.
 */
@RunWith(RobolectricTestRunner.class)
public class GisMainPresenterTest {

    /**
     * View callbacks write here while Wait.until reads, which a ConcurrentHashMap allows across
     * threads. A repeated call of the same method replaces the earlier arguments.
     */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private GisMainPresenter presenter;

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        presenter = new GisMainPresenter();
        // A real activity is the context because the presenter shows toasts and dialogs through
        // it, as the tests below check.
        presenter.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        presenter.attachView((GisMainContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GisMainContract.View.class}, (view, method, args) -> {
                    // equals, hashCode and toString are answered directly, with toString giving
                    // "view", so such calls are never recorded as view calls.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? view == args[0] : method.getName().equals("hashCode") ? 0 : "view";
                    }
                    // ConcurrentHashMap rejects null values, so a call with no arguments is stored
                    // as an empty array.
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }));
    }

    @Test
    public void aResourceLookedUpByIdReachesTheView() {
        presenter.qryGisResInfoByResId(entity("10001"));

        Wait.until(() -> told.containsKey("qryGisResInfoByResId"));
        assertEquals("芙蓉机房", ((GisAroundItemBean) told.get("qryGisResInfoByResId")[0]).getName());
    }

    @Test
    public void anUnknownIdShowsTheServersMessage() {
        presenter.qryGisResInfoByResId(entity("99999"));

        // The server's message reaches the user as a toast, not as a view call.
        Wait.until(() -> "资源不存在: 99999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("资源不存在: 99999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSectionBetweenTwoPointsIsFoundThroughTheBackOfficeProxy() {
        presenter.getSupportSectByPointInfos(point("10002", "12576987.39"), point("10003", "12577098.71"));

        Wait.until(() -> told.containsKey("checkAddBatch"));
        Object[] args = told.get("checkAddBatch");
        // The two points' x values are passed joined with a comma, in the order given.
        assertEquals("12576987.39,12577098.71", args[0]);
        assertEquals("20002", args[2]);
        assertEquals("1111000001", args[3]);
    }

    @Test
    public void anExpiredSessionLogsOut() {
        // The server treats this token as expired, and the presenter reacts by clearing the stored
        // user name and token.
        SpUtils.encode("token", "expired");
        SpUtils.encode("user_name", "张工");

        presenter.qryAllPermissionByUser();

        // Once cleared, decodeString returns "", which is what the wait looks for.
        Wait.until(() -> SpUtils.decodeString("user_name").isEmpty());
        assertEquals("", SpUtils.decodeString("token"));
    }

    @Test
    public void theSavedPositionMovesTheResource() {
        // 0.0001 degrees east at latitude 28.2 is about 10 metres, well inside the allowed
        // distance.
        Map<String, Object> map = move("10008", "112.98360", "28.19180");

        presenter.saveRectifyDeviation(map);

        Wait.until(() -> told.containsKey("saveRectifyDeviationSuc"));
        presenter.qryGisResInfoByResId(entity("10008"));
        Wait.until(() -> told.containsKey("qryGisResInfoByResId"));
        // The resource is read back after saving; its x must lie within 0.5 of 12577276.8 for the
        // move to count as saved.
        assertEquals(12577276.8, Double.parseDouble(((GisAroundItemBean) told.get("qryGisResInfoByResId")[0]).getX()), 0.5);
    }

    @Test
    public void aMoveOfMoreThan500MetresIsRefusedWithTheServersMessage() {
        // 0.01 degrees of longitude at latitude 28.2 is about 980 metres, past the 500 metre limit
        // the server checks.
        presenter.rectifyDeviation(move("10008", "112.99350", "28.19180"));

        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("超过500米"));
        // rectifyDeviationSuc is never recorded, so the view was not told the move succeeded.
        assertFalse(told.containsKey("rectifyDeviationSuc"));
    }

    /** Resource 10008 (分纤箱-A01, at about 112.98350, 28.19180) to the given longitude and latitude. */
    private static Map<String, Object> move(String resId, String lon, String lat) {
        // Only the id and target coordinates vary. Type, box name and starting point are fixed to
        // resource 10008, and the order id and notes are empty.
        Map<String, Object> map = new HashMap<>();
        map.put("resId", resId);
        map.put("resTypeId", "1020200003");
        map.put("boxName", "分纤箱-A01");
        map.put("beforeX", "112.98350");
        map.put("beforeY", "28.19180");
        map.put("updateX", lon);
        map.put("updateY", lat);
        map.put("iomOrderId", "");
        map.put("notes", "");
        return map;
    }

    private static SearchGisPerimeterEntity entity(String resId) {
        SearchGisPerimeterEntity entity = new SearchGisPerimeterEntity();
        entity.setRegionId("430100");
        entity.setResId(resId);
        return entity;
    }

    private static GisAroundItemBean point(String resId, String x) {
        GisAroundItemBean bean = new GisAroundItemBean();
        bean.setResid(resId);
        bean.setX(x);
        // Both points share one y value, so they differ only in x.
        bean.setY("3272949.63");
        return bean;
    }
}
