/*
 * Stores and reads friend-to-group membership rows in the group_friend table through the
 * application's shared database helper, reached via a lazily created singleton. Sync data arrives
 * as groups that each hold friends, and the insert and batchInsertOrUpdate methods walk those
 * groups inside one transaction, writing one row per friend keyed by group id and uid. Most
 * deletion is soft: rows are flagged is_deleted=1, and getLastVersion returns the highest stored
 * version. serialize turns rows into SyncFriend objects and getContentValues builds rows from
 * them, so both must use the same column names.
 */
package com.chat.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.base.WKBaseApplication;
import com.chat.base.entity.SyncFriend;
import com.chat.base.entity.SyncFriendGroup;
import com.chat.base.utils.WKLogUtils;
import com.chat.base.utils.WKReader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendDB {

    private static final String TABLE_NAME="group_friend";


    private FriendDB(){

    }

    public static FriendDB getInstance(){
        return FriendDbBinder.instance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation ensures a single FriendDB is built even with concurrent callers.
     */
    private static class FriendDbBinder{
        private static final FriendDB instance = new FriendDB();
    }


    /**
     * 根据分组ID查询好友列表
     */
    public List<SyncFriend> queryByGroupId(long friend_group_id,int isDeleted) {
        List<SyncFriend> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql;

            // Only 0 or 1 are concatenated into the SQL and act as a filter; any other value, for
            // example -1, returns the group's rows whatever their deleted flag.
            if (isDeleted == 0 || isDeleted == 1) {
                sql = "select * from " + TABLE_NAME + " where friend_group_id=? and is_deleted = " + isDeleted;
            } else {
                sql = "select * from group_friend where friend_group_id=?";
            }
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql, new String[]{String.valueOf(friend_group_id)});
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(serialize(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // On failure the rows read so far are still returned, so an empty or short list does
            // not prove the group is empty.
            WKLogUtils.e("查询分组好友异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取好友的最后一个版本号（细节版本号）
     */
    public long getLastVersion() {
        Cursor cursor = null;
        long maxVersion = 0;

        try {
            // No is_deleted filter is applied, so soft-deleted rows still count toward the
            // maximum; 0 is returned when no row is read or the query fails.
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(
                    "select max(version) as max_version from " + TABLE_NAME, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("max_version");
                if (columnIndex != -1) { // 检查列是否存在
                    maxVersion = cursor.getLong(columnIndex);
                }
            }
        } catch (Exception e) {
            WKLogUtils.e("获取分组好友版本号异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return maxVersion;
    }

    /**
     * 插入分组好友
     */
    public synchronized void insert(List<SyncFriendGroup> list) {
        if (WKReader.isEmpty(list)) return;
        try {
            WKBaseApplication.getInstance().getDbHelper().getDB().beginTransaction();
            for (SyncFriendGroup group : list) {
                // A group whose friend list is null throws here, the catch skips
                // setTransactionSuccessful, and every row written by this call is rolled back.
                for (SyncFriend friend : group.getFriend_uids()) {
                    insert(group.getFriend_group_id(), friend);
                }
            }
            WKBaseApplication.getInstance().getDbHelper().getDB().setTransactionSuccessful();
        } catch (Exception e) {
            SentryLogcatAdapter.e("插入分组好友异常",String.valueOf(e.getMessage()));
        } finally {
            if (WKBaseApplication.getInstance().getDbHelper().getDB().inTransaction()) {
                WKBaseApplication.getInstance().getDbHelper().getDB().endTransaction();
            }
        }
    }

    /**
     * 插入单个分组好友
     */
    private synchronized long insert(long friend_group_id, SyncFriend friend) {
        ContentValues contentValues = getContentValues(friend_group_id, friend);
        long row = -1;
        try {
            // Failures are caught and logged here, so one bad friend returns -1 without aborting
            // the caller's transaction.
            row = WKBaseApplication.getInstance().getDbHelper().insertOrReplace(TABLE_NAME, contentValues);
        } catch (Exception e) {
            SentryLogcatAdapter.e("插入单个分组好友异常",String.valueOf(e.getMessage()));
        }
        return row;
    }

    /**
     * 更新好友状态，软删除
     */
    public boolean updateFriendStatus(long groupId, String uid, int isDeleted, long version) {
        ContentValues cv = new ContentValues();
        cv.put("is_deleted", isDeleted); // 1 表示软删除
        cv.put("version", version);
        return WKBaseApplication.getInstance().getDbHelper().update(
                "group_friend",
                cv,
                "friend_group_id=? and uid=?",
                new String[]{String.valueOf(groupId), uid}
        );
    }

    /**
     * 删除好友在其他组的记录，通过软删除
     */
    public boolean deleteOtherGroup(long groupId, String uid, long version) {
        ContentValues cv = new ContentValues();
        cv.put("is_deleted", 1); // 软删除
        cv.put("version", version);
        return WKBaseApplication.getInstance().getDbHelper().update(
                "group_friend",
                cv,
                "friend_group_id<>? and uid=? and is_deleted=0",
                new String[]{String.valueOf(groupId), uid}
        );

    }

    /**
     * 插入或更新
     */
    public synchronized boolean insertOrUpdate(long groupId, SyncFriend friend, boolean deleteOther) {
        if (friend == null) return false;
        // Only active rows count, so a soft-deleted row in the same group takes the insert branch,
        // where insertOrReplace writes the full row including user_name.
        boolean isExists = isFriendExists(groupId, friend.getUid());
        if (deleteOther) {
            deleteOtherGroup(groupId, friend.getUid(), friend.getVersion());
        }
        if (isExists) {
            ContentValues cv = new ContentValues();
            cv.put("is_deleted", friend.is_deleted());
            cv.put("version", friend.getVersion());
            // The update branch keeps the stored user_name and changes only the flag and version.
            return WKBaseApplication.getInstance().getDbHelper().update(
                    "group_friend",
                    cv,
                    "friend_group_id=? and uid=?",
                    new String[]{String.valueOf(groupId), friend.getUid()}
            );
        } else {
            ContentValues contentValues = getContentValues(groupId, friend);
            long row = WKBaseApplication.getInstance().getDbHelper().insertOrReplace(TABLE_NAME, contentValues);
            // insertOrReplace yields -1 on failure, so only a positive row id counts as success.
            return row > 0;
        }
    }


    /**
     *     批量插入，逻辑是查询uid和好友组下面是否存在，如果存在就更新，不存在就插入
     *     方法:InsertOrUpdate
     *     @param groups 好友分组列表
     *     @param deleteOther 是否删除其他组中的同一好友
     *     @return 成功插入或更新的好友数量，数据库操作失败时返回 -1
     */
    public synchronized int batchInsertOrUpdate(List<SyncFriendGroup> groups, boolean deleteOther) {
        if (groups == null || groups.isEmpty()) return 0;
        int sum = 0;
        SQLiteDatabase db = WKBaseApplication.getInstance().getDbHelper().getDB();
        db.beginTransaction();
        try {
            for (SyncFriendGroup group : groups) {
                // Unlike insert, a null or empty friend list is skipped instead of aborting the
                // batch.
                if (group.getFriend_uids() == null || group.getFriend_uids().isEmpty()) continue;
                for (SyncFriend friend : group.getFriend_uids()) {
                    boolean success = insertOrUpdate(group.getFriend_group_id(), friend, deleteOther);
                    // A false result, such as an update that matched no row, is only left out of
                    // the count and does not roll anything back. Example: two groups with 3 and 2
                    // friends that all succeed return 5.
                    if (success) sum++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SentryLogcatAdapter.e("批量插入或更新好友",String.valueOf(e.getMessage()));
            // The finally block still runs after this return and ends the transaction without it
            // being marked successful, so every change from this batch is rolled back.
            return -1;
        } finally {
            db.endTransaction();
        }
        return sum;
    }


    // 查询好友是否存在，判断依据是 uid 和分组都一致
    private boolean isFriendExists(long groupId, String uid) {
        Cursor cursor = null;
        try {
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(
                    "select 1 from " + TABLE_NAME + " where friend_group_id=? and uid=? and is_deleted = 0",
                    new String[]{String.valueOf(groupId), uid}
            );
            // moveToFirst is true only when at least one matching active row exists.
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            WKLogUtils.e("判断好友是否存在异常: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    /**
     * 删除好友
     */
    public void deleteByGroupId(int friend_group_id) {
        // Unlike the per-friend updates, this keeps each row's version, so getLastVersion does not
        // move.
        ContentValues cv = new ContentValues();
        cv.put("is_deleted", 1); // 软删除
        WKBaseApplication.getInstance().getDbHelper().update(
                TABLE_NAME,
                cv,
                "friend_group_id=?",
                new String[]{String.valueOf(friend_group_id)}
        );
    }

    /**
     * 物理删除
     */
    public void forceDeleteByGroupId(int friend_group_id) {
        // Removes the group's rows outright, active and soft-deleted alike.
        WKBaseApplication.getInstance().getDbHelper().delete(TABLE_NAME, "friend_group_id=?", new String[]{String.valueOf(friend_group_id)});
    }

    /**
     * 删除所有好友
     */
    public void clear() {
        // Empties the whole table, after which getLastVersion returns 0.
        WKBaseApplication.getInstance().getDbHelper().delete(TABLE_NAME, null, null);

    }


    /**
     * 序列化
     * @param cursor 数据库提供的结果
     * @return 单个SyncFriend对象
     */
    private SyncFriend serialize(Cursor cursor) {
        // These defaults stay in any field whose column is missing from the cursor, so a row
        // always yields an object.
        SyncFriend friend = new SyncFriend("", "", 0L, 0);

        int columnIndex = cursor.getColumnIndex("uid");
        if (columnIndex != -1) { // 检查列是否存在
            friend.setUid(cursor.getString(columnIndex));
        } else {
            SentryLogcatAdapter.e("SyncFriend", "列 uid 不存在");
        }
        columnIndex = cursor.getColumnIndex("user_name");
        if (columnIndex != -1) { // 检查列是否存在
            friend.setUser_name(cursor.getString(columnIndex));
        } else {
            SentryLogcatAdapter.e("SyncFriend", "列 user_name 不存在");
        }
        columnIndex = cursor.getColumnIndex("is_deleted");
        if (columnIndex != -1) { // 检查列是否存在
            friend.set_deleted(cursor.getInt(columnIndex));
        } else {
            SentryLogcatAdapter.e("SyncFriend", "列 is_deleted 不存在");
        }
        columnIndex = cursor.getColumnIndex("version");
        if (columnIndex != -1) { // 检查列是否存在
            friend.setVersion(cursor.getLong(columnIndex));
        } else {
            SentryLogcatAdapter.e("SyncFriendGroup", "列 version 不存在");
        }
        return friend;
    }

    /**
     * 构建字段集合
     * @param friend_group_id 组id
     * @param friend 好友内容
     * @return 字段集合
     */
    private ContentValues getContentValues(long friend_group_id, SyncFriend friend) {
        ContentValues values = new ContentValues();
        // A null friend yields empty values, so insertOrReplace is given no columns.
        if (friend == null) return values;
        values.put("friend_group_id", friend_group_id);
        values.put("uid", friend.getUid());
        values.put("user_name", friend.getUser_name());
        values.put("is_deleted", friend.is_deleted());
        values.put("version", friend.getVersion());
        return values;
    }
}
