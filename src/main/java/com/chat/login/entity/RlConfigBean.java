/*
 * Plain holder of an integer status and a default code string.
 */
package com.chat.login.entity;

public class RlConfigBean {
   public int status;
   public String default_code;
}
