package com.lorvevan.wukongim.entity;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/**
 * A message of a channel: its content JSON and, when its type is registered, the decoded content.
 */
public class WKMsg {
    public String clientMsgNO;
    public String messageID;
    public long messageSeq;
    /**
     * The message's place in its channel, newest highest.
     */
    public long orderSeq;
    /**
     * Seconds.
     */
    public long timestamp;
    public String fromUID;
    public String channelID;
    public byte channelType;
    /**
     * The content type.
     */
    public int type;
    public String content;
    public WKMessageContent baseContentMsgModel;

    /**
     * The sender's own channel.
     */
    public WKChannel getFrom() {
        return WKIM.getInstance().getChannelManager().getChannel(fromUID, WKChannelType.PERSONAL);
    }

    /**
     * The sender as a member of this message's channel.
     */
    public WKChannelMember getMemberOfFrom() {
        return WKIM.getInstance().getChannelMembersManager().getMember(channelID, channelType, fromUID);
    }
}
