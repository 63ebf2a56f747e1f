/*
 * Pairs the settings page's presenter, whose one action is logout, with a view that is told only
 * of success or failure.
 */
package com.selvizo.user.contract;

import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

/**
 * @description: 设置页的账号操作
 */
public class SimpleContract {

    public interface Presenter extends IBasePresenter<View> {

        /**
         * 退出登录
         */
        void logout();
    }

    public interface View extends IBaseView {

        void onSuccess();

        void onFail();
    }
}
