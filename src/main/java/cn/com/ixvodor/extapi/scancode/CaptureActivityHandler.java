package cn.com.ixvodor.extapi.scancode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.com.google.zxing.BarcodeFormat;
import cn.com.google.zxing.Result;
import cn.com.ixvodor.extapi.ui.ScanCodeDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: preview frames are decoded on a thread of their own (zxing core), and the first
 * code found goes to the dialog's handleDecode. Frames without a code are followed by the next.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;
    /** Time between two frames the decoder looks at, in ms. */
    private static final long FRAME_INTERVAL = 100;

    private final ScanCodeDialog dialog;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean done;

    public CaptureActivityHandler(ScanCodeDialog dialog, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
            for (BarcodeFormat format : decodeFormats) {
                formats.add(format.toCore());
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            private final MultiFormatReader reader = new MultiFormatReader();

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIT) {
                    getLooper().quit();
                } else if (msg.what == DECODE) {
                    decode((Bitmap) msg.obj);
                }
            }

            private void decode(Bitmap frame) {
                if (frame != null) {
                    int[] pixels = new int[frame.getWidth() * frame.getHeight()];
                    frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
                    try {
                        com.google.zxing.Result result = reader.decode(bitmap, hints);
                        CaptureActivityHandler.this.obtainMessage(DECODE_SUCCEEDED, new Result(result)).sendToTarget();
                        return;
                    } catch (NotFoundException e) {
                        // no code in this frame
                    } finally {
                        reader.reset();
                    }
                }
                try {
                    Thread.sleep(FRAME_INTERVAL);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                CaptureActivityHandler.this.sendEmptyMessage(DECODE_FAILED);
            }
        };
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
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        dialog.drawViewfinder();
    }

    /** Stops the preview and the decoding and waits briefly for the decode thread to end. */
    public void quitSynchronously() {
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
