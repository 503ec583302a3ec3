/*
 * Shows the file messages of one chat channel as a list that grows page by page, and opens a
 * tapped entry in ChatFileActivity. initPresenter reads the channel id and type from the starting
 * intent, initView creates the adapter, and initListener runs the first load and wires paging and
 * clicks. initListener dereferences adapter, so it depends on initView having run before it.
 * loadFiles turns each page of messages into FileEntity rows, and lastOrderSeq is the cursor it
 * shares with the load-more handler.
 */
package com.chat.file;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.ui.Theme;
import com.chat.base.utils.StringUtils;
import com.chat.base.utils.WKTimeUtils;
import com.chat.base.utils.singleclick.SingleClickUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelType;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.List;

import wkfile.databinding.SearchChatFileBinding;
import wkfile.entity.FileEntity;
import wkfile.msg.FileContent;

public class SearchChatFileActivity extends WKBaseActivity<SearchChatFileBinding> {
    private String channelId;
    private byte channelType;
    private FileAdapter adapter;
    /**
     * Passed unchanged as the content-type filter of every search in loadFiles.
     */
    private final int[] contentTypes = {8};
    /**
     * Paging cursor: 0 means the first page; after a load-more it holds the orderSeq of the last
     * row shown and is passed to the search as its starting point.
     */
    private long lastOrderSeq = 0;

    @Override
    protected void initListener() {
        loadFiles();
        wkVBinding.spinKitView.setColor(Theme.colorAccount);
        // With refresh switched off, only load-more reaches this listener, which leaves onRefresh
        // with nothing to do.
        wkVBinding.refreshLayout.setEnableRefresh(false);
        wkVBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last row's orderSeq becomes the cursor; for example, if the last row has
                // orderSeq 5000, the next search is called with 5000 and its rows are appended
                // below.
                lastOrderSeq = adapter.getData().get(adapter.getData().size() - 1).orderSeq;
                loadFiles();
            }
        });
        // The lambda's adapter parameter shadows the field; the tapped row's clientMsgNO is sent
        // to ChatFileActivity under the extra key clientMsgNo.
        adapter.setOnItemClickListener((adapter, view, position) -> SingleClickUtil.determineTriggerSingleClick(view, v -> {
            FileEntity fileModel = (FileEntity) adapter.getData().get(position);
            if (fileModel != null) {
                Intent intent = new Intent(this, ChatFileActivity.class);
                intent.putExtra("clientMsgNo", fileModel.msg.clientMsgNO);
                startActivity(intent);
            }
        }));
    }

    @Override
    protected void initPresenter() {
        channelId = getIntent().getStringExtra("channel_id");
        // Falls back to WKChannelType.PERSONAL when the intent has no channel_type, and that value
        // also picks the sender lookup in loadFiles.
        channelType = getIntent().getByteExtra("channel_type", WKChannelType.PERSONAL);
    }

    @Override
    protected void initView() {
        adapter = new FileAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.str_file_file);
    }

    @Override
    protected SearchChatFileBinding getViewBinding() {
        return SearchChatFileBinding.inflate(getLayoutInflater());
    }

    /**
     * Fetches up to 20 messages from the cursor, maps each to a row and appends them; it runs once
     * for the first page and again on each load-more.
     */
    private void loadFiles() {
        List<WKMsg> msgs = WKIM.getInstance().getMsgManager().searchMsgWithChannelAndContentTypes(channelId, channelType, lastOrderSeq, 20, contentTypes);
        if (msgs != null && msgs.size() > 0) {
            wkVBinding.noDataView.setVisibility(View.GONE);
            List<FileEntity> fileModels = new ArrayList<>();
            for (WKMsg msgModel : msgs) {
                FileEntity fileModel = new FileEntity();
                fileModel.uid = msgModel.fromUID;
                fileModel.orderSeq = msgModel.orderSeq;
                // Personal chats take the name and avatar key from the sender's channel info, and
                // other channel types take them from the sender's member record; if that object is
                // null, both fields stay unset.
                if (channelType == WKChannelType.PERSONAL) {
                    if (msgModel.getFrom() != null) {
                        fileModel.avatarCacheKey = msgModel.getFrom().avatarCacheKey;
                        fileModel.name = msgModel.getFrom().channelName;
                    }
                } else {
                    if (msgModel.getMemberOfFrom() != null) {
                        fileModel.avatarCacheKey = msgModel.getMemberOfFrom().memberAvatarCacheKey;
                        fileModel.name = msgModel.getMemberOfFrom().memberName;
                    }
                }
                // Multiplying by 1000L gives a long millisecond value, so 1700000000 becomes
                // 1700000000000 before the month and the day are formatted.
                fileModel.month = WKTimeUtils.getInstance().time2YearMonth(msgModel.timestamp * 1000L);
                fileModel.date = WKTimeUtils.getInstance().time2DataDay(msgModel.timestamp * 1000L);
                fileModel.msg = msgModel;
                FileContent fileContent = (FileContent) msgModel.baseContentMsgModel;
                // When the content is null, fileName, fileSize and fileType stay unset, but the
                // row is still added.
                if (fileContent != null) {
                    fileModel.fileName = fileContent.name;
                    fileModel.fileSize = StringUtils.sizeFormatNum2String(fileContent.size);
                    // The type is the text after the last dot, upper-cased: "report.final.pdf"
                    // gives "PDF", while "notes." (empty suffix) and "README" (no dot) both get
                    // unknown_file.
                    if (fileContent.name.contains(".")) {
                        String fileType = fileContent.name.substring(fileContent.name.lastIndexOf(".") + 1);
                        if (!TextUtils.isEmpty(fileType)) {
                            fileModel.fileType = fileType.toUpperCase();
                        } else {
                            fileModel.fileType = getString(R.string.unknown_file);
                        }
                    } else {
                        fileModel.fileType = getString(R.string.unknown_file);
                    }
                }
                fileModels.add(fileModel);
            }
            adapter.addData(fileModels);
            // Ends the spinner but keeps load-more enabled, even when this page held fewer than 20
            // rows.
            wkVBinding.refreshLayout.finishLoadMore();
        } else {
            // A null or empty result ends paging; only on the first page (cursor 0) is the empty
            // view shown and load-more disabled, so rows already on screen stay when a later page
            // is empty.
            wkVBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            if (lastOrderSeq == 0) {
                wkVBinding.noDataView.setVisibility(View.VISIBLE);
                wkVBinding.refreshLayout.setEnableLoadMore(false);
            }
        }
    }
}
