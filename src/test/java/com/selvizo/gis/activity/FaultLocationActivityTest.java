/*
 * Opens the fault menu and the fault location screen, taps the cable section at the midpoint of
 * its two ends, and fills in the distance form in the popup that the tap opens. A distance within
 * the section marks a fault point that far from the chosen end and toasts it. A distance beyond
 * the section's length marks nothing and toasts the length instead. Both tests wait for the
 * screen's resource data and the loaded map before tapping, and for the section lookup before
 * reading the popup.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.esri.core.geometry.Point;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The fault menu and the fault location its rows open, on cable section 芙蓉主干光缆01 (a straight
 * line of about 397 m from 芙蓉机房 to 分纤箱-A01).
 */
@RunWith(RobolectricTestRunner.class)
public class FaultLocationActivityTest {

    /**
     * The section's ends in map coordinates; their midpoint, (12577070.88, 3273063.30), lies on
     * the straight line and is where both tests tap.
     */
    private static final Point START = new Point(12576876.07, 3272949.63);
    private static final Point END = new Point(12577265.69, 3273176.97);

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        StaffItemBean staff = new StaffItemBean();
        staff.setRegion_id("430100");
        ShopConfig.setChooseStaffItemBean(staff);
    }

    @Test
    public void aMenuRowOpensTheLocationForItsSectionTypeWhichMarksThePointThatFarFromTheChosenEnd() {
        FaultTypeActivity menu = Robolectric.buildActivity(FaultTypeActivity.class).setup().get();
        assertEquals("故障管理", menu.titleTv.getText().toString());
        menu.fault1Ll.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaultLocationActivity.class.getName(), next.getComponent().getClassName());
        // The fault type travels as a string extra, which the second test reproduces by hand
        // without going through the menu.
        assertEquals("1", next.getStringExtra("faulttype"));

        FaultLocationActivity activity = Robolectric.buildActivity(FaultLocationActivity.class, next).setup().get();
        // A tap before the resource data and the map have loaded would find no section.
        Wait.until(() -> activity.mGisResData != null && activity.mapView.isLoaded());
        assertEquals("光缆段故障定位", activity.tvTitle.getText().toString());
        tap(activity, (START.getX() + END.getX()) / 2, (START.getY() + END.getY()) / 2);
        // The section behind the tap is looked up asynchronously, and the popup is read only once
        // it is set.
        Wait.until(() -> activity.section != null);
        assertEquals("芙蓉主干光缆01", activity.section.getName());

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        ((RadioButton) window.findViewById(R.id.rb_end)).setChecked(true);
        ((EditText) window.findViewById(R.id.etbwx)).setText("100");
        window.findViewById(R.id.submit_btn).performClick();

        assertNotNull(activity.faultPoint);
        // The distance is checked to within 1 m of the requested 100 m.
        assertEquals(100, MapConfig.getDistance(activity.faultPoint, END), 1);
        assertEquals("故障点：距终点100米", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDistanceBeyondTheSectionMarksNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaultLocationActivity.class);
        intent.putExtra("faulttype", "1");
        FaultLocationActivity activity = Robolectric.buildActivity(FaultLocationActivity.class, intent).setup().get();
        Wait.until(() -> activity.mGisResData != null && activity.mapView.isLoaded());
        tap(activity, (START.getX() + END.getX()) / 2, (START.getY() + END.getY()) / 2);
        Wait.until(() -> activity.section != null);

        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.etbwx)).setText("500");
        window.findViewById(R.id.submit_btn).performClick();

        // 500 m exceeds the section's 397 m, so no fault point is set and the length is reported
        // instead.
        assertNull(activity.faultPoint);
        assertEquals("距离超出线路长度（397米）", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on the map at this map point. */
    private static void tap(FaultLocationActivity activity, double x, double y) {
        // Turns the map point into screen pixels and calls onSingleTap directly, so no touch
        // events are dispatched.
        Point screen = activity.mapView.toScreenPoint(new Point(x, y));
        activity.onSingleTap((float) screen.getX(), (float) screen.getY());
    }
}
