/*
 * Tests the label photo screen as reached through ActivityJumper.toImageOcr. setUp starts the
 * screen from a caller activity, checks the request code, builds the screen from the recorded
 * intent and creates its window's surfaces. Each test sets the picture ImageCamera will deliver,
 * presses the capture button and waits for the outcome. A picture with a QR code finishes the
 * screen with RESULT_OK and a success toast; a blank one shows the failure toast and keeps the
 * screen open with the photo shown. NATIVE graphics mode makes bitmaps hold real pixels.
 */
package com.selvizo.main.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.ImageCamera;
import com.selvizo.host.Surfaces;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The label photo screen: the camera picture goes to the OCR service of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageVerifyActivityTest {

    private ImageVerifyActivity activity;

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityJumper.toImageOcr(caller);
        // getNextStartedActivityForResult pops the launch that toImageOcr recorded on the caller,
        // together with its intent and request code.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ActivityJumper.ReqCode.IMG_OCR, started.requestCode);
        // The screen is built from that exact intent, so it receives the same extras a real launch
        // would carry.
        activity = Robolectric.buildActivity(ImageVerifyActivity.class, started.intent).setup().get();
        Surfaces.create(activity.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        // setSource is a static setting, so it is cleared after every test to keep one test's
        // picture from reaching the next.
        ImageCamera.setSource(null);
    }

    @Test
    public void aReadLabelPictureEndsTheScreenWithOk() throws Exception {
        ImageCamera.setSource(picture(true).getPath());

        activity.btnStop.performClick();

        // The OCR answer arrives later, so the test waits for finish() instead of asserting right
        // after the click.
        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadablePictureShowsTheFailureAndStays() throws Exception {
        ImageCamera.setSource(picture(false).getPath());

        activity.btnStop.performClick();

        Wait.until(() -> "未识别到内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // On failure the screen keeps the captured photo in its image view.
        assertTrue(activity.iv.getDrawable() != null);
    }

    /** A photo of a label: a QR code on white, or white only. */
    private static File picture(boolean withCode) throws Exception {
        // A 240 by 240 QR matrix for a fixed label text; set bits become black pixels and clear
        // bits become white.
        BitMatrix matrix = new QRCodeWriter().encode("FX-A01", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // When withCode is false every pixel is white, which gives an image of the same
                // size with no code in it.
                image.setRGB(x, y, withCode && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("label", ".png");
        // deleteOnExit removes the temporary PNG only when the JVM ends, so the path stays valid
        // for the whole test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
