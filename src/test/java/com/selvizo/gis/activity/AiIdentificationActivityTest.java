/*
 * Drives the AI check screen from start to end. A caller activity starts it for a result through
 * the router, with the check type and resource id, and a generated photo is fed to the camera. A
 * click on the shutter sends the photo off. In the terminal case the test waits for the result
 * dialog, reads its counts and confirms, and expects the screen to finish with RESULT_OK and the
 * JSON result. In the brand case a photo without a QR label must give a toast and leave the screen
 * open. Each test starts from reseeded data and a stored token, and the camera source is cleared
 * afterwards.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.common.model.response.AiParamBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.gis.dialog.AiIdentificationDialog;
import com.selvizo.host.ImageCamera;
import com.selvizo.host.ShadowCameraView;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * AI智能研判: the picture of a resource goes to the AI check of its type, and the result comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCameraView.class, instrumentedPackages = "com.otaliastudios.cameraview")
public class AiIdentificationActivityTest {

    /**
     * Holds the generated photos; JUnit creates a fresh folder for each test and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Reseeding puts the server data back in the same state for every test, so the counts
        // asserted below start from the same data.
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
    }

    @After
    public void tearDown() {
        // Clearing the camera's picture source stops a later test from photographing this test's
        // file, which the rule has already deleted by then.
        ImageCamera.setSource(null);
    }

    @Test
    public void aTerminalCheckShowsTheFreeTerminalsAndReturnsTheResult() throws Exception {
        AiIdentificationActivity activity = open(AiIdentificationActivity.TYPE_TERMINAL, "10011");
        // The source has to be set before the shutter is pressed; picture(null) gives the grey box
        // with no QR label.
        ImageCamera.setSource(picture(null).getPath());

        activity.btnTake.performClick();

        // The result arrives asynchronously, so the test polls until the latest dialog is the
        // result dialog instead of asserting at once.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AiIdentificationDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The seeded terminal counts agree with one another: 4 in total, 1 occupied, and 4 − 1 = 3
        // free.
        assertEquals("4", ((TextView) dialog.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_occupy)).getText().toString());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_free)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the check's JSON under "data"; only the presence of the
        // "terminal" key is asserted, not its value.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("data").contains("\"terminal\""));
    }

    @Test
    public void aBrandCheckWithoutALabelIsRefusedAndTheCameraStaysOpen() throws Exception {
        AiIdentificationActivity activity = open(AiIdentificationActivity.TYPE_BRAND, "10008");
        ImageCamera.setSource(picture(null).getPath());

        activity.btnTake.performClick();

        // The refusal shows only as this toast, so the test waits for it and then checks that no
        // result dialog appeared and the screen did not finish.
        Wait.until(() -> "未识别到标签".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AiIdentificationDialog);
        assertFalse(activity.isFinishing());
    }

    /**
     * Starts the screen the way a real caller does: the router builds the request from the
     * parameter bean, Robolectric records it on the caller's shadow, and the recorded intent
     * builds the screen under test.
     */
    private AiIdentificationActivity open(int type, String resId) {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiParamBean param = new AiParamBean();
        param.setInterfaceType(type);
        param.setResId(resId);
        ActivityJumper.toAiIdentificationActivity(caller, param, ActivityJumper.ReqCode.AI_IDENTIFICATION);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        return Robolectric.buildActivity(AiIdentificationActivity.class, started.intent).setup().get();
    }

    /** A photo of a grey box on a white card, with a QR label of the text when there is one. */
    static File picture(TemporaryFolder folder, String label) throws Exception {
        // A 480×360 white card with a grey box covering x 20–99 and y 20–59, an 80×40 pixel patch.
        Bitmap photo = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 20; y < 60; y++) {
            for (int x = 20; x < 100; x++) {
                photo.setPixel(x, y, Color.GRAY);
            }
        }
        if (label != null) {
            // A 240×240 QR matrix encoded as UTF-8 so that Chinese labels survive; with its
            // top-left at (120, 60) it covers x 120–359 and y 60–299, inside the 480×360 frame.
            BitMatrix matrix = new QRCodeWriter().encode(label, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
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
            // PNG is lossless and ignores the quality argument, so the QR modules keep their hard
            // black and white edges.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Uses this test's temporary folder, so the file is removed along with the folder.
     */
    private File picture(String label) throws Exception {
        return picture(folder, label);
    }
}
