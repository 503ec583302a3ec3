/*
 * Mutable data holder for one synced friend group: its id, name, version, deleted and default
 * flags stored as ints, a group id, and the list of member entries. Callers use either the
 * all-argument constructor or the no-argument constructor followed by setters. No value is
 * validated or copied on the way in or out.
 */
package com.chat.base.entity;

import java.util.List;

/**
 * 同步好友分组数据
 */

public class SyncFriendGroup {
    private long friend_group_id;
    private String group_name;
    private long version; // 版本
    private int is_deleted;
    private long group_id;
    private List<SyncFriend> friend_uids;
    private int is_default;

    /**
     * Leaves the numeric fields at zero and the name and list null until setters run.
     */
    public SyncFriendGroup() {
    }

    public SyncFriendGroup(long friend_group_id, String group_name, long version, int is_deleted, long group_id, List<SyncFriend> friend_uids, int is_default) {
        this.friend_group_id = friend_group_id;
        this.group_name = group_name;
        this.version = version;
        this.is_deleted = is_deleted;
        this.group_id = group_id;
        this.friend_uids = friend_uids;
        this.is_default = is_default;
    }

    public long getFriend_group_id() {
        return friend_group_id;
    }

    public void setFriend_group_id(long friend_group_id) {
        this.friend_group_id = friend_group_id;
    }

    public String getGroup_name() {
        // A null name is returned as an empty string so callers can skip the null check, but the
        // field itself still holds null.
        return group_name == null ? "" : group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    /**
     * Returns the stored list reference, which may be null, so edits through it change this
     * object.
     */
    public List<SyncFriend> getFriend_uids() {
        return friend_uids;
    }

    public void setFriend_uids(List<SyncFriend> friend_uids) {
        this.friend_uids = friend_uids;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

}
