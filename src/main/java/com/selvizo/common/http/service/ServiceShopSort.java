/*
 * Declares one Retrofit POST endpoint that lists the entries under a menu directory. mid is sent
 * as a query parameter, and Retrofit drops it from the URL when it is null.
 */
package com.selvizo.common.http.service;

import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.SortItemBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceShopSort {

    //子目录信息，按 mid 查询该目录下的内容
    @POST("api/pub/qryMenuList")
    Flowable<BaseResponse<List<SortItemBean>>> queryMenuList(@Query("mid") String mid);

}
