package com.chat.uikit.feedback;

import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 反馈功能接口
 */
public interface FeedbackService {
    
    /**
     * 提交反馈
     * @param url 请求地址
     * @param params 请求参数
     * @return 提交结果
     */
    @POST
    Observable<CommonResponse> addFeedback(@Url String url, @Body Map<String, Object> params);


}
