/*
 * Stores messages in the message table and reads them back with their content decoded into typed
 * objects. A registry maps content-type integers to WKMessageContent subclasses; decode
 * instantiates the registered class reflectively and lets it parse the stored JSON, and both
 * saving and every query pass through it. Saving fills in a client message number when missing,
 * writes with insertOrReplace and then notifies new-message listeners. Lookups by server id,
 * client number or server seq, and a paged search by channel and content types, share one query
 * helper that maps cursor columns to WKMsg fields.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKVideoContent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages kept on this device. A message read back has its content JSON decoded by the class
 * registered for its content type.
 */
public class MsgManager {
    /**
     * Content type to decoder class; ConcurrentHashMap lets registration happen while other
     * threads decode, and registering a type again replaces its earlier class.
     */
    private final Map<Integer, Class<? extends WKMessageContent>> contentTypes = new ConcurrentHashMap<>();
    /**
     * Listeners keyed by a caller-chosen string; a second put under the same key replaces the
     * first, and iteration order is not registration order.
     */
    private final Map<String, INewMsgListener> newMsgListeners = new ConcurrentHashMap<>();

    /**
     * Told of each message saved, with its content decoded.
     */
    public interface INewMsgListener {
        void newMsg(WKMsg msg);
    }

    public void addOnNewMsgListener(String key, INewMsgListener listener) {
        newMsgListeners.put(key, listener);
    }

    public void removeNewMsgListener(String key) {
        newMsgListeners.remove(key);
    }

    /**
     * Types 2 and 5 decode without any registerContentMsg call; any other type, such as
     * FileContent's 8, stays undecoded until something registers it.
     */
    private MsgManager() {
        contentTypes.put(2, WKImageContent.class);
        contentTypes.put(5, WKVideoContent.class);
    }

    /**
     * Holder idiom: the single manager is built on the first getInstance call, and class
     * initialization runs only once.
     */
    private static class MsgManagerBinder {
        final static MsgManager manager = new MsgManager();
    }

    public static MsgManager getInstance() {
        return MsgManagerBinder.manager;
    }

    /**
     * The class that decodes messages of this content type (it needs a no-argument constructor).
     */
    public void registerContentMsg(int type, Class<? extends WKMessageContent> contentClass) {
        contentTypes.put(type, contentClass);
    }

    /**
     * Saves the message as it is (a new one gets a client message number) and tells the listeners.
     */
    public void saveAndUpdateConversationMsg(WKMsg msg) {
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return;
        }
        // A random UUID string is written back into msg, so the caller can see the number the
        // message was stored under.
        if (TextUtils.isEmpty(msg.clientMsgNO)) {
            msg.clientMsgNO = UUID.randomUUID().toString();
        }
        ContentValues values = new ContentValues();
        values.put("client_msg_no", msg.clientMsgNO);
        values.put("message_id", msg.messageID);
        values.put("message_seq", msg.messageSeq);
        values.put("order_seq", msg.orderSeq);
        values.put("timestamp", msg.timestamp);
        values.put("from_uid", msg.fromUID);
        values.put("channel_id", msg.channelID);
        values.put("channel_type", msg.channelType);
        values.put("type", msg.type);
        values.put("content", msg.content);
        // The row is written before listeners run, so a listener that queries the table finds the
        // message.
        WKIMApplication.getInstance().getDbHelper().insertOrReplace("message", values);
        // A content model already set on msg is kept as given rather than rebuilt from content;
        // otherwise it is decoded, and stays null for an unregistered type or bad JSON.
        if (msg.baseContentMsgModel == null) {
            msg.baseContentMsgModel = decode(msg.type, msg.content);
        }
        // Listeners run one after another on the saving thread; ConcurrentHashMap iteration
        // tolerates a listener removing itself during the loop.
        for (INewMsgListener listener : newMsgListeners.values()) {
            listener.newMsg(msg);
        }
    }

    /**
     * The message with this server id, or null.
     */
    public WKMsg getWithMessageID(String messageID) {
        // Limit "1" stops the read at one row; no order is given, so if several rows share the id,
        // which one is returned is not fixed.
        List<WKMsg> list = query("message_id=?", new String[]{messageID}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A page of a channel's messages of the given content types (null: all), newest first, older
     * than oldestOrderSeq (0: from the newest).
     */
    public List<WKMsg> searchMsgWithChannelAndContentTypes(String channelId, byte channelType, long oldestOrderSeq,
                                                           int limit, int[] contentTypes) {
        StringBuilder where = new StringBuilder("channel_id=? and channel_type=?");
        List<String> args = new ArrayList<>();
        args.add(channelId);
        args.add(String.valueOf(channelType));
        if (contentTypes != null) {
            where.append(" and type in (");
            // One placeholder per content type, so {2, 5, 8} gives "type in (?,?,?)" with "2", "5"
            // and "8" appended to args in the same order.
            for (int i = 0; i < contentTypes.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(contentTypes[i]));
            }
            where.append(")");
        }
        // Zero or less means no upper bound, so the first page starts at the newest message;
        // passing the smallest orderSeq of the previous page fetches the next older one, e.g. a
        // page ending at 120 continues with order_seq<120.
        if (oldestOrderSeq > 0) {
            where.append(" and order_seq<?");
            args.add(String.valueOf(oldestOrderSeq));
        }
        // Rows are filtered, sorted by order_seq descending, then cut to limit; the limit goes to
        // SQLite as a string.
        return query(where.toString(), args.toArray(new String[0]), "order_seq desc", String.valueOf(limit));
    }

    /**
     * The message with this client message number, or null.
     */
    public WKMsg getWithClientMsgNO(String clientMsgNO) {
        List<WKMsg> list = query("client_msg_no=?", new String[]{clientMsgNO}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The local order seq of the channel's message with this server seq; 0 when it is not kept.
     */
    public long getMessageOrderSeq(long messageSeq, String channelId, byte channelType) {
        List<WKMsg> list = query("channel_id=? and channel_type=? and message_seq=?",
                new String[]{channelId, String.valueOf(channelType), String.valueOf(messageSeq)}, null, "1");
        // Returns 0 both when no such message is stored and when the stored order_seq is itself 0.
        return list.isEmpty() ? 0 : list.get(0).orderSeq;
    }

    private List<WKMsg> query(String where, String[] args, String orderBy, String limit) {
        List<WKMsg> list = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() == null) {
            return list;
        }
        // Calls SQLiteDatabase.query directly so orderBy and limit can be passed; null columns
        // selects every column of the row.
        try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().getReadableDatabase()
                .query("message", null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                WKMsg msg = new WKMsg();
                msg.clientMsgNO = cursor.getString(cursor.getColumnIndexOrThrow("client_msg_no"));
                msg.messageID = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
                msg.messageSeq = cursor.getLong(cursor.getColumnIndexOrThrow("message_seq"));
                msg.orderSeq = cursor.getLong(cursor.getColumnIndexOrThrow("order_seq"));
                msg.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                msg.fromUID = cursor.getString(cursor.getColumnIndexOrThrow("from_uid"));
                msg.channelID = cursor.getString(cursor.getColumnIndexOrThrow("channel_id"));
                msg.channelType = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("channel_type"));
                msg.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                msg.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                // Decoding runs for each row, so every returned message carries its typed content
                // or null.
                msg.baseContentMsgModel = decode(msg.type, msg.content);
                list.add(msg);
            }
        }
        return list;
    }

    /**
     * The content decoded by its type's class; null for an unregistered type or content that fails.
     */
    private WKMessageContent decode(int type, String content) {
        Class<? extends WKMessageContent> contentClass = contentTypes.get(type);
        // An empty or null content string is not parsed and gives no content object.
        if (contentClass == null || TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // Needs a no-argument constructor on the class; the result is whatever decodeMsg
            // returns, which for the shown subclasses is the new instance itself.
            return contentClass.getDeclaredConstructor().newInstance().decodeMsg(new JSONObject(content));
        } catch (Exception e) {
            Log.e("MsgManager", "content of type " + type + " not decoded: " + e);
            return null;
        }
    }
}
