package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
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
        shadowOf(Looper.getMainLooper()).idle();

        LatLng centre = activity.mapview.getMap().getCameraPosition().target;
        assertEquals(28.194407, centre.latitude, 1e-6);
        assertEquals(112.991590, centre.longitude, 1e-6);
    }
}
