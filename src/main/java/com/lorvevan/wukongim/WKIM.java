/*
 * One lazily created instance whose getters each return that manager's own shared instance.
 * WKIM.getInstance().getChannelManager() and ChannelManager.getInstance() therefore give the same
 * object.
 */
package com.lorvevan.wukongim;

import com.lorvevan.wukongim.manager.CMDManager;
import com.lorvevan.wukongim.manager.ChannelManager;
import com.lorvevan.wukongim.manager.ChannelMembersManager;
import com.lorvevan.wukongim.manager.MsgManager;

/**
 * The app's local IM SDK: one entry to its managers.
 */
public class WKIM {
    private WKIM() {
    }

    private static class WKIMBinder {
        final static WKIM im = new WKIM();
    }

    /**
     * Created on the first call through the holder class, which the JVM initialises once.
     */
    public static WKIM getInstance() {
        return WKIMBinder.im;
    }

    public CMDManager getCmdManager() {
        return CMDManager.getInstance();
    }

    public ChannelManager getChannelManager() {
        return ChannelManager.getInstance();
    }

    public ChannelMembersManager getChannelMembersManager() {
        return ChannelMembersManager.getInstance();
    }

    public MsgManager getMsgManager() {
        return MsgManager.getInstance();
    }
}
