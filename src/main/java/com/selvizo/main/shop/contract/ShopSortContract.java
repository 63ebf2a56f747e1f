/*
 * Pairs a sort screen's view and presenter: the presenter loads sub-category items for a main
 * category id and can query sub-regions for a region id, whose result the view may ignore through
 * its default no-op callback.
 */
package com.selvizo.main.shop.contract;

import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class ShopSortContract {


    public interface View extends IBaseView {
        void queryMenuList(List<SortItemBean> subCategoryList);
        default void qrySubRegionByRegionIdSuc(StaffData staffData) {}
    }

   public interface Presenter extends IBasePresenter<View> {
        void queryMenuList(String mainCategoryId);
        void qrySubRegionByRegionId(String regionId);
   }
}
