package com.chat.base.entity;

/**
 * One friend request in a FriendRequestResponse. No code reads its fields yet.
 */
public class NewFriendEntity {
}
