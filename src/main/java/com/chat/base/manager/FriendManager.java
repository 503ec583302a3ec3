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
     * Get all friend groups of specified type
     *
     * @param type Group type identifier
     * @return List of friend groups
     */
    public List<SyncFriendGroup> getAllGroups(int type) {
        // This passes straight through, so the list is whatever the DB layer returns, with no
        // filtering or copying here.
        return groupDB.queryAll(type);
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
     * @param type Group type identifier
     */
    public void deleteGroup(int type) {
        groupDB.delete(type);
    }

    /**
     * Force delete friend group
     *
     * @param type Group type identifier
     */
    public void forceDeleteGroup(int type) {
        // This takes the same type argument as deleteGroup. How the two deletes differ is decided
        // in the DB layer, not here.
        groupDB.forceDelete(type);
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
     * @param groupNo Group identifier
     * @param type Type identifier
     * @return List of friends in the group
     */
    public List<SyncFriend> getFriendsByGroupId(long groupNo, int type) {
        return friendDB.queryByGroupId(groupNo, type);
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
     * @param friends Friend list
     */
    public void insertFriends(List<SyncFriendGroup> friends) {
        friendDB.insert(friends);
    }

    /**
     * Update friend status information
     *
     * @param groupNo Group identifier
     * @param toUid Friend identifier
     * @param status Friend status
     * @param type Type identifier
     * @return Result of the database update
     */
    public boolean updateFriendStatus(long groupNo, String toUid, int status, long type) {
        return friendDB.updateFriendStatus(groupNo, toUid, status, type);
    }

    /**
     * Insert or update friend record
     *
     * @param groupNo Group identifier
     * @param friend Friend object
     * @param ignore Flag passed to the database layer
     * @return Result of the database operation
     */
    public boolean insertOrUpdateFriend(long groupNo, SyncFriend friend, boolean ignore) {
        // The ignore flag is handed on unchanged, and this class gives it no meaning of its own.
        return friendDB.insertOrUpdate(groupNo, friend, ignore);
    }

    /**
     * Batch insert or update friend records
     *
     * @param friends Friend list
     * @param ignore Flag passed to the database layer
     * @return Result of the database operation
     */
    public int batchInsertOrUpdateFriends(List<SyncFriendGroup> friends, boolean ignore) {
        return friendDB.batchInsertOrUpdate(friends, ignore);
    }

    /**
     * Delete friends by group identifier
     *
     * @param groupNo Group identifier
     */
    public void deleteFriendsByGroupId(int groupNo) {
        friendDB.deleteByGroupId(groupNo);
    }

    /**
     * Force delete friends by group identifier
     *
     * @param groupNo Group identifier
     */
    public void forceDeleteFriendsByGroupId(int groupNo) {
        friendDB.forceDeleteByGroupId(groupNo);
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
