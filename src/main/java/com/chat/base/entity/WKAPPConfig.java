/*
 * Plain public fields: the ints read 0 and the Strings null until set.
 */
package com.chat.base.entity;

/**
 * The server's app configuration (common/appconfig).
 */
public class WKAPPConfig {
    public int invite_system_account_join_group_on;
    public int sms_status;
    public String customer_link;
    public String min_withdraw_amount;
    public int unregister_need_audit;
}
