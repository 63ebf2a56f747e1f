/*
 * Robolectric tests of the GIS main map screen, run through the GisMapScreens helpers. Each test
 * signs in afresh, opens GisMainActivity, and waits for its map and resource layer to load. It
 * then drives the screen with taps, long presses, clicks and posted location events. Finally it
 * checks the dialogs, lists, stored preferences and map state that result. Work that finishes
 * asynchronously is awaited with Wait.until before any assertion reads it.
 */
package com.selvizo.gis.activity;

import static com.selvizo.gis.activity.GisMapScreens.click;
import static com.selvizo.gis.activity.GisMapScreens.entity;
import static com.selvizo.gis.activity.GisMapScreens.latestDialog;
import static com.selvizo.gis.activity.GisMapScreens.longPress;
import static com.selvizo.gis.activity.GisMapScreens.nextStarted;
import static com.selvizo.gis.activity.GisMapScreens.open;
import static com.selvizo.gis.activity.GisMapScreens.pick;
import static com.selvizo.gis.activity.GisMapScreens.route;
import static com.selvizo.gis.activity.GisMapScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.model.db.DbManager;
import com.selvizo.common.model.db.GisSearchRecordBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.utils.ArcgisMapManager;
import com.selvizo.host.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The GIS main map (/gis/main) against the backend stand-in's map of Changsha. */
@RunWith(RobolectricTestRunner.class)
public class GisMainActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from reseeded server data and the same
        // signed-in user and region, 430100.
        GisMapScreens.signIn();
    }

    @Test
    public void theRegionsMapConfigurationAndLayersAreLoaded() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // MapConfig holds static fields, so these values are whatever the screen loaded while it
        // was opened for the signed-in region.
        assertEquals("arcgis", MapConfig.baseType);
        assertEquals(3857, MapConfig.MAP_WKID);
        assertEquals("map_cs_01", MapConfig.mapId);
        assertEquals(21, activity.resMapServiceLayer.getAllLayers().length);
        // Map coordinates are Web Mercator metres (wkid 3857), and each comparison allows a
        // one-metre error.
        Point center = activity.mapView.getCenter();
        assertEquals(12577112.6, center.getX(), 1);
        assertEquals(3273082.3, center.getY(), 1);
    }

    @Test
    public void openingOnAResourceCentresItAndShowsItsDialog() {
        // A null type and resId 10010 go in under the "entity" extra, so the screen looks that
        // resource up as it starts.
        GisMainActivity activity = open(GisMainActivity.class, entity(null, "10010"));

        // The dialog field is null until the lookup answers, so it is checked for null before
        // isShowing.
        Wait.until(() -> activity.gisAroundDialog != null && activity.gisAroundDialog.isShowing());
        assertEquals("终端盒-01", text(activity.gisAroundDialog, R.id.name_tv));
        assertEquals("类型：光终端盒", text(activity.gisAroundDialog, R.id.tv_type_name));
        // The centre is awaited on X only; once X is within a metre, Y is checked once, directly.
        Wait.until(() -> Math.abs(activity.mapView.getCenter().getX() - 12576764.75) < 1);
        assertEquals(3272886.48, activity.mapView.getCenter().getY(), 1);
    }

    @Test
    public void aTapIdentifiesTheResourceUnderTheFinger() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // The tap is on the same map point that the opening-on-a-resource test centres on; tap
        // converts it to screen pixels and idles 500 ms afterwards.
        tap(activity, 12576764.75, 3272886.48);

        Wait.until(() -> activity.gisAroundDialog != null && activity.gisAroundDialog.isShowing());
        assertEquals("终端盒-01", text(activity.gisAroundDialog, R.id.name_tv));
    }

    @Test
    public void aTapOnEmptyGroundOffersOnlyThePlace() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // No resource lies at this point, yet the same dialog still opens, with a placeholder name
        // and the photo button gone.
        tap(activity, 12576600, 3273400);

        Wait.until(() -> activity.gisAroundDialog != null && activity.gisAroundDialog.isShowing());
        assertEquals("暂无资源信息", text(activity.gisAroundDialog, R.id.name_tv));
        assertEquals(View.GONE, activity.gisAroundDialog.findViewById(R.id.tv_take_photo).getVisibility());
    }

    @Test
    public void aLongPressOnABuildingListsTheCompaniesInIt() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // The finger is held down for 1500 ms of looper time before it lifts, long enough to count
        // as a long press.
        longPress(activity, 12577432.67, 3273265.39);

        // latestDialog is read again for each pick, so the second pick goes to whatever dialog is
        // newest after the first pick.
        Wait.until(() -> latestDialog() != null && latestDialog().findViewById(com.selvizo.common.R.id.rv_menu_list) != null);
        pick(latestDialog(), com.selvizo.common.R.id.rv_menu_list, 0);
        pick(latestDialog(), com.selvizo.common.R.id.rv_menu_list, 1);
        Wait.until(() -> latestDialog().findViewById(com.selvizo.common.R.id.rv_report_content) != null
                && ((RecyclerView) latestDialog().findViewById(com.selvizo.common.R.id.rv_report_content)).getAdapter() != null);
        RecyclerView rows = latestDialog().findViewById(com.selvizo.common.R.id.rv_report_content);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aResourceSearchListsHitsAndKeepsTheKeyword() {
        GisMainActivity activity = open(GisMainActivity.class, null);
        // The location event is sent before searching, the same way the other search tests do it.
        locate(28.1920, 112.9860);

        activity.searchET.setText("分纤箱");
        click(activity, R.id.img_search);

        Wait.until(() -> activity.searchRV.getAdapter() != null && activity.searchRV.getVisibility() == View.VISIBLE);
        assertEquals(4, activity.searchRV.getAdapter().getItemCount()); // 分纤箱-A01, -A02, -XQ01, -XQ02
        // The argument selects the kind of history: 1 here for resource searches, and 2 in the
        // place search below.
        List<GisSearchRecordBean> history = DbManager.getInstance().getGisSearchRecord(1);
        assertEquals("分纤箱", history.get(0).getName());
    }

    @Test
    public void aSearchWithoutHitsSaysSo() {
        GisMainActivity activity = open(GisMainActivity.class, null);
        locate(28.1920, 112.9860);

        activity.searchET.setText("不存在的设施");
        click(activity, R.id.img_search);

        Wait.until(() -> "未搜索到数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未搜索到数据", ShadowToast.getTextOfLatestToast());
        // When there are no hits only the toast appears, and the result list never gets an
        // adapter.
        assertTrue(activity.searchRV.getAdapter() == null);
    }

    @Test
    public void aPlaceSearchListsThePlacesOfTheRegion() {
        GisMainActivity activity = open(GisMainActivity.class, null);
        locate(28.1920, 112.9860);

        // One click on the search type toggles the mode from resources to places; the label check
        // confirms the switch.
        click(activity, R.id.tv_search_type);
        assertEquals("地点", activity.tvSearchType.getText().toString());
        activity.searchET.setText("广场");
        click(activity, R.id.img_search);

        Wait.until(() -> activity.searchRV.getAdapter() != null);
        assertEquals(2, activity.searchRV.getAdapter().getItemCount());
        assertEquals("广场", DbManager.getInstance().getGisSearchRecord(2).get(0).getName());
    }

    @Test
    public void hidingAllLayersIsKeptAndAppliedToTheResourceService() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        click(activity, R.id.filter);
        Dialog panel = latestDialog();
        // all_cb is clicked twice; the second click leaves every layer unchecked, and sure_rtv
        // then applies the choice and closes the panel.
        panel.findViewById(R.id.all_cb).performClick();
        panel.findViewById(R.id.all_cb).performClick();
        panel.findViewById(R.id.sure_rtv).performClick();

        Wait.until(() -> !panel.isShowing());
        assertFalse(panel.isShowing());
        // The default of -1 tells a missing entry apart from the saved 0.
        assertEquals(0, SpUtils.decodeInt("gis_menu_check_type_id_1020200002", -1));
        for (ArcGISLayerInfo layer : activity.resMapServiceLayer.getAllLayers()) {
            assertFalse(layer.isVisible());
        }
    }

    @Test
    public void thePortUseLegendShowsTheServersColourBands() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        click(activity, R.id.filter);
        // Only the legend checkbox is clicked, with no confirm. The band texts arrive later, so
        // the test waits for the third one to be filled.
        latestDialog().findViewById(R.id.gqfx_cb).performClick();

        Wait.until(() -> activity.putilization3.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.show_occupancy.getVisibility());
        assertEquals("0%<=端口利用率<50%", activity.putilization1.getText().toString());
        // The trailing space is part of the expected band text.
        assertEquals("80%<=端口利用率<=100% ", activity.putilization3.getText().toString());
        assertTrue(SpUtils.decodeBoolean("gqfx_occ"));
    }

    @Test
    public void measuringAddsUpTheGroundDistanceAndTakesBackAPoint() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // Measuring mode turns taps into measured points; the two taps below are 100 map units
        // apart along X.
        click(activity, R.id.ranging_ib);
        tap(activity, 12577000, 3273000);
        tap(activity, 12577100, 3273000);

        // 100 Web Mercator metres at 28.2°N are about 88.1 m on the ground
        double measured = Double.parseDouble(activity.distanceTv.getText().toString().replace("m", ""));
        // Worked case: 100 × cos(28.2°) = 100 × 0.8813 ≈ 88.1, checked within half a metre.
        assertEquals(88.1, measured, 0.5);
        click(activity, R.id.recall_distance_tv);
        // Taking back one of the two points leaves a single point, so no distance is shown.
        assertEquals("", activity.distanceTv.getText().toString());
    }

    @Test
    public void zoomLocateAndHome() {
        GisMainActivity activity = open(GisMainActivity.class, null);
        double scale = activity.mapView.getScale();

        click(activity, R.id.zoomin_ib);
        // One zoom-in halves the scale; for example, 9028 becomes 4514.
        assertEquals(scale / 2, activity.mapView.getScale(), 1);

        // The location button is clicked before any fix exists; locationPoint is only read after
        // locate has reported one.
        click(activity, R.id.btnLocation);
        locate(28.1920, 112.9860);
        Point here = activity.locationPoint;
        Wait.until(() -> Math.abs(activity.mapView.getCenter().getX() - here.getX()) < 1);
        Point screen = activity.mapView.toScreenPoint(here);
        // The hit test looks 10 px above the marker's screen point with a 30 px tolerance and must
        // find exactly one graphic.
        assertEquals(1, activity.locationGraphicLayer.getGraphicIDs((float) screen.getX(), (float) screen.getY() - 10, 30).length);

        click(activity, R.id.close_iv);
        // nextStarted takes the next intent the app started, and route reads its class name, or
        // null.
        assertEquals("com.selvizo.main.shop.activity.ShopActivity", route(nextStarted()));
    }

    @Test
    public void aPointFramedBeforeTheMapHasAScaleIsZoomedToOnTheMainThread() {
        // A bare MapView with no scale yet stands in for a map framed too early.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapView map = new MapView(screen, null);
        screen.setContentView(map);
        // The envelope has zero size, a single point, so its extent is reduced to that point.
        ArcgisMapManager.setMapExtent(map, new Envelope(12577112.6, 3273082.3, 12577112.6, 3273082.3));

        // 300 ms of main-looper time lets the zoom that was posted to the main thread run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4514, map.getScale(), 1);
        assertEquals(12577112.6, map.getCenter().getX(), 1);
    }

    /** The fix AMap's location client reports to the screens (EventBus code 1048576, GCJ-02). */
    static void locate(double lat, double lon) {
        // The provider string is "gps"; only latitude and longitude are set.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        EventBusEvent<AMapLocation> event = new EventBusEvent<>();
        event.code = 1048576;
        event.data = location;
        EventBusUtils.sendEvent(event);
        Wait.until(() -> true);
    }

    static String text(Dialog dialog, int id) {
        // The cast throws when the view is not a TextView, and the call fails when the dialog has
        // no view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
