package com.selvizo.common.rx;

import android.content.Context;

import com.selvizo.common.ui.base.dialog.LoadingDialog;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    private RxScheduler() {
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, with the loading
     * dialog shown from the moment of subscribing. RxConsumer and RxThrowableConsumer close it.
     */
    public static <T> FlowableTransformer<T, T> inIoMainLoading(Context context) {
        return inIoMainLoading(context, true);
    }

    public static <T> FlowableTransformer<T, T> inIoMainLoading(Context context, boolean showLoading) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> {
                    if (showLoading) {
                        LoadingDialog.show(context);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
