/*
 * Loads one page of news at a time, ten rows per page, from ServiceMain.qryNewsList and passes the
 * rows to showNewsList. When a response goes through _handleMsg, or the request throws, the base
 * handling runs first and then the view's dismissLoading is called.
 */
package com.selvizo.main.home.presenter;

import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.http.service.ServiceMain;
import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.home.contract.Tab2BodyContract;

import java.util.List;

public class Tab2BodyPresenter extends BasePresenter<Tab2BodyContract.View> implements Tab2BodyContract.Presenter {

    /**
     * Sent with every request; if the server counts pages from 1, page 3 covers rows 21 to 30.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public void getNewsList(int page) {
        // The list shows its own refresh header, so no loading dialog; a failed page only stops
        // the refresh and load-more indicators.
        addTask(RetrofitManager.getRetrofitClient().create(ServiceMain.class).qryNewsList(page, PAGE_SIZE)
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<List<NewsBean>>() {
                    @Override
                    public void _accept(List<NewsBean> newsBeans) {
                        getMvpView().showNewsList(newsBeans);
                    }

                    @Override
                    public void _handleMsg(int resCode, String msg, List<NewsBean> newsBeans) {
                        // RxConsumer's own handling of the code and message runs first, then the
                        // view's indicators are stopped.
                        super._handleMsg(resCode, msg, newsBeans);
                        getMvpView().dismissLoading();
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // Same order on a thrown error: the base handling, then dismissLoading.
                        super._accept(errorCode, errorMsg);
                        getMvpView().dismissLoading();
                    }
                }));
    }
}
