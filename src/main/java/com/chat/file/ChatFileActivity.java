/*
 * Looks up one message by the clientMsgNo extra and, when it carries file content, shows the
 * file's name and formatted size in a single text view.
 */
package com.chat.file;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.databinding.ActTextviewLayoutBinding;
import com.chat.base.utils.StringUtils;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;

import wkfile.msg.FileContent;

/**
 * A file message of a chat (extra clientMsgNo): its name and size.
 */
public class ChatFileActivity extends WKBaseActivity<ActTextviewLayoutBinding> {
    @Override
    protected ActTextviewLayoutBinding getViewBinding() {
        return ActTextviewLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        WKMsg msg = WKIM.getInstance().getMsgManager().getWithClientMsgNO(getIntent().getStringExtra("clientMsgNo"));
        // A missing message, or one of another content type, leaves the text view as the layout
        // defines it.
        if (msg != null && msg.baseContentMsgModel instanceof FileContent) {
            FileContent file = (FileContent) msg.baseContentMsgModel;
            wkVBinding.tvContent.setText(file.name + "\n" + StringUtils.sizeFormatNum2String(file.size));
        }
    }
}
