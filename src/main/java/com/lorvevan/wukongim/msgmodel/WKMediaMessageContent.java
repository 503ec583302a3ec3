package com.lorvevan.wukongim.msgmodel;

/**
 * Content with a file: where it is on the server and on this device.
 */
public class WKMediaMessageContent extends WKMessageContent {
    public String url;
    public String localPath;
}
