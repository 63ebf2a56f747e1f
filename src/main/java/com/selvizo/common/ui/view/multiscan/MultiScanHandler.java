/*
 * Turns camera preview frames into HMS scan results on a dedicated decode thread and reports them
 * to a MultiScanActivity on the thread that created this handler. restart passes the decode
 * handler and a zoom scale to cameraOperation.callbackFrame. The decode handler converts each
 * frame message to a Bitmap, decodes it, sends any results back to this handler and calls restart
 * again, so each cycle ends by requesting another frame. The constructor starts both the thread
 * and the preview, and quit stops the preview and the decode looper.
 */
package com.selvizo.common.ui.view.multiscan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.socks.library.KLog;

import java.io.ByteArrayOutputStream;

/**
 * <dl>
 * <dd>Description: 用于接收解码结果</dd>
 * </dl>
 */
public final class MultiScanHandler extends Handler {

    private static final String TAG = "MainHandler";

    private static final double DEFAULT_ZOOM = 1.0;

    private CameraOperation cameraOperation;

    /**
     * Background thread whose looper runs decodeHandle; it lives from construction until quit.
     */
    private HandlerThread decodeThread;

    private Handler decodeHandle;

    private Activity activity;

    public MultiScanHandler(final Activity getActivity, CameraOperation cameraOperation) {
        this.cameraOperation = cameraOperation;
        this.activity = getActivity;
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        // Reads arg1 and arg2 as the frame width and height and obj as NV21 bytes, matching what
        // convertToBitmap expects.
        decodeHandle = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                Message resMsg;
                if (message == null) {
                    return;
                }
                Bitmap bitmap = convertToBitmap(message.arg1, message.arg2, (byte[]) message.obj);
                HmsScan[] hmsScans = decodeSyn(bitmap, 0);
                // Every branch ends in restart, so the next frame is requested whether or not
                // decoding found a code.
                if (hmsScans != null && hmsScans.length != 0) {
                    if (TextUtils.isEmpty(hmsScans[0].getOriginalValue()) && hmsScans[0].getZoomValue() != DEFAULT_ZOOM) {
                        // A zoom hint different from 1.0 makes the next frame request use that
                        // scale instead of the default.
                        restart(hmsScans[0].getZoomValue());
                    } else if (!TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        // With more than one code, the frame bitmap is sent first as what 1, so
                        // the activity receives the image before the result array.
                        if (hmsScans.length > 1) {
                            resMsg = new Message();
                            resMsg.what = 1;
                            resMsg.obj = bitmap;
                            MultiScanHandler.this.sendMessage(resMsg);
                        }
                        resMsg = new Message();
                        // The incoming what is reused, so results reach showScanSuccess only when
                        // the frame message carried what 0.
                        resMsg.what = message.what;
                        resMsg.obj = hmsScans;
                        MultiScanHandler.this.sendMessage(resMsg);
                        restart(DEFAULT_ZOOM);
                    } else {
                        restart(DEFAULT_ZOOM);
                    }
                } else {
                    restart(DEFAULT_ZOOM);
                }
            }
        };
        cameraOperation.startPreview();
        restart(DEFAULT_ZOOM);
    }

    /**
     * Returns results in SparseArray index order, or null when nothing was found or the first
     * result has an empty value, so the caller only has to test for null or an empty array.
     */
    private HmsScan[] decodeSyn(Bitmap bitmap, int format) {
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(format).create();
        SparseArray<HmsScan> hmsScans = new HmsScanAnalyzer(options).analyseFrame(frame);
        if (hmsScans != null && hmsScans.size() > 0 && hmsScans.valueAt(0) != null && !TextUtils.isEmpty(hmsScans.valueAt(0).getOriginalValue())) {
            HmsScan[] hmsScanArr = new HmsScan[hmsScans.size()];
            for (int index = 0; index < hmsScans.size(); index++) {
                hmsScanArr[index] = hmsScans.valueAt(index);
            }
            return hmsScanArr;
        } else {
            return null;
        }
    }

    /**
     * Re-encodes the NV21 frame as a quality-100 JPEG covering the whole width by height, then
     * decodes that JPEG back into a Bitmap.
     */
    private Bitmap convertToBitmap(int width, int height, byte[] data) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length);
        return bitmap;
    }

    @Override
    public void handleMessage(Message message) {
        KLog.e(TAG, String.valueOf(message.what));
        MultiScanActivity resultActivity = (MultiScanActivity) activity;
        if (message.what == 0) {
            resultActivity.showScanSuccess((HmsScan[]) message.obj);
        } else if (message.what == 1) {
            resultActivity.showScanBitmap((Bitmap) message.obj);
        }
    }

    /**
     * Waits at most 500 ms for the decode thread to end; an interrupt is only logged.
     */
    public void quit() {
        try {
            cameraOperation.stopPreview();
            decodeHandle.getLooper().quit();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            KLog.e(TAG, e);
        }

    }

    public void restart(double scale) {
        cameraOperation.callbackFrame(decodeHandle, scale);
    }

}
