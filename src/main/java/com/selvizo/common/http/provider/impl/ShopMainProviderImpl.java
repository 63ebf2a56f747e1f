/*
 * Forwards shop-main queries to the ServiceShopMain Retrofit interface behind the ShopMainProvider
 * interface, registered with ARouter under a path. Most queries take no arguments; one takes a map
 * and one a region id. Each method builds the service through getApi() and returns its Flowable
 * unchanged.
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.http.provider.ShopMainProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceShopMain;
import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.WithdrawResBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

@Route(path = "/common/provider_shop_main")
public class ShopMainProviderImpl implements ShopMainProvider {


    /**
     * Asks RetrofitManager for its client on every call, so a replaced client is used from the
     * next request on.
     */
    private ServiceShopMain getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceShopMain.class);
    }

    @Override
    public Flowable<BaseResponse<ShopMainMenu>> qryMenuByRole() {
        return getApi().qryMenuByRole();
    }

    @Override
    public Flowable<BaseResponse<StaffData>> qryRegionByStaff() {
        return getApi().qryRegionByStaff();
    }

    @Override
    public Flowable<BaseResponse<MainShowInfo>> qryCntInfo() {
        return getApi().qryCntInfo();
    }

    @Override
    public Flowable<BaseResponse<List<MainShowInfo>>> queryNoticeForTop() {
        // Returns a list of MainShowInfo, while qryCntInfo above returns a single MainShowInfo.
        return getApi().queryNoticeForTop();

    }

    @Override
    public Flowable<BaseResponse<WithdrawResBean>> withdrawResNum() {
        return getApi().withdrawResNum();
    }

    @Override
    public Flowable<BaseResponse<Boolean>> qryAppointedAuth(Map<String, Object> map) {
        // The map is passed through unchanged, and its contents alone shape the request. The
        // payload is a Boolean wrapped in BaseResponse.
        return getApi().qryAppointedAuth(map);
    }

    @Override
    public Flowable<BaseResponse<StaffData>> qrySubRegionByRegionId(String regionId) {
        // regionId is the service's only argument. The result has the same StaffData type as
        // qryRegionByStaff.
        return getApi().qrySubRegionByRegionId(regionId);
    }


    /**
     * Empty, so the provider needs no Context or setup before its query methods are called.
     */
    @Override
    public void init(Context context) {

    }
}
