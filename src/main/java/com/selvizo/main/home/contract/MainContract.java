package com.selvizo.main.home.contract;

import com.selvizo.common.model.response.NewsType;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class MainContract {
    public interface View extends IBaseView {
        void doHttpSuccess(List<NewsType> newsTypes);
    }

    public interface Presenter extends IBasePresenter<View> {
        /**
         * Asks the server for the news types; the answer arrives in doHttpSuccess.
         */
        void getNewsType();
    }
}
