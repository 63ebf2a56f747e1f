/*
 * Tests GisTraceActivity's border drawing and editing. open starts the screen the way the design
 * map's new-community action does, and tap feeds scripted screen taps through onSingleTap. confirm
 * clicks the latest message dialog, and buildJson extracts the vertex list from the create-page
 * URL to compare with the tapped map points. The GPS test sends simulated LocationManager fixes
 * and uses spyOnFixes to learn when each one arrives before the next is sent. The modify test
 * opens the screen through ActivityJumper.modifyBorder and reads the saved geometry back. setUp
 * reseeds Backend, stores a token and region, and grants location permissions before each test.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.esri.core.geometry.Point;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvizo.common.R;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.location.LocationService;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawing a community border on /gis/trace by hand or by GPS track, and editing a stored one,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GisTraceActivityTest {

    @Before
    public void setUp() {
        // Reseeding before each test stops a border saved by one test from being seen by another.
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        StaffItemBean staff = new StaffItemBean();
        staff.setRegion_id("430100");
        ShopConfig.setChooseStaffItemBean(staff);
        // Both location permissions are granted so the GPS track mode can receive fixes without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void threeTappedVerticesCreateACommunity() {
        GisTraceActivity activity = open();
        List<Point> taps = tap(activity, 3);

        // Finishing asks for confirmation; after confirm, the create page is started for a result,
        // and buildJson reads it.
        activity.tvFinish.performClick();
        confirm();

        JsonArray border = buildJson(activity);
        assertEquals(3, border.size());
        for (int i = 0; i < 3; i++) {
            // Each vertex's webx and weby equal the map point computed from its tap's pixel,
            // within 0.01, in tap order.
            assertEquals(taps.get(i).getX(), border.get(i).getAsJsonObject().get("webx").getAsDouble(), 0.01);
            assertEquals(taps.get(i).getY(), border.get(i).getAsJsonObject().get("weby").getAsDouble(), 0.01);
        }
    }

    @Test
    public void undoRemovesTheLastVertex() {
        GisTraceActivity activity = open();
        List<Point> taps = tap(activity, 4);

        // In this state, tvClear undoes the last vertex after confirmation, leaving 3 of the 4.
        activity.tvClear.performClick();
        confirm();
        activity.tvFinish.performClick();
        confirm();

        JsonArray border = buildJson(activity);
        assertEquals(3, border.size());
        // The third tap is now the last vertex.
        assertEquals(taps.get(2).getX(), border.get(2).getAsJsonObject().get("webx").getAsDouble(), 0.01);
    }

    @Test
    public void theGpsTrackDropsAJump() throws Exception {
        GisTraceActivity activity = open();
        // tvSignType switches from hand tapping to GPS tracking.
        activity.tvSignType.performClick();
        // Adds a listener on the screen's own location client so the loop can tell when each fix
        // has been processed.
        List<AMapLocation> delivered = spyOnFixes(activity);

        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        long t0 = System.currentTimeMillis();
        // one fix every 4 s walking north 12 m at a time; the fourth jumps 300 m east
        double[][] walk = {{0, 0}, {12, 0}, {24, 0}, {24, 300}, {36, 0}, {48, 0}, {60, 0}};
        for (int i = 0; i < walk.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each row gives metres north and east; 111320 m per degree converts north, and 111320
            // × cos(28.1945°) converts east, so row 3 lands about 300 m east.
            fix.setLatitude(28.1945 + walk[i][0] / 111320.0);
            fix.setLongitude(112.9810 + walk[i][1] / (111320.0 * Math.cos(Math.toRadians(28.1945))));
            fix.setAccuracy(5);
            // Fix times are 4 s apart (row 3 is at t0 + 12000 ms), and hasFix uses that time to
            // identify the fix.
            fix.setTime(t0 + 4000L * i);
            long time = fix.getTime();
            // Resends the same fix up to 60 times, advancing looper time by 500 ms per try, until
            // it arrives; elapsedRealtimeNanos is refreshed each time so the fix reads as current.
            for (int k = 0; k < 60 && !hasFix(delivered, time); k++) {
                fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
            }
            // A fix that never arrives fails the test and names its index.
            assertTrue("fix " + i + " delivered", hasFix(delivered, time));
        }

        activity.tvFinish.performClick();
        confirm();

        JsonArray border = buildJson(activity);
        // Six of the seven fixes remain, so the jump is dropped.
        assertEquals(6, border.size());
        // The smallest and largest x over the border measure its east-west spread.
        double west = Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        for (JsonElement point : border) {
            west = Math.min(west, point.getAsJsonObject().get("webx").getAsDouble());
            east = Math.max(east, point.getAsJsonObject().get("webx").getAsDouble());
        }
        // the track stays on its line; the jump (over 300 Mercator metres east) is not in it
        assertTrue(east - west < 30);
    }

    @Test
    public void modifyModeLoadsTheStoredBorderAndSavesItEdited() {
        // the map has been opened before, so the base type is known
        MapConfig.baseType = "arcgis";
        // the map's "修改边界" on the community 芙蓉小区, as the map has read it from the server
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 294 and the stored community 10016 are passed the way the map does it; the
        // intent started for a result then opens the trace screen.
        ActivityJumper.modifyBorder(map, 294, GisMapScreens.resource("10016"));
        Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
        GisTraceActivity activity = Robolectric.buildActivity(GisTraceActivity.class, intent).setup().get();
        // Centring on the north-east corner after loading puts that vertex on screen so its pixel
        // can be tapped.
        Wait.until(() -> activity.mapView.isLoaded());
        Point corner = new Point(12577543.99, 3273353.80);
        activity.mapView.centerAt(corner, false);

        // erase its north-east corner
        activity.tvClear.performClick();
        Point screen = activity.mapView.toScreenPoint(corner);
        // In erase mode, a tap at the corner's pixel marks that vertex for removal, and the next
        // confirm applies it.
        activity.onSingleTap((float) screen.getX(), (float) screen.getY());
        confirm();
        activity.tvFinish.performClick();
        confirm();

        // Polls the stored geometry until it has 4 points, since the save completes after the
        // click.
        Wait.until(() -> border("10016").size() == 4);
        for (List<String> vertex : border("10016")) {
            // No remaining vertex may lie within 1 unit of the corner on both axes.
            assertTrue(Math.abs(Double.parseDouble(vertex.get(0)) - corner.getX()) > 1
                    || Math.abs(Double.parseDouble(vertex.get(1)) - corner.getY()) > 1);
        }
    }

    private static List<List<String>> border(String resId) {
        // The first path of the resource's geometry, where each vertex is a list of x and y
        // strings.
        return GisMapScreens.resource(resId).getGeometry().getPaths().get(0);
    }

    /** Opens the screen as the design map's "新建小区" does. */
    private static GisTraceActivity open() {
        // The jump starts the screen through the application, whose shadow records the intent used
        // to build the activity.
        ActivityJumper.toGisTraceActivity(0, null, "WO-2024-001", false, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GisTraceActivity activity = Robolectric.buildActivity(GisTraceActivity.class, intent).setup().get();
        // Both the resource data and a loaded map are needed before tapping.
        Wait.until(() -> activity.mGisResData != null && activity.mapView.isLoaded());
        return activity;
    }

    private static List<Point> tap(GisTraceActivity activity, int count) {
        List<Point> taps = new ArrayList<>();
        // Four fixed pixel corners of a square; a count above 4 would run past the array.
        float[][] screen = {{60, 60}, {200, 60}, {200, 200}, {60, 200}};
        for (int i = 0; i < count; i++) {
            // The map point is taken before the tap, so it is the value the screen gets from the
            // same pixel.
            taps.add(activity.mapView.toMapPoint(screen[i][0], screen[i][1]));
            activity.onSingleTap(screen[i][0], screen[i][1]);
        }
        return taps;
    }

    private static void confirm() {
        // Idling first lets the dialog be created; idling after the click runs whatever the
        // confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The border the create page was opened with (its buildjson parameter). */
    private static JsonArray buildJson(GisTraceActivity activity) {
        // The next for-result start must be the create page, recognised by its community type id.
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("resTypeId=2210292005"));
        // The JSON lies between buildjson= (10 characters skipped) and &woid=, and it is parsed as
        // it stands in the URL.
        String json = url.substring(url.indexOf("buildjson=") + 10, url.indexOf("&woid="));
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /** Also listens on the screen's own location client, to know when each fix has arrived. */
    private static List<AMapLocation> spyOnFixes(GisTraceActivity activity) throws Exception {
        // Reflection reaches the private locationService field.
        Field field = GisTraceActivity.class.getDeclaredField("locationService");
        field.setAccessible(true);
        List<AMapLocation> delivered = new ArrayList<>();
        ((LocationService) field.get(activity)).registerListener(delivered::add);
        return delivered;
    }

    private static boolean hasFix(List<AMapLocation> delivered, long time) {
        // Iterates over a copy, so an append by the listener during the scan cannot cause a
        // ConcurrentModificationException.
        for (AMapLocation location : new ArrayList<>(delivered)) {
            // Only error-free fixes with exactly this time count.
            if (location.getErrorCode() == 0 && location.getTime() == time) {
                return true;
            }
        }
        return false;
    }

}
