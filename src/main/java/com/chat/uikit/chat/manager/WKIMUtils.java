/*
 * Opens ChatActivity through a lazily created singleton. The extras written here use the same
 * names ChatActivity reads, with tipMsgOrderSeq becoming the message to scroll to. The new-task
 * flag is added only when the menu asks for it.
 */
package com.chat.uikit.chat.manager;

import android.content.Intent;

import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.uikit.chat.ChatActivity;

/**
 * Opens chats.
 */
public class WKIMUtils {
    private WKIMUtils() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * then.
     */
    private static class Holder {
        private static final WKIMUtils INSTANCE = new WKIMUtils();
    }

    public static WKIMUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void startChatActivity(ChatViewMenu menu) {
        Intent intent = new Intent(menu.activity, ChatActivity.class);
        intent.putExtra("channelId", menu.channelID);
        intent.putExtra("channelType", menu.channelType);
        intent.putExtra("tipsOrderSeq", menu.tipMsgOrderSeq);
        if (menu.isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        menu.activity.startActivity(intent);
    }
}
