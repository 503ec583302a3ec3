package com.chat.base.utils;

import android.text.format.DateFormat;

import com.chat.base.WKBaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats message times (milliseconds) for the screens.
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

    private String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Whether the device shows times on a 24-hour clock.
     */
    public boolean getIs24Hour() {
        return DateFormat.is24HourFormat(WKBaseApplication.getInstance().getContext());
    }

    /**
     * The part of the day on a 12-hour clock: AM or PM.
     */
    public String getTimeSpace(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
    }

    /**
     * The hour and minute, on the device's clock.
     */
    public String time2HourStr(long millis) {
        return format(getIs24Hour() ? "HH:mm" : "hh:mm", millis);
    }

    public String time2YearMonth(long millis) {
        return format("yyyy-MM", millis);
    }

    public String time2DataDay(long millis) {
        return format("dd", millis);
    }
}
