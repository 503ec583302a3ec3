package com.chat.uikit.enity;

/**
 * A user as the server lists it (e.g. in the blacklist): remark is the name the signed-in user
 * gave them.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String remark;
}
