package com.chat.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 每隔 1 分钟检查并上传未上传过的文件。
 * - 使用 UploadStatusManager 记录上传状态；
 * - 使用 Handler 实现定时任务。
 */
public class FileUploadScheduler {

    /**
     * The task runs on the main looper, so everything it does, including the half-second pause per
     * file in uploadFile, runs on the UI thread.
     */
    private static final long UPLOAD_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1); // 1分钟

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UploadStatusManager statusManager;
    private final Runnable uploadTask;

    private boolean isRunning = false;

    public FileUploadScheduler(Context context) {
        this.context = context;
        this.statusManager = new UploadStatusManager(context);

        this.uploadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    uploadPendingFiles(); // 检查并上传未上传文件
                } catch (Exception e) {
                    SentryLogcatAdapter.e("FileUpload", "Upload error", e);
                } finally {
                    // Rescheduling sits in finally so a thrown pass still queues the next one;
                    // once stop() clears isRunning, the chain ends after the current pass.
                    if (isRunning) {
                        handler.postDelayed(this, UPLOAD_INTERVAL_MS); // 定时触发
                    }
                }
            }
        };
    }

    public void start() {
        // Without this guard a second start() would post a second chain, doubling the upload rate.
        if (isRunning) return;
        isRunning = true;
        handler.post(uploadTask);
        Log.d("FileUpload", "Upload scheduler started");
    }

    public void stop() {
        isRunning = false;
        // This drops only a queued post; a pass already running sees isRunning false and does not
        // requeue.
        handler.removeCallbacks(uploadTask);
        Log.d("FileUpload", "Upload scheduler stopped");
    }

    /**
     * 获取本地未上传的文件列表
     */
    private List<File> getPendingFiles() {
        File dir = new File(WKFileUtils.getInstance().getNormalFileSavePath("wkCrash"));
        File[] files = dir.listFiles();
        List<File> pending = new ArrayList<>();
        // listFiles returns null for a missing or unreadable directory, which yields an empty
        // list.
        if (files != null) {
            for (File file : files) {
                // Status is keyed by file name alone, so a later file with an uploaded file's name
                // is skipped.
                if (!statusManager.isFileUploaded(file.getName())) {
                    pending.add(file);
                }
            }
        }
        return pending;
    }

    /**
     * 上传所有未上传的文件
     */
    private void uploadPendingFiles() {
        List<File> files = getPendingFiles();
        Log.d("FileUpload", "Found " + files.size() + " pending files");

        for (File file : files) {
            boolean success = uploadFile(file);
            // A failed file stays unmarked and is retried on the next pass.
            if (success) {
                statusManager.markFileAsUploaded(file.getName());
                Log.i("FileUpload", "Uploaded: " + file.getName());
            }
        }
    }

    /**
     * 实际上传逻辑，模拟返回成功
     */
    private boolean uploadFile(File file) {
        try {
            // TODO: 接入实际上传逻辑
            Thread.sleep(500); // 模拟耗时
            return true;
        } catch (Exception e) {
            SentryLogcatAdapter.e("FileUpload", "Failed to upload: " + file.getName(), e);
            return false;
        }
    }
}
