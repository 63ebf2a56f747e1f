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

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.ai.AiHandle;
import com.selvizo.common.ui.view.multiscan.MultiScanActivity;
import com.selvizo.host.ImageCamera;
import com.selvizo.host.Wait;
import com.selvizo.host.ShadowYuvImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * QR scanning: the single scan (zBar) and the multi-code scan screen, with the camera looking at a
 * picture file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
public class QrCodeUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppCompatActivity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MultiScanActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<MultiScanActivity> scan = Robolectric.buildActivity(MultiScanActivity.class, started.intent).setup();
        Wait.until(() -> scan.get().isFinishing());
        ShadowActivity result = shadowOf(scan.get());
        shadowOf(caller).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("[GX-OBD-0021]", results.toString());
    }

    @Test
    public void nothingToScanGivesNoResultAndKeepsTheScreenOpen() throws Exception {
        ImageCamera.setSource(picture(null).getPath());
        ShadowToast.reset();
        AiHandle.handle(caller, "扫一扫");
        ActivityController<MultiScanActivity> scan = Robolectric.buildActivity(MultiScanActivity.class, new Intent()).setup();

        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(scan.get().isFinishing());
        assertNull(shadowOf(scan.get()).getResultIntent());
        assertNull(ShadowToast.getTextOfLatestToast());
        scan.pause().stop().destroy();
    }

    /** A photo of a white card, with a QR code of the text in the middle when there is one. */
    private File picture(String text) throws Exception {
        Bitmap photo = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        photo.setPixel(120 + x, 60 + y, Color.BLACK);
                    }
                }
            }
        }
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
