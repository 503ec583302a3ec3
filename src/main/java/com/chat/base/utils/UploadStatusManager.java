/*
 * Records which file paths have been uploaded, as one string set in private SharedPreferences.
 * Each check reads the set fresh, marking copies it, adds the path and writes it back, and
 * clearing drops the whole set.
 */
package com.chat.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class UploadStatusManager {

    private static final String PREFS_NAME = "FileUploadPrefs";
    private static final String UPLOADED_FILES_KEY = "uploaded_files";
    private final SharedPreferences sharedPreferences;

    public UploadStatusManager(Context context) {
        //获取 SharedPreferences
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 检查文件是否已上传
    public boolean isFileUploaded(String filePath) {
        Set<String> uploadedFiles = sharedPreferences.getStringSet(UPLOADED_FILES_KEY, new HashSet<>());
        // Matches the exact path string, so the same file reached through a different path string
        // counts as not uploaded.
        return uploadedFiles.contains(filePath);
    }

    // 标记文件为已上传
    public void markFileAsUploaded(String filePath) {
        // The set returned by getStringSet must not be modified, so it is copied before the path
        // is added.
        Set<String> uploadedFiles = new HashSet<>(sharedPreferences.getStringSet(UPLOADED_FILES_KEY, new HashSet<>()));
        uploadedFiles.add(filePath);

        // 保存更新后的列表
        sharedPreferences.edit().putStringSet(UPLOADED_FILES_KEY, uploadedFiles).apply();
    }

    // 清除所有上传记录（可选）
    public void clearAllRecords() {
        sharedPreferences.edit().remove(UPLOADED_FILES_KEY).apply();
    }
}
