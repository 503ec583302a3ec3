/*
 * Reads and writes rows of the channel_members table through the application's database helper,
 * and notifies registered listeners when members change. Every read goes through query, which
 * turns each cursor row into a WKChannelMember and returns an empty list when there is no helper.
 * updateMemberStatus and save write first and notify afterwards, so a listener that reads the
 * table sees the new state. One instance is created lazily by the holder class, and all callers
 * share its listener map.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of group channels kept on this device, and who listens for their changes.
 */
public class ChannelMembersManager {
    /**
     * Listeners keyed by a caller-chosen string; putting a second listener under the same key
     * replaces the first, and LinkedHashMap keeps notification in registration order.
     */
    private final Map<String, IRefreshChannelMember> refreshListeners = new LinkedHashMap<>();

    private ChannelMembersManager() {
    }

    /**
     * Holder idiom: the JVM initializes this class, and with it the single manager, on the first
     * getInstance call, and class initialization runs only once.
     */
    private static class ChannelMembersManagerBinder {
        final static ChannelMembersManager manager = new ChannelMembersManager();
    }

    public static ChannelMembersManager getInstance() {
        return ChannelMembersManagerBinder.manager;
    }

    public interface IRefreshChannelMember {
        /**
         * isEnd: the last member of this change.
         */
        void onRefresh(WKChannelMember channelMember, boolean isEnd);
    }

    /**
     * Matches exactly this status; the byte type and int status are bound as decimal strings, e.g.
     * channelType 2 and status 1 become "2" and "1".
     */
    public List<WKChannelMember> getWithStatus(String channelId, byte channelType, int status) {
        return query("channel_id=? and channel_type=? and status=?", channelId, String.valueOf(channelType),
                String.valueOf(status));
    }

    /**
     * The member, or null when none is kept.
     */
    public WKChannelMember getMember(String channelId, byte channelType, String uid) {
        List<WKChannelMember> list = query("channel_id=? and channel_type=? and member_uid=?", channelId,
                String.valueOf(channelType), uid);
        // When several rows match, the first row the cursor returns is used.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sets a member's status and tells the listeners.
     */
    public void updateMemberStatus(String channelId, byte channelType, String uid, int status) {
        // Without a database helper nothing is written and no listener is called.
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        WKIMApplication.getInstance().getDbHelper().update("channel_members", values,
                "channel_id=? and channel_type=? and member_uid=?",
                new String[]{channelId, String.valueOf(channelType), uid});
        // Re-reads the row so listeners get the whole member with its new status; if no row
        // matched the update, nothing is found and listeners are not told.
        WKChannelMember member = getMember(channelId, channelType, uid);
        if (member == null) {
            return;
        }
        // Iterates a copy of the values so a listener may add or remove listeners inside its
        // callback without a ConcurrentModificationException.
        for (IRefreshChannelMember listener : new ArrayList<>(refreshListeners.values())) {
            listener.onRefresh(member, true);
        }
    }

    /**
     * Keeps the members as given (a kept member is replaced) and tells the listeners.
     */
    public void save(List<WKChannelMember> members) {
        // An empty list returns before any write, so listeners are never called with nothing to
        // mark as the last item.
        if (WKIMApplication.getInstance().getDbHelper() == null || members.isEmpty()) {
            return;
        }
        for (WKChannelMember member : members) {
            ContentValues values = new ContentValues();
            values.put("channel_id", member.channelID);
            values.put("channel_type", member.channelType);
            values.put("member_uid", member.memberUID);
            values.put("member_name", member.memberName);
            values.put("member_avatar_cache_key", member.memberAvatarCacheKey);
            values.put("status", member.status);
            // Each member is written with its own insertOrReplace call, in list order.
            WKIMApplication.getInstance().getDbHelper().insertOrReplace("channel_members", values);
        }
        for (IRefreshChannelMember listener : new ArrayList<>(refreshListeners.values())) {
            // Each listener gets every member in list order before the next listener starts; isEnd
            // is true only for the last, so three members give false, false, true.
            for (int i = 0; i < members.size(); i++) {
                listener.onRefresh(members.get(i), i == members.size() - 1);
            }
        }
    }

    public void addOnRefreshChannelMemberInfo(String key, IRefreshChannelMember listener) {
        refreshListeners.put(key, listener);
    }

    public void removeRefreshChannelMemberInfo(String key) {
        refreshListeners.remove(key);
    }

    private List<WKChannelMember> query(String where, String... args) {
        List<WKChannelMember> list = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return list;
        }
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing column.
        try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().select("channel_members", where, args, null)) {
            while (cursor.moveToNext()) {
                WKChannelMember member = new WKChannelMember();
                member.channelID = cursor.getString(cursor.getColumnIndexOrThrow("channel_id"));
                // channel_type is read as an int and narrowed back to the byte the entity holds.
                member.channelType = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("channel_type"));
                member.memberUID = cursor.getString(cursor.getColumnIndexOrThrow("member_uid"));
                member.memberName = cursor.getString(cursor.getColumnIndexOrThrow("member_name"));
                member.memberAvatarCacheKey = cursor.getString(cursor.getColumnIndexOrThrow("member_avatar_cache_key"));
                member.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                list.add(member);
            }
        }
        return list;
    }
}
