package com.chat.base.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Local media files the chat makes: a video's cover.
 */
public class WKMediaFileUtils {
    private WKMediaFileUtils() {
    }

    private static class MediaFileUtilsBinder {
        final static WKMediaFileUtils utils = new WKMediaFileUtils();
    }

    public static WKMediaFileUtils getInstance() {
        return MediaFileUtilsBinder.utils;
    }

    /**
     * Writes the video's first frame beside it as a JPEG and answers its path ("" when no frame).
     */
    public String getVideoCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return "";
            File cover = new File(videoPath + "_cover.jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return cover.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
