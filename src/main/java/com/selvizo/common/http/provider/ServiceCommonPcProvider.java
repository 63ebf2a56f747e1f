/*
 * Offers three variants of a generic post call that take the same string map and differ only in
 * the payload type inside BaseResponse: a JsonObject, a JsonArray or a plain String.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.http.response.BaseResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 公用业务接口
 */
public interface ServiceCommonPcProvider extends IProvider {
    /**
     * 通用post请求，返回JsonObject
     */
    Flowable<BaseResponse<JsonObject>> commonPcPost(Map<String, String> params);

    Flowable<BaseResponse<JsonArray>> commonPcPostArray(Map<String, String> params);

    Flowable<BaseResponse<String>> commonPcPostString(Map<String, String> params);
}
