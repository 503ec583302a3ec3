/*
 * Retrofit declaration of the device-token registration, a POST of PushModel's JSON body to
 * user/device_token.
 */
package com.chat.push.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface PushService {
    @POST("user/device_token")
    Observable<CommonResponse> registerDeviceToken(@Body JSONObject jsonObject);
}
