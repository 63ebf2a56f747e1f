/*
 * Checks that the map screen, opened through the app's router with a place name, ends with a
 * marker of that title at its centre. The test builds the screen from the intent the router
 * recorded and lets the main looper run its queued work. It then renders the map into a recording
 * canvas that keeps the text drawn after a circle at the view's centre.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.amap.api.maps.MapView;
import com.selvizo.common.router.ActivityJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * /gis/amap shows the place its searchData names.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapActivityTest {

    @Test
    public void theNamedPlaceIsCentredOnTheMap() {
        ActivityJumper.toAMap("湖南图书馆");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AMapActivity activity = Robolectric.buildActivity(AMapActivity.class, intent).setup().get();
        // Runs the tasks the screen queued during setup, so the map is drawn in its settled state
        // rather than straight after creation.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("湖南图书馆", titleAtCentre(activity.mapview));
    }

    /** The title of the marker the map draws at its centre, or null. */
    static String titleAtCentre(MapView map) {
        String[] title = new String[1];
        map.draw(new Canvas() {
            private boolean centred;

            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                // Each circle resets the flag, so only text that follows a circle within half a
                // pixel of the view centre counts; on a 1080×1920 view a circle at (540.3, 960.0)
                // qualifies and one at (541, 960) does not.
                centred = Math.abs(x - map.getWidth() / 2f) < 0.5f && Math.abs(y - map.getHeight() / 2f) < 0.5f;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (centred) {
                    // A later centred text overwrites an earlier one, so the last title drawn at
                    // the centre is the one returned.
                    title[0] = text;
                }
            }
        });
        return title[0];
    }
}
