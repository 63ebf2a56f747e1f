package com.selvizo.common.http.service;

import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.model.response.NewsType;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * News of the portal's news tab: the news types (one tab each) and the news list page by page.
 */
public interface ServiceMain {

    //资讯类型
    @POST("api/pub/qryNewsType")
    Flowable<BaseResponse<List<NewsType>>> qryNewsType();

    //资讯列表，pageNum 从 1 开始
    @POST("api/pub/qryNewsList")
    Flowable<BaseResponse<List<NewsBean>>> qryNewsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
