/*
 * Routes user account operations to the ServiceUser Retrofit interface as an ARouter provider at
 * "/common/provider_user". These cover login by several means, password change, SMS and
 * verification codes, logout, profile, permissions and ticket check. Each method passes its
 * arguments through in order and returns the service's Flowable, so sending the request, handling
 * errors and threading are left to whoever subscribes.
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceUser;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.UserInfo;

import io.reactivex.Flowable;

@Route(path = "/common/provider_user")
public class UserProviderImpl implements UserProvider {

    /**
     * A new proxy is requested from Retrofit on each call and is not kept, so the methods share no
     * state.
     */
    private ServiceUser getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceUser.class);
    }

    /**
     * Nothing needs setting up here, and the Context that ARouter passes in is not stored.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Flowable<BaseResponse<UserInfo>> login(String username, String pwd, String loginType, String verifyCode) {
        return getApi().login(username,pwd,loginType,verifyCode);
    }

    @Override
    public Flowable<BaseResponse<String>> modifyPwd(String phoneNumber, String newPass, String code) {
        return getApi().modifyPwd(phoneNumber,newPass,code);
    }

    @Override
    public Flowable<BaseResponse<String>> getSmsCode(String username) {
        return getApi().sendSmsCode(username);
    }

    @Override
    public Flowable<BaseResponse<String>> loginOut() {
        return getApi().loginOut();
    }

    @Override
    public Flowable<BaseResponse<UserInfo>> getUserInfo() {
        return getApi().getUserInfo();
    }

    @Override
    public Flowable<BaseResponse<UserInfo>> loginOrther(String userCode) {
        return getApi().loginOrther(userCode);
    }

    @Override
    public Flowable<BaseResponse<RoleBean>> qryAllPermissionByUser() {
        return getApi().qryAllPermissionByUser();
    }

    @Override
    public Flowable<BaseResponse<String>> getVerificationCode() {
        return getApi().getVerificationCode();
    }


    @Override
    public Flowable<BaseResponse<String>> checkTicket(String CASCookie, String ip) {
        return getApi().checkTicket(CASCookie, ip);
    }
}
