package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.db.ChannelDBManager;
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
        List<WKChannel> list = query("channel_id=? and channel_type=?", channelId, String.valueOf(channelType));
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
        Map<String, Object> extra = channel == null || channel.localExtra == null ? new HashMap<>() : channel.localExtra;
        extra.put(key, value);
        ContentValues values = new ContentValues();
        values.put("local_extra", new JSONObject(extra).toString());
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
        return query("channel_type=? and follow=? and status=?", String.valueOf(channelType),
                String.valueOf(follow), String.valueOf(status));
    }

    private List<WKChannel> query(String where, String... args) {
        List<WKChannel> list = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return list;
        }
        try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().select("channel", where, args, null)) {
            while (cursor.moveToNext()) {
                list.add(ChannelDBManager.getInstance().serializableChannel(cursor));
            }
        }
        return list;
    }
}
