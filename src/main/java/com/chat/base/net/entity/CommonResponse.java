/*
 * A bare reply: a numeric status and a msg text.
 */
package com.chat.base.net.entity;

public class CommonResponse {
    public int status;
    public String msg;
}
