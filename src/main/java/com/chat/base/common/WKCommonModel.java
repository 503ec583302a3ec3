package com.chat.base.common;

import com.chat.base.R;
import com.chat.base.WKBaseApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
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
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKLogUtils;
import com.chat.base.utils.WKReader;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        long version = FriendManager.getInstance().getGroupLastVersion();
        RetrofitUtils.request(service().getSynFriendGroups(version, SYNC_LIMIT), new IRequestResultListener<SyncFriendGroupsResponse>() {
            @Override
            public void onSuccess(SyncFriendGroupsResponse result) {
                List<SyncFriendGroup> groups = result == null ? null : result.getFriend_groups();
                if (WKReader.isEmpty(groups)) {
                    return;
                }
                FriendManager.getInstance().batchInsertOrUpdateGroups(groups);
                FriendManager.getInstance().batchInsertOrUpdateFriends(groups, false);
                if (groups.size() >= SYNC_LIMIT) {
                    syncFriendGroups();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "syncFriendGroups: " + code + " " + msg);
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
     * Loads group/list and keeps it for getLocalGroupsData.
     */
    public void getGroupsData() {
        RetrofitUtils.request(service().getGroupsData(), new IRequestResultListener<GroupData>() {
            @Override
            public void onSuccess(GroupData result) {
                WKSharedPreferencesUtil.getInstance().putSP(GROUPS_DATA_KEY, JSON.toJSONString(result));
                // The user's groups are kept as group channels too: screens read their names there.
                List<WKChannel> channels = new ArrayList<>();
                for (List<GroupDetail> groups : Arrays.asList(result.getJoined_groups(), result.getManaged_groups())) {
                    for (GroupDetail group : groups) {
                        WKChannel channel = new WKChannel(group.getGroup_no(), WKChannelType.GROUP);
                        channel.channelName = group.getName();
                        channels.add(channel);
                    }
                }
                WKIM.getInstance().getChannelManager().saveOrUpdateChannels(channels);
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKCommonModel", "getGroupsData: " + code + " " + msg);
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
                        listener.onResult(code, message(msg), null);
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

    private static IRequestResultListener<CommonResponse> commonResult(ICommonListener listener) {
        return new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, message(msg));
            }
        };
    }

    /** The "msg" of a JSON error body, else the text as it is. */
    public static String message(String msg) {
        try {
            JSONObject json = JSON.parseObject(msg);
            if (json != null && json.containsKey("msg")) return json.getString("msg");
        } catch (RuntimeException ignored) {
        }
        return msg;
    }
}
