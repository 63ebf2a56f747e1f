/*
 * Shows a camera preview. The stop button takes a picture, displays it in the image view and sends
 * it to ImageVerifyPresenter for reading. The presenter answers through verifySuccess, which hides
 * progress, toasts the returned message and closes the screen. On failure it calls verifyFail,
 * which hides progress and toasts the message while the screen stays open. btnStart only restarts
 * the preview.
 */
package com.selvizo.main.ocr;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.model.response.OcrBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.view.camera.CameraView;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.ocr.contract.ImageVerifyContract;
import com.selvizo.main.ocr.presenter.ImageVerifyPresenter;

/**
 * Takes a picture with the camera and has it read by the OCR service; a read picture ends the
 * screen with RESULT_OK for the caller's request (ReqCode.IMG_OCR).
 */
@Route(path = RouterPath.Main.imageOcr)
public class ImageVerifyActivity extends BaseActivity<ImageVerifyContract.View, ImageVerifyContract.Presenter>
        implements ImageVerifyContract.View {

    @BindView(R2.id.cameraView)
    CameraView mCameraView;
    @BindView(R2.id.btnStart)
    Button btnStart;
    @BindView(R2.id.btnStop)
    Button btnStop;
    @BindView(R2.id.iv)
    ImageView iv;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_image_verify;
    }

    @Override
    protected ImageVerifyContract.Presenter initPresenter() {
        return new ImageVerifyPresenter();
    }

    @Override
    protected void initData() {
        initTitle("图片识别");
        // The preview starts as soon as the screen's data is set up, before any button is pressed.
        mCameraView.startPreview();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Restarts the preview, for example before another try after a failed read.
        btnStart.setOnClickListener(v -> mCameraView.startPreview());
        // Takes the picture, shows it and sends it to be read.
        btnStop.setOnClickListener(v -> mCameraView.takePicture(bitmap -> {
            // A null bitmap is treated as no picture: a toast is shown and no request is sent.
            if (bitmap == null) {
                showToast("未拍到图片");
                return;
            }
            iv.setImageBitmap(bitmap);
            // Progress is shown before the request, and both verifySuccess and verifyFail hide it
            // again.
            showProgress();
            getPresenter().postVerify(bitmap);
        }));
    }

    @Override
    public void verifySuccess(OcrBean ocrBean) {
        hideProgress();
        showToast(ocrBean.getMsg());
        // setResult(int) attaches no Intent, so the caller learns only that the read succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void verifyFail(String message) {
        // The screen stays open; the user can restart the preview with btnStart and take another
        // picture.
        hideProgress();
        showToast(message);
    }
}
