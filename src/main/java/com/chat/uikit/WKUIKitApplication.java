package com.chat.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.msg.model.RedPacketContent;
import com.chat.base.msgitem.WKChatFormatErrorProvider;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.msgitem.WKRedPacketProvider;
import com.chat.uikit.chat.manager.WKIMUtils;
import com.chat.uikit.chat.msgmodel.WKMultiFileContent;
import com.chat.uikit.chat.redpacket.ui.RedPacketFragment;
import com.chat.uikit.setting.SettingActivity;
import com.chat.uikit.wallet.ui.WalletActivity;
import com.lorvevan.wukongim.WKIM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import wkfile.msg.FileContent;

/**
 * The uikit module: what it registers with the SDK and answers for the other modules.
 */
public class WKUIKitApplication {
    private Context context;
    /**
     * The open chats of groups: a group chat screen is here while it is open, and group_disband
     * (a group's settings screen found the group gone) finishes it.
     */
    public final Set<Activity> openGroupChats = Collections.newSetFromMap(new WeakHashMap<>());

    private WKUIKitApplication() {
    }

    private static class UIKitApplicationBinder {
        final static WKUIKitApplication app = new WKUIKitApplication();
    }

    public static WKUIKitApplication getInstance() {
        return UIKitApplicationBinder.app;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // a red-packet bubble was tapped: (fragment manager, packet id, listener of its new state)
        EndpointManager.getInstance().setMethod("snatch_red_package", param -> {
            Object[] args = (Object[]) param;
            RedPacketFragment.create((Long) args[1], (WKRedPacketProvider.OnRedPacketReceivedListener) args[2])
                    .show((FragmentManager) args[0], RedPacketFragment.TAG);
            return null;
        });
        EndpointManager.getInstance().setMethod("group_disband", param -> {
            for (Activity chat : new ArrayList<>(openGroupChats)) chat.finish();
            return null;
        });
        EndpointManager.getInstance().setMethod("wallet", PersonalInfoMenu.CATEGORY, 100, param -> {
            Context tab = (Context) param;
            return new PersonalInfoMenu(R.mipmap.icon_wallet, tab.getString(R.string.wallet_title),
                    () -> tab.startActivity(new Intent(tab, WalletActivity.class)));
        });
        EndpointManager.getInstance().setMethod("setting", PersonalInfoMenu.CATEGORY, 80, param -> {
            Context tab = (Context) param;
            return new PersonalInfoMenu(R.mipmap.icon_setting, tab.getString(R.string.setting),
                    () -> tab.startActivity(new Intent(tab, SettingActivity.class)));
        });
        initChat();
    }

    /**
     * The chat: its opening endpoint, its content types and their item providers, and the file
     * contents a multi-file message makes.
     */
    private void initChat() {
        EndpointManager.getInstance().setMethod("chat_show_chat_view", param -> {
            WKIMUtils.getInstance().startChatActivity((ChatViewMenu) param);
            return null;
        });
        WKIM.getInstance().getMsgManager().registerContentMsg(8, FileContent.class);
        WKIM.getInstance().getMsgManager().registerContentMsg(15, WKMultiFileContent.class);
        WKIM.getInstance().getMsgManager().registerContentMsg(17, RedPacketContent.class);
        WKMsgItemViewManager.INSTANCE.addChatItemViewProvider(17, new WKRedPacketProvider());
        WKMsgItemViewManager.INSTANCE.addChatItemViewProvider(WKMsgItemViewManager.FORMAT_ERROR, new WKChatFormatErrorProvider());
        EndpointManager.getInstance().setMethod("createFileContentByFile", param -> {
            File file = (File) param;
            FileContent content = new FileContent();
            content.name = file.getName();
            content.size = file.length();
            content.localPath = file.getAbsolutePath();
            return content;
        });
        EndpointManager.getInstance().setMethod("createFileContentByJsonObject",
                param -> new FileContent().decodeMsg((JSONObject) param));
    }

    public Context getContext() {
        return context;
    }
}
