/*
 * Drives the OBD port cascade screen under Robolectric. setUp reseeds the backend, stores a
 * session token and launches the activity with an OBDParentInfoBean that names the uplink port and
 * its device. The single test works the two lists together: taps in rvEqpPort drill from device to
 * ports to the devices below a port, while rvCascade records the path, highlights its last entry
 * and is cut back when an earlier entry is tapped. The helpers find rows through
 * findViewHolderForAdapterPosition, so they only reach rows that are bound.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cascade the map opens for OBD 分光器-A01-1, which hangs on the OLT's port PON-1/1/1.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdEqpPortCascadeActivityTest {

    private ObdEqpPortCascadeActivity activity;

    @Before
    public void setUp() {
        // Reseeding before each test gives every run the same backend data, so counts such as the
        // six ports below hold.
        Backend.reseed();
        // The token is stored before the activity is built because setup() runs onCreate, where
        // the first request is sent.
        SpUtils.encode("token", "tk-u001-7f3a9c");
        OBDParentInfoBean parent = new OBDParentInfoBean();
        parent.setPportid("p10012-1");
        parent.setPportname("PON-1/1/1");
        parent.setPname("OLT-芙蓉01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObdEqpPortCascadeActivity.class);
        // The bean's port id, port name and parent device name seed the first level of the
        // cascade, so the list opens on that device.
        intent.putExtra("obdParentInfoBean", parent);
        activity = Robolectric.buildActivity(ObdEqpPortCascadeActivity.class, intent).setup().get();
    }

    @Test
    public void thePortsOfAPickedDeviceAndTheDevicesBelowAPickedPortAreListedAlongThePath() {
        // first the uplink port's device
        Wait.until(() -> text(activity.rvEqpPort, 0).equals("OLT-芙蓉01"));
        assertEquals(1, activity.rvEqpPort.getAdapter().getItemCount());

        tap(activity.rvEqpPort, 0);
        // Tapping the device replaces the list with its ports. Waiting on the count of six, not on
        // row 0, avoids passing while the old row is still shown.
        Wait.until(() -> activity.rvEqpPort.getAdapter().getItemCount() == 6);
        assertEquals("PON-1/1/1", text(activity.rvEqpPort, 0));

        tap(activity.rvEqpPort, 0);
        Wait.until(() -> text(activity.rvEqpPort, 0).equals("分光器-A01-1"));
        // The path now holds three entries. The last one, the port just picked, is drawn in
        // colorPrimary and earlier entries in black50.
        assertEquals(3, activity.rvCascade.getAdapter().getItemCount());
        assertEquals("PON-1/1/1", text(activity.rvCascade, 2));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), textView(activity.rvCascade, 2).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.black50), textView(activity.rvCascade, 1).getCurrentTextColor());

        // back to the uplink port: the path is cut there and its device is listed again
        tap(activity.rvCascade, 0);
        Wait.until(() -> text(activity.rvEqpPort, 0).equals("OLT-芙蓉01"));
        // Tapping entry 0 cuts the path to that one entry, and the list falls back to the entry's
        // device.
        assertEquals(1, activity.rvCascade.getAdapter().getItemCount());
        assertEquals("PON-1/1/1", text(activity.rvCascade, 0));
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so tapping such
        // a row throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static TextView textView(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder returns null rather than throwing, so text() can be polled inside
        // Wait.until before the list has filled.
        return holder == null ? null : holder.itemView.findViewById(R.id.tv_name);
    }

    private static String text(RecyclerView list, int position) {
        TextView view = textView(list, position);
        // An absent row reads as "", so equality checks inside waits simply fail and retry.
        return view == null ? "" : view.getText().toString();
    }
}
