package com.chat.uikit.chat.manager;

import com.chat.base.endpoint.entity.ChatViewMenu;

/**
 * Opens chats.
 */
public class WKIMUtils {
    private WKIMUtils() {
    }

    private static class Holder {
        private static final WKIMUtils INSTANCE = new WKIMUtils();
    }

    public static WKIMUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void startChatActivity(ChatViewMenu menu) {
        // The chat screen comes with its issue.
    }
}
