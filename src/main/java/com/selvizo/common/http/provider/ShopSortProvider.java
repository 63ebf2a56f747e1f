/*
 * Declares a single ARouter provider call that returns the menu items for a given parent menu id
 * as a list of SortItemBean.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.SortItemBean;

import io.reactivex.Flowable;

import java.util.List;

public interface ShopSortProvider extends IProvider {

    /**
     * 查询菜单列表
     */
    Flowable<BaseResponse<List<SortItemBean>>> qryMenuList(String parentMenuId);
}
