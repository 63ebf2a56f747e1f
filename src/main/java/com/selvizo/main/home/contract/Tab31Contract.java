/*
 * Same shape as the board contract: the view takes a list of strings and a loading-end call, and
 * the presenter declares no methods of its own.
 */
package com.selvizo.main.home.contract;

import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class Tab31Contract {
    public interface View extends IBaseView {
        void showList(List<String> newsBeans);

        void dismissLoading();
    }

    public interface Presenter extends IBasePresenter<View> {
    }
}
