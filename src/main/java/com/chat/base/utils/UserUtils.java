package com.chat.base.utils;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKChannelType;

/**
 * Checks about users.
 */
public class UserUtils {
    private UserUtils() {
    }

    private static class UserUtilsBinder {
        final static UserUtils utils = new UserUtils();
    }

    public static UserUtils getInstance() {
        return UserUtilsBinder.utils;
    }

    /**
     * Whether the user is on the group's blacklist (a kept member of status 2).
     */
    public boolean checkGroupBlacklist(String groupId, String uid) {
        WKChannelMember member = WKIM.getInstance().getChannelMembersManager().getMember(groupId, WKChannelType.GROUP, uid);
        return member != null && member.status == 2;
    }
}
