/*
 * Calls ImageVerifyPresenter.postVerify with bitmaps built in memory and records what its view
 * receives. A stub view stores either the OcrBean from verifySuccess or the message from
 * verifyFail in one AtomicReference. Each test waits until that reference is non-null and then
 * checks which kind arrived. The progress and toast callbacks are ignored.
 */
package com.selvizo.main.ocr.presenter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvizo.common.model.response.OcrBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;
import com.selvizo.main.ocr.contract.ImageVerifyContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The OCR call of the label photo screen, against the backend stand-in's OCR service.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageVerifyPresenterTest {

    /**
     * An AtomicReference is used because the callbacks may run on another thread; typing it as
     * Object lets a success bean and a failure message share one slot.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private ImageVerifyPresenter presenter;

    @Before
    public void setUp() {
        Backend.reseed();
        // The view is attached before any postVerify call, so every result has a view to land on.
        SpUtils.encode("token", "tk-u001-7f3a9c");
        presenter = new ImageVerifyPresenter();
        presenter.attachView(new ImageVerifyContract.View() {
            @Override
            public void verifySuccess(OcrBean ocrBean) {
                result.set(ocrBean);
            }

            @Override
            public void verifyFail(String message) {
                result.set(message);
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }

    @Test
    public void aPhotographedLabelCodeIsRead() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("FX-A01", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Black for set matrix bits and white otherwise gives a readable QR image in the
                // bitmap.
                photo.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        presenter.postVerify(photo);

        Wait.until(() -> result.get() != null);
        // A code of 0 in the returned OcrBean is what this test treats as a read label.
        assertEquals(0, ((OcrBean) result.get()).getCode());
    }

    @Test
    public void aPhotoWithoutCodeFails() {
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // An all-white bitmap carries no code, so the answer must be the failure message rather
        // than a bean.
        photo.eraseColor(Color.WHITE);

        presenter.postVerify(photo);

        Wait.until(() -> result.get() != null);
        assertEquals("未识别到内容", result.get());
    }
}
