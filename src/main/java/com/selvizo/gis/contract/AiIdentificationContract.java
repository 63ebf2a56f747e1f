/*
 * Declares the view/presenter pair for image-based recognition. The presenter sends a multipart
 * image part plus a parameter map for brand checks and unique-terminal comparison. Each result
 * comes back through a success/failure callback pair on the view.
 */
package com.selvizo.gis.contract;

import com.selvizo.common.model.response.AiBrandCheckBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * gis智能识别
 */
public class AiIdentificationContract {
    /**
     * Every callback defaults to a no-op, so a view overrides only the results it handles.
     */
    public interface View extends IBaseView {
        /**
         * ai品牌识别成功
         */
        default void aiBrandCheckSuc(AiBrandCheckBean data) {
        }

        /**
         * ai品牌识别失败
         */
        default void aiBrandCheckFail(String msg) {
        }

        /**
         * ai终端唯一识别成功
         */
        default void aiIntfComparmAllSuc(String data) {
        }

        /**
         * ai终端唯一识别失败
         */
        default void aiIntfComparmAllFail(String msg) {
        }
    }

    public interface Presenter extends IBasePresenter<View> {
        /**
         * ai品牌识别
         */
        void aiBrandCheck(MultipartBody.Part file, Map<String, Object> hashMap);

        /**
         * ai终端唯一识别
         */
        void aiIntfComparmAll(MultipartBody.Part file, Map<String, Object> hashMap);
    }
}
