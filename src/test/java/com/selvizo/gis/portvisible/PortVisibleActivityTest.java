/*
 * Opens each port screen with resId and resType extras, after reseeding data and storing a token.
 * Each test waits until the screen's lists have attached children, then checks texts, cell colours
 * and the dialog a port opens. The splitter test also checks the legend and the switch between two
 * layouts, and the ONU test checks a port in an unknown state. The last three tests show the same
 * OLT on its shelf, chassis and panel screens. Helpers reach views by child index, so they see
 * only rows attached to a RecyclerView, and they read fills from GradientDrawable backgrounds.
 */
package com.selvizo.gis.portvisible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The port screens against the backend stand-in: OLT 10012 (one shelf, two cards of three PON
 * ports), splitter 10021 (four ports: occupied, occupied, reserved, free) and ONU 10014 (one port in
 * a state the app doesn't know).
 */
@RunWith(RobolectricTestRunner.class)
public class PortVisibleActivityTest {

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
    }

    @Test
    public void theSplitterShowsItsPortsByStateUnderTheLegendAndAPortOpensItsDialog() {
        StActivity activity = start(StActivity.class, "10021", "1020200006");
        // Cells, utilisation and uplink names fill in separately, so all are waited on together.
        // The 50% matches the two occupied ports of four.
        Wait.until(() -> activity.stRvNew.getChildCount() == 4 && "50%".contentEquals(activity.tv_tem_util.getText())
                && activity.tv_oltname.length() > 0 && activity.slsbdk_st.length() > 0);

        assertEquals("分光器-XQ01-1", activity.tv_oltname.getText().toString());
        assertEquals("OLT-芙蓉01", activity.slsb_st.getText().toString());
        assertEquals("PON-1/1/2", activity.slsbdk_st.getText().toString());
        // Seeded port order is occupied, occupied, reserved, free, so cells 0, 2 and 3 show the
        // occupied, reserved and free colours.
        assertEquals(color(activity, R.color.wg_main_theme), cellColor(activity.stRvNew, 0));
        assertEquals(color(activity, R.color.panleter), cellColor(activity.stRvNew, 2));
        assertEquals(color(activity, R.color.black30), cellColor(activity.stRvNew, 3));
        // the legend paints each state in its colour, not the colour's resource id
        View free = activity.rvy_tertype.getChildAt(0);
        // Legend row 0 is the free state, which uses the same black30 as free cell 3.
        assertEquals("空闲", ((TextView) free.findViewById(R.id.tertype_tv)).getText().toString());
        assertEquals(color(activity, R.color.black30), ((ColorDrawable) free.findViewById(R.id.tertype_view).getBackground()).getColor());

        // Cell 0 is occupied, so its dialog shows the state, the port name and the device
        // connected below it.
        activity.stRvNew.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("占用", text(dialog, R.id.panelTerm_tv_state));
        assertEquals("OBD出口1", text(dialog, R.id.panelTerm_tv_name));
        assertEquals("分光器-XQ02-1", text(dialog, R.id.tv_subName));
        // The detail link opens the connected device's page, whose url ends with that device's
        // type and id.
        dialog.findViewById(R.id.tv_subid_detail).performClick();
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.endsWith("resTypeId=1020200006&resId=10022"));

        // Tapping the second entry of rvy_neworold swaps layouts, showing cl_st and hiding
        // cl_stnew.
        activity.rvy_neworold.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.cl_st.getVisibility());
        assertEquals(View.GONE, activity.cl_stnew.getVisibility());
    }

    @Test
    public void aPortInAnUnknownStateShowsAsOther() {
        OnuActivity activity = start(OnuActivity.class, "10014", "1028400002");
        Wait.until(() -> activity.stRvNew.getChildCount() == 4);

        // A state the app does not know uses color1afa29 for the cell and for the dialog's state
        // badge, labelled 其它.
        assertEquals(color(activity, R.color.color1afa29), cellColor(activity.stRvNew, 3));
        activity.stRvNew.getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("POTS1", text(dialog, R.id.panelTerm_tv_name));
        assertEquals("其它", text(dialog, R.id.panelTerm_tv_state));
        assertEquals(color(activity, R.color.color1afa29),
                ((GradientDrawable) dialog.findViewById(R.id.panelTerm_tv_state).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void theShelfScreenShowsTheChosenShelfsCardsUnderNumberedColumns() {
        PanelTerminalsActivity3 activity = start(PanelTerminalsActivity3.class, "10012", "1028200001");
        // One row per card gives two rows; 33% matches two used ports out of the six.
        Wait.until(() -> activity.recyclerContent.getChildCount() == 2 && "33%".contentEquals(activity.tv_tem_util.getText()));

        // The terminal count covers both cards, three ports each.
        assertEquals("6", activity.tv_temcount.getText().toString());
        assertEquals(1, activity.rvy_chassis.getChildCount());
        assertEquals(3, activity.rvTabRight.getChildCount());
        // The column headers count from 1, so the third of the three reads "3".
        assertEquals("3", ((TextView) activity.rvTabRight.getChildAt(2).findViewById(R.id.tv_right_scroll2)).getText().toString());

        // Row 0, column 0 is the first card's first port.
        port(activity.recyclerContent, 0, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("PON-1/1/1", text(dialog, R.id.panelTerm_tv_name));
        assertEquals("分光器-A01-1", text(dialog, R.id.tv_subName));
    }

    @Test
    public void theChassisScreenShowsACardPerRow() {
        PanelTerminalsActivity2 activity = start(PanelTerminalsActivity2.class, "10012", "1028200001");
        Wait.until(() -> activity.recyclerContent.getChildCount() == 2);

        assertEquals("共2行", activity.demotvsta.getText().toString());
        // Row 1, column 1 is the second card's second port, PON-1/2/2, which the seeded data marks
        // as reserved.
        port(activity.recyclerContent, 1, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("PON-1/2/2", text(dialog, R.id.panelTerm_tv_name));
        assertEquals("预占", text(dialog, R.id.panelTerm_tv_state));
    }

    @Test
    public void thePanelScreenReadsThePanelsAndPortsOfTheOldTableService() {
        PanelTerminalsActivity activity = start(PanelTerminalsActivity.class, "10012", "1028200001");
        Wait.until(() -> activity.recyclerContent.getChildCount() == 2);

        assertEquals("共2块面板，6个端口", activity.demotvsta.getText().toString());
        // Row 0, column 2 is the first card's third port, which is free.
        port(activity.recyclerContent, 0, 2).performClick();
        assertEquals("空闲", text(ShadowDialog.getLatestDialog(), R.id.panelTerm_tv_state));
    }

    private static <T extends Activity> T start(Class<T> screen, String resId, String resType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("resId", resId);
        intent.putExtra("resType", resType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View port(RecyclerView rows, int row, int column) {
        // Each row holds its own RecyclerView of ports, so a port is found first by row and then
        // by column among attached children.
        RecyclerView ports = rows.getChildAt(row).findViewById(R.id.rv_item_right);
        return ports.getChildAt(column);
    }

    private static int cellColor(RecyclerView cells, int position) {
        View cell = cells.getChildAt(position).findViewById(R.id.st_item_view);
        // GradientDrawable.getColor gives the fill as a ColorStateList, null when none was set;
        // its default colour is the fill shown.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    private static int color(Activity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
