/*
 * Exercises the design map screen through the steps a user takes. The router opens it for an
 * order. The test taps map points converted to screen pixels, clicks texts in whichever dialog,
 * popup or screen is on top, and answers picture pickers and search screens with results. After
 * each step the main looper is drained, and waits poll until a toast, a view or a stored value
 * appears. Results are checked on the map by hit-testing the marked-order layer, and on the server
 * through the app's own providers, with region 430100 added to every query.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.esri.core.geometry.Point;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.provider.ServiceCommonPcProvider;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.PcRequestUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * The design map opened from /gis/design against the backend stand-in: the user's taps on the map,
 * menus and dialogs, and what the server holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class GisDesignNewActivityTest {

    /**
     * Map coordinates of the seeded resources used as tap targets, in the same x/y units as the
     * map view.
     */
    private static final double[] ROOM = {12576876.07, 3272949.63};
    private static final double[] WELL_1 = {12576987.39, 3272949.63};
    private static final double[] WELL_2 = {12577098.71, 3273012.78};
    private static final double[] WELL_DESIGN = {12577098.71, 3272860.00};
    private static final double[] CROSS_BOX = {12577009.65, 3272886.48};
    private static final double[] CROSS_BOX_DESIGN = {12577310.22, 3273290.41};
    private static final double[] MEDIA_BOX = {12577454.93, 3273252.75};

    /**
     * The screen under test; open sets it and every helper reads it, so each test has to call open
     * first.
     */
    private GisDesignNewActivity activity;

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        StaffItemBean staff = new StaffItemBean();
        staff.setRegion_id("430100");
        ShopConfig.setChooseStaffItemBean(staff);
    }

    @Test
    public void theMapCentresOnTheOrdersLastPointAndDrawsItsMarks() {
        open(order("WO-2024-001"));

        // the order's last point is the design well drawn after the cross box
        Wait.until(() -> Math.abs(activity.mapView.getCenter().getX() - WELL_DESIGN[0]) < 1
                && Math.abs(activity.mapView.getCenter().getY() - WELL_DESIGN[1]) < 1);
        assertEquals(WELL_DESIGN[0], activity.mapView.getCenter().getX(), 1);
        assertEquals(WELL_DESIGN[1], activity.mapView.getCenter().getY(), 1);
        assertTrue(markedAt(CROSS_BOX_DESIGN));
        assertTrue(markedAt(WELL_DESIGN));
    }

    @Test
    public void aPipeSectionIsDrawnByTwoTaps() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "支撑段", "管道段");

        // Two taps 100 units apart on one y give a section whose midpoint, (12576650, 3273300), is
        // where the test looks for it.
        tapMap(12576600, 3273300);
        awaitToast("请继续选点");
        tapMap(12576700, 3273300);

        awaitToast("打标成功");
        assertTrue(markedAt(new double[]{12576650, 3273300}));
        // at returns the nearest resource first, so the new section is element 0.
        assertEquals(GisConstant.TYPE_LINE_GDD, at(12576650, 3273300).get(0).getResTypeId());
    }

    @Test
    public void aPointResourceIsNamedAfterTheRoadAndCarriesItsPhoto() throws Exception {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "人井", "小号人井");

        tapMap(12577000, 3273000);
        tapText("确定");
        // The road name is filled in asynchronously, so its field is polled until the text
        // appears.
        EditText road = (EditText) find(R.id.et_content); // 解放西路 runs 80 m north of the point
        Wait.until(() -> "解放西路".equals(road.getText().toString()));
        assertEquals("解放西路", road.getText().toString());
        tapText("确定");
        tapText("确定拍照");
        choosePicture();

        awaitToast("打标成功");
        GisAroundItemBean made = at(12577000, 3273000).get(0);
        assertEquals("解放西路", made.getName());
        // Exactly one file is linked to the new resource, the JPEG answered by choosePicture.
        assertEquals(1, provider().getFileRel(params("resId", made.getResid())).blockingFirst().getData().size());
    }

    @Test
    public void anOpticalCableIsBuiltPointByPointFromTheDeviceChosenInTheRoom() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "光缆", "光缆(逐点)");
        tapText("确定");

        // Tapping the room opens its device list; choosing OLT-芙蓉01 and confirming sets the first
        // point, counted as 1 point and 0 lines.
        tapMap(ROOM);
        tapText("OLT-芙蓉01");
        tapText("确定");
        Wait.until(() -> "点：1，线：0".equals(activity.tvOclist.getText().toString()));
        assertEquals("点：1，线：0", activity.tvOclist.getText().toString());
        tapMap(WELL_1);
        awaitToast("请继续选择下一个点");
        tapMap(CROSS_BOX);
        tapText("确定");

        awaitToast("创建成功");
        // The created system's name joins the cable name, the start device and the end box with
        // hyphens.
        assertTrue(cableSystems("WO-2024-001").contains("芙蓉主干光缆-OLT-芙蓉01-光交-芙蓉01"));
    }

    @Test
    public void aSplitterIsAddedAfterConfirmation() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "分光器", "1:8分光器");

        tapMap(12576600, 3273400);
        tapText("确定");

        awaitToast("打标成功");
        assertTrue(markedAt(new double[]{12576600, 3273400}));
        assertEquals(GisConstant.TYPE_FGQ, at(12576600, 3273400).get(0).getResTypeId());
    }

    @Test
    public void aTwoPointCableStartsAtTheDeviceChosenInTheRoom() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "光缆", "汇聚层光缆");

        tapMap(ROOM);
        tapText("OLT-芙蓉01");
        tapText("确定");
        tapMap(CROSS_BOX);

        awaitToast("创建成功");
        // the cable runs from the OLT (12576887.20, 3272962.26) to the tapped box
        List<String> types = new ArrayList<>();
        // The query point is the cable's midpoint, ((12576887.20 + 12577009.65) / 2, (3272962.26 +
        // 3272886.48) / 2) = (12576948.43, 3272924.37); other resources may lie there too, so all
        // types are collected instead of taking element 0.
        for (GisAroundItemBean item : at(12576948.43, 3272924.37)) {
            types.add(item.getResTypeId());
        }
        assertTrue(types.contains(GisConstant.TYPE_GL));
    }

    @Test
    public void aDropCableHangsOnTheSupportSectionPicked() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "皮缆", "皮缆");

        // The tap lies halfway between ROOM and WELL_1, (12576876.07 + 12576987.39) / 2 =
        // 12576931.73, on the support section between them that is picked next.
        tapMap(12576931.73, 3272949.63);
        tapText("芙蓉机房-人井001");
        tapText("取消拍照");

        awaitToast("打标成功");
        // The drop cable is found as a child of the picked section 20001.
        assertEquals("1051100006", children("20001").get(0).getResTypeId());
    }

    @Test
    public void anOnuIsPlacedInTheMultimediaBoxPicked() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "ONU", "ONU");

        // Tapping the box offers its containers by name; the ONU goes into the one chosen.
        tapMap(MEDIA_BOX);
        tapText("多媒体箱-01");
        tapText("取消拍照");

        awaitToast("创建成功");
        assertEquals(GisConstant.TYPE_ONU, children("10017").get(0).getResTypeId());
    }

    @Test
    public void anOdfOpensTheResourcePageOfTheRoomPicked() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "光配线架", "ODF架");

        tapMap(ROOM);
        tapText("芙蓉机房");

        // The resource page is started as a plain activity, so it is read from the application's
        // list of started activities.
        Intent page = awaitStarted();
        assertTrue(page.getStringExtra("url").contains("engineRoomId=10001"));
        assertTrue(page.getStringExtra("url").contains("addPointRes=true"));
    }

    @Test
    public void aLineSystemIsCreatedUnderTheNameTyped() {
        open(order("WO-2024-001"));
        chooseType(R.string.design_add_res, "系统", "光缆系统");

        ((EditText) find(R.id.etContent)).setText("万达支线系统");
        tapText("创建");

        awaitToast("创建成功");
        assertTrue(cableSystems("WO-2024-001").contains("万达支线系统"));
    }

    @Test
    public void reusedResourcesAreMarkedWithTheSectionBetweenThem() {
        open(order("WO-2024-001"));
        activity.tvAction1.performClick();
        // The reuse entry is chosen from the resource button's menu; each reused resource is then
        // picked from the list offered at the tap.
        tapText(activity.getString(R.string.design_profit_old));

        tapMap(WELL_1);
        tapText("人井-001");
        awaitToast("打标成功");
        tapMap(CROSS_BOX);
        tapText("光交-芙蓉01");

        // the pipe section 20008 between the two is marked too
        Wait.until(() -> markedAt(new double[]{12576998.52, 3272918.05}));
        assertTrue(markedAt(WELL_1));
        assertTrue(markedAt(CROSS_BOX));
        assertTrue(markedAt(new double[]{12576998.52, 3272918.05}));
    }

    @Test
    public void twoMarksAreConnectedByAPipeOfTheShapeChosen() {
        open(order("WO-2024-001"));
        activity.tvAction2.performClick();

        tapMap(WELL_2);
        awaitToast("请选择另一个资源");
        tapMap(WELL_DESIGN);
        tapText("确定");
        tapText(activity.getString(R.string.design_pipe_circle_5));

        awaitToast("打标成功");
        // WELL_2 and WELL_DESIGN share an x, so the pipe runs straight along y and its midpoint is
        // at y = (3273012.78 + 3272860.00) / 2 = 3272936.39.
        double[] middle = {WELL_2[0], (WELL_2[1] + WELL_DESIGN[1]) / 2};
        assertTrue(markedAt(middle));
        assertEquals(GisConstant.TYPE_LINE_GDD, at(middle[0], middle[1]).get(0).getResTypeId());
    }

    @Test
    public void cableIsLaidAlongTheRouteFoundBetweenTwoFacilities() {
        open(order("WO-2024-001"));
        activity.tvAction3.performClick();
        tapText("确定");

        tapMap(ROOM);
        tapText("确定");
        tapMap(CROSS_BOX);
        // The confirm view's text changes to 开始铺缆 only once both ends are chosen, so the test
        // waits for that before clicking it.
        Wait.until(() -> "开始铺缆".equals(activity.tvSureName.getText().toString()));
        activity.tvSureName.performClick();
        tapText("24");

        awaitToast("铺缆成功");
        List<String> names = new ArrayList<>();
        // The laid cable is looked up among the cables of device 10007.
        for (GisAroundItemBean cable : provider().getCableListInfoByDeviceId(params("resId", "10007")).blockingFirst().getData()) {
            names.add(cable.getName());
        }
        assertTrue(names.contains("芙蓉主干光缆(OLT-芙蓉01-光交-芙蓉01)"));
    }

    @Test
    public void withoutACableSystemTheExistingOnesAreSearched() {
        open(order("WO-2024-002"));
        activity.tvAction3.performClick();
        tapText("确定");

        Intent search = awaitStartedForResult();
        assertEquals(ResSearchActivity.class.getName(), search.getComponent().getClassName());
        OCOwerBean picked = new OCOwerBean();
        picked.setResId("30001");
        picked.setResName("芙蓉主干光缆");
        // Stands in for the search screen's answer: the picked cable comes back under "ocOwerBean"
        // together with its type, as the result the screen expects.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("type", GisConstant.TYPE_GL).putExtra("ocOwerBean", picked));

        // The chosen system is shown in the lcOc view, which must be visible.
        assertEquals(View.VISIBLE, activity.lcOc.getVisibility());
        assertEquals("芙蓉主干光缆", ((TextView) activity.lcOc.findViewById(R.id.tv_lcv_name)).getText().toString());
    }

    @Test
    public void aDesignResourceIsDeletedAndAMarkCancelled() {
        open(order("WO-2024-001"));

        // Tapping the design mark opens its popup; the addRes_tv entry, once confirmed, deletes
        // the resource, which must vanish both from the layer and from the server.
        tapMap(CROSS_BOX_DESIGN);
        click(R.id.addRes_tv);
        tapText("确定");
        awaitToast("删除成功");
        Wait.until(() -> !markedAt(CROSS_BOX_DESIGN));
        assertFalse(markedAt(CROSS_BOX_DESIGN));
        assertTrue(at(CROSS_BOX_DESIGN[0], CROSS_BOX_DESIGN[1]).isEmpty());

        tapMap(WELL_DESIGN);
        // A cancelled mark leaves the layer, and the toast confirms it.
        click(R.id.tv_cancle_mark);
        Wait.until(() -> !markedAt(WELL_DESIGN));
        assertFalse(markedAt(WELL_DESIGN));
        assertEquals("取消打标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inKanwuModeAnAddedResourceBecomesAMemberOfTheOrder() {
        DesignBean kanwu = order("WO-2024-001");
        // With a kanwu order id set, open watches the marks of that order instead of the work
        // order's marks.
        kanwu.setKwOrderId("KW-2024-001");
        open(kanwu);
        chooseType(R.string.design_correct_res, "分光器", "1:8分光器");

        tapMap(12576600, 3273400);
        tapText("确定");

        // Polls until a resource exists at the tapped point and keeps its id, then waits for that
        // id to appear among the order's members.
        String added = valueOf(() -> {
            List<GisAroundItemBean> there = at(12576600, 3273400);
            return there.isEmpty() ? null : there.get(0).getResid();
        }, () -> "nothing added there");
        Wait.until(() -> members("KW-2024-001").contains(added));
        assertTrue(members("KW-2024-001").contains(added));
    }

    @Test
    public void inKanwuModeANewLineSystemBecomesAMemberOfTheOrder() {
        DesignBean kanwu = order("WO-2024-001");
        kanwu.setKwOrderId("KW-2024-001");
        open(kanwu);
        chooseType(R.string.design_correct_res, "系统", "光缆系统");

        ((EditText) find(R.id.etContent)).setText("万达支线系统");
        tapText("创建");

        Wait.until(() -> provider().generalKwQueryWoRes(Collections.singletonMap("orderId", "KW-2024-001")).blockingFirst()
                .getData().stream().anyMatch(member -> "万达支线系统".equals(member.getResName())));
    }

    @Test
    public void borderDrawingAndCommunityTracingAreOpened() {
        open(order("WO-2024-001"));

        activity.findViewById(R.id.tv_border_draw).performClick();
        click(R.id.xiaoqu_rt);
        Intent border = awaitStarted();
        assertEquals(BoderGisMapActivity.class.getName(), border.getComponent().getClassName());
        assertEquals("XIAO_QU_TYPE", border.getStringExtra("type"));

        activity.tvAction1.performClick();
        tapText(activity.getString(R.string.design_create_community));
        Intent trace = awaitStarted();
        assertEquals(GisTraceActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals(0, trace.getIntExtra("createType", -1));
        assertEquals("WO-2024-001", trace.getStringExtra("woid"));
    }

    @Test
    public void aPointTheServerRefusesIsNeitherDrawnNorMarked() {
        // The server refuses the unknown order, and its message is shown word for word as the
        // toast.
        open(order("WO-404"));
        chooseType(R.string.design_add_res, "分光器", "1:8分光器");

        tapMap(12576600, 3273400);
        tapText("确定");

        awaitToast("工单不存在: WO-404");
        assertFalse(markedAt(new double[]{12576600, 3273400}));
        assertTrue(at(12576600, 3273400).isEmpty());
    }

    private static DesignBean order(String woId) {
        DesignBean bean = new DesignBean();
        bean.setWo_id(woId);
        bean.setProject_id("PRJ-001");
        bean.setState("100373");
        return bean;
    }

    /**
     * Opens the screen the way the app does (ActivityJumper.toDesign) and waits for the map, its centring on the
     * order's last point and the order's marks.
     */
    private void open(DesignBean bean) {
        ActivityJumper.toDesign(bean);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(GisDesignNewActivity.class, intent).setup().get();
        Wait.until(() -> activity.mGisResData != null && activity.mapView.isLoaded());
        // The last point is asked from the server, not the screen, so the wait targets whatever
        // the seeded data holds; if there is no last point, the centring wait is skipped.
        DesignLastPoint last = provider().getLastPointLocation(params("woId", bean.getWo_id())).blockingFirst().getData();
        if (last != null) {
            double x = Double.parseDouble(last.getLongitude());
            double y = Double.parseDouble(last.getLatitude());
            Wait.until(() -> Math.abs(activity.mapView.getCenter().getX() - x) < 1 && Math.abs(activity.mapView.getCenter().getY() - y) < 1);
        }
        // A kanwu order's marks are stored under its kanwu order id, and otherwise under the work
        // order id.
        String order = bean.getKwOrderId() != null ? bean.getKwOrderId() : bean.getWo_id();
        for (JsonElement mark : ARouter.getInstance().navigation(ServiceCommonPcProvider.class)
                .commonPcPostArray(PcRequestUtil.queryByWoId(order)).blockingFirst().getData()) {
            JsonObject xy = mark.getAsJsonObject();
            // The stored longitude and latitude are used directly as map x and y, the same units
            // as tapMap.
            double[] p = {xy.get("longitude").getAsDouble(), xy.get("latitude").getAsDouble()};
            // Every mark of the order must be drawn before the test starts, so later hit tests do
            // not race the initial drawing.
            Wait.until(() -> markedAt(p));
        }
    }

    /** Menu entry of the resource button, then the group and the type in the type dialog. */
    private void chooseType(int menu, String group, String type) {
        activity.tvAction1.performClick();
        tapText(activity.getString(menu));
        tapText(group);
        View types = find(R.id.recyclerViewRight);
        // The type list is the right-hand list of the type dialog; a failure lists every text on
        // screen to show what was offered instead.
        View item = valueOf(() -> findText(types, type), () -> "no type " + type + ", only " + texts());
        ((View) item.getParent()).performClick();
        idle();
    }

    private void tapMap(double[] p) {
        tapMap(p[0], p[1]);
    }

    private void tapMap(double x, double y) {
        Point screen = activity.mapView.toScreenPoint(new Point(x, y));
        // Calls the screen's single-tap handler with screen pixels, the same path a real tap takes
        // after the map converts it.
        activity.onSingleTap((float) screen.getX(), (float) screen.getY());
        idle();
    }

    private boolean markedAt(double[] p) {
        Point screen = activity.mapView.toScreenPoint(new Point(p[0], p[1]));
        // Hit-tests the marked-order layer within 3 pixels of the point's screen position.
        return activity.layerMarkedOrder.getGraphicIDs((float) screen.getX(), (float) screen.getY(), 3).length > 0;
    }

    /** Gallery choice in the picture picker, answered with a small JPEG. */
    private void choosePicture() throws Exception {
        // Polls for a showing AlertDialog; its item at index 1 is the gallery choice.
        AlertDialog chooser = valueOf(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        }, () -> "no picture chooser");
        shadowOf(chooser).clickOnItem(1);
        Intent pick = awaitStartedForResult();
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A blank 32×32 JPEG at quality 90 is enough for the upload.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
    }

    private Intent awaitStarted() {
        // Polls the application's list, where plain starts land; each read removes the intent it
        // returns.
        return valueOf(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), () -> "nothing started");
    }

    private Intent awaitStartedForResult() {
        // Polls the screen's own shadow, where starts for a result are recorded, so receiveResult
        // can match the intent.
        return valueOf(() -> shadowOf(activity).getNextStartedActivity(), () -> "nothing started for a result");
    }

    // ---- what the server holds, asked through the app's own provider

    private static GisMainProvider provider() {
        return ARouter.getInstance().navigation(GisMainProvider.class);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        // The region is put last, so it replaces any regionId passed in.
        map.put("regionId", "430100");
        return map;
    }

    /** Resources within 7 m of a map point, nearest first. */
    private static List<GisAroundItemBean> at(double x, double y) {
        // An identify search within 7 m of the point, taking the first page of at most 20 results.
        return provider().findByGeom(params("searchType", "identify", "distance", "7", "x", String.valueOf(x),
                "y", String.valueOf(y), "begin", "0", "limit", "20")).blockingFirst().getData().getList();
    }

    private static List<GisAroundItemBean> children(String resId) {
        return provider().getODFListByFacilityId(params("facilityId", resId)).blockingFirst().getData();
    }

    private static List<String> cableSystems(String woId) {
        List<String> names = new ArrayList<>();
        for (OCOwerBean bean : provider().qryOCOwerList(params("woId", woId, "resTypeId", GisConstant.TYPE_GL)).blockingFirst().getData()) {
            names.add(bean.getResName());
        }
        return names;
    }

    private static List<String> members(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        List<String> ids = new ArrayList<>();
        for (KwResBean bean : provider().generalKwQueryWoRes(map).blockingFirst().getData()) {
            ids.add(bean.getResId());
        }
        return ids;
    }

    // ---- the views on screen: the newest dialog first, then the popup menu, then the screen

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs backwards so that the newest comes first, and skips those
        // already dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        // The screen's own window comes last, so a text in a dialog wins over the same text behind
        // it.
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private void tapText(String text) {
        View view = valueOf(() -> {
            for (View root : roots()) {
                View found = findText(root, text);
                if (found != null) {
                    return found;
                }
            }
            // not in sight: scroll the lists on screen a page down
            for (View root : roots()) {
                // Each visible list scrolls by half its height on every poll, and the next poll
                // searches again from the top.
                scrollLists(root);
            }
            return null;
        }, () -> "nothing on screen reads " + text + ", only " + texts());
        // Climbs to the first clickable ancestor, because a row's text view is often not clickable
        // itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private View find(int id) {
        return valueOf(() -> {
            for (View root : roots()) {
                View found = root.findViewById(id);
                // isShown skips matches in hidden layouts, so a hidden copy of an id in a newer
                // dialog does not hide the visible one below it.
                if (found != null && found.isShown()) {
                    return found;
                }
            }
            return null;
        }, () -> "no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private void click(int id) {
        find(id).performClick();
        idle();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown text views are collected; other views are searched for children.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findText(View view, String text) {
        // Hidden subtrees are pruned, and contentEquals compares the characters even when the text
        // is a styled CharSequence.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void awaitToast(String text) {
        // showedToast matches any toast shown in this test, not only the latest, so a toast that
        // was replaced quickly still counts.
        valueOf(() -> ShadowToast.showedToast(text) ? text : null, () -> "no toast " + text + ", last " + ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main thread until the value is there; a failure says what was there instead. */
    private static <T> T valueOf(Supplier<T> value, Supplier<String> instead) {
        AtomicReference<T> found = new AtomicReference<>();
        try {
            Wait.until(() -> {
                // The value is fetched only until it is first non-null; that matters for suppliers
                // such as getNextStartedActivity, whose reads remove what they return.
                if (found.get() == null) {
                    found.set(value.get());
                }
                return found.get() != null;
            });
        } catch (AssertionError timedOut) {
            // A timeout becomes a failure with the caller's description of what was there, keeping
            // the original error as its cause.
            throw new AssertionError(instead.get(), timedOut);
        }
        return found.get();
    }

    /** Runs what the main thread has been handed (the next step of the user comes after it). */
    private static void idle() {
        // idle runs only the tasks due at the current looper time; delayed tasks stay queued until
        // the clock moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
