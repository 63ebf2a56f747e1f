/*
 * Two handlers pass messages back and forth: this main-thread handler asks the camera for one
 * frame, the frame is decoded on the decode thread, and the outcome comes back here, which either
 * ends the scan or asks for the next frame, so at most one frame is in flight. CameraManager must
 * be initialised with its driver open before construction, since the constructor starts the
 * preview and the first request at once.
 */
package cn.com.ixvodor.extapi.scancode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.com.ixvodor.extapi.ui.ScanCodeDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: preview frames are decoded on a thread of their own (zxing core, from the frame's
 * Y plane), and the first code found goes to the dialog's handleDecode. Frames without a code are
 * followed by the next.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE and QUIT go to the decode thread; DECODE_SUCCEEDED and DECODE_FAILED come back to
     * this main-thread handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;

    private final ScanCodeDialog dialog;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Set by the first result or by quitSynchronously; once set, messages are ignored, so
     * handleDecode runs at most once.
     */
    private boolean done;

    public CaptureActivityHandler(ScanCodeDialog dialog, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // An empty hint map leaves the reader its default formats and character set.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            // Used only from the decode thread and reused for every frame.
            private final MultiFormatReader reader = new MultiFormatReader();

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIT) {
                    getLooper().quit();
                } else if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }

            private void decode(byte[] nv21, int width, int height) {
                // Only luminance is read: the first width x height bytes of an NV21 frame are its
                // Y plane, taken whole and not mirrored.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false)));
                try {
                    Result result = reader.decode(bitmap, hints);
                    CaptureActivityHandler.this.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
                } catch (NotFoundException e) {
                    // no code in this frame
                    CaptureActivityHandler.this.sendEmptyMessage(DECODE_FAILED);
                } finally {
                    // Clears the reader's state after each attempt, found or not.
                    reader.reset();
                }
            }
        };
        // Both calls do nothing while the camera is not open.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (done) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            done = true;
            dialog.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            // One new frame per failure; after quitSynchronously has stopped the preview, this
            // sends nothing.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        dialog.drawViewfinder();
    }

    /** Stops the preview and the decoding and waits briefly for the decode thread to end. */
    public void quitSynchronously() {
        // done is set first so a queued result is dropped; join waits at most 500 ms, and the
        // removals then clear results posted while the thread was ending.
        done = true;
        CameraManager.get().stopPreview();
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
