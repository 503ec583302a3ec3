package com.chat.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the app shows them.
 */
public class WKTimeUtils {
    private WKTimeUtils() {
    }

    private static class TimeUtilsBinder {
        final static WKTimeUtils utils = new WKTimeUtils();
    }

    public static WKTimeUtils getInstance() {
        return TimeUtilsBinder.utils;
    }

    /**
     * How long ago a user went offline (lastOffline in seconds) when it is under an hour: "刚刚"
     * or "N分钟前"; empty for longer ago.
     */
    public String getOnlineTime(long lastOffline) {
        long minutes = (System.currentTimeMillis() / 1000 - lastOffline) / 60;
        if (minutes >= 60) return "";
        return minutes < 1 ? "刚刚" : minutes + "分钟前";
    }

    /**
     * The date and minute of a time in milliseconds: "yyyy-MM-dd HH:mm".
     */
    public String getShowDateAndMinute(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
