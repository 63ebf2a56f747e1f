/*
 * Contract for a board screen: the view takes a list of strings and a call to end loading, and the
 * presenter adds nothing to the base interface.
 */
package com.selvizo.main.home.contract;

import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class BoardContract {
    public interface View extends IBaseView {
        void showList(List<String> newsBeans);

        void dismissLoading();
    }

    public interface Presenter extends IBasePresenter<View> {
    }
}
