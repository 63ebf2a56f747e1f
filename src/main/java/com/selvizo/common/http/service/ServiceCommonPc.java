/*
 * Three typed views of one POST endpoint that differ only in the type the response data is read
 * as.
 */
package com.selvizo.common.http.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.http.response.BaseResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * PC通用请求接口,按返回数据类型区分
 */
public interface ServiceCommonPc {

    /**
     * The map goes out as URL query pairs rather than a body; use this variant when data is a JSON
     * object.
     */
    @POST("api/pub/commonPcPost")
    Flowable<BaseResponse<JsonObject>> commonPcPost(@QueryMap Map<String, String> params);

    @POST("api/pub/commonPcPost")
    Flowable<BaseResponse<String>> commonPcPostString(@QueryMap Map<String, String> params);

    @POST("api/pub/commonPcPost")
    Flowable<BaseResponse<JsonArray>> commonPcPostArray(@QueryMap Map<String, String> params);

}
