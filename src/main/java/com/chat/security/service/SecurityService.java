package com.chat.security.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface SecurityService {
    /** Body {code}: the SMS code when the server sends one, else "0". */
    @POST("user/destroy")
    Observable<CommonResponse> destroyAccount(@Body JSONObject jsonObject);

    @POST("user/destroy/sms")
    Observable<CommonResponse> sendDestroyCode();

    /** Reply {pending}. */
    @GET("user/audits")
    Observable<JSONObject> getAudits(@Query("uid") String uid, @Query("type") String type);

    /** Body {uid, type, extra}. */
    @POST("user/audits")
    Observable<CommonResponse> addAudit(@Body JSONObject jsonObject);
}
