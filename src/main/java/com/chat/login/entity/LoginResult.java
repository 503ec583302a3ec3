package com.chat.login.entity;

/**
 * A sign-in's reply: the user, its session token and the IM key.
 */
public class LoginResult {
    public String uid;
    public String name;
    public String token;
    public String phone;
    public String rsa_public_key;
}
