/*
 * Pairs the shop main screen's view and presenter, matching each presenter query (counts, top
 * notices, role menu, staff region, sub-regions, appointed auth, withdraw) with a view callback of
 * the same name or a "Suc" variant that receives its result. Most queries take an isShowLoading
 * flag, and the view's dismissLoading ends that loading state.
 */
package com.selvizo.main.shop.contract;

import com.selvizo.common.model.response.MainShowInfo;
import com.selvizo.common.model.response.ShopMainMenu;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.WithdrawResBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class ShopMainContract {

    public interface View extends IBaseView {
       void showCntInfo(MainShowInfo data);
       void showNoticeTop(List<MainShowInfo> data);
       void qryMenuByRole(ShopMainMenu data);
       void qryRegionByStaff(StaffData data);
       /**
        * Default no-op bodies let views that ignore sub-region, authorization or withdraw results
        * skip implementing them.
        */
       default void qrySubRegionByRegionIdSuc(StaffData data) {}
       void dismissLoading();
       default void qryAppointedAuthSuc(String authCode,Boolean data) {}
       default void withdrawResNumSuc(WithdrawResBean data) {}
    }

   public interface Presenter extends IBasePresenter<View> {
        void qryCntInfo(boolean isShowLoading);
        void queryNoticeForTop(boolean isShowLoading);
        void qryMenuByRole(boolean isShowLoading);
        void qryRegionByStaff(boolean isShowLoading);
        void qrySubRegionByRegionId(String regionId);
        void qryAppointedAuth(String authCode,boolean isShowLoading);
        void withdrawResNum();
   }
}
