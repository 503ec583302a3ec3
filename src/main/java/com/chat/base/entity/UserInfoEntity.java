/*
 * Four plain public String fields, each null until something assigns it.
 */
package com.chat.base.entity;

/**
 * The signed-in user.
 */
public class UserInfoEntity {
    public String uid;
    public String name;
    public String phone;
    public String token;
}
