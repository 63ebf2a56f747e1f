/*
 * Fetches the news types from ServiceMain.qryNewsType on the shared Retrofit client and passes the
 * list to the view's doHttpSuccess. The request is composed with inIoMainLoading, with false as
 * the second argument. Errors go to a default RxThrowableConsumer, so on failure this presenter
 * makes no view call.
 */
package com.selvizo.main.home.presenter;

import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.http.service.ServiceMain;
import com.selvizo.common.model.response.NewsType;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.home.contract.MainContract;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getNewsType() {
        // A ServiceMain proxy is created from the Retrofit client on every call.
        addTask(RetrofitManager.getRetrofitClient().create(ServiceMain.class).qryNewsType()
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<List<NewsType>>() {
                    @Override
                    public void _accept(List<NewsType> newsTypes) {
                        getMvpView().doHttpSuccess(newsTypes);
                    }
                }, new RxThrowableConsumer()));
    }
}
