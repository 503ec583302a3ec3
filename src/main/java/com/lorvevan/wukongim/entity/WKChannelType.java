/*
 * Byte codes for the two channel types stored in channel_type.
 */
package com.lorvevan.wukongim.entity;

public class WKChannelType {
    public static final byte PERSONAL = 1;
    public static final byte GROUP = 2;
}
