/*
 * Opens the border-walking screen the way the design map's type dialog does and feeds it GPS fixes
 * through the shadowed location manager. One test walks a 40 m square, ends the walk, submits the
 * track, and reads the submitted border back out of the URL of the web page started for a result.
 * The other test presses the locate button and waits for a stored fix and a centred "我的位置" marker.
 * Setup grants the location permissions, enables GPS, resets both location singletons by
 * reflection and clears the tracking log. fixes() counts the logged fixes, which is what sendUntil
 * waits on.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selvizo.common.location.AMapLocationManager;
import com.selvizo.common.location.RunBorderLocationManager;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.gis.dialog.RunBorderTypeSelectDialog;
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
import java.util.function.BooleanSupplier;

/**
 * Walking a community border on /gis/bordergis, opened from the design map's border type dialog,
 * with GPS fixes from the device's location manager.
 */
@RunWith(RobolectricTestRunner.class)
public class BoderGisMapActivityTest {

    /**
     * The application's location manager; its shadow is how positions reach the app.
     */
    private LocationManager manager;

    @Before
    public void setUp() throws Exception {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Simulated fixes are reported for the GPS provider, so that provider must be enabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the location singletons belong to this test's application
        for (Class<?> type : new Class<?>[]{AMapLocationManager.class, RunBorderLocationManager.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The log is static, so without clearing it the previous test's entries would be counted
        // by fixes().
        RunBorderLocationManager.locationLog.clear();
    }

    @Test
    public void aWalkedBorderIsSubmittedAsACommunity() {
        BoderGisMapActivity activity = open();
        activity.start_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        long t0 = System.currentTimeMillis();
        // Offsets in metres as {north, east} from the start: (0,0), 40 m east, 40 m north and
        // east, then 40 m north, a 40 m square.
        double[][] corners = {{0, 0}, {0, 40}, {40, 40}, {40, 0}};
        for (int i = 0; i < corners.length; i++) {
            int before = fixes();
            // Metres become degrees: one degree of latitude is about 111320 m, so 40 m north adds
            // 0.000359°, and at 28.19° N a degree of longitude is about 111320 × cos 28.19° ≈
            // 98100 m, so 40 m east adds 0.000408°. Each corner is timestamped 5 s after the one
            // before it and is resent until one more fix is logged.
            sendUntil(28.1945 + corners[i][0] / 111320.0, 112.9810 + corners[i][1] / 98100.0, t0 + 5000L * i,
                    () -> fixes() > before);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.end_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The end click has to leave the submit button enabled; otherwise the click below would do
        // nothing.
        assertTrue(activity.submit_btn.isEnabled());
        activity.submit_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("resTypeId=2210292005"));
        // The border JSON sits in the URL between "buildjson=", which is 10 characters long (hence
        // + 10), and "&woid=", and it is parsed as a raw JSON array.
        JsonArray border = JsonParser.parseString(url.substring(url.indexOf("buildjson=") + 10, url.indexOf("&woid="))).getAsJsonArray();
        // Each logged fix becomes one border point; a corner logged more than once before the wait
        // noticed it adds extra points, so only a lower bound of four is asserted.
        assertEquals(fixes(), border.size());
        assertTrue(border.size() >= 4);
    }

    @Test
    public void theLocateButtonCentresTheMapOnOneFix() {
        BoderGisMapActivity activity = open();
        activity.findViewById(R.id.btnLocation).performClick();

        // One fix is resent until the app has stored a location in SpUtils under "location".
        sendUntil(28.1945, 112.9810, System.currentTimeMillis(),
                () -> SpUtils.decodeParcelable("location", AMapLocation.class) != null);
        // Reuses AMapActivityTest's rendering probe to find the marker title at the map centre.
        Wait.until(() -> "我的位置".equals(AMapActivityTest.titleAtCentre(activity.mapview)));

        AMapLocation fix = SpUtils.decodeParcelable("location", AMapLocation.class);
        assertNotNull(fix);
        // the fix comes back in AMap's coordinates, a few hundred metres off the GPS position
        assertTrue(Math.abs(fix.getLatitude() - 28.1945) < 0.01 && Math.abs(fix.getLongitude() - 112.9810) < 0.01);
    }

    /** Opens the screen as the design map's border dialog does, for a community. */
    private static BoderGisMapActivity open() {
        AppCompatActivity design = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog is shown over a bare AppCompatActivity, and the community option is clicked
        // in it.
        new RunBorderTypeSelectDialog(design).show();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.xiaoqu_rt).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null one in the array rather than asking again.
        Wait.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals("XIAO_QU_TYPE", intent.getStringExtra("type"));
        return Robolectric.buildActivity(BoderGisMapActivity.class, intent).setup().get();
    }

    /** Successful fixes the tracking manager has recorded ("lat,lng"; errors are "code:info"). */
    private static int fixes() {
        int count = 0;
        for (String entry : RunBorderLocationManager.locationLog) {
            if (entry.contains(",")) {
                count++;
            }
        }
        return count;
    }

    /** The GPS reports this position until the condition holds, the clock moving on meanwhile. */
    private void sendUntil(double lat, double lon, long time, BooleanSupplier done) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(time);
        // Gives up after 80 rounds; each round advances the main looper by 500 ms and sleeps 20
        // ms, about 40 s of looper time and 1.6 s of wall time in all.
        for (int k = 0; k < 80 && !done.getAsBoolean(); k++) {
            // Stamping the fix with the current elapsed time keeps it as recent as the clock at
            // each resend.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The real sleep gives work on other threads a chance to run between rounds.
            sleep();
        }
        // Reached after the loop, so a condition that never held fails here with "fix delivered".
        assertTrue("fix delivered", done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrowing interruption as an unchecked exception keeps the helpers free of a throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
