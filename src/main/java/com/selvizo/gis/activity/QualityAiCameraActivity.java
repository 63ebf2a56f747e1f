/*
 * Takes a single photo with a CameraView, saves it as a JPEG in the external cache directory,
 * returns its path to the caller as the "path" extra with RESULT_OK, then closes. Clicks on the
 * capture view are throttled, and the camera's lifecycle follows the activity's. The listener's
 * bitmap callback does the saving and the finishing.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.view.camera.BitmapUtils;
import com.selvizo.gis.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.Gis.quality_ai_camera)
public class QualityAiCameraActivity extends BaseActivity {
    @BindView(3566)
    CameraView mCameraView;
    @BindView(3550)
    View btnTake;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_ai_camera;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initTitle("拍照");
        // Ties opening and closing of the camera to this activity's lifecycle, so no manual open
        // or close calls are made here.
        mCameraView.setLifecycleOwner(this);
    }

    @Override
    protected void initListener() {
        // throttleFirst passes the first tap and drops further taps for one second. For example,
        // taps at 0 ms and 400 ms give one snapshot, and a tap at 1200 ms gives another.
        RxView.clicks(btnTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                mCameraView.takePictureSnapshot());

        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // The bitmap is decoded asynchronously, so saving, setting the result and
                // finishing all happen inside this callback.
                result.toBitmap(bitmap -> {
                    // The file name is the current time in milliseconds.
                    String path = getExternalCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveBitmap(bitmap, path);

                    // Reuses the launching intent, so any extras the caller sent come back
                    // alongside "path".
                    Intent intent = getIntent();
                    intent.putExtra("path", path);

                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        });
    }
}
