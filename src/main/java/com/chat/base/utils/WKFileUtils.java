package com.chat.base.utils;

import android.media.MediaMetadataRetriever;
import android.util.Pair;
import android.util.Size;

import com.chat.base.WKBaseApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * What kind of media a file is, a video's frame size and length, and where the app keeps its files.
 */
public class WKFileUtils {
    private static final List<String> PICTURES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mov", "mkv", "webm", "avi");

    private WKFileUtils() {
    }

    private static class FileUtilsBinder {
        final static WKFileUtils utils = new WKFileUtils();
    }

    public static WKFileUtils getInstance() {
        return FileUtilsBinder.utils;
    }

    public boolean isPicture(String extension) {
        return PICTURES.contains(extension.toLowerCase(Locale.ROOT));
    }

    public boolean isVideo(String extension) {
        return VIDEOS.contains(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * The video's frame size and its length in seconds (0 each when it can't be read).
     */
    public Pair<Size, Long> getVideoInfo(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long millis = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return new Pair<>(new Size(width, height), millis / 1000);
        } catch (RuntimeException e) {
            return new Pair<>(new Size(0, 0), 0L);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The app's own folder for files of one kind (such as "wkCrash"), made when missing.
     */
    public String getNormalFileSavePath(String name) {
        File dir = new File(WKBaseApplication.getInstance().getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
