package com.chat.file;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wkfile.entity.FileEntity;

/**
 * The rows of a chat's file list: the file's type, name, size and day.
 */
public class FileAdapter extends BaseQuickAdapter<FileEntity, BaseViewHolder> {
    public FileAdapter() {
        super(R.layout.item_chat_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileEntity item) {
        holder.setText(R.id.fileTypeTv, item.fileType)
                .setText(R.id.fileNameTv, item.fileName)
                .setText(R.id.fileInfoTv, item.fileSize + "  " + item.month + "-" + item.date);
    }
}
