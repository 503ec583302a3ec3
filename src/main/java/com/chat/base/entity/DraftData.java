/*
 * Holds one channel's draft text, keyed by its channel id.
 */
package com.chat.base.entity;

//草稿数据
public class DraftData {
    public String channelId;
    public String draft;
}
