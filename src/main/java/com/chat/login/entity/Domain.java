package com.chat.login.entity;

import java.util.List;

/**
 * One invite code's chat servers.
 */
public class Domain {
    public String code;
    public String name;
    public List<String> urls;
}
