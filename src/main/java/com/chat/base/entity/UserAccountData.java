/*
 * Holds an account string, user name, password, avatar and user uid.
 */
package com.chat.base.entity;

public class UserAccountData {
    public String account;
    public String userName;
    public String pwd;
    public String avatar;
    public String userUID;

}
