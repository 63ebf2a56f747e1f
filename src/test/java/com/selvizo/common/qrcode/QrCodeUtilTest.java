/*
 * Drives QR scanning end to end, with ImageCamera reading a PNG made by picture, so each test
 * chooses exactly which codes the camera sees. The scan command through AiHandle shows the decoded
 * text as a toast. startMultiScan opens MultiScanActivity for a result; the screen finishes by
 * itself on one code, offers a list dialog on two, and stays open with no result on none. setUp
 * builds the calling activity and grants camera permission, and tearDown clears the static camera
 * source so a later test never reads an earlier picture.
 */
package com.selvizo.common.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.ai.AiHandle;
import com.selvizo.common.R;
import com.selvizo.common.ui.view.multiscan.MultiScanActivity;
import com.selvizo.host.ImageCamera;
import com.selvizo.host.Surfaces;
import com.selvizo.host.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * QR scanning: the single scan (zBar) and the multi-code scan screen, with the camera looking at a
 * picture file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilTest {

    /**
     * Holds the generated pictures; each file is deleted after its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppCompatActivity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Granted before any scan starts, so every test begins with the camera permission already
        // held.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        ImageCamera.setSource(null);
    }

    @Test
    public void theScanCommandShowsTheCodeInView() throws Exception {
        ImageCamera.setSource(picture("GX-BOX-0019").getPath());

        assertTrue(AiHandle.handle(caller, "打开扫一扫"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("GX-BOX-0019", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiScanReturnsTheCodeInView() throws Exception {
        ImageCamera.setSource(picture("GX-OBD-0021").getPath());
        List<String> results = new ArrayList<>();

        QrCodeUtil.startMultiScan(caller, results::add);
        // Under Robolectric the started activity is only recorded, so the intent is read back and
        // used to build MultiScanActivity by hand.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MultiScanActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<MultiScanActivity> scan = Robolectric.buildActivity(MultiScanActivity.class, started.intent).setup();
        Surfaces.create(scan.get().getWindow().getDecorView());
        // The screen closes by itself once it has read the single code, so the wait ends when it
        // is finishing.
        Wait.until(() -> scan.get().isFinishing());
        ShadowActivity result = shadowOf(scan.get());
        // Hands the screen's result back to the caller, which is how it reaches the callback given
        // to startMultiScan and fills results.
        shadowOf(caller).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("[GX-OBD-0021]", results.toString());
    }

    @Test
    public void twoCodesInViewAreBothOffered() throws Exception {
        ImageCamera.setSource(picture("GX-OBD-0021", "GX-OBD-0022").getPath());
        ActivityController<MultiScanActivity> scan = Robolectric.buildActivity(MultiScanActivity.class, new Intent()).setup();
        Surfaces.create(scan.get().getWindow().getDecorView());

        // With two codes in view the screen offers a choice in a dialog instead of finishing.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        // The dialog's RecyclerView has no row views until it is measured and laid out; 600 wide
        // with up to 1200 high leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        String[] offered = new String[list.getChildCount()];
        for (int i = 0; i < offered.length; i++) {
            offered[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_menu_text)).getText().toString();
        }
        // Sorted because the order in which the codes are listed is not what is tested.
        Arrays.sort(offered);
        assertEquals("[GX-OBD-0021, GX-OBD-0022]", Arrays.toString(offered));
        assertFalse(scan.get().isFinishing());
    }

    @Test
    public void nothingToScanGivesNoResultAndKeepsTheScreenOpen() throws Exception {
        ImageCamera.setSource(picture().getPath());
        // Clears any earlier toast so the null check below sees only what this test causes,
        // including the command issued next on the blank picture.
        ShadowToast.reset();
        AiHandle.handle(caller, "扫一扫");
        ActivityController<MultiScanActivity> scan = Robolectric.buildActivity(MultiScanActivity.class, new Intent()).setup();
        Surfaces.create(scan.get().getWindow().getDecorView());

        for (int i = 0; i < 10; i++) { // a second of preview frames
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(scan.get().isFinishing());
        assertNull(shadowOf(scan.get()).getResultIntent());
        assertNull(ShadowToast.getTextOfLatestToast());
        // This screen never finishes on its own, so it is taken through pause, stop and destroy
        // before the test ends.
        scan.pause().stop().destroy();
    }

    /** A photo of a white card, with QR codes of the texts side by side. */
    private File picture(String... texts) throws Exception {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int i = 0; i < texts.length; i++) {
            BitMatrix matrix = new QRCodeWriter().encode(texts[i], BarcodeFormat.QR_CODE, 240, 240);
            // Each code is 240 by 240, drawn from row 120 and centred in an equal slot of the 640
            // width: left = slot start + (slot - 240) / 2 with slot = 640 / n. One code sits at
            // 200; two sit at 40 and 360, leaving 40 pixels on either side of each. With no texts
            // the loop never runs and the picture stays plain white.
            int left = 640 / texts.length * i + (640 / texts.length - 240) / 2;
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        photo.setPixel(left + x, 120 + y, Color.BLACK);
                    }
                }
            }
        }
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every module stays pure black or white; the quality value of 100
            // has no effect for this format.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
