/*
 * Uploads a picture with its form fields to two AI checks and reports the outcome to the view.
 * aiBrandCheck uses the shared typed flow. aiIntfComparmAll drives the view's own progress
 * indicator, reads the body as text, and uses message to pull the message out of an error answer.
 */
package com.selvizo.gis.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.AiBrandCheckBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.gis.contract.AiIdentificationContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Sends a picture to the AI checks. A refusal reaches the view's Fail callback with the server's
 * message.
 */
public class AiIdentificationPresenter extends BasePresenter<AiIdentificationContract.View>
        implements AiIdentificationContract.Presenter {

    @Autowired
    GisMainProvider mGisMainProvider;

    public AiIdentificationPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void aiBrandCheck(MultipartBody.Part file, Map<String, Object> hashMap) {
        addTask(mGisMainProvider.aiBrandCheck(file, hashMap)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<AiBrandCheckBean>() {
                    @Override
                    public void _accept(AiBrandCheckBean data) {
                        getMvpView().aiBrandCheckSuc(data);
                    }

                    // Runs when RxConsumer hands the answer to _handleMsg instead of _accept; the
                    // base handling runs first, then the view gets the message.
                    @Override
                    public void _handleMsg(int resCode, String msg, AiBrandCheckBean data) {
                        super._handleMsg(resCode, msg, data);
                        getMvpView().aiBrandCheckFail(msg);
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // The base handling runs before the view is told.
                        super._accept(errorCode, errorMsg);
                        getMvpView().aiBrandCheckFail(errorMsg);
                    }
                }));
    }

    /**
     * The answer is the check's own reply, handed on as text.
     */
    @Override
    public void aiIntfComparmAll(MultipartBody.Part file, Map<String, Object> hashMap) {
        // Shown by hand because this request does not use the loading transformer.
        getMvpView().showProgress();
        addTask(mGisMainProvider.aiIntfComparmAll(file, hashMap)
                .subscribeOn(Schedulers.io())
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getMvpView().hideProgress();
                    getMvpView().aiIntfComparmAllSuc(data);
                }, throwable -> {
                    // Progress is hidden on both paths before the result is reported.
                    getMvpView().hideProgress();
                    getMvpView().aiIntfComparmAllFail(message(throwable));
                }));
    }

    /** The message of a refusal: the "msg" of the error answer, or the error's own message. */
    private static String message(Throwable throwable) {
        // Only an HTTP error with a body is searched for "msg"; other errors go straight to their
        // own message.
        if (throwable instanceof HttpException && ((HttpException) throwable).response().errorBody() != null) {
            try {
                // An OkHttp body can be read only once. A null result fails at isEmpty and, like a
                // parse error, ends in the fallback; an empty one falls back too.
                String msg = JsonUtil.getString(((HttpException) throwable).response().errorBody().string(), "msg");
                if (!msg.isEmpty()) {
                    return msg;
                }
            } catch (Exception e) {
                // not the envelope: fall back to the error itself
            }
        }
        // For an HTTP error this is Retrofit's text, such as "HTTP 400 Bad Request".
        return throwable.getMessage();
    }
}
