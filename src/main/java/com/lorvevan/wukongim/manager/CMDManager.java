package com.lorvevan.wukongim.manager;

/**
 * The IM commands' side of the SDK: the key that signed-in sessions use.
 */
public class CMDManager {
    public String rsaPublicKey = "";

    private CMDManager() {
    }

    private static class CMDManagerBinder {
        final static CMDManager manager = new CMDManager();
    }

    public static CMDManager getInstance() {
        return CMDManagerBinder.manager;
    }
}
