/*
 * Turns the current row of a channel-table cursor into a WKChannel; callers move the cursor and
 * close it, as ChannelManager.query does. Every column is looked up by name, so a cursor missing
 * one throws IllegalArgumentException.
 */
package com.lorvevan.wukongim.db;

import android.database.Cursor;

import com.lorvevan.wukongim.entity.WKChannel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Rows of the channel table as WKChannel.
 */
public class ChannelDBManager {
    private ChannelDBManager() {
    }

    private static class ChannelDBManagerBinder {
        final static ChannelDBManager manager = new ChannelDBManager();
    }

    public static ChannelDBManager getInstance() {
        return ChannelDBManagerBinder.manager;
    }

    public WKChannel serializableChannel(Cursor cursor) {
        // channel_type is read as an int and narrowed to a byte; 1 and 2 are the person and group
        // types.
        WKChannel channel = new WKChannel(cursor.getString(cursor.getColumnIndexOrThrow("channel_id")),
                (byte) cursor.getInt(cursor.getColumnIndexOrThrow("channel_type")));
        channel.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channel_name"));
        channel.channelRemark = cursor.getString(cursor.getColumnIndexOrThrow("channel_remark"));
        String category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
        // A null category becomes "", matching the field's default.
        channel.category = category == null ? "" : category;
        channel.avatarCacheKey = cursor.getString(cursor.getColumnIndexOrThrow("avatar_cache_key"));
        channel.robot = cursor.getInt(cursor.getColumnIndexOrThrow("robot"));
        channel.online = cursor.getInt(cursor.getColumnIndexOrThrow("online"));
        channel.lastOffline = cursor.getLong(cursor.getColumnIndexOrThrow("last_offline"));
        channel.follow = cursor.getInt(cursor.getColumnIndexOrThrow("follow"));
        channel.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        // Stored as JSON text and rebuilt as a map here; an unset or empty column gives a null
        // map.
        channel.localExtra = toMap(cursor.getString(cursor.getColumnIndexOrThrow("local_extra")));
        return channel;
    }

    /**
     * The local_extra JSON object as a map (numbers that fit come back as Integer); null when unset.
     */
    private Map<String, Object> toMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // The JSONObject constructor throws before any key is read when the text is not a JSON
        // object.
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }
}
