/*
 * Declares the Retrofit endpoints for shared app data: app modules and config, Android version
 * checks, channel info and state, group members and invitations, usage, permissions, contacts,
 * pinned-conversation sync and friend groups. Each method returns an RxJava Observable, so no
 * request is sent until something subscribes. Paths resolve against the base URL of the Retrofit
 * instance that builds this interface, except getStandbyInvite, which takes its own URL. The
 * interface is package-private, so only code in this package can use it.
 */
package com.chat.base.common;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.entity.AppModule;
import com.chat.base.entity.AppVersion;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.ContactResponse;
import com.chat.base.entity.FriendGroupCreateRsp;
import com.chat.base.entity.FriendGroupsResponse;
import com.chat.base.entity.GroupData;
import com.chat.base.entity.GroupInvitationResponse;
import com.chat.base.entity.PermissionsInfo;
import com.chat.base.entity.SyncFriendGroupsResponse;
import com.chat.base.entity.SyncPinnedConver;
import com.chat.base.entity.UsageBean;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.entity.WKChannelState;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface WKCommonService {
    @GET("common/appmodule")
    Observable<List<AppModule>> getAppModule();
    // 获取应用配置
    @GET("common/appconfig")
    Observable<WKAPPConfig> getAppConfig();

    // 获取安卓的最新版本
    @GET("common/appversion/android/{version}")
    Observable<AppVersion> getAppNewVersion(@Path("version") String version);

    /**
     * 获取用户频道信息
     *
     * @param channelID   频道ID
     * @param channelType 频道类型
     * @return ChannelInfO
     */
    @GET("channels/{channelID}/{channelType}")
    Observable<ChannelInfoEntity> getChannel(@Path("channelID") String channelID, @Path("channelType") byte channelType);

    /**
     * Members come back as raw JSON objects rather than a typed entity, so callers read their
     * fields by name.
     */
    @GET("groups/{groupNo}/members")
    Observable<List<JSONObject>> getGroupMembers(@Path("groupNo") String groupNo);

    @GET("group/list")
    Observable<GroupData> getGroupsData();

    @GET("status/usage")
    Observable<UsageBean> getUsage();

    @GET("user/perm")
    Observable<PermissionsInfo> getUserPerm();

    @GET("bff/reddot/contact")
    Observable<ContactResponse> getContact();

    /**
     * Unlike getChannel, the channel identity goes in the query string as channel_id and
     * channel_type.
     */
    @GET("channel/state")
    Observable<WKChannelState> getChannelState(@Query("channel_id") String channelID, @Query("channel_type") byte channelType);

    @GET
    Observable<String> getStandbyInvite(@Url String url);

    @POST("conversation/pinned/sync")
    Observable<List<SyncPinnedConver>> syncPinnedConversation(@Body JSONObject jsonObject);

    @GET("status/rlconfig")
    Observable<WKAPPConfig> getRlConfig();

    /**
     * Passes the caller's version and limit as query parameters for friend-group sync.
     */
    @GET("friend_groups/sync_friend_groups")
    Observable<SyncFriendGroupsResponse> getSynFriendGroups(@Query("version") long version, @Query("limit") int limit);

    @GET("friend_groups")
    Observable<FriendGroupsResponse> getFriendGroups();

    @DELETE("friend_groups/{gid}")
    Observable<CommonResponse> deleteFriendGroup(@Path("gid") String gid);

    /**
     * gid selects the group in the path while the JSON body carries the edited values.
     */
    @PUT("friend_groups/{gid}")
    Observable<CommonResponse> editFriendGroup(@Path("gid") String gid, @Body JSONObject jsonObject);
    @POST("friend_groups")
    Observable<FriendGroupCreateRsp> createFriendGroup(@Body JSONObject jsonObject);

    /**
     * Page size and index are declared as strings, so callers format the numbers themselves.
     */
    @GET("group/invites/list")
    Observable<GroupInvitationResponse> getGroupInviteList(@Query("page_size") String pageSize, @Query("page_index") String pageIndex);

    /**
     * The JSON body is built entirely by the caller.
     */
    @POST("group/invite/sure_single")
    Observable<CommonResponse> acceptGroupInvite(@Body JSONObject jsonObject);

    @POST("group/invite/refuse")
    Observable<CommonResponse> rejectGroupInvite(@Body JSONObject jsonObject);

    @GET("users/{uid}/im")
    Observable<JSONObject> getUserIm(@Path("uid") String uid);
}
