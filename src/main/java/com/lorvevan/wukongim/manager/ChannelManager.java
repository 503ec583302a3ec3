package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.db.ChannelDBManager;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.ArrayList;
import java.util.List;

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
     * The channels of a type with the given follow flag (1: a friend) and status.
     */
    public List<WKChannel> getWithFollowAndStatus(byte channelType, int follow, int status) {
        return query("channel_type=? and follow=? and status=?", String.valueOf(channelType),
                String.valueOf(follow), String.valueOf(status));
    }

    /**
     * Keeps the channels' names, adding the channels not kept yet.
     */
    public void saveOrUpdateChannels(List<WKChannel> channels) {
        WKDBHelper db = WKIMApplication.getInstance().getDbHelper();
        if (db == null) {
            return;
        }
        for (WKChannel channel : channels) {
            ContentValues values = new ContentValues();
            values.put("channel_name", channel.channelName);
            String[] key = {channel.channelID, String.valueOf(channel.channelType)};
            if (db.update("channel", values, "channel_id=? and channel_type=?", key) == 0) {
                values.put("channel_id", channel.channelID);
                values.put("channel_type", channel.channelType);
                db.insertOrReplace("channel", values);
            }
        }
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
