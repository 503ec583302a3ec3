package com.chat.login.entity;

import java.util.List;

/**
 * The standby-invite reply: the default code and every code's servers.
 */
public class InviteDomainData {
    public String default_domain;
    public List<Domain> domains;
}
