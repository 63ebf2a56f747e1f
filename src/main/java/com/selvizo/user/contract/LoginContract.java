/*
 * Declares the login screen's contract: a presenter that sends login, captcha, SMS-code, user-info
 * and password-change requests, and a view that receives their results, such as opening the main
 * page with the user's info or reporting failure.
 */
package com.selvizo.user.contract;

import com.selvizo.common.model.response.UserInfo;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

/**
 * @description: 登录
 */
public class LoginContract {
    public interface Presenter extends IBasePresenter<View> {

        void login(String userName, String pwd, String loginMode, String deviceNo);

        /**
         * 获取验证码
         */
        void getVerificationCode();

        void getUserInfo();

        /**
         * 发送验证码
         *
         * @param tel 手机号
         */
        void getSmsCode(String tel);

        /**
         * 修改密码
         */
        void modifyPwd(String telephone, String code, String password);

    }

    public interface View extends IBaseView {
        /**
         * 开始跳转主页
         */
        void startMain(UserInfo userInfo);

        /**
         * 登录失败
         */
        void loginFail();

        /**
         * Empty default body, so views that never show an image captcha need not implement it.
         */
        default void getVerificationCodeSuccess(String imgUrl) {
        }

        void getSmsCodeSuccess();


        void modifySuccess();
    }
}
