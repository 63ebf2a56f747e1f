/*
 * Declares Retrofit POST endpoints for the home screen: page permission checks, pending counts,
 * top notices, city and district lists and the role menu. Most methods send no parameters; only
 * the permission check and the district lookup pass values, in the URL query string.
 */
package com.selvizo.common.http.service;

import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.WithdrawResBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ServiceShopMain {

    //查询页面权限接口
    @POST("api/pub/qryAppointedAuth")
    Flowable<BaseResponse<Boolean>> qryAppointedAuth(@QueryMap Map<String, Object> map);

    //首页待阅、待办接口
    @POST("api/pub/qryCntInfo")
    Flowable<BaseResponse<MainShowInfo>> qryCntInfo();

    /**
     * Reuses MainShowInfo, but as a list, so each notice is a separate entry rather than the
     * single record qryCntInfo returns.
     */
    @POST("api/pub/queryNoticeForTop")
    Flowable<BaseResponse<List<MainShowInfo>>> queryNoticeForTop();


    //地市菜单
    @POST("api/pub/qryRegionByStaff")
    Flowable<BaseResponse<StaffData>> qryRegionByStaff();
    //区菜单
    @POST("api/pub/qrySubRegionByRegionId")
    Flowable<BaseResponse<StaffData>> qrySubRegionByRegionId(@Query("regionId") String regionId);

    //首页菜单
    @POST("api/pub/qryMenuByRole")
    Flowable<BaseResponse<ShopMainMenu>> qryMenuByRole();

    /**
     * Takes no parameters; the WithdrawResBean reply is wrapped in BaseResponse.
     */
    @POST("api/siteGuest/withdrawResNum")
    Flowable<BaseResponse<WithdrawResBean>> withdrawResNum();
}
