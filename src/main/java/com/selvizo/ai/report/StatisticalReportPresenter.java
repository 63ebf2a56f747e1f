/*
 * Both operations report through the MVP view, and their subscriptions go to addTask.
 * reStatisticalReport shows loading, queries the report and then always calls hideLoading followed
 * by exactly one of showEmpty, statisticalReportSuc or showError. downloadFile calls downloadStart
 * with the file name, then downloadFinish with the saved file, or with null on any failure.
 * mAiProvider is injected in the constructor, so it is set before either method runs.
 */
package com.selvizo.ai.report;

import android.app.Activity;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.AiProvider;
import com.selvizo.common.http.rxJava.RxConsumer;
import com.selvizo.common.http.rxJava.RxThrowableConsumer;
import com.selvizo.common.model.response.StatisticalReportBean;
import com.selvizo.common.model.response.StatisticalReportParam;
import com.selvizo.common.rx.RxScheduler;
import com.selvizo.common.ui.base.presenter.BasePresenter;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one report table and exports it as an .xlsx file into the app's download folder.
 */
public class StatisticalReportPresenter extends BasePresenter<StatisticalReportContract.View>
        implements StatisticalReportContract.Presenter {

    /**
     * Filled by ARouter.inject in the constructor.
     */
    @Autowired
    AiProvider mAiProvider;

    public StatisticalReportPresenter() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void reStatisticalReport(StatisticalReportParam param, boolean isReLoaded) {
        // a pull to refresh shows its own indicator
        if (!isReLoaded) {
            getMvpView().showLoading();
        }
        addTask(mAiProvider.reportQuery(param)
                .compose(RxScheduler.inIoMainLoading(getContext(), false))
                .subscribe(new RxConsumer<StatisticalReportBean>() {
                    @Override
                    public void _accept(StatisticalReportBean data) {
                        getMvpView().hideLoading(isReLoaded);
                        // A null bean, a null list and an empty list all lead to the empty state.
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().statisticalReportSuc(data);
                        }
                    }

                    @Override
                    public void _handleMsg(int resCode, String msg, StatisticalReportBean data) {
                        // Base handling of the failed response code runs first, then the view
                        // leaves its loading state and shows the error.
                        super._handleMsg(resCode, msg, data);
                        getMvpView().hideLoading(isReLoaded);
                        getMvpView().showError();
                    }
                }, new RxThrowableConsumer() {
                    @Override
                    public void _accept(int errorCode, String errorMsg) {
                        // The base call closes the loading dialog and shows the generic error
                        // toast before the view shows its error state.
                        super._accept(errorCode, errorMsg);
                        getMvpView().hideLoading(isReLoaded);
                        getMvpView().showError();
                    }
                }));
    }

    @Override
    public void downloadFile(Activity activity, StatisticalReportParam param) {
        String fileName = ReportUtils.getXlsxFileName(param);
        // The app's own download folder on external storage.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        getMvpView().downloadStart(fileName);
        addTask(mAiProvider.downloadReport(param)
                .subscribeOn(Schedulers.io())
                .map(body -> ReportUtils.saveFile(body, dir.getPath(), fileName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> getMvpView().downloadFinish(file),
                        throwable -> getMvpView().downloadFinish(null)));
    }
}
