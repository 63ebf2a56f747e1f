/*
 * Declares the calls between a report page and its presenter. The presenter loads statistics, or
 * the export file, for a StatisticalReportParam. The View callbacks cover the loading, empty,
 * error and success states of a load, and the start and end of a file export.
 */
package com.selvizo.ai.report;

import android.app.Activity;

import com.selvizo.common.model.response.StatisticalReportBean;
import com.selvizo.common.model.response.StatisticalReportParam;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.io.File;

public class StatisticalReportContract {
    /**
     * Implemented by StatisticalReportFragment.
     */
    public interface View extends IBaseView {

        /**
         * 统计数据为空
         */
        void showEmpty();


        /**
         * 统计数据失败
         */
        void showError();

        /**
         * 统计数据加载进度框
         */
        void showLoading();
        /**
         * 取消加载进度框
         */
        void hideLoading(boolean isReLoaded);

        /**
         * 统计数据成功
         */
        void statisticalReportSuc(StatisticalReportBean data);

        /**
         * 显示下载对话框
         * @param fileName 文件名
         */
        void downloadStart(String fileName);

        /**
         * 下载完成
         * @param file 下载文件
         */
        void downloadFinish(File file);
    }

    /**
     * Both calls take the page's StatisticalReportParam, so the type and dates set by the view
     * decide what is loaded or exported.
     */
    public interface Presenter extends IBasePresenter<View> {

        /**
         * 统计报表
         * @param param  统计报表参数
         * @param isReLoaded 是否为下拉刷新
         */
        void reStatisticalReport(StatisticalReportParam param, boolean isReLoaded);


        /**
         * 请求统计报表文件
         * @param param  统计报表参数
         * @param activity  activity
         */
        void downloadFile(Activity activity, StatisticalReportParam param);

    }
}
