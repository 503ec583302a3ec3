/*
 * Retrofit declarations for sign-in, which posts credentials to user/login, and for renaming, a
 * PUT of the body to user/current; LoginModel builds both bodies.
 */
package com.chat.login.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.login.entity.LoginResult;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

interface LoginService {
    @POST("user/login")
    Observable<LoginResult> login(@Body JSONObject jsonObject);

    @PUT("user/current")
    Observable<CommonResponse> updateName(@Body JSONObject jsonObject);
}
