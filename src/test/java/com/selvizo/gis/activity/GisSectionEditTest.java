/*
 * Tests cutting, merging and cable relocation on the support network of GisMainActivity, and
 * adding in corrigendum mode. The cut tests share one sequence. startCut enters cut mode, taps
 * section 20005 at CUT_X/CUT_Y, picks the pole entry, places it, confirms, and returns the
 * resource-page intent that was started for ADD_POINT_SECT. The test then creates the pole with
 * gis().addDesignRes, as that page would, and returnPole delivers its id as the activity result.
 * Outcomes are checked through toasts and by reading resources and section lists back from the
 * service.
 */
package com.selvizo.gis.activity;

import static com.selvizo.gis.activity.GisMapScreens.click;
import static com.selvizo.gis.activity.GisMapScreens.entity;
import static com.selvizo.gis.activity.GisMapScreens.gis;
import static com.selvizo.gis.activity.GisMapScreens.latestDialog;
import static com.selvizo.gis.activity.GisMapScreens.nextStarted;
import static com.selvizo.gis.activity.GisMapScreens.open;
import static com.selvizo.gis.activity.GisMapScreens.pick;
import static com.selvizo.gis.activity.GisMapScreens.resource;
import static com.selvizo.gis.activity.GisMapScreens.route;
import static com.selvizo.gis.activity.GisMapScreens.sections;
import static com.selvizo.gis.activity.GisMapScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.RelocationRouteAdapter;
import com.selvizo.host.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits of the support network from the main map, each let through by the corrigendum order
 * KW-2024-001 (in its modify step) that the resource is bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class GisSectionEditTest {

    /** 电杆001-电杆002, the pole-line section 20005, half-way. */
    private static final String CUT_X = "12577265.69";
    /**
     * Both coordinates are kept as strings because pole() sends them as is for longitude and
     * latitude; startCut parses them to tap.
     */
    private static final String CUT_Y = "3273107.50";

    @Before
    public void setUp() {
        GisMapScreens.signIn();
    }

    @Test
    public void aSectionIsCutAtANewPole() {
        // A null entity opens the map in its ordinary mode.
        GisMainActivity activity = open(GisMainActivity.class, null);
        Intent page = startCut(activity);
        // the resource page adds the pole there (as the design map adds a point) and hands it back
        Map<String, Object> pole = pole("WO-2024-001");
        // The pole is created in the design of version WO-2024-001, and its new resource id is
        // what gets handed back.
        String poleId = gis().addDesignRes(pole).blockingFirst().getData().getResId();

        returnPole(activity, page, poleId);

        Wait.until(() -> "支撑段截断完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支撑段截断完成", ShadowToast.getTextOfLatestToast());
        // The original section 20005 no longer exists after the cut.
        assertNull(resource("20005"));
        pole.put("resId", poleId);
        // The pole map, with resId added, queries the sections that meet at the new pole: two, one
        // on each side of the cut.
        assertEquals(2, gis().getPipelineListByResId(pole).blockingFirst().getData().size());
        // the cable that ran through the old section runs through both new ones
        assertEquals(2, sections("40002").size());
    }

    @Test
    public void inCorrigendumModeACutAtANewPoleIsDone() {
        SearchGisPerimeterEntity kanwu = entity("kanwu", null);
        // An order id and a work-order id put the map into corrigendum mode for KW-ORD-002.
        kanwu.setOrderId("KW-ORD-002");
        kanwu.setWoId("KW-2024-002");
        GisMainActivity activity = open(GisMainActivity.class, kanwu);
        Intent page = startCut(activity);

        // Here the pole is created under the corrigendum's version KW-2024-002 instead of
        // WO-2024-001.
        returnPole(activity, page, gis().addDesignRes(pole("KW-2024-002")).blockingFirst().getData().getResId());

        Wait.until(() -> "支撑段截断完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(resource("20005"));
    }

    @Test
    public void aCutTheServerRefusesChangesNothing() {
        GisMainActivity activity = open(GisMainActivity.class, null);
        Intent page = startCut(activity);

        // No pole was created with id 59999, so the server refuses the cut and its message becomes
        // the toast.
        returnPole(activity, page, "59999");

        Wait.until(() -> "资源不存在: 59999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("资源不存在: 59999", ShadowToast.getTextOfLatestToast());
        // Section 20005 is still present after the refusal.
        assertEquals("20005", resource("20005").getResid());
    }

    @Test
    public void theTwoSectionsAtAPoleAreMerged() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        // Merge mode is entered, then the tap falls on the pole between sections 20004 and 20005,
        // and a message dialog must be confirmed.
        click(activity, R.id.btnMerge);
        tap(activity, 12577210.03, 3273075.93);
        Wait.until(() -> latestDialog() != null && latestDialog().findViewById(com.selvizo.common.R.id.tv_message_confirm) != null);
        latestDialog().findViewById(com.selvizo.common.R.id.tv_message_confirm).performClick();

        Wait.until(() -> "支撑段合并完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支撑段合并完成", ShadowToast.getTextOfLatestToast());
        assertNull(resource("20004"));
        assertNull(resource("20005"));
        Map<String, Object> lift = new HashMap<>();
        lift.put("resId", "10006");
        // The quoted section name is searched for in the string form of the list at pole 10006, so
        // only a whole name matches.
        assertTrue(gis().getPipelineListByResId(lift).blockingFirst().getData().toString().contains("\"引上-001-电杆-002\""));
    }

    @Test
    public void aCableIsMovedToAnotherRouteBetweenTwoSupports() {
        GisMainActivity activity = open(GisMainActivity.class, null);

        click(activity, R.id.btn_relocation_cable);
        // The first tap picks the starting support; the toast asking for the next support shows
        // that it was accepted.
        tap(activity, 12576987.39, 3272949.63);
        Wait.until(() -> "请选择下一个支撑设施".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity, 12577210.03, 3273075.93);
        Wait.until(() -> activity.relocationCableDialog != null && activity.relocationCableDialog.isShowing());

        Dialog dialog = activity.relocationCableDialog;
        List<List<RelocationCableBean.RouteBean>> routes =
                ((RelocationRouteAdapter) ((RecyclerView) dialog.findViewById(R.id.rvRoute)).getAdapter()).getData();
        // routeWith returns a route's list index; the spinner positions are that index plus one,
        // so position 0 is not a route.
        int current = routeWith(routes, "20002");
        choose(dialog.findViewById(R.id.spStayRoute), current + 1);
        // Choosing the route the cable now uses loads its cables; exactly one must be listed
        // before it is ticked.
        Wait.until(() -> ((RecyclerView) dialog.findViewById(R.id.rvCable)).getAdapter().getItemCount() == 1);
        // a second answer to the section query would clear the ticks
        long quiet = System.currentTimeMillis() + 500;
        // Polls until half a second of wall-clock time has passed.
        Wait.until(() -> System.currentTimeMillis() > quiet);
        // Ticks the checkbox in the first cable row, then picks the route containing 20009 as the
        // target.
        pickChild(dialog.findViewById(R.id.rvCable), R.id.cb);
        choose(dialog.findViewById(R.id.spTargetRoute), routeWith(routes, "20009") + 1);
        dialog.findViewById(R.id.btn).performClick();

        Wait.until(() -> "路由迁改完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("路由迁改完成", ShadowToast.getTextOfLatestToast());
        // After the move, section 20009 from the target route sits between 20001 and 20004 in
        // cable 40001, and 20002 is no longer listed.
        assertEquals(Arrays.asList("20001", "20009", "20004"), sections("40001"));
    }

    @Test
    public void inCorrigendumModeAddingOpensTheDesignMapForTheOrder() {
        SearchGisPerimeterEntity kanwu = entity("kanwu", null);
        kanwu.setOrderId("KW-ORD-002");
        kanwu.setWoId("KW-2024-002");
        GisMainActivity activity = open(GisMainActivity.class, kanwu);

        click(activity, R.id.btn_add);

        // A one-element array lets the lambda store the intent it polls for, because a lambda can
        // only capture effectively final locals.
        Intent[] design = new Intent[1];
        Wait.until(() -> (design[0] = nextStarted()) != null);
        assertEquals("com.selvizo.gis.activity.GisDesignNewActivity", route(design[0]));
        // The design screen receives a DesignBean whose kwOrderId is the order the map was opened
        // for.
        assertEquals("KW-ORD-002", ((DesignBean) design[0].getSerializableExtra("mDesignParamBean")).getKwOrderId());
    }

    /** Cut mode, the section picked, a pole chosen as the new point and placed: the resource page is asked for. */
    private static Intent startCut(GisMainActivity activity) {
        click(activity, R.id.btnCut);
        tap(activity, Double.parseDouble(CUT_X), Double.parseDouble(CUT_Y));
        // The section tap opens a menu dialog; the test polls until its list exists before
        // picking.
        Wait.until(() -> latestDialog() != null && latestDialog().findViewById(com.selvizo.common.R.id.rv_menu_list) != null);
        // Menu position 1 is taken as the pole; the resTypeId check on the page URL below confirms
        // that choice.
        pick(latestDialog(), com.selvizo.common.R.id.rv_menu_list, 1);
        // A second tap at the same point places the new point, and the tips dialog's confirm
        // starts the resource page.
        tap(activity, Double.parseDouble(CUT_X), Double.parseDouble(CUT_Y));
        latestDialog().findViewById(com.selvizo.common.R.id.tv_tips_sure).performClick();
        // The page is started for a result under ADD_POINT_SECT; returnPole later answers this
        // same intent, so the result comes back under that code.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BaseGisMapActivity.ADD_POINT_SECT, page.requestCode);
        assertTrue(page.intent.getStringExtra("url").contains("resTypeId=1010200001"));
        return page.intent;
    }

    /** A pole at the cut point, as the resource page adds it to the design of the order's version. */
    private static Map<String, Object> pole(String version) {
        Map<String, Object> pole = new HashMap<>();
        // The version links the pole to the design of the order being worked.
        pole.put("version", version);
        pole.put("resTypeId", "1010200001");
        // Map x and y are sent unchanged in the longitude and latitude fields.
        pole.put("regionId", "430100");
        pole.put("longitude", CUT_X);
        pole.put("latitude", CUT_Y);
        return pole;
    }

    private static void returnPole(GisMainActivity activity, Intent page, String resId) {
        // Type and name are fixed and only the id varies, so an unknown id is enough to trigger
        // the refusal.
        Intent result = new Intent().putExtra("resId", resId).putExtra("resTypeId", "1010200001").putExtra("resName", "电杆-003");
        // Delivers RESULT_OK with these extras as the answer to the page intent that startCut
        // returned.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, result);
    }

    private static int routeWith(List<List<RelocationCableBean.RouteBean>> routes, String sectionId) {
        // Only RouteChildLine beans carry section ids; other bean kinds in a route are skipped.
        for (int i = 0; i < routes.size(); i++) {
            for (RelocationCableBean.RouteBean bean : routes.get(i)) {
                if (bean instanceof RelocationCableBean.RouteChildLine
                        && sectionId.equals(((RelocationCableBean.RouteChildLine) bean).getResId())) {
                    return i;
                }
            }
        }
        // Fails the test if no route contains the section.
        throw new AssertionError("no route through " + sectionId);
    }

    /** A choice in a spinner; the spinner tells its listener when it is next laid out. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The condition holds at once; the call is made for Wait.until's own handling, and the
        // spinner reports the selection to its listener on the next layout.
        Wait.until(() -> true);
    }

    private static void pickChild(RecyclerView list, int childId) {
        // RecyclerView binds rows only after measure and layout; an exact width of 1000 px and a
        // height of up to 2000 px give row 0 room to be bound.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Clicks the given child in row 0; if that row was not laid out,
        // findViewHolderForAdapterPosition returns null and this throws.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(childId).performClick();
    }
}
