/*
 * Unwraps a BaseResponse for subscribers: a success code delivers the data to _accept, either
 * token-expiry code clears stored preferences and opens login, and any other code goes to
 * _handleMsg for user feedback. The loading dialog is closed on entry unless the flag is false, in
 * which case only the error path closes it.
 */
package com.selvizo.common.http.rxJava;

import android.text.TextUtils;

import com.selvizo.common.R;
import com.selvizo.common.config.HttpResponseCode;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public abstract class RxConsumer<T> implements Consumer<BaseResponse<T>> {

    /**
     * When false, the dialog stays open after a successful or token-expiry response, and the
     * caller must close it.
     */
    private boolean isForceDismissLoading =true;


    public RxConsumer() {
    }

    public RxConsumer(boolean flag) {
       this.isForceDismissLoading =flag;
    }

    @Override
    public void accept(BaseResponse<T> baseResponse) throws Exception {
        if(isForceDismissLoading)
            LoadingDialog.close();
        if(HttpResponseCode.RESPONSE_OK.getCode() == baseResponse.getCode()){
            _accept(baseResponse.getData());
        }else if (HttpResponseCode.TOKEN_EXCEPTION.getCode() == baseResponse.getCode() || HttpResponseCode.TOKEN_EXCEPTION1.getCode() == baseResponse.getCode()){
            SpUtils.clearAll();
            ActivityJumper.toLogin();
        }else {
            _handleMsg(baseResponse.getCode(),baseResponse.getMsg(),baseResponse.getData());
        }
    }


    public abstract void _accept(T t);

    public  void _handleMsg(int resCode,String msg,T t){
        if(!isForceDismissLoading)
            LoadingDialog.close();
        if(resCode == HttpResponseCode.SHOWDIALOG.getCode()){
            ToastUtil.showDialog(msg);
        }else {
            // A null or empty msg falls back to the sys_err string resource.
            if(TextUtils.isEmpty(msg)){
                ToastUtil.show(R.string.sys_err);
                return;
            }
            ToastUtil.show(msg);
        }
    }
}
