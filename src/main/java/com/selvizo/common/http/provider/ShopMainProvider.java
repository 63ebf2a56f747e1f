/*
 * Declares the home-screen service contract resolved through ARouter: menus, permission checks,
 * the staff's region tree, counters and notices, each as a Flowable of BaseResponse.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.WithdrawResBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ShopMainProvider extends IProvider {
    /**
     * 查询登录用户所有的菜单
     */
    Flowable<BaseResponse<ShopMainMenu>> qryMenuByRole();

    /**
     * 查询自己的指定权限（判断key是否有权限）
     */
    Flowable<BaseResponse<Boolean>> qryAppointedAuth(Map<String, Object> params);

    /**
     * Takes no region id, unlike qrySubRegionByRegionId, which returns the same StaffData type for
     * a given id.
     */
    Flowable<BaseResponse<StaffData>> qryRegionByStaff();

    /**
     * 查询自己的下级区域列表
     */
    Flowable<BaseResponse<StaffData>> qrySubRegionByRegionId(String regionId);

    /**
     * Reads with no arguments; the counts come back as a MainShowInfo here and as a
     * WithdrawResBean below.
     */
    Flowable<BaseResponse<MainShowInfo>> qryCntInfo();

    Flowable<BaseResponse<WithdrawResBean>> withdrawResNum();

    /**
     * 查询最新公告
     */
    Flowable<BaseResponse<List<MainShowInfo>>> queryNoticeForTop();
}
