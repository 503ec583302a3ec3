/*
 * Reads and writes rows of the channel table through WKDBHelper; each channel is keyed by its id
 * and type pair, and rows come back as WKChannel through ChannelDBManager. Every method needs
 * WKIMApplication.init to have supplied a database. Without it, reads return an empty list or null
 * and writes do nothing. getChannel backs the read-modify-write of updateLocalExtra.
 * saveOrUpdateChannels tries an update before an insert, so values left out keep the stored
 * columns.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.db.ChannelDBManager;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channels kept on this device.
 */
public class ChannelManager {
    private ChannelManager() {
    }

    private static class ChannelManagerBinder {
        final static ChannelManager manager = new ChannelManager();
    }

    public static ChannelManager getInstance() {
        return ChannelManagerBinder.manager;
    }

    /**
     * The channel, or null when none is kept.
     */
    public WKChannel getChannel(String channelId, byte channelType) {
        // The type goes in as decimal text, for example "2" for GROUP.
        List<WKChannel> list = query("channel_id=? and channel_type=?", channelId, String.valueOf(channelType));
        // The unique key allows at most one matching row, so the first row is the only one.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sets one key of the channel's local extra; a channel not kept yet is kept with it.
     */
    public void updateLocalExtra(String channelId, byte channelType, String key, Object value) {
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return;
        }
        WKChannel channel = getChannel(channelId, channelType);
        // The stored map is changed in place and other keys survive: with extra {"a":1}, setting
        // "b" to 2 stores {"a":1,"b":2}.
        Map<String, Object> extra = channel == null || channel.localExtra == null ? new HashMap<>() : channel.localExtra;
        extra.put(key, value);
        ContentValues values = new ContentValues();
        // The whole map is written back as one JSON text, replacing the column.
        values.put("local_extra", new JSONObject(extra).toString());
        // A new row gets only id, type and local_extra; its other columns take the table defaults,
        // such as status 1.
        if (channel == null) {
            values.put("channel_id", channelId);
            values.put("channel_type", channelType);
            WKIMApplication.getInstance().getDbHelper().insertOrReplace("channel", values);
        } else {
            WKIMApplication.getInstance().getDbHelper().update("channel", values, "channel_id=? and channel_type=?",
                    new String[]{channelId, String.valueOf(channelType)});
        }
    }

    /**
     * The channels of a type with the given follow flag (1: a friend) and status.
     */
    public List<WKChannel> getWithFollowAndStatus(byte channelType, int follow, int status) {
        // All three filters go in as text, for example follow "1" to list friends.
        return query("channel_type=? and follow=? and status=?", String.valueOf(channelType),
                String.valueOf(follow), String.valueOf(status));
    }

    /**
     * Keeps the channels: a new one is added, a kept one takes the given values. A name, remark
     * or avatar key left null keeps the one stored.
     */
    public void saveOrUpdateChannels(List<WKChannel> channels) {
        WKDBHelper db = WKIMApplication.getInstance().getDbHelper();
        if (db == null) {
            return;
        }
        for (WKChannel channel : channels) {
            ContentValues values = new ContentValues();
            values.put("channel_id", channel.channelID);
            values.put("channel_type", channel.channelType);
            // Null fields are left out of values, so an update keeps the stored column, and an
            // insert leaves it null.
            if (channel.channelName != null) values.put("channel_name", channel.channelName);
            if (channel.channelRemark != null) values.put("channel_remark", channel.channelRemark);
            if (channel.avatarCacheKey != null) values.put("avatar_cache_key", channel.avatarCacheKey);
            // Written unconditionally, so a category of "" clears a stored one.
            values.put("category", channel.category);
            values.put("robot", channel.robot);
            values.put("online", channel.online);
            values.put("last_offline", channel.lastOffline);
            values.put("follow", channel.follow);
            values.put("status", channel.status);
            // update returns 0 only when no row has this id and type, and only then is the row
            // inserted.
            if (db.update("channel", values, "channel_id=? and channel_type=?",
                    new String[]{channel.channelID, String.valueOf(channel.channelType)}) == 0) {
                db.insertOrReplace("channel", values);
            }
        }
    }

    public void updateRemark(String channelId, byte channelType, String remark) {
        ContentValues values = new ContentValues();
        values.put("channel_remark", remark);
        // Without a database nothing is written; a channel not kept stays absent, since update
        // adds no row.
        if (WKIMApplication.getInstance().getDbHelper() != null) {
            WKIMApplication.getInstance().getDbHelper().update("channel", values,
                    "channel_id=? and channel_type=?", new String[]{channelId, String.valueOf(channelType)});
        }
    }

    private List<WKChannel> query(String where, String... args) {
        List<WKChannel> list = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return list;
        }
        // try-with-resources closes the cursor even when converting a row throws.
        try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().select("channel", where, args, null)) {
            while (cursor.moveToNext()) {
                list.add(ChannelDBManager.getInstance().serializableChannel(cursor));
            }
        }
        // Empty when nothing matches, and never null.
        return list;
    }
}
