/*
 * Declares the Retrofit endpoints for account work: verification and SMS codes, phone login and
 * login by user code, password reset, permission and profile lookup, logout, and a server check of
 * a value plus client IP. Every method is a POST whose arguments travel as URL query parameters,
 * not a body. Each returns an RxJava Flowable of BaseResponse wrapping the payload type.
 */
package com.selvizo.common.http.service;

import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.UserInfo;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceUser {

    //验证码
    @POST("getVerificationCode")
    Flowable<BaseResponse<String>> getVerificationCode();

    //登陆
    @POST("login")
    Flowable<BaseResponse<UserInfo>> login(
            @Query("phoneNumber") String phoneNumber,
            @Query("smsCode") String smsCode, @Query("loginType") String type,
            @Query("verifyCode") String verifyCode);

    //loginOrther
    @POST("loginOrther")
    Flowable<BaseResponse<UserInfo>> loginOrther(
            @Query("userCode") String userCode);

    //发送验证码
    @POST("api/sms/sendMsgCode")
    Flowable<BaseResponse<String>> sendSmsCode(@Query("photo") String phone);

    /**
     * Password reset takes the phone number, the new password and a code, all in the query string.
     * The reply payload is a plain String.
     */
    @POST("api/pub/forgetPass")
    Flowable<BaseResponse<String>> modifyPwd(
            @Query("phoneNumber") String phoneNumber,
            @Query("newPass") String newPass, @Query("code") String code);

    //获取权限
    @POST("api/pub/qryAllPermissionByUser")
    Flowable<BaseResponse<RoleBean>> qryAllPermissionByUser();

    //获取用户信息
    @POST("api/pub/qryUserInfoByStaff")
    Flowable<BaseResponse<UserInfo>> getUserInfo();


    /**
     * Logout carries no arguments and expects a String payload.
     */
    @POST("loginOut")
    Flowable<BaseResponse<String>> loginOut();

    //验证ticket
    @POST("checkTicket")
    Flowable<BaseResponse<String>> checkTicket(@Query("ticket") String ticket, @Query("clientIp") String clientIp);


}
