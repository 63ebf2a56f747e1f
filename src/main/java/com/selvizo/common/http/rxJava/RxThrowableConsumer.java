package com.selvizo.common.http.rxJava;

import com.selvizo.common.R;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.utils.ToastUtil;
import com.socks.library.KLog;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * Error side of a request (no connection, HTTP error, unreadable answer). The error goes to
 * _accept with the HTTP status (-1 when there is none) and the message.
 */
public class RxThrowableConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        KLog.e("RxThrowableConsumer", throwable);
        int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : -1;
        _accept(code, throwable.getMessage());
    }

    /**
     * By default closes the loading dialog and tells the user.
     */
    public void _accept(int errorCode, String errorMsg) {
        LoadingDialog.close();
        ToastUtil.show(R.string.sys_err);
    }
}
