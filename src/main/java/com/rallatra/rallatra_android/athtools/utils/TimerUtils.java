package com.rallatra.rallatra_android.athtools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. Server timestamps arrive as strings of epoch seconds (the same scale as getTime),
 * and are shown in the device's time zone. Durations are whole seconds.
 */
public class TimerUtils {

    /**
     * Now as epoch seconds, e.g. "1700000000" (callers parse it as an int).
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Seconds in a clock text "mm:ss" (also "h:mm:ss"), e.g. "12:34" gives 754. Throws
     * NumberFormatException on other text.
     */
    public static long formatTurnHour(String time) {
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /**
     * A duration as "mm:ss" with total minutes, the same form as the exam clock, e.g. 754 gives
     * "12:34" and 3725 gives "62:05".
     */
    public static String ToTime(int seconds) {
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    /**
     * A duration as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(int seconds) {
        return two(seconds / 3600) + ":" + two(seconds % 3600 / 60) + ":" + two(seconds % 60);
    }

    /**
     * Date of a timestamp, "yyyy-MM-dd".
     */
    public static String getDate(String timestamp) {
        return format(timestamp, "yyyy-MM-dd");
    }

    /**
     * Clock time of a timestamp, "HH:mm".
     */
    public static String getHour(String timestamp) {
        return format(timestamp, "HH:mm");
    }

    /**
     * Month and day of a timestamp, "MM-dd".
     */
    public static String getMondate(String timestamp) {
        return format(timestamp, "MM-dd");
    }

    /**
     * Date and clock time of a timestamp, "yyyy-MM-dd HH:mm".
     */
    public static String getDateTime(String timestamp) {
        return format(timestamp, "yyyy-MM-dd HH:mm");
    }

    private static String format(String timestamp, String pattern) {
        long millis = Long.parseLong(timestamp.trim()) * 1000;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
