package com.chat.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite database: the synced friend groups, their friends and the pinned
 * conversations.
 */
public class WKBaseDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "wk_base.db";

    public WKBaseDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // friend_group_id is the rowid: an insert returns the group's own id (FriendGroupDB).
        db.execSQL("create table friend_group (friend_group_id integer primary key, group_name text,"
                + " version integer default 0, is_deleted integer default 0, is_default integer default 0)");
        db.execSQL("create table group_friend (friend_group_id integer not null, uid text not null,"
                + " user_name text, is_deleted integer default 0, version integer default 0,"
                + " unique (friend_group_id, uid))");
        // version has integer affinity, so max(version) compares numbers, not text.
        db.execSQL("create table sync_pinned_conversation (channel_id text not null, channel_type integer not null,"
                + " sort_order integer default 0, is_deleted integer default 0, version integer default 0,"
                + " unique (channel_id, channel_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDB() {
        return getWritableDatabase();
    }

    public Cursor rawQuery(String sql, String[] args) {
        return getDB().rawQuery(sql, args);
    }

    /**
     * The row id, or -1 on failure; a row with the same key is replaced.
     */
    public long insertOrReplace(String table, ContentValues values) {
        return getDB().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True when a row changed.
     */
    public boolean update(String table, ContentValues values, String where, String[] args) {
        return getDB().update(table, values, where, args) > 0;
    }

    public void delete(String table, String where, String[] args) {
        getDB().delete(table, where, args);
    }
}
