package com.selvizo.main.home.contract;

import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;

public class Tab2BodyContract {
    public interface View extends IBaseView {
        void showNewsList(List<NewsBean> newsBeans);

        void dismissLoading();
    }

    public interface Presenter extends IBasePresenter<View> {
        /**
         * Asks for one page of news, counted from 1; the rows arrive in showNewsList.
         */
        void getNewsList(int page);
    }
}
