/*
 * A minimal RxJava consumer that hands each emitted value straight to the subclass's _accept
 * without inspecting it.
 */
package com.selvizo.common.http.rxJava;

import com.selvizo.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public abstract class RxBaseConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T baseResponse) throws Exception {
        _accept(baseResponse);
    }

    public abstract void _accept(T t);

    /**
     * The default ignores resCode and t and only shows msg as a toast.
     */
    public  void _handleMsg(int resCode,String msg,T t){
        ToastUtil.show(msg);
    }
}
