/*
 * Opens wk_im.db at schema version 1 and creates its three tables the first time. The three
 * helpers run a query, an insert-or-replace and an update on the database that SQLiteOpenHelper
 * opens lazily. Callers pass table names and where clauses with ? arguments.
 */
package com.lorvevan.wukongim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite database: channels, channel members and messages.
 */
public class WKDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "wk_im.db";

    public WKDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique pair (channel_id, channel_type) lets insertOrReplace replace the row of the
        // same channel rather than add a second one.
        db.execSQL("create table channel (channel_id text not null, channel_type integer not null,"
                + " channel_name text, channel_remark text, category text, avatar_cache_key text,"
                + " robot integer default 0, online integer default 0, last_offline integer default 0,"
                + " follow integer default 0, status integer default 1, local_extra text,"
                + " unique (channel_id, channel_type))");
        // One row per member of a channel, unique by channel and member uid.
        db.execSQL("create table channel_members (channel_id text not null, channel_type integer not null,"
                + " member_uid text not null, member_name text, member_avatar_cache_key text,"
                + " status integer default 1, unique (channel_id, channel_type, member_uid))");
        // client_msg_no is the key, so a message saved twice under it replaces the earlier row.
        db.execSQL("create table message (client_msg_no text primary key, message_id text,"
                + " message_seq integer default 0, order_seq integer default 0, timestamp integer default 0,"
                + " from_uid text, channel_id text, channel_type integer, type integer, content text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor select(String table, String where, String[] args, String orderBy) {
        // Selects all columns; the caller must close the returned cursor.
        return getReadableDatabase().query(table, null, where, args, null, null, orderBy);
    }

    public long insertOrReplace(String table, ContentValues values) {
        // Returns the new row id, or -1 when SQLiteDatabase reports an error.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        // Returns the number of rows changed; ChannelManager inserts a row when this is 0.
        return getWritableDatabase().update(table, values, where, args);
    }
}
