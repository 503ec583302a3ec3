package com.lorvevan.wukongim.entity;

/**
 * A member of a group channel. Status 1 is a plain member, 2 one on the group's blacklist.
 */
public class WKChannelMember {
    public String channelID;
    public byte channelType;
    public String memberUID;
    public String memberName;
    public String memberAvatarCacheKey;
    public int status;
}
