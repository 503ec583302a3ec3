/*
 * Reads and writes friend groups in the local SQLite table friend_group through the app's shared
 * database helper, as one lazily created instance. Reads turn each cursor row into a
 * SyncFriendGroup through serialize, and writes build their column values through
 * getContentValues, which also gives group 0 a default name. The batch methods open one
 * transaction on the shared database and loop over the single-row insert or insertOrUpdate, which
 * re-enter the same synchronized monitor. delete only sets is_deleted, while forceDelete and clear
 * remove rows; getLastVersion reports the highest stored version.
 */
package com.chat.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.chat.base.WKBaseApplication;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.entity.SyncFriendGroup;
import com.chat.base.utils.WKLogUtils;
import com.chat.base.utils.WKReader;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupDB {

    /**
     * Every query and write in this class targets this table.
     */
    private static final String TABLE_NAME = "friend_group";

    private FriendGroupDB() {
    }

    /**
     * The holder class is loaded only on first access, and the JVM runs its static initialiser
     * once, so every caller gets the same instance.
     */
    public static FriendGroupDB getInstance() {
        return FriendGroupDbBinder.instance;
    }

    private static class FriendGroupDbBinder {
        static final FriendGroupDB instance = new FriendGroupDB();
    }

    /**
     * An isDeleted of 0 or 1 filters on that flag, and any other value, such as -1, returns every
     * row. Default groups come first, then ascending ids. The result is never null: on an
     * exception it holds the rows read before the failure.
     */
    public List<SyncFriendGroup> queryAll(int isDeleted) {
        List<SyncFriendGroup> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql;
            if (isDeleted == 0 || isDeleted == 1) {
                sql = "select * from " + TABLE_NAME + " where is_deleted = " + isDeleted;
            } else {
                sql = "select * from " + TABLE_NAME;
            }
            sql += " order by is_default desc,friend_group_id asc";

            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql, null);
            if (cursor != null) {
                // On an empty cursor isAfterLast is already true, so the loop body never runs and
                // the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SyncFriendGroup group = serialize(cursor);
                    list.add(group);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            WKLogUtils.e("查询好友分组异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据分组ID查询分组
     */
    public SyncFriendGroup queryByGroupId(long groupId) {
        SyncFriendGroup group = null;
        Cursor cursor = null;
        try {
            String sql = "select * from " + TABLE_NAME + " where friend_group_id=?";
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql, new String[]{String.valueOf(groupId)});
            if (cursor != null && cursor.moveToFirst()) {
                group = serialize(cursor);
            }
        } catch (Exception e) {
            WKLogUtils.e("查询指定分组异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return group;
    }

    /**
     * 获取最新版本号
     */
    public long getLastVersion() {
        // Stays 0 when the query throws, returns no row, or lacks the alias column.
        long version = 0;
        Cursor cursor = null;
        try {
            String sql = "select max(version) as max_version from " + TABLE_NAME;
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("max_version");
                if (columnIndex != -1) {
                    version = cursor.getLong(columnIndex);
                }
            }
        } catch (Exception e) {
            WKLogUtils.e("获取最新版本号异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return version;
    }

    /**
     * 批量插入分组
     */
    public synchronized void insert(List<SyncFriendGroup> list) {
        if (WKReader.isEmpty(list)) {
            return;
        }
        try {
            WKBaseApplication.getInstance().getDbHelper().getDB().beginTransaction();
            for (SyncFriendGroup group : list) {
                insert(group);
            }
            WKBaseApplication.getInstance().getDbHelper().getDB().setTransactionSuccessful();
        } catch (Exception e) {
            WKLogUtils.e("插入分组异常", String.valueOf(e.getMessage()));
        } finally {
            // Checking inTransaction means endTransaction runs only when beginTransaction
            // succeeded. Ending without setTransactionSuccessful rolls the batch back.
            if (WKBaseApplication.getInstance().getDbHelper().getDB().inTransaction()) {
                WKBaseApplication.getInstance().getDbHelper().getDB().endTransaction();
            }
        }
    }

    /**
     * 插入单个分组
     */
    public synchronized long insert(SyncFriendGroup group) {
        ContentValues contentValues = getContentValues(group);
        long friend_group_id = -1;
        try {
            friend_group_id = WKBaseApplication.getInstance().getDbHelper().insertOrReplace(TABLE_NAME, contentValues);
        } catch (Exception e) {
            WKLogUtils.e("插入单个分组异常", String.valueOf(e.getMessage()));
        }
        return friend_group_id;
    }

    /**
     * 更新分组
     */
    public boolean update(SyncFriendGroup group) {
        ContentValues contentValues = getContentValues(group);
        if (group.getFriend_group_id() == 0 && TextUtils.isEmpty(group.getGroup_name())) {
            group.setGroup_name("系统默认");
            if (group.getIs_default() == 0) {
                group.setIs_default(1);
            }
        }

        return WKBaseApplication.getInstance().getDbHelper().update(
                TABLE_NAME,
                contentValues,
                "friend_group_id=?",
                new String[]{String.valueOf(group.getFriend_group_id())}
        );
    }

    /**
     * 插入或更新分组
     */
    public synchronized long insertOrUpdate(SyncFriendGroup group) {
        if (group == null) {
            return -1;
        }
        SyncFriendGroup existGroup = queryByGroupId(group.getFriend_group_id());
        if (existGroup != null) {
            boolean updated = update(group);
            return updated ? group.getFriend_group_id() : -1;
        } else {
            return insert(group);
        }
    }

    /**
     * 批量插入或更新
     */
    public synchronized int batchInsertOrUpdate(List<SyncFriendGroup> list) {
        if (WKReader.isEmpty(list)) {
            return 0;
        }
        int successCount = 0;
        try {
            WKBaseApplication.getInstance().getDbHelper().getDB().beginTransaction();
            for (SyncFriendGroup group : list) {
                long friend_group_id = insertOrUpdate(group);
                if (friend_group_id > 0) {
                    successCount++;
                }
            }

            WKBaseApplication.getInstance().getDbHelper().getDB().setTransactionSuccessful();
        } catch (Exception e) {
            WKLogUtils.e("批量插入或更新分组异常", String.valueOf(e.getMessage()));
            // This return runs after the finally block has ended the uncommitted transaction.
            return -1;
        } finally {
            if (WKBaseApplication.getInstance().getDbHelper().getDB().inTransaction()) {
                WKBaseApplication.getInstance().getDbHelper().getDB().endTransaction();
            }
        }

        return successCount;
    }

    /**
     * 批量插入本地不存在的分组
     */
    public synchronized void batchOnlyInsert(List<SyncFriendGroup> list) {
        if (WKReader.isEmpty(list)) {
            return;
        }
        try {
            WKBaseApplication.getInstance().getDbHelper().getDB().beginTransaction();
            for (SyncFriendGroup group : list) {
                SyncFriendGroup existGroup = queryByGroupId(group.getFriend_group_id());
                if (existGroup == null) {
                    insert(group);
                    // getContentValues fills names only for id 0, so a positive id with an empty
                    // name is stored empty. This event fires once for each such inserted group in
                    // the list.
                    if (group.getFriend_group_id() > 0 && TextUtils.isEmpty(group.getGroup_name())) {
                        // group_name 为空时通知刷新一次分组信息
                        EndpointManager.getInstance().invoke("only_refresh_groups", 0);
                    }
                }
            }
            WKBaseApplication.getInstance().getDbHelper().getDB().setTransactionSuccessful();
        } catch (Exception e) {
            WKLogUtils.e("批量插入或更新分组异常", String.valueOf(e.getMessage()));
        } finally {
            if (WKBaseApplication.getInstance().getDbHelper().getDB().inTransaction()) {
                WKBaseApplication.getInstance().getDbHelper().getDB().endTransaction();
            }
        }
    }

    /**
     * 只是标记删除 真实不删除
     */
    public void delete(int friend_group_id) {
        SyncFriendGroup group = queryByGroupId(friend_group_id);
        if (group == null) {
            return;
        }
        group.setIs_deleted(1);
        update(group);
    }

    /**
     * 根据分组ID删除分组
     */
    public void forceDelete(int friend_group_id) {
        WKBaseApplication.getInstance().getDbHelper().delete(
                TABLE_NAME,
                "friend_group_id=?",
                new String[]{String.valueOf(friend_group_id)}
        );
    }

    /**
     * Removes every row, since a null where clause matches everything.
     */
    public void clear() {
        WKBaseApplication.getInstance().getDbHelper().delete(TABLE_NAME, null, null);
    }

    /**
     * Starts from a zero-valued group so that a missing column leaves its default and is only
     * logged, not thrown.
     */
    private SyncFriendGroup serialize(Cursor cursor) {
        SyncFriendGroup group = new SyncFriendGroup(0, "", 0, 0, 0, new ArrayList<>(), 0);

        int columnIndex = cursor.getColumnIndex("friend_group_id");
        if (columnIndex != -1) {
            group.setFriend_group_id(cursor.getInt(columnIndex));
        } else {
            WKLogUtils.e("SyncFriendGroup", "列 friend_group_id 不存在");
        }
        // Copied after the id is read, so group_id always equals friend_group_id, or 0 when that
        // column is missing.
        group.setGroup_id(group.getFriend_group_id());


        columnIndex = cursor.getColumnIndex("group_name");
        if (columnIndex != -1) {
            group.setGroup_name(cursor.getString(columnIndex));
        } else {
            WKLogUtils.e("SyncFriendGroup", "列 group_name 不存在");
        }

        columnIndex = cursor.getColumnIndex("version");
        if (columnIndex != -1) {
            group.setVersion(cursor.getLong(columnIndex));
        } else {
            WKLogUtils.e("SyncFriendGroup", "列 version 不存在");
        }

        columnIndex = cursor.getColumnIndex("is_deleted");
        if (columnIndex != -1) {
            group.setIs_deleted(cursor.getInt(columnIndex));
        } else {
            WKLogUtils.e("SyncFriendGroup", "列 is_deleted 不存在");
        }

        columnIndex = cursor.getColumnIndex("is_default");
        if (columnIndex != -1) {
            group.setIs_default(cursor.getInt(columnIndex));
        } else {
            WKLogUtils.e("SyncFriendGroup", "列 is_default 不存在");
        }

        return group;
    }

    /**
     * Null input yields empty values. The passed group is changed in place: id 0 with an empty
     * name becomes "系统默认" with is_default set to 1, and callers see that change afterwards.
     */
    private ContentValues getContentValues(SyncFriendGroup group) {
        ContentValues contentValues = new ContentValues();
        if (group == null) {
            return contentValues;
        }
        contentValues.put("friend_group_id", group.getFriend_group_id());
        if (group.getFriend_group_id() == 0 && TextUtils.isEmpty(group.getGroup_name())) {
            group.setGroup_name("系统默认");
            if (group.getIs_default() == 0) {
                group.setIs_default(1);
            }
        }
        contentValues.put("group_name", group.getGroup_name());
        contentValues.put("version", group.getVersion());
        contentValues.put("is_deleted", group.getIs_deleted());
        contentValues.put("is_default", group.getIs_default());
        return contentValues;
    }

}
