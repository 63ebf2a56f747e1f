/*
 * Sends the logout request through UserProvider and maps its outcome to the view. A failure can
 * reach onFail by two routes: a reply delivered to RxConsumer's _handleMsg, or an error delivered
 * to RxThrowableConsumer. In both cases the base class handling runs first through super, and then
 * the view is told. The ARouter injection in the constructor must happen before logout is called.
 */
package com.selvizo.user.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.user.contract.SimpleContract;

/**
 * Ends the session on the server ("loginOut"); the view is told whether it went through.
 */
public class SimplePresenter extends BasePresenter<SimpleContract.View> implements SimpleContract.Presenter {

    /**
     * Set by ARouter injection in the constructor and null before it.
     */
    @Autowired
    UserProvider mUserProvider;

    public SimplePresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void logout() {
        addTask(mUserProvider.loginOut()
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String s) {
                        getMvpView().onSuccess();
                    }

                    @Override
                    public void _handleMsg(int resCode, String msg, String s) {
                        // super runs first so the base RxConsumer handling of the message still
                        // happens before the view hears of the failure.
                        super._handleMsg(resCode, msg, s);
                        getMvpView().onFail();
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // The same order as above: base error handling first, then onFail, so the
                        // view sees one failure callback whichever route failed.
                        super._accept(errorCode, errorMsg);
                        getMvpView().onFail();
                    }
                }));
    }
}
