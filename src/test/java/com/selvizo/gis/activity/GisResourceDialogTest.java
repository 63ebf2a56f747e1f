/*
 * Exercises the resource dialog (gisAroundDialog) that GisMainActivity shows for the resource id
 * of an entity. Each test opens the main map with open, gets the showing dialog through dialogOf
 * and clicks one of its views. It then checks the started intent, a toast, a follow-up dialog, or
 * data read back through gis(). setUp signs in before every test, and one test then overwrites the
 * stored token and user name to act as a different user. dialogOf both waits for the dialog and
 * drains the main looper, and its callers rely on both steps before they click.
 */
package com.selvizo.gis.activity;

import static com.selvizo.gis.activity.GisMainActivityTest.text;
import static com.selvizo.gis.activity.GisMapScreens.entity;
import static com.selvizo.gis.activity.GisMapScreens.gis;
import static com.selvizo.gis.activity.GisMapScreens.latestDialog;
import static com.selvizo.gis.activity.GisMapScreens.nextStarted;
import static com.selvizo.gis.activity.GisMapScreens.open;
import static com.selvizo.gis.activity.GisMapScreens.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.host.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The resource dialog of the map (GisAroundDialog) and where its actions lead. */
@RunWith(RobolectricTestRunner.class)
public class GisResourceDialogTest {

    @Before
    public void setUp() {
        GisMapScreens.signIn();
    }

    @Test
    public void aCommunitysDetailsPhotosTopologyAndNewBuildingOpenTheirScreens() {
        // Resource 10016 is a community; each of the four actions is clicked in turn, and
        // nextStarted consumes each intent so the next assertion sees only its own.
        Dialog dialog = dialogOf(open(GisMainActivity.class, entity(null, "10016")));

        dialog.findViewById(R.id.detail_ll).performClick();
        Intent details = nextStarted();
        assertEquals("com.selvizo.common.ui.view.webview.WebViewActivity", route(details));
        // The details page URL must carry the community type id 2210292005 and the resource id
        // 10016.
        assertTrue(details.getStringExtra("url").endsWith("resView.html?resTypeId=2210292005&resId=10016"));

        dialog.findViewById(R.id.tv_take_photo).performClick();
        Intent photos = nextStarted();
        assertEquals("com.selvizo.gis.activity.GisAddPicActivity", route(photos));
        // The photo screen receives the whole item as a Serializable extra, and its resid
        // identifies the resource.
        assertEquals("10016", ((GisAroundItemBean) photos.getSerializableExtra("gisAroundItemBean")).getResid());

        dialog.findViewById(R.id.tv_topological_view).performClick();
        Intent topology = nextStarted();
        assertEquals("com.selvizo.gis.activity.TopologicalGraphActivity", route(topology));
        assertEquals("芙蓉小区", topology.getStringExtra("name"));

        dialog.findViewById(R.id.tv_create_building).performClick();
        Intent building = nextStarted();
        assertEquals("com.selvizo.gis.activity.GisTraceActivity", route(building));
        // The -1 default would show up if the createType extra were missing; the new-building
        // action must pass 1.
        assertEquals(1, building.getIntExtra("createType", -1));
    }

    @Test
    public void aNoteIsSavedOnTheResource() {
        // The mark view opens an input dialog, which is then reached as the latest dialog.
        dialogOf(open(GisMainActivity.class, entity(null, "10010"))).findViewById(R.id.mark).performClick();

        Dialog input = latestDialog();
        ((EditText) input.findViewById(com.selvizo.common.R.id.et_input_content)).setText("箱门锁坏");
        input.findViewById(com.selvizo.common.R.id.tv_input_sure).performClick();

        Wait.until(() -> "便签已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("便签已保存", ShadowToast.getTextOfLatestToast());
        Map<String, Object> params = new HashMap<>();
        params.put("resId", "10010");
        // Reads the resource's properties back from the service and looks for a NOTES entry
        // holding the entered text, so the note is proven stored and not only announced by the
        // toast.
        assertTrue(gis().propertiesText(params).blockingFirst().getData().stream()
                .anyMatch(p -> "NOTES".equals(p.getCode()) && "箱门锁坏".equals(p.getValue())));
    }

    @Test
    public void goHereHandsTheResourceToTheInstalledMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installs a package with the map app's name in the shadow package manager, so the dialog
        // finds that app on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Dialog dialog = dialogOf(open(GisMainActivity.class, entity(null, "10010")));

        dialog.findViewById(R.id.goHere_tv).performClick();

        Intent navigation = nextStarted();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        Uri uri = navigation.getData();
        // The navigation intent uses the amapuri scheme; its dlat and dlon query values are the
        // destination, checked to within 0.01°.
        assertEquals("amapuri", uri.getScheme());
        // 终端盒-01 lies at 28.19°N 112.98°E
        assertEquals(28.19, Double.parseDouble(uri.getQueryParameter("dlat")), 0.01);
        assertEquals(112.98, Double.parseDouble(uri.getQueryParameter("dlon")), 0.01);
    }

    @Test
    public void aSplittersUplinkIsShownAndItsCascadeAndPortsOpen() {
        GisMainActivity activity = open(GisMainActivity.class, entity(null, "10011"));
        Dialog dialog = dialogOf(activity);

        // The uplink fields are filled after the dialog is already showing, so the test polls
        // until the text is non-empty.
        Wait.until(() -> text(dialog, R.id.tv_uplink_eqp).length() > 0);
        assertEquals("OLT-芙蓉01", text(dialog, R.id.tv_uplink_eqp));
        assertEquals("PON-1/1/1", text(dialog, R.id.tv_uplink_eqp_port));

        dialog.findViewById(R.id.tv_obd_eqp).performClick();
        Intent cascade = nextStarted();
        assertEquals("com.selvizo.gis.activity.ObdEqpPortCascadeActivity", route(cascade));
        // The cascade screen receives the parent info bean; its parent port id must be p10012-1.
        assertEquals("p10012-1", ((OBDParentInfoBean) cascade.getSerializableExtra("obdParentInfoBean")).getPportid());

        dialog.findViewById(R.id.tv_ter_detail).performClick();
        Intent ports = nextStarted();
        assertEquals("com.selvizo.gis.portvisible.StActivity", route(ports));
        // The port screen is addressed by the splitter's own resource id.
        assertEquals("10011", ports.getStringExtra("resId"));
    }

    @Test
    public void deletingAResourceOfTheCorrigendumOrderArchivesIt() {
        dialogOf(open(GisMainActivity.class, entity(null, "10003"))).findViewById(R.id.tv_res_delete).performClick();

        // Deleting first shows a tips dialog; the test polls until its confirm view exists, then
        // clicks it.
        Wait.until(() -> latestDialog().findViewById(com.selvizo.common.R.id.tv_tips_sure) != null);
        latestDialog().findViewById(com.selvizo.common.R.id.tv_tips_sure).performClick();

        Wait.until(() -> "资源已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("资源已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResourceBoundByAnotherUsersOrderIsLeftAlone() {
        // Switches the stored token and user name to a user other than the one whose corrigendum
        // order binds resource 10003.
        SpUtils.encode("token", "tk-u002-41be07"); // 李维; 人井-002 is bound by 张工's order
        SpUtils.encode("user_name", "李维");
        dialogOf(open(GisMainActivity.class, entity(null, "10003"))).findViewById(R.id.tv_res_delete).performClick();

        Wait.until(() -> latestDialog().findViewById(com.selvizo.common.R.id.tv_tips_message) != null);
        // For this user, the tips dialog carries a message naming the binding order instead of a
        // plain delete confirmation.
        assertEquals("该资源已被张工的勘误单绑定，单号KW-ORD-001", text(latestDialog(), com.selvizo.common.R.id.tv_tips_message));
    }

    private static Dialog dialogOf(BaseGisMapActivity activity) {
        // The dialog field is assigned and shown only after the map has answered, so both
        // conditions are polled before the dialog is used.
        Wait.until(() -> activity.gisAroundDialog != null && activity.gisAroundDialog.isShowing());
        // Runs any work the dialog has posted to the main thread, so callers read and click
        // populated views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.gisAroundDialog;
    }
}
