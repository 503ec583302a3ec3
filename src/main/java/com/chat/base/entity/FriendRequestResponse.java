package com.chat.base.entity;

import java.util.List;

/**
 * Carries new-friend entries with a total and a red-dot count.
 */
public class FriendRequestResponse {
    public int redDotCount;
    public int total;

    public List<NewFriendEntity> list;

}
