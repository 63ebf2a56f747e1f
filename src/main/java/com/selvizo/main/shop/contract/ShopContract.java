/*
 * Pairs a view and presenter: the presenter queries sort items for a category id and delivers them
 * to View.queryMenuList, and it also creates a quality test work order from an ExternalOpenEvent.
 */
package com.selvizo.main.shop.contract;

import com.selvizo.common.event.ExternalOpenEvent;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class ShopContract {

    public interface View extends IBaseView {
        void queryMenuList(List<SortItemBean> sortList);
    }

   public interface Presenter extends IBasePresenter<View> {
       void queryMenuList(String categoryId);

       void createQualityTestWorkOrder(ExternalOpenEvent event);
   }
}
