package com.chat.base.manager;

import com.chat.base.db.FriendDB;
import com.chat.base.db.FriendGroupDB;
import com.chat.base.entity.SyncFriend;
import com.chat.base.entity.SyncFriendGroup;

import java.util.List;

/**
 * Unified Friend Manager
 * Provides centralized access to friend groups and friend data
 *
 * Manages two main types of data:
 * 1. Friend Groups: friend group categories
 * 2. Friend Data: friends within groups
 *
 * Delegates all operations to the corresponding database objects
 */
public class FriendManager {

    /**
     * Singleton instance
     */
    private static volatile FriendManager instance;

    /**
     * Friend database operation object
     */
    private final FriendDB friendDB;

    /**
     * Friend group database operation object
     */
    private final FriendGroupDB groupDB;

    /**
     * Constructor - Initialize database objects
     */
    private FriendManager() {
        // Both DB handles are fetched once here and kept for the life of the singleton, so every
        // call below goes through the same two objects.
        friendDB = FriendDB.getInstance();
        groupDB = FriendGroupDB.getInstance();
    }

    /**
     * Get FriendManager singleton instance
     *
     * @return FriendManager instance
     */
    public static FriendManager getInstance() {
        // The first check runs without locking, so calls after the instance exists never take the
        // lock.
        if (instance == null) {
            synchronized (FriendManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (instance == null) {
                    // Because the field is volatile, a thread that reads a non-null instance also
                    // sees both DB handles already set.
                    instance = new FriendManager();
                }
            }
        }
        return instance;
    }


    /**
     * Get all friend groups, filtered on their deleted flag
     *
     * @param isDeleted 0 or 1 to filter on is_deleted; any other value returns every group
     * @return List of friend groups
     */
    public List<SyncFriendGroup> getAllGroups(int isDeleted) {
        // This passes straight through, so the list is whatever the DB layer returns, with no
        // filtering or copying here.
        return groupDB.queryAll(isDeleted);
    }

    /**
     * Query group by group ID
     *
     * @param groupId Group ID
     * @return Corresponding friend group information
     */
    public SyncFriendGroup getGroupById(long groupId) {
        return groupDB.queryByGroupId(groupId);
    }

    /**
     * Get last updated version number of friend groups
     *
     * @return Last updated friend group version number
     */
    public long getGroupLastVersion() {
        // This version comes from the group DB only. Friend records keep their own version, read
        // through getFriendLastVersion.
        return groupDB.getLastVersion();
    }

    /**
     * Insert single friend group
     *
     * @param group Friend group object
     * @return Result of the database insert
     */
    public long insertGroup(SyncFriendGroup group) {
        return groupDB.insert(group);
    }

    /**
     * Batch insert friend groups
     *
     * @param groups List of friend groups
     */
    public void insertGroups(List<SyncFriendGroup> groups) {
        groupDB.insert(groups);
    }

    /**
     * Update friend group information
     *
     * @param group Friend group object
     * @return Result of the database update
     */
    public boolean updateGroup(SyncFriendGroup group) {
        return groupDB.update(group);
    }

    /**
     * Insert or update friend group
     *
     * @param group Friend group object
     * @return Result of the database operation
     */
    public long insertOrUpdateGroup(SyncFriendGroup group) {
        // Unlike insertGroup and updateGroup, this leaves the choice between inserting and
        // updating to the DB layer.
        return groupDB.insertOrUpdate(group);
    }

    /**
     * Batch insert or update friend groups
     *
     * @param groups List of friend groups
     * @return Result of the database operation
     */
    public int batchInsertOrUpdateGroups(List<SyncFriendGroup> groups) {
        return groupDB.batchInsertOrUpdate(groups);
    }

    /**
     * Batch only insert friend groups
     *
     * @param groups List of friend groups
     */
    public void batchOnlyInsertGroups(List<SyncFriendGroup> groups) {
        groupDB.batchOnlyInsert(groups);
    }

    /**
     * Delete friend group
     *
     * @param groupId Group ID
     */
    public void deleteGroup(int groupId) {
        groupDB.delete(groupId);
    }

    /**
     * Force delete friend group
     *
     * @param groupId Group ID
     */
    public void forceDeleteGroup(int groupId) {
        // This takes the same group id as deleteGroup. How the two deletes differ is decided
        // in the DB layer, not here.
        groupDB.forceDelete(groupId);
    }

    /**
     * Clear all friend groups
     */
    public void clearAllGroups() {
        groupDB.clear();
    }


    /**
     * Query friends by group identifier
     *
     * @param groupId Group ID
     * @param isDeleted 0 or 1 to filter on is_deleted; any other value returns every friend
     * @return List of friends in the group
     */
    public List<SyncFriend> getFriendsByGroupId(long groupId, int isDeleted) {
        return friendDB.queryByGroupId(groupId, isDeleted);
    }

    /**
     * Get last updated version number of friends
     *
     * @return Last updated friend version number
     */
    public long getFriendLastVersion() {
        return friendDB.getLastVersion();
    }

    /**
     * Insert friend records
     *
     * @param groups Friend groups with their friends
     */
    public void insertFriends(List<SyncFriendGroup> groups) {
        friendDB.insert(groups);
    }

    /**
     * Update friend status information
     *
     * @param groupId Group ID
     * @param uid Friend identifier
     * @param isDeleted Friend's deleted flag
     * @param version Version of the change
     * @return Result of the database update
     */
    public boolean updateFriendStatus(long groupId, String uid, int isDeleted, long version) {
        return friendDB.updateFriendStatus(groupId, uid, isDeleted, version);
    }

    /**
     * Insert or update friend record
     *
     * @param groupId Group ID
     * @param friend Friend object
     * @param deleteOther Whether the friend's rows in other groups are soft-deleted
     * @return Result of the database operation
     */
    public boolean insertOrUpdateFriend(long groupId, SyncFriend friend, boolean deleteOther) {
        // The deleteOther flag is handed on unchanged, and this class gives it no meaning of its
        // own.
        return friendDB.insertOrUpdate(groupId, friend, deleteOther);
    }

    /**
     * Batch insert or update friend records
     *
     * @param groups Friend groups with their friends
     * @param deleteOther Whether the friend's rows in other groups are soft-deleted
     * @return Result of the database operation
     */
    public int batchInsertOrUpdateFriends(List<SyncFriendGroup> groups, boolean deleteOther) {
        return friendDB.batchInsertOrUpdate(groups, deleteOther);
    }

    /**
     * Delete friends by group identifier
     *
     * @param groupId Group ID
     */
    public void deleteFriendsByGroupId(int groupId) {
        friendDB.deleteByGroupId(groupId);
    }

    /**
     * Force delete friends by group identifier
     *
     * @param groupId Group ID
     */
    public void forceDeleteFriendsByGroupId(int groupId) {
        friendDB.forceDeleteByGroupId(groupId);
    }

    /**
     * Clear all friend records
     */
    public void clearAllFriends() {
        // Only friend records are cleared. Groups are cleared separately by clearAllGroups, so
        // both calls are needed to reset all friend data.
        friendDB.clear();
    }
}
