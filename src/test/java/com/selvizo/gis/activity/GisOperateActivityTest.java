/*
 * Drives GisOperateActivity under Robolectric in several of the modes that its entity selects, and
 * checks one case where a jump reopens the screen. Each test builds an entity with
 * GisMapScreens.entity and opens the screen with open. It then acts through tap, click or a dialog
 * button and checks toasts, started intents, map graphics or section lists read back. setUp signs
 * in and registers the test instance on the default EventBus, so onEvent can capture the string
 * that the position-picking mode posts. tearDown unregisters the instance again.
 */
package com.selvizo.gis.activity;

import static com.selvizo.gis.activity.GisMapScreens.click;
import static com.selvizo.gis.activity.GisMapScreens.entity;
import static com.selvizo.gis.activity.GisMapScreens.latestDialog;
import static com.selvizo.gis.activity.GisMapScreens.nextStarted;
import static com.selvizo.gis.activity.GisMapScreens.open;
import static com.selvizo.gis.activity.GisMapScreens.route;
import static com.selvizo.gis.activity.GisMapScreens.sections;
import static com.selvizo.gis.activity.GisMapScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.esri.core.geometry.Point;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.gis.R;
import com.selvizo.host.Wait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The map operations screen (/gis/operate) in the modes its entity's type selects. */
@RunWith(RobolectricTestRunner.class)
public class GisOperateActivityTest {

    /**
     * Filled only by onEvent; it stays null if no matching event was posted, and picked.split
     * would then throw.
     */
    private String picked;

    @Before
    public void setUp() {
        GisMapScreens.signIn();
        // The default EventBus is process-wide, so registering here and unregistering in tearDown
        // limits delivery to the test that is running.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusEvent<?> event) {
        // Other codes are ignored, and the cast assumes this code carries a String; any other
        // payload would throw ClassCastException.
        if (event.code == 1048577) {
            picked = (String) event.data;
        }
    }

    @Test
    public void throughCableThreadsTheCableThroughThePickedSections() {
        SearchGisPerimeterEntity through = entity("chuanlan", "10009");
        through.setLineId("40002");
        through.setLineTypeId("1121000002");
        GisOperateActivity activity = open(GisOperateActivity.class, through);
        // The test waits for tvCreate to be enabled before tapping, so the tap is not made against
        // a screen that is still loading.
        Wait.until(() -> activity.tvCreate.isEnabled());

        // the wall section 电杆002-万达1栋, a quarter along
        tap(activity, 12577349.18, 3273170.66);
        Point there = activity.mapView.toScreenPoint(new Point(12577349.18, 3273170.66));
        // Converts the tapped map point back to pixels and polls selectGraphicLayer within 5
        // pixels of it, so the create click waits until the tap has produced a selection graphic.
        Wait.until(() -> activity.selectGraphicLayer.getGraphicIDs((float) there.getX(), (float) there.getY(), 5).length > 0);
        click(activity, R.id.tv_create);

        Wait.until(() -> "穿缆成功".equals(ShadowToast.getTextOfLatestToast()));
        // After threading, the cable is expected to run through sections 20005 and 20006, in that
        // order.
        assertEquals(Arrays.asList("20005", "20006"), sections("40002"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingAResourceOpensTheScreenOnceForItsResult() {
        GisOperateActivity activity = open(GisOperateActivity.class, entity("res_zhywq", null));

        // The screen is already open here; the next two assertions expect exactly one started
        // activity (the operate screen again) and no second intent queued behind it.
        ActivityJumper.toGisLocation(entity("res_chakan", "10009"), activity);

        assertEquals(GisOperateActivity.class.getName(), route(nextStarted()));
        assertNull(nextStarted());
    }

    @Test
    public void aTapNamesTheBusinessArea() {
        GisOperateActivity activity = open(GisOperateActivity.class, entity("res_zhywq", null));

        tap(activity, 12577043.05, 3273139.08);

        Wait.until(() -> "芙蓉业务区".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("芙蓉业务区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoTapsSurveyTheCircleBetweenThem() {
        GisOperateActivity activity = open(GisOperateActivity.class, entity("res_chakan", null));

        tap(activity, 12577000, 3273000);
        tap(activity, 12577200, 3273000);
        // The two taps lie 200 map units apart on the same y; confirming the message dialog starts
        // the survey page.
        latestDialog().findViewById(com.selvizo.common.R.id.tv_message_confirm).performClick();

        Intent survey = nextStarted();
        assertEquals("com.selvizo.common.ui.view.webview.WebViewActivity", route(survey));
        String url = survey.getStringExtra("url");
        Uri page = Uri.parse(url);
        // The centre is the midpoint of the taps: (12577000 + 12577200) / 2 = 12577100, with y
        // unchanged at 3273000.
        assertEquals(12577100, Double.parseDouble(page.getQueryParameter("x")), 0.1);
        assertEquals(3273000, Double.parseDouble(page.getQueryParameter("y")), 0.1);
        // half of about 176 m on the ground
        double radius = Double.parseDouble(page.getQueryParameter("distance"));
        // 200 map units times cos(28.19°) ≈ 0.881 gives about 176 m, and half of that is about
        // 88.1, checked to within 0.5.
        assertEquals(88.1, radius, 0.5);
    }

    @Test
    public void aPickedPositionIsSentBackWithItsCoordinates() {
        SearchGisPerimeterEntity position = entity("", null);
        // An empty type with canModify set opens the screen for picking a position.
        position.setCanModify(true);
        GisOperateActivity activity = open(GisOperateActivity.class, position);

        // Feeds a location at 28.1920 N, 112.9860 E through GisMainActivityTest's helper before
        // the confirm button is clicked.
        GisMainActivityTest.locate(28.1920, 112.9860);
        click(activity, R.id.position_sure_rt);

        assertTrue(activity.isFinishing());
        // The posted string has four comma-separated fields: longitude first, latitude second,
        // then the map x of locationPoint; the fourth field is not checked.
        String[] values = picked.split(",");
        assertEquals(4, values.length);
        assertEquals(112.98, Double.parseDouble(values[0]), 0.01);
        assertEquals(28.19, Double.parseDouble(values[1]), 0.01);
        assertEquals(activity.locationPoint.getX(), Double.parseDouble(values[2]), 1);
    }
}
