/*
 * Pairs a view that receives either an OCR result or a failure message with a presenter that
 * submits a bitmap for checking.
 */
package com.selvizo.main.ocr.contract;

import android.graphics.Bitmap;

import com.selvizo.common.model.response.OcrBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

public class ImageVerifyContract {
  public interface View extends IBaseView {

    void verifySuccess(OcrBean ocrBean);
    void verifyFail(String message);

  }

  public interface Presenter extends IBasePresenter<ImageVerifyContract.View> {

    public void postVerify(Bitmap mBitmap);
  }
}
