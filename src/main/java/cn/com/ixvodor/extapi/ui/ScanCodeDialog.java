/*
 * Full-screen dialog that shows a camera preview with a scan frame, decodes a barcode or QR code
 * and passes the text to a callback. show checks for an Activity context and camera permission,
 * builds the views and sizes the window to the screen. It then opens the camera either at once or
 * when the preview surface is created. Decoding runs through CaptureActivityHandler; handleDecode
 * re-encodes the text, notifies the callback and dismisses. dismiss stops the handler, closes the
 * camera driver and shuts down the inactivity timer, for both results and the cancel button.
 */
package cn.com.ixvodor.extapi.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import cn.com.ixvodor.extapi.imp.IScanCodeCallback;
import cn.com.ixvodor.extapi.permissions.PermissionsChecker;
import cn.com.ixvodor.extapi.scancode.CameraManager;
import cn.com.ixvodor.extapi.scancode.CaptureActivityHandler;
import cn.com.ixvodor.extapi.scancode.ErcodeScanView;
import cn.com.ixvodor.extapi.scancode.InactivityTimer;
import cn.com.ixvodor.extapi.toast.ToastUtils;
import cn.com.ixvodor.extapi.universal.CommonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Vector;

/**
 * 条码扫描控件
 */
public class ScanCodeDialog extends AlertDialog implements SurfaceHolder.Callback {
    /**
     * Static, so every instance shares the Context of the most recently constructed dialog.
     */
    private static Context mContext;

    /**
     * Created once the camera driver opens and cleared in stopCamera; null means no decoding is
     * running.
     */
    private CaptureActivityHandler handler; //状态处理类
    private ErcodeScanView viewfinderView;  //扫描框

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether startCamera can
     * open the camera now or must wait for the surface callback.
     */
    private boolean hasSurface; //是否打开Surface
    private Vector<BarcodeFormat> decodeFormats; //解析扫描动作的格式集合
    private String characterSet; //编码
    private InactivityTimer inactivityTimer; //倒数关闭类
    private boolean playBeep; //扫描成功声音

    private SurfaceView surfaceView; //相机预览画在SurfaceView上

    private IScanCodeCallback mIScanOverCallback;

    /**
     * Theme 0 makes AlertDialog use its default theme from the Context.
     */
    public ScanCodeDialog(Context context) {
        this(context, 0);
    }

    private ScanCodeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    private ScanCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    public void show() {
        // A null or non-Activity Context stops here, since InactivityTimer below needs an
        // Activity; nothing is shown.
        if (!(mContext instanceof Activity)) {
            ToastUtils.show("context为null，不能初始化扫描功能！");
            return;
        }

        // Re-initialises the shared checker with this dialog's Context; on devices before M, or
        // when the check cannot be made, it reports no lack and showing goes on.
        if (PermissionsChecker.getInstance().init(mContext).lacksPermissions(Manifest.permission.CAMERA)) {
            ToastUtils.show("扫码需要开启摄像头权限");
            return;
        }

        // The view must be set before super.show creates the dialog, and surfaceView must exist
        // before startCamera reads its holder.
        initControl();
        super.show();

        Window window = getWindow();
        if (window == null) {
            return;
        }
        int width = UIUtils.getScreenWidth(mContext);
        int height = UIUtils.getScreenHeight(mContext);
        // A non-positive measured size falls back to MATCH_PARENT, so the window still fills the
        // screen.
        width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        height = height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        wl.height = height;

        // A transparent background so the preview and the dark tips panel are not framed by the
        // default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(wl);

        // 初始化 CameraManager
        CameraManager.init(mContext.getApplicationContext());

        // Reset on every show; the new SurfaceView has no surface yet, so startCamera registers
        // the callback and the camera opens in surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer((Activity) mContext);

        //每次显示时打开相机
        startCamera();
    }

    @Override
    public void dismiss() {
        // Runs for both scan results and the cancel button; inactivityTimer is null if show
        // returned before creating it.
        stopCamera();
        if (null != inactivityTimer) {
            inactivityTimer.shutdown();
        }
        super.dismiss();
    }

    public CaptureActivityHandler getHandler() {
        return handler;
    }

    public ErcodeScanView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * viewfinderView is null until show has built the views.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void setIScanOverCallback(IScanCodeCallback callback) {
        mIScanOverCallback = callback;
    }

    /**
     * Called with a decoded result; if anything throws, the error is printed and the dialog stays
     * open.
     */
    public void handleDecode(Result rawResult) {
        try {
            if (null != inactivityTimer) {
                inactivityTimer.onActivity();
            }

            playBeepSound();
            String resultString = rawResult.getText();
            EncodingType currentEncodingType = EncodingType.NONE;
            // The first charset that can encode the whole text picks the branch; e.g. plain
            // "ABC123" always matches ISO-8859-1 first, while Chinese text skips it and matches
            // GB2312 if every character is in that set.
            if (Charset.forName("ISO-8859-1").newEncoder().canEncode(resultString)) {
                currentEncodingType = EncodingType.ISO_8859_1;
            } else if (Charset.forName("GB2312").newEncoder().canEncode(resultString)) {
                currentEncodingType = EncodingType.GB2312;
            } else if (Charset.forName("UTF-8").newEncoder().canEncode(resultString)) {
                currentEncodingType = EncodingType.UTF8;
            } else if (Charset.forName("GBK").newEncoder().canEncode(resultString)) {
                currentEncodingType = EncodingType.GBK;
            } else {
                currentEncodingType = EncodingType.NONE;
            }
            // Each branch encodes with the chosen charset and decodes with the platform default
            // charset; GB2312 and NONE have no branch and keep the text unchanged.
            switch (currentEncodingType) {
                case UTF8:
                    resultString = new String(resultString.getBytes("UTF-8"));
                    break;
                case ISO_8859_1:
                    resultString = new String(resultString.getBytes("ISO-8859-1"));
                    break;
                case GBK:
                    resultString = new String(resultString.getBytes("GBK"));
                    break;
            }
            if (null != mIScanOverCallback) {
                mIScanOverCallback.scanResult(resultString);
            }
            // Dismissing also stops the handler and the camera, so one successful scan ends the
            // session.
            dismiss();
        } catch (Exception e) {
            System.out.println("获取条码扫描结果异常，原因：" + e.toString());
        }
    }

    private enum EncodingType {
        NONE,
        UTF8,
        GB2312,
        ISO_8859_1,
        GBK,
    }

    /**
     * Builds the layout in code: a preview surface, the scan frame overlay, a dark bottom panel,
     * tips text above it and a cancel button at the top left.
     */
    private void initControl() {
        // The back key does not close the dialog; only the cancel button or a scan result does.
        setCancelable(false);

        RelativeLayout parent = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams parentLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        parent.setLayoutParams(parentLayout);

        surfaceView = new SurfaceView(mContext);
        RelativeLayout.LayoutParams surfaceLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        surfaceLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        surfaceView.setLayoutParams(surfaceLayout);

        parent.addView(surfaceView);

        viewfinderView = new ErcodeScanView(mContext, null);
        RelativeLayout.LayoutParams finderLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        viewfinderView.setLayoutParams(finderLayout);

        parent.addView(viewfinderView);

        RelativeLayout rlTips = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams tipsLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(UIUtils.dp2px(mContext, 135))
        );
        tipsLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlTips.setLayoutParams(tipsLayout);
        // The generated id lets the tips text be placed ABOVE this panel.
        rlTips.setId(CommonUtils.generateViewId());
        rlTips.setPadding(0, Math.round(UIUtils.dp2px(mContext, 20)), 0, Math.round(UIUtils.dp2px(mContext, 20)));
        rlTips.setBackgroundColor(Color.BLACK);
        rlTips.setAlpha(0.6f);

        parent.addView(rlTips);

        TextView tvTips = new TextView(mContext);
        RelativeLayout.LayoutParams tvTipsLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tvTipsLayout.addRule(RelativeLayout.ABOVE, rlTips.getId());
        tvTipsLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTipsLayout.setMargins(
                Math.round(UIUtils.dp2px(mContext, 20)),
                0,
                Math.round(UIUtils.dp2px(mContext, 20)),
                Math.round(UIUtils.dp2px(mContext, 40))
        );
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setLayoutParams(tvTipsLayout);
        tvTips.setText("扫描打印机【手机连接打印机】里面的二维码连接打印机");
        tvTips.setTextColor(Color.WHITE);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        parent.addView(tvTips);

        Button btnCancel = new Button(mContext);
        RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(
                Math.round(UIUtils.dp2px(mContext, 80)),
                Math.round(UIUtils.dp2px(mContext, 80))
        );

        cancelLayout.setMargins(
                Math.round(UIUtils.dp2px(mContext, 20)),
                Math.round(UIUtils.dp2px(mContext, 40)),
                0,
                0
        );

        btnCancel.setLayoutParams(cancelLayout);
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.WHITE);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // With no background, only the white text shows over the preview.
        btnCancel.setBackgroundDrawable(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        parent.addView(btnCancel);
        setView(parent);
    }

    /**
     * Plays the default notification sound only when startCamera found the ringer in normal mode.
     */
    private void playBeepSound() {
        if (playBeep) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext, notification);
            if (r != null) {
                r.play();
            }
        }
    }

    // 打开相机驱动
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, the user is told and no handler is created, so nothing is
        // decoded and the dialog stays until it is cancelled.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ToastUtils.show("打开摄像头失败");
            return;
        } catch (RuntimeException e) {
            ToastUtils.show("打开摄像头失败");
            return;
        }
        // An existing handler is reused, so reopening the driver does not start a second one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    //开始打开相机
    private void startCamera() {
        //获取SurfaceView的holder
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        //判断Surface是否已经创建
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {

            // The dialog then receives surfaceCreated and opens the camera there.
            surfaceHolder.addCallback(this);
            // The push-buffers type is needed for camera preview on older Android versions; newer
            // versions ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        //初始化解码参数和提示音
        decodeFormats = null;
        characterSet = "ISO-8859-1";
        playBeep = true;
        AudioManager audioService = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode, or no audio service, turns the beep off.
        if (audioService == null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
    }

    //退出相机
    private void stopCamera() {
        // The handler is stopped and dropped before the driver closes, so the next initCamera
        // creates a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated creation callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview is stopped here; the driver stays open until dismiss closes it.
        hasSurface = false;
        if (CameraManager.get().getCamera() != null) {
            CameraManager.get().stopPreview();
        }
    }

    /**
     * Size changes need no action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }
}
