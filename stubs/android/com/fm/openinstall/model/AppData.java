// Stand-in for the install-attribution SDK (com.fm.openinstall): a link's channel and data.
package com.fm.openinstall.model;

public class AppData {
    public String channel = "";
    public String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
