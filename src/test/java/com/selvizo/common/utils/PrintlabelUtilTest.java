/*
 * Prints sample labels through PrintlabelUtil for each printer family constant and reads the
 * results back. The results are pages written as PNG files under the folder named by the
 * printer.out property, QR codes decoded from them with ZXing, toasts, and the callbackPrint
 * script run on a WebView when a JsInterface is given. Each test pairs a printer name with
 * BluetoothPrinter and passes label XML. It then answers the style or size dialog with
 * clickOnItem, or the preview's positive button, before idling the main looper. The Kaima flow
 * runs on its own looper thread through printKaima, with its taps queued as posts on that thread.
 */
package com.selvizo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabevia.kmlib.kmpresent.KMPrintPreviewItem;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.selvizo.common.ui.view.webview.JsInterface;
import com.selvizo.host.BluetoothPrinter;
import com.selvizo.host.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * One print per printer family through PrintlabelUtil, as the web page's bridge calls it, on a
 * paired printer stand-in whose pages land as PNGs in a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class PrintlabelUtilTest {

    /**
     * Collects the printed pages; onlyPage and the empty-folder checks read it.
     */
    @Rule
    public TemporaryFolder printed = new TemporaryFolder();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Set before any pairing or printing, since the pages are written under this path.
        System.setProperty("printer.out", printed.getRoot().getPath());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so the property does not keep pointing at this test's removed folder.
        System.clearProperty("printer.out");
    }

    @Test
    public void pinsheng_printsThePreviewedLabel() throws Exception {
        BluetoothPrinter.pair("P30-0001");

        printPinsheng();

        // The page file name starts with the paired printer name, which is how onlyPage finds it.
        assertEquals(Collections.singleton("RACK-0001"), codesOn(onlyPage("P30-0001")));
    }

    @Test
    public void pinsheng_noPrinter_isReportedToTheUser() {
        // A null pairing means no printer, so the user sees a toast and the folder stays empty.
        BluetoothPrinter.pair(null);

        printPinsheng();

        assertEquals("未检测到打印机", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printed.getRoot().list().length);
    }

    @Test
    public void linian_printsTheChosenStyle() throws Exception {
        BluetoothPrinter.pair("iT-FAKE-12345678");
        String xml = "<Data><Params PRINT_TYPE=\"2\" BAR_CODE=\"EQ-20231001\" code_type=\"A\" EQP_NAME=\"南宁汇聚交换机\""
                + " EQP_NO=\"NN-HJ-01\" EQP_LEVEL=\"汇聚\" print_fs=\"1\"/></Data>";

        // The JsInterface needs a page to report to, so a WebView is created and attached as the
        // content view; its last evaluated script is the report.
        WebView page = new WebView(activity);
        activity.setContentView(page);

        new PrintlabelUtil(activity, new JsInterface(activity, page), PrintlabelUtil.linian, xml).print();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // SP50-90
        idle();

        assertEquals(Collections.singleton("EQ-20231001"), codesOn(onlyPage("iT-FAKE-12345678")));
        // One item per Params in the XML, with the code from BAR_CODE and result 0 for a printed
        // label.
        assertEquals("callbackPrint(\"[{\\\"code\\\":\\\"EQ-20231001\\\",\\\"result\\\":\\\"0\\\"}]\")",
                shadowOf(page).getLastEvaluatedJavascript());
        // The latest dialog is now the progress dialog, not the style list answered above.
        assertFalse("the progress closes once the printer confirmed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linian_anItemThatPrintsNothingIsReportedAsFailed() {
        BluetoothPrinter.pair("iT-FAKE-12345678");
        // The second Params has only a BAR_CODE, with none of the fields the first one carries.
        String xml = "<Data><Params PRINT_TYPE=\"2\" BAR_CODE=\"EQ-20231001\" code_type=\"A\" EQP_NAME=\"南宁汇聚交换机\""
                + " EQP_NO=\"NN-HJ-01\" EQP_LEVEL=\"汇聚\" print_fs=\"1\"/><Params BAR_CODE=\"EQ-20231002\"/></Data>";

        WebView page = new WebView(activity);
        activity.setContentView(page);

        new PrintlabelUtil(activity, new JsInterface(activity, page), PrintlabelUtil.linian, xml).print();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // SP50-90
        idle();

        // Items follow the XML order; the bare second item reports result 1 while the first still
        // reports 0.
        assertEquals("callbackPrint(\"[{\\\"code\\\":\\\"EQ-20231001\\\",\\\"result\\\":\\\"0\\\"},"
                        + "{\\\"code\\\":\\\"EQ-20231002\\\",\\\"result\\\":\\\"1\\\"}]\")",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void linianCompatible_printsBothCodesOfTheChosenSize() throws Exception {
        BluetoothPrinter.pair("iT-FAKE-12345678");
        String xml = "<Data><Print CodeType=\"OPT_CNT_BOX\"><QRCode name=\"资源二维码\">ZY-0001</QRCode>"
                + "<QRCode name=\"资产二维码\">ZC-0001</QRCode><Text name=\"接头盒\">南宁-柳州01接头盒</Text></Print></Data>";

        // No JsInterface is given, so nothing is reported to a page; only the printed page is
        // checked.
        new PrintlabelUtil(activity, null, PrintlabelUtil._linian, xml).print();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 45-100
        idle();

        // Both QR codes of the box, resource and asset, end up on the one page.
        assertEquals(new HashSet<>(Arrays.asList("ZY-0001", "ZC-0001")), codesOn(onlyPage("iT-FAKE-12345678")));
    }

    @Test
    public void linianCompatible_transElementCarriesTheResourceAndTheAssetCode() throws Exception {
        // The same transmission-element label is checked for the _linian family here and for
        // huanfang below.
        assertEquals(new HashSet<>(Arrays.asList("ZY-0002", "ZC-0002")), transElement(PrintlabelUtil._linian, "iT-FAKE-12345678"));
    }

    @Test
    public void linianCompatible_anOpticalRouteWithoutTextsPrintsItsCode() throws Exception {
        BluetoothPrinter.pair("iT-FAKE-12345678");
        String xml = "<Data><Print CodeType=\"TRANS_OPT_ROAD\"><QRCode>GL-0002</QRCode></Print></Data>";

        new PrintlabelUtil(activity, null, PrintlabelUtil._linian, xml).print();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 32-64-35
        idle();

        assertEquals(Collections.singleton("GL-0002"), codesOn(onlyPage("iT-FAKE-12345678")));
    }

    @Test
    public void huanfang_printsTheResourceAndTheAssetCode() throws Exception {
        assertEquals(new HashSet<>(Arrays.asList("ZY-0002", "ZC-0002")), transElement(PrintlabelUtil.huanfang, "SY-HF-87654321"));
    }

    @Test
    public void huanfang_aDistributionUnitWithoutTextsPrintsItsCode() throws Exception {
        BluetoothPrinter.pair("SY-HF-87654321");
        String xml = "<Data><Print CodeType=\"T_PHY_COM_POWER_DISTRIBU_L\"><QRCode>PD-0001</QRCode></Print></Data>";

        // No dialog is answered for this family and type; the print goes out on the idle alone.
        new PrintlabelUtil(activity, null, PrintlabelUtil.huanfang, xml).print();
        idle();

        assertEquals(Collections.singleton("PD-0001"), codesOn(onlyPage("SY-HF-87654321")));
    }

    @Test
    public void kaima_printsFromThePreviewAndReportsSuccess() throws Exception {
        // Same preview flow and checks on a printer whose name starts with T10; the next test uses
        // T20.
        assertEquals(Collections.singleton("GL-0001"), printKaimaOn("T10-0001"));
    }

    @Test
    public void kaimaT20_printsFromThePreviewAndReportsSuccess() throws Exception {
        assertEquals(Collections.singleton("GL-0001"), printKaimaOn("T20-0001"));
    }

    @Test
    public void kaima_previewEnlargesTheCurrentTextAndCancels() throws Exception {
        AtomicReference<String> info = new AtomicReference<>();

        // Both taps are posts on the print thread's handler, queued before print starts, so they
        // run inside the preview's nested loop. The inner post runs after the enlarge tap has been
        // handled, and it reads the first row's misc text before 返回 cancels.
        printKaima(looper -> looper.post(() -> {
            click("增大");
            looper.post(() -> {
                ListView rows = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
                info.set(((KMPrintPreviewItem) rows.getAdapter().getItem(0)).misc);
                click("返回");
            });
        }));

        // The first row's misc must start with 文本【0】：小四; on failure the message shows what it
        // held.
        assertTrue(info.get(), info.get().startsWith("文本【0】：小四"));
        // Cancelling ends with the PRINTCANCEL toast and leaves the folder empty.
        assertEquals("PRINTCANCEL", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printed.getRoot().list().length);
    }

    @Test
    public void noPrinter_isReportedToTheUser() {
        BluetoothPrinter.pair(null);
        String xml = "<Data><Print CodeType=\"ROOM\"><QRCode>ROOM-0001</QRCode><Text name=\"机房名称\">3楼</Text></Print></Data>";

        new PrintlabelUtil(activity, null, PrintlabelUtil.qiaoxing, xml).print();
        // Waits for the toast by polling instead of idling the main looper once.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("未检测到打印机", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printed.getRoot().list().length);
    }

    /**
     * KMPrintHelper waits for its preview in a nested message loop, which a handler leaves by
     * throwing, as Android allows. Robolectric takes such a throw on its main looper for a crash and
     * stops there, so the print runs on a looper thread of its own, where the throw comes through.
     * The taps are queued before the loop starts.
     */
    private void printKaima(Consumer<Handler> taps) throws Exception {
        String xml = "<Data><Print><CodeType>TRANS_OPT_ROAD</CodeType><QRCode>GL-0001</QRCode>"
                + "<Text name=\"光路名称\">南宁-柳州01</Text><Text name=\"业务名称\"></Text><Text>A端:南宁局</Text></Print></Data>";
        // Carries anything thrown on the print thread back to the test thread, where the assertion
        // below turns it into a failure.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread printThread = new Thread(() -> {
            try {
                // Gives this thread its own message queue, which the Handler below and the nested
                // loop of the print both need.
                Looper.prepare();
                taps.accept(new Handler(Looper.myLooper()));
                new PrintlabelUtil(activity, null, PrintlabelUtil.kaima, xml).print();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        printThread.start();
        // Waits at most 60 seconds for the print to return.
        printThread.join(60000);
        assertEquals(null, failure.get());
    }

    /** The codes on a transmission element's 45-100 label (its resource code, then its asset code). */
    private Set<String> transElement(int family, String printer) throws Exception {
        BluetoothPrinter.pair(printer);
        String xml = "<Data><Print CodeType=\"TRANS_ELEMENT\"><QRCode name=\"资源二维码\">ZY-0002</QRCode>"
                + "<QRCode name=\"资产二维码\">ZC-0002</QRCode><Text name=\"网元\">南宁局OTN-01</Text></Print></Data>";
        new PrintlabelUtil(activity, null, family, xml).print();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 45-100
        idle();
        return codesOn(onlyPage(printer));
    }

    /** A rack's label, printed from its preview. */
    private void printPinsheng() {
        String xml = "<Data><Print><CodeType>IRMS_RACK</CodeType><Code>RACK-0001</Code>"
                + "<Text name=\"机架名称\">1号机房A01机架</Text></Print></Data>";
        new PrintlabelUtil(activity, null, PrintlabelUtil.pinsheng, xml).print();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The codes on the page the printer printed from the Kaima preview (打印, then 结束), which reported success. */
    private Set<String> printKaimaOn(String printer) throws Exception {
        BluetoothPrinter.pair(printer);
        printKaima(looper -> {
            // Posts run in order: 打印 is tapped first, then the polling runnable starts.
            looper.post(() -> click("打印"));
            looper.post(new Runnable() {
                @Override
                public void run() {
                    // Re-posts itself with a 10 ms pause until a visible 重打 button shows, then
                    // taps 结束.
                    if (shown("重打")) {
                        click("结束");
                    } else {
                        sleep(10);
                        looper.post(this);
                    }
                }
            });
        });
        // The print flow's success toast, read after the print thread has returned.
        assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast());
        return codesOn(onlyPage(printer));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one page the printer printed, once it is out (the app's printer code sends it over a link). */
    private File onlyPage(String printer) {
        // Pages are matched by the paired printer name as prefix and a .png ending, so files under
        // another printer name are not counted.
        FilenameFilter pages = (dir, name) -> name.startsWith(printer) && name.endsWith(".png");
        // The page may arrive after print returns, so the folder is polled until one shows up.
        Wait.until(() -> printed.getRoot().list(pages).length > 0);
        File[] found = printed.getRoot().listFiles(pages);
        // More than one matching page fails the test, so a label printed twice is caught.
        assertEquals(1, found.length);
        return found[0];
    }

    /** The QR codes on a printed page. */
    private static Set<String> codesOn(File page) throws Exception {
        Bitmap bmp = BitmapFactory.decodeFile(page.getPath());
        // Unpacks the decoded PNG into ARGB ints, row by row, as RGBLuminanceSource expects.
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time looking, which helps with small or crowded codes on a label.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The multi reader returns every QR code on the page; when there is none it throws
        // NotFoundException instead of returning an empty array, which fails the test.
        Result[] results = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels))), hints);
        // A set, so the order and repeats of the same text don't matter.
        Set<String> codes = new HashSet<>();
        for (Result result : results) {
            codes.add(result.getText());
        }
        return codes;
    }

    private static void click(String text) {
        // Searches the latest dialog's whole window; a missing button fails the test with its
        // text.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) {
            fail("no button " + text);
        }
        button.performClick();
    }

    private static boolean shown(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // isShown is false if the view or any ancestor is not visible, so a button that is found
        // but hidden does not count.
        return view != null && view.isShown();
    }

    private static View find(View view, String text) {
        // Depth-first; only a Button whose text equals the given text exactly matches, and the
        // first in child order wins.
        if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked first, then the children depth-first; the result is null when
        // no view of the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
