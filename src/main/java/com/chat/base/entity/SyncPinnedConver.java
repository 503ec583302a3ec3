/*
 * Mutable record of one pinned conversation for sync: channel id and type, a sort order, an int
 * deleted flag, and a version. No method validates its input.
 */
package com.chat.base.entity;

public class SyncPinnedConver {
    private String channel_id;
    private byte channel_type;
    private int sort_order;
    private int is_deleted;
    /**
     * The version here is a String, unlike the long in the friend-group sync record, so comparing
     * two versions as text is not a numeric comparison.
     */
    private String version;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public byte getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(byte channel_type) {
        this.channel_type = channel_type;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
