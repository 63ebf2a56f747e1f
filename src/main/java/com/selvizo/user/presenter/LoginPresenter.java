/*
 * Drives the user module's account calls through the injected UserProvider and reports each
 * outcome to the view. Every method follows one pattern. The provider returns an observable, and
 * RxScheduler.inIoMainLoading moves it between the I/O and main threads; captcha and user info
 * pass it an extra false. The subscription is then handed to addTask. Success handlers either
 * write to SpUtils or call one view callback, and only login has its own error handler. The
 * constructor's ARouter injection must run before any call, since every method reads
 * mUserProvider.
 */
package com.selvizo.user.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.UserInfo;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.user.contract.LoginContract;

/**
 * Login, captcha, SMS code and password reset. A login stores the session under the keys the other
 * screens read: "token", "user_id", "user_name", and the typed "user_phone" / "user_pwd" that the
 * login screen fills in next time.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Filled by ARouter field injection in the constructor; it is null until then, so none of the
     * calls below work on an instance built any other way.
     */
    @Autowired
    UserProvider mUserProvider;

    public LoginPresenter() {
        // Runs at construction, so the provider is in place before a view can call any method.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void login(String userName, String pwd, String loginMode, String verifyCode) {
        addTask(mUserProvider.login(userName, pwd, loginMode, verifyCode)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<UserInfo>() {
                    @Override
                    public void _accept(UserInfo userInfo) {
                        // The first three values come from the server's reply, while phone and
                        // password are the method's own arguments as they were passed in.
                        SpUtils.encode("token", userInfo.getToken());
                        SpUtils.encode("user_id", userInfo.getUser_id());
                        SpUtils.encode("user_name", userInfo.getUser_name());
                        SpUtils.encode("user_phone", userName);
                        SpUtils.encode("user_pwd", pwd);
                        // The main screen is opened only after all five keys are written, so
                        // anything it reads from SpUtils is already there.
                        getMvpView().startMain(userInfo);
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // This handler closes the loading dialog itself and does not call
                        // super._accept, unlike the failure handler in SimplePresenter, so only
                        // what is written here runs on a failed login.
                        LoadingDialog.close();
                        getMvpView().loginFail();
                    }
                }));
    }

    @Override
    public void getVerificationCode() {
        addTask(mUserProvider.getVerificationCode()
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String code) {
                        // The code string goes to the view as received; nothing here checks or
                        // stores it.
                        getMvpView().getVerificationCodeSuccess(code);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getUserInfo() {
        addTask(mUserProvider.getUserInfo()
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<UserInfo>() {
                    @Override
                    public void _accept(UserInfo userInfo) {
                        // Refreshes only id and name; the token and the phone and password saved
                        // at login are left untouched.
                        SpUtils.encode("user_id", userInfo.getUser_id());
                        SpUtils.encode("user_name", userInfo.getUser_name());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getSmsCode(String tel) {
        addTask(mUserProvider.getSmsCode(tel)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String s) {
                        // The reply string is ignored; reaching this handler is the only signal
                        // the view needs to start its code countdown or prompt.
                        getMvpView().getSmsCodeSuccess();
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * ForgetPwdActivity passes (phone, new password, SMS code), the order the service takes them.
     */
    @Override
    public void modifyPwd(String phone, String newPassword, String smsCode) {
        addTask(mUserProvider.modifyPwd(phone, newPassword, smsCode)
                .compose(RxScheduler.inIoMainLoading(getContext()))
                .subscribe(new RxConsumer<String>() {
                    @Override
                    public void _accept(String s) {
                        // As with the SMS code, the reply body is dropped and only success is
                        // reported; failures go to the default RxThrowableConsumer.
                        getMvpView().modifySuccess();
                    }
                }, new RxThrowableConsumer()));
    }
}
