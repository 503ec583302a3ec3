package com.chat.uikit.contacts.service;

import com.chat.uikit.enity.UserInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

interface FriendService {
    @GET("user/blacklists")
    Observable<List<UserInfo>> getBlacklists();
}
