package com.lorvevan.wukongim;

import com.lorvevan.wukongim.manager.CMDManager;

/**
 * The app's local IM SDK: one entry to its managers.
 */
public class WKIM {
    private WKIM() {
    }

    private static class WKIMBinder {
        final static WKIM im = new WKIM();
    }

    public static WKIM getInstance() {
        return WKIMBinder.im;
    }

    public CMDManager getCmdManager() {
        return CMDManager.getInstance();
    }
}
