/*
 * Retrofit declarations for the friend endpoints that FriendModel calls. Path segments come from
 * the @Path arguments and bodies from the given fastjson JSONObject, and each call is returned as
 * an RxJava Observable of the parsed response.
 */
package com.chat.uikit.contacts.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.enity.UserInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface FriendService {
    @PUT("friend/remark")
    Observable<CommonResponse> updateUserRemark(@Body JSONObject jsonObject);

    @POST("friend_groups/{gid}/members")
    Observable<CommonResponse> moveToFriendGroup(@Path("gid") String gid, @Body JSONObject jsonObject);

    @GET("user/blacklists")
    Observable<List<UserInfo>> getBlacklists();

    @DELETE("user/blacklists/{uid}")
    Observable<CommonResponse> removeBlacklist(@Path("uid") String uid);
}
