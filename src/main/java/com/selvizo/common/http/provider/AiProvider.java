/*
 * Declares the report services resolved through ARouter: one returns parsed statistics in a
 * BaseResponse, the other returns the raw body of a downloaded report.
 */
package com.selvizo.common.http.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.StatisticalReportBean;
import com.selvizo.common.model.response.StatisticalReportParam;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface AiProvider extends IProvider {

    Flowable<BaseResponse<StatisticalReportBean>> reportQuery(StatisticalReportParam param);
    Observable<ResponseBody> downloadReport(StatisticalReportParam param);

}
