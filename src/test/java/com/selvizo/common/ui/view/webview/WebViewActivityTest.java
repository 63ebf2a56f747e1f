/*
 * Opens WebViewActivity through the app's own entry points, ShopUtils and ActivityJumper, by
 * replaying the intent each one starts. It then checks the loaded URL, the title bar, and which
 * pages get the JsInterface bridge. Pages under UrlConstant.getApiHost load in place with the
 * bridge. Any other URL is shown without it, and following one from an own page opens a new
 * WebViewActivity. The last two tests drive the bridge itself: a chosen resource becomes the
 * screen's result, and a printed label ends in a callbackPrint call evaluated on the page.
 */
package com.selvizo.common.ui.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvizo.common.R;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.PrintlabelUtil;
import com.selvizo.host.BluetoothPrinter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Receives the printed page in the print test.
     */
    @Rule
    public TemporaryFolder printed = new TemporaryFolder();

    @After
    public void tearDown() {
        // printer.out is a JVM-wide property, so it is cleared so that a later test does not
        // inherit this test's print folder.
        System.clearProperty("printer.out");
    }

    @Test
    public void loadsThePageWithoutTitleBarAndWithTheBridge() {
        ShopUtils.goResDetails("411", "R-0001");
        WebViewActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView webView = activity.findViewById(R.id.webView);

        // The resource type and id become the resTypeId and resId query parameters of the resView
        // page under the API host.
        assertEquals(UrlConstant.getApiHost() + "html/pages/resView/resView.html?resTypeId=411&resId=R-0001",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.head_layout).getVisibility());
        assertTrue(shadowOf(webView).getJavascriptInterface(JsInterface.NAME) instanceof JsInterface);
    }

    @Test
    public void showsTheGivenTitle() {
        ActivityJumper.toCommonWebView("https://www.vendor.example/", true, "关于我们");
        WebViewActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.head_layout).getVisibility());
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheBridge() {
        ActivityJumper.toCommonWebView("https://www.vendor.example/", true, "商务合作");
        // An outside page gets no bridge: bridge returns null when nothing is registered under
        // JsInterface.NAME.
        assertNull(bridge(open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())));

        ShopUtils.goResDetails("411", "R-0001");
        WebView ownPage = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.webView);
        // false means the WebView loads an own-page link in place; true means the app took the
        // link over, here by starting another WebViewActivity, which open picks up next.
        assertFalse(shadowOf(ownPage).getWebViewClient().shouldOverrideUrlLoading(ownPage, UrlConstant.getApiHost() + "html/pages/resView/resView.html?resId=R-2"));
        assertTrue(shadowOf(ownPage).getWebViewClient().shouldOverrideUrlLoading(ownPage, "https://www.vendor.example/page272"));
        WebViewActivity link = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("https://www.vendor.example/page272", shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNull(bridge(link));
    }

    @Test
    public void aResourceChosenOnThePageGoesBackToTheOpener() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for a result, so the intent comes from the opener's started-for-result record
        // rather than from the application.
        ShopUtils.borderSubmit(opener, 10002, "WO-1", "411");
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        WebViewActivity activity = open(request);

        bridge(activity).selectRes("R-0007", "411", "光交芙蓉07");
        // Lets any main-thread work posted by the bridge run before the result is checked.
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("R-0007", result.getStringExtra("resId"));
        assertEquals("411", result.getStringExtra("resTypeId"));
        assertEquals("光交芙蓉07", result.getStringExtra("resName"));
    }

    @Test
    public void aLabelPrintedFromThePageReportsItsResultsToThePage() {
        // Set before pairing so the printed page lands in this test's folder.
        System.setProperty("printer.out", printed.getRoot().getPath());
        BluetoothPrinter.pair("iT-FAKE-12345678");
        ActivityJumper.toCommonWebView(UrlConstant.getApiHost() + "html/pages/resView/resView.html?resId=R-1");
        WebViewActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        bridge(activity).printLabel(PrintlabelUtil.linian, "<Data><Params PRINT_TYPE=\"2\" BAR_CODE=\"EQ-20231001\" code_type=\"A\""
                + " EQP_NAME=\"南宁汇聚交换机\" EQP_NO=\"NN-HJ-01\" EQP_LEVEL=\"汇聚\" print_fs=\"1\"/></Data>");
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // the label style
        idle();

        // Exactly one file in the folder shows the label went out once.
        assertEquals(1, printed.getRoot().list().length);
        String js = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        // The page is told through callbackPrint, with a JSON array string whose items carry an
        // escaped code key; the failure message shows the script.
        assertTrue(js, js.startsWith("callbackPrint(\"[{") && js.contains("\\\"code\\\""));
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static JsInterface bridge(WebViewActivity activity) {
        return (JsInterface) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface(JsInterface.NAME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
