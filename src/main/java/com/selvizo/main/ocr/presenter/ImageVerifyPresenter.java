/*
 * Sends a bitmap to the OCR endpoint and reports the outcome to the attached view. postVerify
 * encodes the image as Base64 and puts it under "img" in a JSON body. It adds the stored token as
 * the Authorization header and posts the request. The listener parses the reply into OcrBean and
 * calls verifySuccess when code is 0. Otherwise it calls verifyFail with the server's msg. Parse
 * and transport errors also end in verifyFail, carrying the exception message.
 */
package com.selvizo.main.ocr.presenter;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.http.okhttp.OkHttpUtil;
import com.selvizo.common.model.response.OcrBean;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.common.utils.ImgToStringUtil;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.main.ocr.contract.ImageVerifyContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageVerifyPresenter extends BasePresenter<ImageVerifyContract.View> implements
    ImageVerifyContract.Presenter {
  public ImageVerifyPresenter() {
    ARouter.getInstance().inject(this);
  }

  @Override
  public void postVerify(Bitmap mBitmap) {
    String imgBase64 = ImgToStringUtil.bitmapToBase64(mBitmap);

    HashMap<String, String> headMap = new HashMap<>();
    // The token is sent exactly as stored under key "token", with no scheme prefix added.
    headMap.put("Authorization", SpUtils.decodeString("token"));

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("img",imgBase64);

    OkHttpUtil.post(UrlConstant.getDomainName() + "/ocr/api/ocr/getInfo",headMap, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()),
        new OkHttpUtil.HttpListener() {
          @Override
          public void requestFinish(String reponse) {
            try {
              OcrBean bean = JsonUtil.fromJson(reponse, OcrBean.class);
              if (bean.getCode()==0) {
                getMvpView().verifySuccess(bean);
              } else {
                getMvpView().verifyFail(bean.getMsg());
              }
            } catch (Exception e) {
              // A reply that fails to parse, or parses to null so that getCode throws, is caught
              // here. It is then reported with the exception's message, which may itself be null.
              e.printStackTrace();

              getMvpView().verifyFail(e.getMessage());
            }
          }

          @Override
          public void requestError(Exception e) {
            e.printStackTrace();
            getMvpView().verifyFail(e.getMessage());
          }


        });
  }
}
