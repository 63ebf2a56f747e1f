package com.selvizo.common.http.service;

import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.StatisticalReportBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Ai业务模块相关接口
 */
public interface ServiceAi {

    /**
     * 数据统计分析查询
     */
    @POST("api/ai/reportQuery")
    Flowable<BaseResponse<StatisticalReportBean>> reportQuery(@Query("reportType") String reportType,
                                                              @Query("startDate") String startDate,
                                                              @Query("endDate") String endDate);
    /**
     * 数据统计分析下载
     */
    @POST("api/ai/reportDownload")
    @Streaming
    Observable<ResponseBody> downLoadFile(@Query("reportType") String reportType,
                                          @Query("startDate") String startDate,
                                          @Query("endDate") String endDate);
}
