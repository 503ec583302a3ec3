/*
 * Registers the uikit module's endpoints with EndpointManager and its message types and item
 * providers with the IM SDK, and keeps the state that forwarding needs. init must run first, since
 * it stores the context that starts the forward chooser. In forwarding, chat_forward_msg stores
 * the content and opens ChooseForwardActivity. showChatConfirmDialog then asks about the chosen
 * chats, and sendChooseChatBack writes the content into them and clears it. Open group chats are
 * tracked so group_disband can close them.
 */
package com.chat.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.base.endpoint.entity.ContactsMenu;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.base.msg.model.RedPacketContent;
import com.chat.base.msgitem.WKChatFormatErrorProvider;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.msgitem.WKRedPacketProvider;
import com.chat.uikit.chat.GroupJoinNotificationActivity;
import com.chat.uikit.chat.manager.WKIMUtils;
import com.chat.uikit.chat.msgmodel.WKMultiFileContent;
import com.chat.uikit.chat.redpacket.ui.RedPacketFragment;
import com.chat.uikit.contacts.ChooseForwardActivity;
import com.chat.uikit.setting.SettingActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.chat.uikit.wallet.ui.WalletActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;

import wkfile.msg.FileContent;

/**
 * The uikit module: what it registers with the SDK and answers for the other modules.
 */
public class WKUIKitApplication {
    /**
     * The application context rather than the caller's, so that holding it in this singleton keeps
     * no activity alive; it starts the forward chooser.
     */
    private Context context;
    private List<WKMessageContent> messageContentList;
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
            // Callers must pass exactly these three objects in this order, or the casts fail; the
            // packet id arrives boxed as a Long.
            Object[] args = (Object[]) param;
            RedPacketFragment.create((Long) args[1], (WKRedPacketProvider.OnRedPacketReceivedListener) args[2])
                    .show((FragmentManager) args[0], RedPacketFragment.TAG);
            return null;
        });
        EndpointManager.getInstance().setMethod("group_disband", param -> {
            // A copy is walked so that the set may change while chats finish; the set holds
            // activities weakly, so ones already collected are no longer in it.
            for (Activity chat : new ArrayList<>(openGroupChats)) chat.finish();
            return null;
        });
        // The wallet row (100) and the setting row below (80) share PersonalInfoMenu's category
        // with the security module's row (90). Each endpoint gets the tab's Context and starts its
        // screen from it.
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
        // the group-invitation inbox, with the count of invitations waiting for an answer
        EndpointManager.getInstance().setMethod("group_notice", "contacts_header", param -> {
            Context tab = (Context) param;
            // The count is read from WKCommonModel when the row is built, so it shows whatever the
            // last sync left. The click callback returns Unit.INSTANCE because ContactsMenu takes
            // a Kotlin function.
            return new ContactsMenu(tab.getString(R.string.group_notice), R.mipmap.icon_group_notice,
                    WKCommonModel.getInstance().contactRedDot.getGroup_reddot_count(), "",
                    () -> {
                        tab.startActivity(new Intent(tab, GroupJoinNotificationActivity.class));
                        return Unit.INSTANCE;
                    });
        });
        EndpointManager.getInstance().setMethod("show_user_detail_activity", param -> {
            UserDetailMenu menu = (UserDetailMenu) param;
            // The uid travels as the "uid" extra, and the activity starts from the caller's
            // context carried in the menu.
            menu.context.startActivity(new Intent(menu.context, UserDetailActivity.class).putExtra("uid", menu.uid));
            return null;
        });
        initChat();
        // a message's long-press "forward": the chooser of chats to send its content to
        EndpointManager.getInstance().setMethod("chat_forward_msg", param -> {
            WKMsg msg = (WKMsg) param;
            // A message without a decoded content model is ignored and nothing opens.
            if (msg.baseContentMsgModel == null) return null;
            // The content is stamped with the message's type, which sendChooseChatBack later
            // copies into each new message.
            msg.baseContentMsgModel.type = msg.type;
            // A new list replaces any earlier one, so only the latest forward is kept.
            messageContentList = new ArrayList<>(Collections.singletonList(msg.baseContentMsgModel));
            // context is the application context set in init, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, ChooseForwardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return null;
        });
    }

    /**
     * The contents being forwarded, while the chat chooser is open for them; else null.
     */
    public List<WKMessageContent> getMessageContentList() {
        return messageContentList;
    }

    public interface IShowChatConfirm {
        void onBack(List<WKChannel> selectList, List<WKMessageContent> msgContentList);
    }

    /**
     * Asks whether to send the contents to the chosen chats; sending tells the listener.
     */
    public void showChatConfirmDialog(Context context, List<WKChannel> list, List<WKMessageContent> msgContentList, IShowChatConfirm iShowChatConfirm) {
        // Chat titles are joined by "、", each using its remark when set, else its name. A chat
        // with remark "Ann" and one named "Team" without a remark give "Ann、Team".
        StringBuilder names = new StringBuilder();
        for (WKChannel channel : list)
            names.append(names.length() == 0 ? "" : "、").append(TextUtils.isEmpty(channel.channelRemark) ? channel.channelName : channel.channelRemark);
        // The contents' display texts go one per line as the dialog's message.
        StringBuilder contents = new StringBuilder();
        for (WKMessageContent content : msgContentList)
            contents.append(contents.length() == 0 ? "" : "\n").append(content.getDisplayContent());
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.send_to, names))
                .setMessage(contents)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, (dialog, which) -> iShowChatConfirm.onBack(list, msgContentList))
                .show();
    }

    /**
     * The chats chosen: each content being forwarded is saved into each of them as a message the
     * signed-in user sent.
     */
    public void sendChooseChatBack(List<WKChannel> list) {
        // Nothing is waiting to be forwarded, as on a second call after the list was cleared, so
        // nothing is saved.
        if (messageContentList == null) return;
        for (WKChannel channel : list) {
            for (WKMessageContent content : messageContentList) {
                // The newest message of the chat is looked up afresh for each content, so every
                // saved message is numbered after whatever the store then holds as newest.
                List<WKMsg> newest = WKIM.getInstance().getMsgManager().searchMsgWithChannelAndContentTypes(channel.channelID, channel.channelType, 0, 1, null);
                WKMsg msg = new WKMsg();
                msg.channelID = channel.channelID;
                msg.channelType = channel.channelType;
                // orderSeq continues from that newest one: a chat whose newest message has 41 gets
                // 42, and an empty chat starts at 1.
                msg.orderSeq = newest.isEmpty() ? 1 : newest.get(0).orderSeq + 1;
                msg.fromUID = WKConfig.getInstance().getUid();
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.type = content.type;
                // The stored text is the content's encoded JSON, and the model itself is attached
                // as well.
                msg.content = content.encodeMsg().toString();
                msg.baseContentMsgModel = content;
                WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg);
            }
        }
        // Cleared only after every chosen chat got every content, so getMessageContentList then
        // returns null.
        messageContentList = null;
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
        // Each number links a content type to its class, so messages of that type are decoded into
        // it. 17 is also given WKRedPacketProvider to draw it.
        WKIM.getInstance().getMsgManager().registerContentMsg(8, FileContent.class);
        WKIM.getInstance().getMsgManager().registerContentMsg(15, WKMultiFileContent.class);
        WKIM.getInstance().getMsgManager().registerContentMsg(17, RedPacketContent.class);
        WKMsgItemViewManager.INSTANCE.addChatItemViewProvider(17, new WKRedPacketProvider());
        WKMsgItemViewManager.INSTANCE.addChatItemViewProvider(WKMsgItemViewManager.FORMAT_ERROR, new WKChatFormatErrorProvider());
        // Builds a FileContent for a local file from its name, byte length and absolute path; a
        // file that does not exist reports a length of 0.
        EndpointManager.getInstance().setMethod("createFileContentByFile", param -> {
            File file = (File) param;
            FileContent content = new FileContent();
            content.name = file.getName();
            content.size = file.length();
            content.localPath = file.getAbsolutePath();
            return content;
        });
        // FileContent decodes the JSON form itself; this endpoint takes org.json's JSONObject, not
        // fastjson's.
        EndpointManager.getInstance().setMethod("createFileContentByJsonObject",
                param -> new FileContent().decodeMsg((JSONObject) param));
    }

    /**
     * The application context stored by init; null before init has run.
     */
    public Context getContext() {
        return context;
    }
}
