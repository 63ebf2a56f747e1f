/*
 * Two lifecycle sources drive scanning: onResume and surfaceCreated both try to start it, and
 * onPause and surfaceDestroyed both stop it. startScan only opens the camera and creates a
 * MultiScanHandler when there is no handler, no hold and a live surface. showScanBitmap and
 * showScanSuccess are the public entry points for scan output, and both are ignored while holding
 * is set. A result sets the hold and stops the camera, and only cancelling the choice dialog
 * clears it and restarts.
 */
package com.selvizo.common.ui.view.multiscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.ml.scan.HmsScan;
import com.selvizo.common.R;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MenuDialog;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the codes in view. One code ends the screen with its text in the "qrcode" extra; with
 * several, the frame stays on screen and the user picks one. The camera runs while its preview
 * surface exists, until the screen pauses.
 */
@Route(path = RouterPath.Common.multi_scan)
public class MultiScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Opened by startScan and closed by every stopScan; the handler is given this same instance.
     */
    private final CameraOperation cameraOperation = new CameraOperation();
    /**
     * Non-null exactly while a scan runs, so startScan uses it as its "already running" test.
     */
    private MultiScanHandler handler;
    private ImageView ivFrame;
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks the preview surface between surfaceCreated and surfaceDestroyed; the camera cannot
     * open onto a surface that does not exist yet.
     */
    private boolean hasSurface;
    /** Set while the user picks among several codes or once a code was taken: later results are dropped. */
    private boolean holding;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_multi_scan;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initTitle("扫一扫");
        ivFrame = findViewById(R.id.iv_scan_frame);
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_scan_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startScan();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        stopScan();
    }

    /**
     * Called from both onResume and surfaceCreated, because either may come last; whichever call
     * finds all three conditions true starts the scan, and the other returns without effect.
     */
    private void startScan() {
        if (handler == null && !holding && hasSurface) {
            try {
                cameraOperation.open(surfaceHolder);
            } catch (IOException | RuntimeException e) {
                KLog.e(e);
                cameraOperation.close();
                return;
            }
            // The handler is created only after the camera opened successfully.
            handler = new MultiScanHandler(this, cameraOperation);
        }
    }

    /**
     * Can be reached twice in a row (onPause, then surfaceDestroyed); the null check quits the
     * handler only once.
     */
    private void stopScan() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraOperation.close();
    }

    public void showScanBitmap(Bitmap bitmap) {
        if (holding) {
            return;
        }
        ivFrame.setImageBitmap(bitmap);
        ivFrame.setVisibility(View.VISIBLE);
    }

    public void showScanSuccess(HmsScan[] scans) {
        if (holding) {
            return;
        }
        // The hold is set before stopScan, so an onResume while the dialog is shown cannot restart
        // the camera.
        holding = true;
        stopScan();
        if (scans.length == 1) {
            finishWith(scans[0].getOriginalValue());
            return;
        }
        List<String> values = new ArrayList<>();
        for (HmsScan scan : scans) {
            values.add(scan.getOriginalValue());
        }
        new MenuDialog.Builder(this)
                .setTitle("识别到多个码，请选择")
                .setList(values)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String item) {
                        finishWith(item);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // On cancel the held frame is hidden and the hold is cleared before
                        // restarting, because startScan refuses to run while holding.
                        ivFrame.setVisibility(View.GONE);
                        holding = false;
                        startScan();
                    }
                })
                .show();
    }

    private void finishWith(String text) {
        Intent intent = new Intent();
        intent.putExtra("qrcode", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
