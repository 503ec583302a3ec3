/*
 * Reads and writes the local SQLite table of pinned-conversation sync records through the
 * application's database helper. Rows are keyed by channel_id plus channel_type, and version holds
 * the sync cursor that getLastVersion reads back. Reads turn cursor rows into entities through
 * serialize, and writes build ContentValues through getContentValues or a three-field update. The
 * synchronized methods share one singleton lock, so a check-then-write in insertOrUpdate cannot
 * interleave with another synchronized call on this object. Query failures are logged and yield an
 * empty list, null, "0" or false instead of throwing.
 */
package com.chat.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.base.WKBaseApplication;
import com.chat.base.entity.SyncPinnedConver;
import com.chat.base.utils.WKLogUtils;
import com.chat.base.utils.WKReader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance serves all callers, and it keeps no per-call state besides the monitor used
 * by its synchronized methods.
 */
public class SyncPinnedConverDB {
    private static final String TABLE_NAME = "sync_pinned_conversation";

    /**
     * The holder class is initialised on the first call, so the instance is created lazily, and
     * the JVM's class-initialisation guarantee makes that creation happen once.
     */
    public static SyncPinnedConverDB getInstance() {
        return SyncPinnedConverDbBinder.instance;
    }

    private static class SyncPinnedConverDbBinder {
        private static final SyncPinnedConverDB instance = new SyncPinnedConverDB();
    }

    private SyncPinnedConverDB() {
    }

    /**
     * 查询全部
     *
     * 排序：按照 is_deleted 升序、sort_order 倒序、channel_id 倒序
     *
     * @param isDeleted 为 0 或 1 时按 is_deleted 过滤，其他值不过滤
     */
    public List<SyncPinnedConver> queryAll(int isDeleted) {
        Cursor cursor = null;
        List<SyncPinnedConver> list = new ArrayList<>();
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select * from ").append(TABLE_NAME);

            // Only 0 and 1 add a filter, so a value such as -1 returns rows of both states. The
            // int is appended directly because it is not a caller string.
            if (isDeleted == 0 || isDeleted == 1) {
                sqlBuilder.append(" where is_deleted = ").append(isDeleted);
            }
            // Without a filter, live rows (0) come before deleted rows (1), and within each group
            // higher sort_order comes first. With a filter, the is_deleted key is the same for
            // every row and has no effect.
            sqlBuilder.append(" order by is_deleted asc");
            sqlBuilder.append(",sort_order desc, channel_id desc");
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sqlBuilder.toString(), null);
            if (cursor != null) {
                // An empty result leaves the cursor after the last row at once, so the loop does
                // not run and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SyncPinnedConver conver = serialize(cursor);
                    list.add(conver);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            WKLogUtils.e("查询置顶会话异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 查询某个会话
     *
     * @param isDeleted 为 0 或 1 时按 is_deleted 过滤，其他值不过滤
     */
    public SyncPinnedConver queryByChannelId(String channelId, byte channelType, int isDeleted) {
        Cursor cursor = null;
        SyncPinnedConver conver = null;
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select * from ").append(TABLE_NAME);
            sqlBuilder.append(" where channel_id=? and channel_type=?");
            if (isDeleted == 0 || isDeleted == 1) {
                sqlBuilder.append(" and is_deleted = ").append(isDeleted);
            }
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sqlBuilder.toString(),
                    new String[] { channelId, String.valueOf(channelType) });
            // Only the first matching row is used; with no match, or on an exception, null is
            // returned.
            if (cursor != null && cursor.moveToFirst()) {
                conver = serialize(cursor);
            }
        } catch (Exception e) {
            WKLogUtils.e("查询置顶会话异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return conver;

    }

    /**
     * 查询当前最新版本号 Version
     */
    public String getLastVersion() {
        Cursor cursor = null;
        // "0" is the result for an empty table and for any query failure.
        String lastVersion = "0";
        try {
            String sql = "select max(version) as max_version from " + TABLE_NAME;
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql, null);
            // Reading the value as a string keeps whatever text form the column stores, instead of
            // converting it to a number.
            if (cursor != null && cursor.moveToFirst()) {
                int maxVersionColumnIndex = cursor.getColumnIndex("max_version");
                // On an empty table max() still returns one row holding NULL: the "0" stays.
                if (maxVersionColumnIndex != -1 && !cursor.isNull(maxVersionColumnIndex)) {
                    lastVersion = cursor.getString(maxVersionColumnIndex);
                }
            }
        } catch (Exception e) {
            WKLogUtils.e("获取置顶会话版本号异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastVersion;
    }


    /**
     * 批量插入或更新同步置顶会话
     *
     * @param syncPinnedConvers 同步置顶实体集合
     */
    public synchronized void insert(List<SyncPinnedConver> syncPinnedConvers) {
        // A null or empty list returns before a transaction is opened.
        if (WKReader.isEmpty(syncPinnedConvers)) {
            return;
        }
        try {
            WKBaseApplication.getInstance().getDbHelper().getDB().beginTransaction();
            for (SyncPinnedConver conver : syncPinnedConvers) {
                // Each per-item failure is caught inside the single-row insert, so one bad row is
                // logged and skipped while the rest are still committed.
                insert(conver);
            }
            WKBaseApplication.getInstance().getDbHelper().getDB().setTransactionSuccessful();
        } catch (Exception e) {
            SentryLogcatAdapter.e("插入置顶会话异常", String.valueOf(e.getMessage()));
        } finally {
            // Checking inTransaction avoids calling endTransaction when beginTransaction itself
            // threw and no transaction was opened.
            if (WKBaseApplication.getInstance().getDbHelper().getDB().inTransaction()) {
                WKBaseApplication.getInstance().getDbHelper().getDB().endTransaction();
            }
        }
    }

    /**
     * 插入同步置顶会话
     *
     * @param syncPinnedConver 同步置顶实体
     * @return 插入行的 ID，如果失败则返回 -1
     */
    private synchronized long insert(SyncPinnedConver syncPinnedConver) {
        long insertID = -1;
        // A null entity yields empty ContentValues here, and those are passed on to the helper
        // unchanged.
        ContentValues contentValues = getContentValues(syncPinnedConver);
        try {
            // A failure is logged, and -1 is returned to the caller. The batch insert ignores that
            // value.
            insertID = WKBaseApplication.getInstance().getDbHelper().insertOrReplace(TABLE_NAME, contentValues);
        } catch (Exception e) {
            SentryLogcatAdapter.e("插入单个置顶会话异常", String.valueOf(e.getMessage()));
        }
        return insertID;
    }

    /**
     * 更新置顶实体数据
     * 
     * @param syncPinnedConver 同步置顶实体
     */
    public boolean updateSyncPinnedConver(SyncPinnedConver syncPinnedConver) {
        String channelId = syncPinnedConver.getChannel_id();
        byte channelType = syncPinnedConver.getChannel_type();

        int sortOrder = syncPinnedConver.getSort_order();
        int isDeleted = syncPinnedConver.getIs_deleted();
        String version = syncPinnedConver.getVersion();

        // Only sort_order, is_deleted and version are written; channel_id and channel_type serve
        // only to select the row. This method is not synchronized.
        ContentValues values = new ContentValues();
        values.put("sort_order", sortOrder);
        values.put("is_deleted", isDeleted);
        values.put("version", version);

        // The result is whatever boolean the helper's update reports, and a row that does not
        // exist is not inserted.
        return WKBaseApplication.getInstance().getDbHelper().update(
                TABLE_NAME,
                values,
                "channel_id=? and channel_type=?",
                new String[] { channelId, String.valueOf(channelType) });
    }

    /**
     * 插入或更新同步置顶实体数据
     *
     * @param syncPinnedConver 同步置顶实体
     */
    public synchronized boolean insertOrUpdate(SyncPinnedConver syncPinnedConver) {
        if (syncPinnedConver == null) {
            return false;
        }
        String channelId = syncPinnedConver.getChannel_id();
        byte channelType = syncPinnedConver.getChannel_type();
        // The existence check and the write that follows both run under this object's lock, so
        // another synchronized call here cannot insert the same channel between them.
        boolean isExist = isConversationExists(channelId, channelType);

        if (isExist) {
            // 只更新以下3个字段：sort_order / is_deleted / version
            ContentValues values = new ContentValues();
            values.put("sort_order", syncPinnedConver.getSort_order());
            values.put("is_deleted", syncPinnedConver.getIs_deleted());
            values.put("version", syncPinnedConver.getVersion());
            return WKBaseApplication.getInstance().getDbHelper().update(
                    TABLE_NAME,
                    values,
                    "channel_id=? and channel_type=?",
                    new String[] { channelId, String.valueOf(channelType) });
        } else {
            // 插入
            ContentValues contentValues = getContentValues(syncPinnedConver);
            // Success means the helper returned a row id greater than 0; a -1 or 0 result counts
            // as failure.
            long insertID = WKBaseApplication.getInstance().getDbHelper().insertOrReplace(TABLE_NAME, contentValues);
            return insertID > 0;
        }
    }

    /**
     * 批量插入或更新同步置顶实体数据
     * 
     * @param syncPinnedConversations 同步置顶实体集合
     * @return 插入成功的行数，如果失败则返回 -1
     */
    public synchronized int batchInsertOrUpdate(List<SyncPinnedConver> syncPinnedConversations) {
        // Null or empty input returns 0 without touching the database.
        if (syncPinnedConversations == null || syncPinnedConversations.isEmpty()) {
            return 0;
        }

        int successCount = 0;
        // The transaction is opened on the same database object the helper uses, so the nested
        // insertOrUpdate calls run inside it. Re-entering the lock from this synchronized method
        // is allowed because Java monitors are reentrant.
        SQLiteDatabase db = WKBaseApplication.getInstance().getDbHelper().getDB();
        // 使用事务进行批量操作
        db.beginTransaction();
        try {
            for (SyncPinnedConver syncPinnedConver : syncPinnedConversations) {
                // Only items that return true are counted. For example, three items where one is
                // null give a count of 2.
                boolean success = insertOrUpdate(syncPinnedConver);
                if (success) {
                    successCount++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SentryLogcatAdapter.e("批量插入或更新置顶会话", String.valueOf(e.getMessage()));
            // The finally block still ends the transaction before -1 is returned, and because it
            // was not marked successful the batch is rolled back.
            return -1;
        } finally {
            db.endTransaction();
        }
        return successCount;
    }

    /**
     * 判断某个会话是否存在
     *
     * @param channelId   会话ID
     * @param channelType 会话类型
     * @return 如果指定的会话存在，则返回true，否则返回false
     */
    private boolean isConversationExists(String channelId, byte channelType) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            // Selecting the constant 1 is enough, since only whether a row exists matters and no
            // columns are read.
            String sql = "select 1 from " + TABLE_NAME + " where channel_id=? and channel_type=?";
            cursor = WKBaseApplication.getInstance().getDbHelper().rawQuery(sql,
                    new String[] { channelId, String.valueOf(channelType) });
            // An empty cursor makes moveToFirst false, and a query exception also leaves exists
            // false.
            exists = cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            WKLogUtils.e("判断某个会话是否存在异常: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * 删除指定会话的同步置顶数据
     */
    public void forceDelete(String channelId, byte channelType) {
        // Removes the row outright by its composite key, unlike setting is_deleted to 1, which
        // keeps the row visible to queries that do not filter.
        WKBaseApplication.getInstance().getDbHelper().delete(
                TABLE_NAME,
                "channel_id=? and channel_type=?",
                new String[] { channelId, String.valueOf(channelType) });
    }

    /**
     * 清空所有同步置顶数据
     */
    public void clear() {
        // Passing a null where clause deletes every row, so getLastVersion then returns "0".
        WKBaseApplication.getInstance().getDbHelper().delete(TABLE_NAME, null, null);
    }

    /**
     * 从游标中反序列化 SyncPinnedConver 对象
     *
     * @param cursor 数据库查询结果游标
     * @return 反序列化后的 SyncPinnedConver 对象
     */
    private SyncPinnedConver serialize(Cursor cursor) {
        // A column that is missing from the cursor is logged, and the matching field keeps the
        // entity's default value.
        SyncPinnedConver conver = new SyncPinnedConver();
        int channelIdColumnIndex = cursor.getColumnIndex("channel_id");
        if (channelIdColumnIndex != -1) {
            conver.setChannel_id(cursor.getString(channelIdColumnIndex));
        } else {
            SentryLogcatAdapter.e("SyncPinnedConver", "列 channel_id 不存在");
        }

        int channelTypeColumnIndex = cursor.getColumnIndex("channel_type");
        if (channelTypeColumnIndex != -1) {
            // The stored int is narrowed to a byte, so only its low 8 bits survive; for example,
            // 300 becomes 44.
            conver.setChannel_type((byte) cursor.getInt(channelTypeColumnIndex));
        } else {
            SentryLogcatAdapter.e("SyncPinnedConver", "列 channel_type 不存在");
        }

        int sortOrderColumnIndex = cursor.getColumnIndex("sort_order");
        if (sortOrderColumnIndex != -1) {
            conver.setSort_order(cursor.getInt(sortOrderColumnIndex));
        } else {
            SentryLogcatAdapter.e("SyncPinnedConver", "列 sort_order 不存在");
        }
        int isDeletedColumnIndex = cursor.getColumnIndex("is_deleted");
        if (isDeletedColumnIndex != -1) {
            conver.setIs_deleted(cursor.getInt(isDeletedColumnIndex));
        } else {
            SentryLogcatAdapter.e("SyncPinnedConver", "列 is_deleted 不存在");
        }
        int versionColumnIndex = cursor.getColumnIndex("version");
        if (versionColumnIndex != -1) {
            conver.setVersion(cursor.getString(versionColumnIndex));
        } else {
            SentryLogcatAdapter.e("SyncPinnedConver", "列 version 不存在");
        }
        return conver;
    }

    /**
     * 将 SyncPinnedConver 对象转换为 ContentValues
     *
     * @param conver 要转换的 SyncPinnedConver 对象
     * @return 转换后的 ContentValues 对象
     */
    private ContentValues getContentValues(SyncPinnedConver conver) {
        ContentValues values = new ContentValues();
        // Returning empty values rather than null lets callers pass the result straight to the
        // helper.
        if (conver == null) {
            return values;
        }
        values.put("channel_id", conver.getChannel_id());
        // channel_type is stored as its byte value, the same number that queries bind through
        // String.valueOf(channelType).
        values.put("channel_type", conver.getChannel_type());
        values.put("sort_order", conver.getSort_order());
        values.put("is_deleted", conver.getIs_deleted());
        values.put("version", conver.getVersion());
        return values;
    }
}
