/*
 * Exposes three generic POST calls of ServiceCommonPc behind the ServiceCommonPcProvider
 * interface, registered with ARouter under a path. All three take the same string map. They differ
 * only in how the BaseResponse payload is typed: JSON object, JSON array or plain string.
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.http.provider.ServiceCommonPcProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceCommonPc;

import io.reactivex.Flowable;

import java.util.Map;

@Route(path = "/common/provider_common_pc")
public class CommonPcProviderImpl implements ServiceCommonPcProvider {

    /**
     * Creates a new service from RetrofitManager's current client on every call. Nothing is cached
     * here.
     */
    private ServiceCommonPc getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceCommonPc.class);
    }
    @Override
    public Flowable<BaseResponse<JsonObject>> commonPcPost(Map<String, String> map) {
        return getApi().commonPcPost(map);
    }

    @Override
    public Flowable<BaseResponse<JsonArray>> commonPcPostArray(Map<String, String> map) {
        return getApi().commonPcPostArray(map);
    }

    @Override
    public Flowable<BaseResponse<String>> commonPcPostString(Map<String, String> map) {
        return getApi().commonPcPostString(map);
    }

    @Override
    public void init(Context context) {

    }
}
