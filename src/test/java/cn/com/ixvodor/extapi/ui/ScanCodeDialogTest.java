/*
 * Robolectric tests of ScanCodeDialog that run with native graphics and use the host helpers
 * ImageCamera, Surfaces and Wait. The scan test draws a QR code into a PNG and makes that file
 * ImageCamera's source. It grants the camera permission, shows the dialog and creates its
 * surfaces. Then it waits until the scan callback has delivered the text and checks that the
 * dialog closed. The permission test denies the camera and expects a toast with no dialog left
 * showing. tearDown clears the ImageCamera source so a picture set by one test does not reach the
 * next.
 */
package cn.com.ixvodor.extapi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeDialogTest {

    /**
     * A new folder for each test; the QR picture is written there and removed with it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ImageCamera.setSource(null);
    }

    @Test
    public void show_scansThePrinterCodeInView() throws Exception {
        // The picture source is set before the dialog is shown, so the camera has it from the
        // first frame.
        ImageCamera.setSource(photoOfQrCode("P30-0001|DC:0D:30:12:34:56").getPath());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> scanned = new ArrayList<>();
        ScanCodeDialog dialog = new ScanCodeDialog(activity);
        dialog.setIScanOverCallback(scanned::add);

        dialog.show();
        // Surfaces.create runs on the dialog's view tree after show, once the window exists;
        // Wait.until then polls until the callback has added a result.
        Surfaces.create(dialog.getWindow().getDecorView());
        Wait.until(() -> !scanned.isEmpty());

        assertEquals(Collections.singletonList("P30-0001|DC:0D:30:12:34:56"), scanned);
        // A finished scan also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void show_withoutCameraPermission_tellsTheUser() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanCodeDialog dialog = new ScanCodeDialog(activity);

        dialog.show();

        // With the camera denied, show only raises the toast; the dialog does not stay open.
        assertEquals("扫码需要开启摄像头权限", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** A picture with the QR code in the middle of a white card. */
    private File photoOfQrCode(String text) throws Exception {
        // A 240 by 240 code is centred in a 480 by 360 picture: the offsets 120 = (480 - 240) / 2
        // and 60 = (360 - 240) / 2 leave a white border around it.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap photo = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    photo.setPixel(120 + x, 60 + y, Color.BLACK);
                }
            }
        }
        File file = folder.newFile("qr.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and every black and white
            // pixel is kept.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
