/*
 * Exposes the shop sort menu query as an ARouter provider at "/common/provider_shop_sort". Each
 * call is forwarded to a Retrofit proxy of ServiceShopSort that is built on demand.
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.http.provider.ShopSortProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceShopSort;
import com.selvizo.common.model.response.SortItemBean;

import io.reactivex.Flowable;

import java.util.List;

@Route(path = "/common/provider_shop_sort")
public class ShopSortProviderImpl implements ShopSortProvider {
    /**
     * Asks Retrofit for a new interface proxy on every call; this class caches no instance.
     */
    private ServiceShopSort getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceShopSort.class);
    }
    @Override
    public void init(Context context) {

    }

    @Override
    public Flowable<BaseResponse<List<SortItemBean>>> qryMenuList(String mid) {
        return getApi().queryMenuList(mid);
    }
}
