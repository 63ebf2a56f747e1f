/*
 * Forwards statistical-report queries and report downloads to the ServiceAi Retrofit interface.
 * The class is registered with ARouter under a path, so callers reach it through the AiProvider
 * interface. Each call builds its service through getApi().
 */
package com.selvizo.common.http.provider.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.http.provider.AiProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.http.service.ServiceAi;
import com.selvizo.common.model.response.StatisticalReportBean;
import com.selvizo.common.model.response.StatisticalReportParam;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

@Route(path = "/common/provider_ai")
public class AiProviderImpl implements AiProvider {

    private ServiceAi getApi() {
        return RetrofitManager.getRetrofitClient().create(ServiceAi.class);
    }

    @Override
    public Flowable<BaseResponse<StatisticalReportBean>> reportQuery(StatisticalReportParam body) {
        // The three fields of body are passed in this order. A null body throws
        // NullPointerException before any service call.
        return getApi().reportQuery(body.getReportType(), body.getStartDate(), body.getEndDate());
    }

    @Override
    public Observable<ResponseBody> downloadReport(StatisticalReportParam body) {
        // Yields the raw ResponseBody, not a BaseResponse, so the caller reads the downloaded
        // content and checks the response itself.
        return getApi().downLoadFile(body.getReportType(), body.getStartDate(), body.getEndDate());
    }

    @Override
    public void init(Context context) {

    }
}
