package com.chat.base.common;

import com.chat.base.R;
import com.chat.base.WKBaseApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.ContactResponse;
import com.chat.base.entity.FriendGroup;
import com.chat.base.entity.GroupData;
import com.chat.base.entity.GroupDetail;
import com.chat.base.entity.GroupInvitationResponse;
import com.chat.base.entity.GroupInviteData;
import com.chat.base.entity.GroupMember;
import com.chat.base.entity.SyncFriend;
import com.chat.base.entity.SyncFriendGroup;
import com.chat.base.entity.SyncFriendGroupsResponse;
import com.chat.base.entity.SyncPinnedConver;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.manager.FriendManager;
import com.chat.base.manager.PinnedConversationManager;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.MinioHostAutoSwitchInterceptor;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKLogUtils;
import com.chat.base.utils.WKReader;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;

/**
 * The app's common server calls (WKCommonService).
 */
public class WKCommonModel {
    private static final int SYNC_LIMIT = 100;
    private static final int INVITE_PAGE_SIZE = 20;
    private static final String GROUPS_DATA_KEY = "wk_groups_data";

    private WKCommonModel() {
    }

    private static class CommonModelBinder {
        final static WKCommonModel model = new WKCommonModel();
    }

    public static WKCommonModel getInstance() {
        return CommonModelBinder.model;
    }

    private WKCommonService service() {
        return RetrofitUtils.getInstance().create(WKCommonService.class);
    }

    public interface IAppConfig {
        void onResult(int code, String msg, WKAPPConfig config);
    }

    /**
     * The standby-invite list (the setting standby_invite_url): 200 and the reply's text, or the
     * error's status and message.
     */
    public void getStandbyInvite(ICommonListener listener) {
        String url = WKBaseApplication.getInstance().getContext().getString(R.string.standby_invite_url);
        // The lookup runs before any API base URL is known: it is its own base.
        WKCommonService service = RetrofitUtils.getInstance().create(WKCommonService.class,
                HttpUrl.get(url).resolve("/").toString());
        RetrofitUtils.request(service.getStandbyInvite(url), new IRequestResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onResult(200, result);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg);
            }
        });
    }

    /**
     * Loads common/appconfig and keeps it as WKConfig's app config.
     */
    public void getAppConfig(IAppConfig iAppConfig) {
        RetrofitUtils.request(service().getAppConfig(), new IRequestResultListener<WKAPPConfig>() {
            @Override
            public void onSuccess(WKAPPConfig result) {
                WKConfig.getInstance().setAppConfig(result);
                iAppConfig.onResult(200, "", result);
            }

            @Override
            public void onFail(int code, String msg) {
                iAppConfig.onResult(code, msg, null);
            }
        });
    }

    /**
     * Brings the stored friend groups and their friends up to the server's: asks for what changed
     * since the last stored version, a page at a time. Runs after sign-in and at each launch of a
     * signed-in user, with syncPinnedConversation and getGroupsData.
     */
    public void syncFriendGroups() {
        syncFriendGroups(null);
    }

    /**
     * The same, then tells the listener (when one is given) 200 or the error. The friends become
     * followed personal channels of the SDK.
     */
    public void syncFriendGroups(ICommonListener listener) {
        long version = FriendManager.getInstance().getGroupLastVersion();
        RetrofitUtils.request(service().getSynFriendGroups(version, SYNC_LIMIT), new IRequestResultListener<SyncFriendGroupsResponse>() {
            @Override
            public void onSuccess(SyncFriendGroupsResponse result) {
                List<SyncFriendGroup> groups = result == null ? null : result.getFriend_groups();
                if (!WKReader.isEmpty(groups)) {
                    FriendManager.getInstance().batchInsertOrUpdateGroups(groups);
                    FriendManager.getInstance().batchInsertOrUpdateFriends(groups, false);
                    List<WKChannel> channels = new ArrayList<>();
                    for (SyncFriendGroup group : groups) {
                        for (SyncFriend friend : group.getFriend_uids() == null ? Collections.<SyncFriend>emptyList() : group.getFriend_uids()) {
                            if (friend.is_deleted() != 0) continue;
                            WKChannel channel = new WKChannel(friend.getUid(), WKChannelType.PERSONAL);
                            channel.channelName = friend.getUser_name();
                            channel.follow = 1;
                            channels.add(channel);
                        }
                    }
                    WKIM.getInstance().getChannelManager().saveOrUpdateChannels(channels);
                    if (groups.size() >= SYNC_LIMIT) {
                        syncFriendGroups(listener);
                        return;
                    }
                }
                if (listener != null) listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "syncFriendGroups: " + code + " " + msg);
                if (listener != null) listener.onResult(code, msg);
            }
        });
    }

    /**
     * Adds a friend group on the server, then syncs the friend groups; the listener hears the end.
     */
    public void createFriendGroup(String name, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        requestThenSync(service().createFriendGroup(body), listener);
    }

    /**
     * Renames a friend group on the server, then syncs the friend groups.
     */
    public void editFriendGroup(long groupId, String name, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        requestThenSync(service().editFriendGroup(String.valueOf(groupId), body), listener);
    }

    /**
     * Deletes a friend group on the server, then syncs the friend groups.
     */
    public void deleteFriendGroup(long groupId, ICommonListener listener) {
        requestThenSync(service().deleteFriendGroup(String.valueOf(groupId)), listener);
    }

    /**
     * A change of the friend groups on the server, then the sync that brings it here; the
     * listener hears the end, or the change's error.
     */
    public <T> void requestThenSync(Observable<T> change, ICommonListener listener) {
        RetrofitUtils.request(change, new IRequestResultListener<T>() {
            @Override
            public void onSuccess(T result) {
                syncFriendGroups(listener);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg);
            }
        });
    }

    /**
     * Brings the stored pinned conversations up to the server's, from the last stored version.
     */
    public void syncPinnedConversation() {
        JSONObject body = new JSONObject();
        body.put("version", PinnedConversationManager.getInstance().getLastVersion());
        RetrofitUtils.request(service().syncPinnedConversation(body), new IRequestResultListener<List<SyncPinnedConver>>() {
            @Override
            public void onSuccess(List<SyncPinnedConver> result) {
                PinnedConversationManager.getInstance().batchInsertOrUpdate(result);
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "syncPinnedConversation: " + code + " " + msg);
            }
        });
    }

    /**
     * Loads group/list and keeps it for getLocalGroupsData; its groups become group channels of
     * the SDK.
     */
    public void getGroupsData() {
        getGroupsData(null);
    }

    /**
     * The same, then tells the listener (when one is given) 200 or the error.
     */
    public void getGroupsData(ICommonListener listener) {
        RetrofitUtils.request(service().getGroupsData(), new IRequestResultListener<GroupData>() {
            @Override
            public void onSuccess(GroupData result) {
                WKSharedPreferencesUtil.getInstance().putSP(GROUPS_DATA_KEY, JSON.toJSONString(result));
                List<WKChannel> channels = new ArrayList<>();
                for (List<GroupDetail> groups : Arrays.asList(result.getManaged_groups(), result.getJoined_groups(), result.getSaved_groups())) {
                    for (GroupDetail group : groups == null ? Collections.<GroupDetail>emptyList() : groups) {
                        WKChannel channel = new WKChannel(group.getGroup_no(), WKChannelType.GROUP);
                        channel.channelName = group.getName();
                        channel.channelRemark = group.getRemark();
                        channel.avatarCacheKey = group.getAvatar();
                        channels.add(channel);
                        syncGroupMembers(group.getGroup_no());
                    }
                }
                WKIM.getInstance().getChannelManager().saveOrUpdateChannels(channels);
                if (listener != null) listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "getGroupsData: " + code + " " + msg);
                if (listener != null) listener.onResult(code, msg);
            }
        });
    }

    /**
     * Keeps the group's members (uid, name, status: 2 on its blacklist) in the SDK.
     */
    public void syncGroupMembers(String groupNo) {
        RetrofitUtils.request(service().getGroupMembers(groupNo), new IRequestResultListener<List<JSONObject>>() {
            @Override
            public void onSuccess(List<JSONObject> result) {
                List<WKChannelMember> members = new ArrayList<>();
                for (JSONObject json : result) {
                    WKChannelMember member = new WKChannelMember();
                    member.channelID = groupNo;
                    member.channelType = WKChannelType.GROUP;
                    member.memberUID = json.getString("uid");
                    member.memberName = json.getString("name");
                    member.status = json.getIntValue("status");
                    members.add(member);
                }
                WKIM.getInstance().getChannelMembersManager().save(members);
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "syncGroupMembers: " + code + " " + msg);
            }
        });
    }

    public interface IChannelInfo {
        void onResult(int code, String msg, ChannelInfoEntity entity);
    }

    /**
     * The channel's settings on the server (channels/{id}/{type}); a null entity on failure.
     */
    public void getChannel(String channelId, byte channelType, IChannelInfo listener) {
        RetrofitUtils.request(service().getChannel(channelId, channelType), new IRequestResultListener<ChannelInfoEntity>() {
            @Override
            public void onSuccess(ChannelInfoEntity result) {
                listener.onResult(200, "", result);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg, null);
            }
        });
    }

    /**
     * The stored friend groups that are not deleted, each with its friends. Who is online is not
     * stored: online_num is 0.
     */
    public List<FriendGroup> getLocalSyncFriendGroups() {
        List<FriendGroup> list = new ArrayList<>();
        for (SyncFriendGroup group : FriendManager.getInstance().getAllGroups(0)) {
            List<GroupMember> members = new ArrayList<>();
            for (SyncFriend friend : FriendManager.getInstance().getFriendsByGroupId(group.getFriend_group_id(), 0)) {
                members.add(new GroupMember(friend.getUid(), friend.getUser_name()));
            }
            list.add(new FriendGroup((int) group.getFriend_group_id(), group.getGroup_name(), members, 0, members.size()));
        }
        return list;
    }

    /**
     * The last group/list kept; empty lists before the first.
     */
    public GroupData getLocalGroupsData() {
        String json = WKSharedPreferencesUtil.getInstance().getSP(GROUPS_DATA_KEY);
        GroupData data = json.isEmpty() ? null : JSON.parseObject(json, GroupData.class);
        return data != null ? data : new GroupData(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    /**
     * The user's file servers (users/{uid}/im, minio_addrs), among which downloads switch.
     */
    public void updateMinioServers() {
        RetrofitUtils.request(service().getUserIm(WKConfig.getInstance().getUid()), new IRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null && result.containsKey("minio_addrs")) {
                    MinioHostAutoSwitchInterceptor.setMinioServers(result.getJSONArray("minio_addrs").toJavaList(String.class));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "updateMinioServers: " + code + " " + msg);
            }
        });
    }

    /** The contacts tab's red-dot counts as getContactRedDot last loaded them (none before). */
    public ContactResponse contactRedDot = new ContactResponse(0, 0);

    /**
     * Loads bff/reddot/contact into contactRedDot, then tells the listener 200 or the error.
     */
    public void getContactRedDot(ICommonListener listener) {
        RetrofitUtils.request(service().getContact(), new IRequestResultListener<ContactResponse>() {
            @Override
            public void onSuccess(ContactResponse result) {
                contactRedDot = result;
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, RetrofitUtils.message(msg));
            }
        });
    }

    public interface IGroupInviteList {
        void onResult(int code, String msg, List<GroupInviteData> list);
    }

    /**
     * One page (from 1) of the group invitations that wait for the user's answer or had it.
     */
    public void getGroupInviteList(int page, IGroupInviteList listener) {
        RetrofitUtils.request(service().getGroupInviteList(String.valueOf(INVITE_PAGE_SIZE), String.valueOf(page)),
                new IRequestResultListener<GroupInvitationResponse>() {
                    @Override
                    public void onSuccess(GroupInvitationResponse result) {
                        listener.onResult(200, "", result.getList());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onResult(code, RetrofitUtils.message(msg), null);
                    }
                });
    }

    public void acceptGroupInvite(GroupInviteData data, ICommonListener listener) {
        RetrofitUtils.request(service().acceptGroupInvite(inviteBody(data)), commonResult(listener));
    }

    public void rejectGroupInvite(GroupInviteData data, ICommonListener listener) {
        RetrofitUtils.request(service().rejectGroupInvite(inviteBody(data)), commonResult(listener));
    }

    private static JSONObject inviteBody(GroupInviteData data) {
        JSONObject body = new JSONObject();
        body.put("invite_no", data.getInvite_no());
        return body;
    }

    /**
     * A call's CommonResponse as an ICommonListener hears it: 200 and "", or the error's status and message.
     */
    public static IRequestResultListener<CommonResponse> commonResult(ICommonListener listener) {
        return new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, RetrofitUtils.message(msg));
            }
        };
    }
}
