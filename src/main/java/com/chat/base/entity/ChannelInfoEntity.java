package com.chat.base.entity;

/**
 * A channel's settings on the server (channels/{id}/{type}).
 */
public class ChannelInfoEntity {
    public int hide_group_hint;
    public int show_group_invite_hint;
    public int hide_history_msg;
    public int hide_history_media_msg;
}
