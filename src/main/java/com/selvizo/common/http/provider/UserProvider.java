/*
 * Declares the account service contract resolved through ARouter: user lookup, SMS and
 * verification codes, password and ticket logins, logout and password change, each returning a
 * Flowable of BaseResponse.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.UserInfo;

import io.reactivex.Flowable;

public interface UserProvider extends IProvider {

    Flowable<BaseResponse<UserInfo>> getUserInfo();

    Flowable<BaseResponse<String>> getSmsCode(String phone);

    /**
     * Returns the same UserInfo type as getUserInfo and loginOrther.
     */
    Flowable<BaseResponse<UserInfo>> login(String username,String password,String codeId,String answer);

    Flowable<BaseResponse<UserInfo>> loginOrther(String htmlTicket);

    Flowable<BaseResponse<String>> checkTicket(String htmlTicket,String ipType);

    Flowable<BaseResponse<String>> getVerificationCode();

    Flowable<BaseResponse<String>> loginOut();

    /**
     * Both new-password values are passed separately, so any check that they match is left to the
     * implementation.
     */
    Flowable<BaseResponse<String>> modifyPwd(String oldPassword,String newPassword,String newPasswordRepeat);

    /**
     * 查询用户所有权限
     */
    Flowable<BaseResponse<RoleBean>> qryAllPermissionByUser();
}
