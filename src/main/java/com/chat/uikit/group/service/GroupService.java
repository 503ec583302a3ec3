/*
 * Retrofit interface for group settings: updateGroupSetting sends the JSON body as a PUT to
 * groups/{groupNo}/setting.
 */
package com.chat.uikit.group.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface GroupService {
    @PUT("groups/{groupNo}/setting")
    Observable<CommonResponse> updateGroupSetting(@Path("groupNo") String groupNo, @Body JSONObject jsonObject);
}
