/*
 * Periodically uploads files from the wkCrash save directory that the status manager has not yet
 * recorded as uploaded. start posts a task to a dedicated handler thread. Each run lists the
 * pending files, uploads them one at a time and marks each success by file name. It then reposts
 * itself one minute later while isRunning holds. uploadFile hashes the whole file, asks WKUploader
 * for an upload address, and blocks on a latch until a callback answers.
 */
package com.chat.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.chat.base.net.ud.WKUploader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * 每隔 1 分钟检查并上传未上传过的文件。
 * - 使用 UploadStatusManager 记录上传状态；
 * - 使用 Handler 实现定时任务。
 */
public class FileUploadScheduler {

    /**
     * The task runs on its own thread, where uploadFile waits for the uploader's answers.
     */
    private static final long UPLOAD_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1); // 1分钟

    private final Context context;
    private final Handler handler;
    private final UploadStatusManager statusManager;
    private final Runnable uploadTask;

    /**
     * Read in the task's finally block to decide whether to repost; it also turns a repeated start
     * call into a no-op.
     */
    private boolean isRunning = false;

    public FileUploadScheduler(Context context) {
        this.context = context;
        this.statusManager = new UploadStatusManager(context);
        HandlerThread thread = new HandlerThread("FileUpload");
        thread.start();
        this.handler = new Handler(thread.getLooper());

        this.uploadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    uploadPendingFiles(); // 检查并上传未上传文件
                } catch (Exception e) {
                    SentryLogcatAdapter.e("FileUpload", "Upload error", e);
                } finally {
                    // Rescheduling sits in finally so that an exception from one run, logged
                    // above, does not end the cycle.
                    if (isRunning) {
                        handler.postDelayed(this, UPLOAD_INTERVAL_MS); // 定时触发
                    }
                }
            }
        };
    }

    public void start() {
        if (isRunning) return;
        isRunning = true;
        handler.post(uploadTask);
        Log.d("FileUpload", "Upload scheduler started");
    }

    public void stop() {
        isRunning = false;
        // Removes only a queued run; a run already executing finishes, and its finally block sees
        // isRunning false and does not repost.
        handler.removeCallbacks(uploadTask);
        Log.d("FileUpload", "Upload scheduler stopped");
    }

    /**
     * 获取本地未上传的文件列表
     */
    private List<File> getPendingFiles() {
        File dir = new File(WKFileUtils.getInstance().getNormalFileSavePath("wkCrash"));
        // listFiles returns null when the directory is missing or unreadable, which yields an
        // empty pending list.
        File[] files = dir.listFiles();
        List<File> pending = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Upload state is looked up by file name alone, so a later file that reuses an
                // uploaded name is skipped.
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
            // uploadFile catches its own exceptions and returns false, so one failure does not
            // stop the loop; that file stays unmarked and is found again next run.
            boolean success = uploadFile(file);
            if (success) {
                statusManager.markFileAsUploaded(file.getName());
                Log.i("FileUpload", "Uploaded: " + file.getName());
            }
        }
    }

    /**
     * 实际上传逻辑：经 WKUploader 上传，服务器存下文件（或已有此文件）才返回成功
     */
    private boolean uploadFile(File file) {
        try {
            ByteString bytes;
            // The whole file is read into memory because the same bytes feed the hash, the size
            // and the upload body.
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                bytes = source.readByteString();
            }
            String hash = bytes.sha256().hex();
            String name = file.getName();
            // Takes the text after the last dot, e.g. crash_1.log gives log; with no dot
            // lastIndexOf is -1, so the whole name becomes the extension.
            String ext = name.substring(name.lastIndexOf('.') + 1);
            CountDownLatch answered = new CountDownLatch(1);
            AtomicBoolean stored = new AtomicBoolean(false);
            // An empty uploadUrl settles the result here; otherwise the bytes go to uploadNew,
            // whose success or error releases the latch.
            WKUploader.getInstance().getUploadFileUrlNew(hash, bytes.size(), ext, (uploadUrl, path) -> {
                if (TextUtils.isEmpty(uploadUrl)) {
                    // no upload address: the server has the file when it names its path
                    stored.set(!TextUtils.isEmpty(path));
                    answered.countDown();
                    return;
                }
                WKUploader.getInstance().uploadNew(hash, bytes.toByteArray(), uploadUrl, path, path, new WKUploader.IUploadBack() {
                    @Override
                    public void onSuccess(String url) {
                        stored.set(true);
                        answered.countDown();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        answered.countDown();
                    }
                });
            });
            // Waits without a timeout until one callback counts down; stored is read only after
            // that.
            answered.await();
            return stored.get();
        } catch (Exception e) {
            SentryLogcatAdapter.e("FileUpload", "Failed to upload: " + file.getName(), e);
            return false;
        }
    }
}
